/*
 * Turns a list of Product rows into item views for a RecyclerView and lets the user change each
 * product's favourite state and cart quantity from the row itself, writing every change to
 * EcommerceDatabase. onCreateViewHolder inflates a row, ViewHolder caches its views and tags each
 * button with the row's root view, and onBindViewHolder loads the image, fills in name, unit and
 * price, reads the stored cart quantity and installs the click listeners. Those listeners read the
 * quantity shown in the row, update the cart table and refresh the shared cart counters on
 * MainActivity and ActivityDetailsProduct. The database is opened once in the constructor and is
 * used by every bind and click.
 */
package com.selbeto.ebsEcommerce.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selbeto.ebsEcommerce.Activities.ActivityDetailsProduct;
import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.Product;
import com.selbeto.ebsEcommerce.cart.CartFragment;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.Extra.ApiConfig;
import com.selbeto.ebsEcommerce.Extra.ImageStorage;
import com.selbeto.ebsEcommerce.Extra.MemoryChecker;
import com.selbeto.ebsEcommerce.Extra.NetworkUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.Extra.PriceFormatter;
import com.selbeto.ebsEcommerce.listeners.CartChangeListener2;
import shared.prefs.store.PrefsHelper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener with an empty onClick, so the adapter itself reacts to nothing;
 * each row's buttons get their own listeners in ViewHolder and onBindViewHolder.
 */
public class MoreSellerAdapter extends RecyclerView.Adapter<MoreSellerAdapter.ViewHolder> implements View.OnClickListener{

    /**
     * Holds the caller's list reference after construction, so changes to that list appear once a
     * notify call is made.
     */
    public List<Product> items = new ArrayList<>();
    OnItemClickListener itemListener;
    public Context context;
    /**
     * Scratch values shared by every row: each click handler overwrites them with the quantity
     * text it just read, so they only reflect the latest click.
     */
    String quantityText;
    int quantity;
    EcommerceDatabase db;
    private CartChangeListener2 cartListener;
    /**
     * Pattern "0.##" keeps at most two fraction digits and drops trailing zeros, e.g. 12.3456
     * becomes "12.35" and 12.0 becomes "12".
     */
    final DecimalFormat priceFormat;
    /**
     * Overwritten on every bind, so after a scroll it holds whichever item was bound last, not
     * necessarily the row being clicked.
     */
    private Product product;

    /**
     * clearItems runs on the initial empty ArrayList before items is replaced, so the caller's
     * list is never cleared here; the database is then opened once for the adapter's lifetime.
     */
    public MoreSellerAdapter(Context context, List<Product> items) {
        priceFormat = new DecimalFormat("0.##");
        clearItems();
        this.context = context;
        this.items = items;

        try {
            db = new EcommerceDatabase(context);
            db.open();
        } catch (Exception e) {
            // the adapter still works without the database
        }
    }

    /**
     * Called by the holder's constructor listener with the clicked view and the holder's adapter
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Rebuilds the string one char at a time and moves each digit character 1584 code points up,
     * e.g. '5' (53) becomes code point 1637; other characters pass through unchanged. A null
     * argument throws at toCharArray.
     */
    public static String shiftDigitChars(String str) {
        char[] b = str.toCharArray();
        str = "";
        for (char c : b) {
            if (TextUtils.isDigitsOnly(String.valueOf(c)))
                c += 1584;
            str += String.valueOf(c);
        }
        return str;
    }


    /**
     * Returns true when at least one tblFavorte row matches the ID; any database error is printed
     * and treated as not favourite.
     */
    private boolean isFavorite(String itemID) {
        try {
            // This full-table query is opened and closed at once and plays no part in the result,
            // but if it throws, the catch returns false.
            db.rawCursor("select * from tblFavorte").close();
            // The ID is appended unquoted into the WHERE clause, so it must be a bare numeric
            // string such as "42".
            Cursor eCur = db.rawCursor("select * from tblFavorte " +
                    "Where ItemID=" + itemID);
            boolean found = eCur.getCount() > 0;
            eCur.close();
            return found;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Caches the row's child views once per inflated row so binds and clicks avoid repeated
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageButton minusButton;
        public ImageButton plusButton;
        public ImageButton favoriteButton;
        public ImageView itemImage;
        public ImageView itemCopyImage;
        public TextView itemNameText;
        public TextView quantityText;
        public TextView priceText;
        public TextView totalText;
        public TextView unitNameText;
        public Button addToCartButton;
        public LinearLayout addCartLayout;

        public ViewHolder(View iteimViem) {
            super(iteimViem);
            addCartLayout = (LinearLayout) iteimViem.findViewById(R.id.layoutAddCart);

            addToCartButton = (Button) iteimViem.findViewById(R.id.btnAddToCart);
            minusButton = (ImageButton) iteimViem.findViewById(R.id.btnMinus);
            plusButton = (ImageButton) iteimViem.findViewById(R.id.btnPlus);
            favoriteButton =  iteimViem.findViewById(R.id.imgBtnFavorite);
            unitNameText = (TextView) iteimViem.findViewById(R.id.txtUnitName);

            itemNameText = (TextView) iteimViem.findViewById(R.id.lblItemName);
            priceText = (TextView) iteimViem.findViewById(R.id.lblPrice);
            itemImage = (ImageView) iteimViem.findViewById(R.id.itemIV);
            itemCopyImage = (ImageView) iteimViem.findViewById(R.id.itemCopyIV);
            quantityText = (TextView) iteimViem.findViewById(R.id.txtQuantity);
            totalText = (TextView) iteimViem.findViewById(R.id.lblTotal);


            // Each button carries the row's root view as its tag, which is how the click handlers
            // reach sibling views such as txtQuantity through getTag().findViewById.
            addToCartButton.setTag(iteimViem);
            minusButton.setTag(iteimViem);
            plusButton.setTag(iteimViem);
            favoriteButton.setTag(iteimViem);


            // A view keeps only one OnClickListener, and onBindViewHolder installs a new one on
            // addToCartButton, so this listener is replaced as soon as the row is bound.
            addToCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateQuantityFrom(view, outerAdapter().product);
                    OnItemClickListener clickListener = outerAdapter().itemListener;
                    if (null != clickListener) {
                        clickListener.onItemClick(view, ViewHolder.this.getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Parses the row's quantity text into the adapter's shared fields; text that is not a
         * whole number throws NumberFormatException. The price is rounded to two places through
         * priceFormat, e.g. 9.999 gives "10", which parses back to 10.0.
         */
        public void updateQuantityFrom(View view, Product nextProduct) {
            final TextView txtQuantity = (TextView) ((View) view.getTag()).findViewById(R.id.txtQuantity);
            MoreSellerAdapter.this.quantityText = txtQuantity.getText().toString();
            quantity = Integer.parseInt(MoreSellerAdapter.this.quantityText);

            // Stays 0.00 if formatting or parsing fails, which makes the subtotal 0 as well.
            double price = 0.00;
            try {
                String formatedPrice = priceFormat.format(nextProduct.getUnitPrice());
                price = new DecimalFormat("0.00").parse(formatedPrice).doubleValue();
            } catch (Exception ignored) {

            }

            double subTotal = price * quantity;
        }

        @Override
        public void onClick(View v) {

        }

        final MoreSellerAdapter outerAdapter() {
            return MoreSellerAdapter.this;
        }
    }


    /**
     * Empties the current list and asks the RecyclerView to rebind all rows.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Any exception below skips the rest of the bind for that row, so later steps such as the
     * cart-quantity lookup may not run for it.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {
            // Guards against binding while the list is empty.
            if(items.size()<=0){
                return;
            }
            // Resets both images to the logo first so a recycled row never shows the previous
            // item's picture while the new one loads.
            holder.itemImage.setImageResource(R.drawable.logo);
            holder.itemCopyImage.setImageResource(R.drawable.logo);

            this.product =  items.get(position);
            try {
                // URLs containing the text "null" load nothing and the row keeps the logo.
                if (items.get(position).getItemImageURL().contains("null")) {
                } else {
                    // The stored file name is the URL trimmed with ".jpg" removed, e.g. " 123.jpg
                    // " becomes "123".
                    String imageName =items.get(position).getItemImageURL().trim().replace(".jpg","");
                    String imageURL = ApiConfig.image("http://shop.example:9100/api/product/getImage/")+ imageName;
                    // A copy already saved on the device is loaded from its file into both image
                    // views, with no network request.
                    if (ImageStorage.imageExists(context,imageName)) {
                        String path = "/data/user/0/com.selbeto.ebsEcommerce/app_folderName/"+imageName + ".jpg";
                        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(new File(path));
                        requestBuilder.placeholder(R.drawable.logo)
                                .into(holder.itemCopyImage);

                        requestBuilder.into(holder.itemImage);
                    } else {
                        // When the image is neither stored nor reachable because the device is
                        // offline, the row keeps the logo.
                        if(NetworkUtils.isConnected(context)){
                            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                                    .load(imageURL);
                            RequestBuilder<Drawable> placeholderBuilder = requestBuilder
                                    .placeholder(R.drawable.logo);
                            // Both callbacks return false so Glide still places the loaded image
                            // or error result into the target itself.
                            placeholderBuilder.listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            // saveImage runs only when the image is not stored
                                            // yet, this newly created ImageView has a drawable and
                                            // memory is not low.
                                            ImageView ivImage = new ImageView(context);
                                            if (!ImageStorage.imageExists(context, imageName)) {
                                                if (ivImage.getDrawable() != null && !MemoryChecker.isLowMemory(context)) {
                                                    ImageStorage.saveImage(context, ivImage, imageName);
                                                }
                                            }
                                            return false;
                                        }
                                    });
                            placeholderBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate()
                                    .into(holder.itemCopyImage);

                            // The visible image is loaded through requestBuilder, the builder
                            // chain that received the placeholder and listener calls above.
                            requestBuilder.into(holder.itemImage);
                        }
                    }
                }
            } catch (OutOfMemoryError | NullPointerException e) {
                // the item is shown without its image
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Names longer than 25 characters are cut to their first 25 before the digit shift,
            // e.g. a 30-character name shows only characters 0 to 24.
            holder.itemNameText.setText((shiftDigitChars(items.get(position).getItemName().toString().length()>25?items.get(position).getItemName().substring(0, 25):items.get(position).getItemName())));
            // The icon reflects the favourite table at bind time; the click handler below queries
            // again before toggling.
            if (isFavorite("" + items.get(position).getItemID()))
                holder.favoriteButton.setImageResource(R.drawable.ic_favorite_black_24dp);
            else
                holder.favoriteButton.setImageResource(R.drawable.ic_favorite_border_24dp);

            // Toggles the favourite row for the item at the position this bind received, and swaps
            // the icon found through the tagged root view.
            holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageButton button = (ImageButton) ((View) v.getTag()).findViewById(R.id.imgBtnFavorite);

                    if (isFavorite("" + items.get(position).getItemID())) {
                        db.deleteFavorite("" + items.get(position).getItemID());
                        button.setImageResource(R.drawable.ic_favorite_border_24dp);
                    } else {
                        db.insertFavorite(items.get(position));
                        button.setImageResource(R.drawable.ic_favorite_black_24dp);
                    }
                }
            });

            try {
                // Wrapped separately so a missing unit name does not stop the price and cart setup
                // that follow.
                holder.unitNameText.setText(items.get(position).getUnitName());
            } catch (Exception e) {
                e.printStackTrace();
            }


            // With the preference on, PriceFormatter.format2 builds the text; otherwise the price
            // is truncated to an int and a fixed suffix is appended, e.g. 12.75 shows as "12" plus
            // the suffix.
            if (PrefsHelper.getInstance(context)
                    .getBoolean(PreferenceKeys.keyIsFormatPrice)) {
                holder.priceText.setText(
                        PriceFormatter.format2(product.getUnitPrice()));
            } else {
                holder.priceText.setText(product.getUnitPrice().intValue() + " ر.ي ");
            }

            // Adds one to the shown quantity and writes the new quantity and subtotal to the
            // existing cart row for this item and unit.
            holder.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final TextView txtQuantity = (TextView) ((View) v.getTag()).findViewById(R.id.txtQuantity);
                    quantityText = txtQuantity.getText().toString();
                    int quantity = Integer.parseInt(quantityText);

                    quantity = quantity + 1;
                    txtQuantity.setText(String.valueOf(quantity));
                    CartFragment.loaded = false;
                    double itemPrice = items.get(position).getUnitPrice();
                    // the subtotal is stored without fractions
                    double subTotal = (int) (quantity * itemPrice);

                    // The fly-to-cart callback and the main counter refresh happen only when the
                    // update changed at least one row.
                    if (db.updateCartQuantity("" + items.get(position).getItemID(), quantity, subTotal, items.get(position).getUnitName()) > 0) {
                        if (cartListener != null) {
                            cartListener.onAddToCart(holder.itemCopyImage);
                        }
                        int counter = db.getCartCount();
                        MainActivity.cartCounterView.setText(Integer.toString(counter));
                    }
                }
            });

            // Removes the cart row when the shown quantity is 1, otherwise lowers it by one and
            // writes the new quantity and subtotal.
            holder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final TextView txtQuantity = (TextView) ((View) v.getTag()).findViewById(R.id.txtQuantity);
                    final LinearLayout layout = (LinearLayout) ((View) v.getTag()).findViewById(R.id.layoutAddCart);
                    final Button addBtn = (Button) ((View) v.getTag()).findViewById(R.id.btnAddToCart);
                    CartFragment.loaded = false;
                    quantityText = txtQuantity.getText().toString();
                    int quantity = Integer.parseInt(quantityText);
                    // After a successful delete the row switches back to its add button and both
                    // cart counters are refreshed.
                    if (quantity == 1) {
                        if (db.deleteCartItem("" + items.get(position).getItemID(), items.get(position).getUnitName()) > 0) {
                            layout.setVisibility(View.GONE);
                            addBtn.setVisibility(View.VISIBLE);

                            int counter = db.getCartCount();
                            if (ActivityDetailsProduct.counterLabel != null)
                                ActivityDetailsProduct.counterLabel.setText(Integer.toString(counter));
                            MainActivity.cartCounterView.setText(Integer.toString(counter));
                        }
                    } else {
                        // A shown quantity of 0 or below is written back unchanged rather than
                        // lowered further.
                        if (quantity > 1) {
                            quantity = quantity - 1;
                        }
                        txtQuantity.setText(String.valueOf(quantity));

                        final TextView lblPrice = (TextView) ((View) v.getTag()).findViewById(R.id.lblPrice);

                        double itemPrice = items.get(position).getUnitPrice();
                        // the subtotal is stored without fractions
                        double subTotal = (int) (quantity * itemPrice);
                        int counter = 0;

                        try {
                            // An update failure is only printed; the counters below are refreshed
                            // either way.
                            db.updateCartQuantity("" + items.get(position).getItemID(), quantity, subTotal, items.get(position).getUnitName());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        counter = db.getCartCount();
                        if (ActivityDetailsProduct.counterLabel != null)
                            ActivityDetailsProduct.counterLabel.setText(Integer.toString(counter));
                        MainActivity.cartCounterView.setText(Integer.toString(counter));
                    }
                }
            });

            // The stored cart quantity decides which controls the row shows, so a recycled row
            // always matches the database rather than its previous item.
            int qty = db.getCartItemQuantity("" + product.getItemID(), product.getUnitName());

            if (qty > 0) {
                int itemTotal = db.getCartTotalForItem("" + product.getItemID());
                holder.totalText.setText("" + itemTotal);
                holder.quantityText.setText("" + qty);

                holder.addToCartButton.setVisibility(View.GONE);
                holder.addCartLayout.setVisibility(View.VISIBLE);
            } else {
                // Resets the quantity text to "1" so the add button starts from one even when the
                // recycled view showed a larger count.
                holder.quantityText.setText("1");
                holder.addToCartButton.setVisibility(View.VISIBLE);
                holder.addCartLayout.setVisibility(View.GONE);
            }

            // Replaces the listener set in the ViewHolder constructor, so adding to the cart goes
            // through this handler and itemListener is not called from it.
            holder.addToCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        LinearLayout addCartLayout = (LinearLayout) ((View) v.getTag()).findViewById(R.id.layoutAddCart);
                        Button button = (Button) ((View) v.getTag()).findViewById(R.id.btnAddToCart);
                        TextView txtQuantity = (TextView) ((View) v.getTag()).findViewById(R.id.txtQuantity);
                        TextView lblPrice = (TextView) ((View) v.getTag()).findViewById(R.id.lblPrice);
                        TextView lblItemName = (TextView) ((View) v.getTag()).findViewById(R.id.lblItemName);

                        quantityText = txtQuantity.getText().toString();
                        quantity = Integer.parseInt(quantityText);

                        double priceFormated = 0;

                        try {
                            String formatedPrice = priceFormat.format(items.get(position).getUnitPrice());
                            priceFormated = new DecimalFormat("0.00").parse(formatedPrice).doubleValue();
                        } catch (Exception ignored) {

                        }

                        // Unlike the plus and minus handlers, this subtotal keeps its fraction,
                        // e.g. 12.35 times 2 gives 24.7.
                        double subTotal = priceFormated * quantity;

                        // Stores the item with its quantity, unit price, subtotal, image URL, the
                        // fixed value 1, its unit name and the productType preference, which
                        // defaults to "null" when unset.
                        int inserted = db.insertToCart("" + items.get(position).getItemID()
                                , items.get(position).getBarcode()
                                , items.get(position).getItemName()
                                , quantity, items.get(position).getUnitPrice(),
                                subTotal, items.get(position).getItemImageURL(), 1, items.get(position).getUnitName(), PrefsHelper.getInstance(context).getString(PreferenceKeys.productType, "null"));

                        CartFragment.loaded = false;
                        // Only a return of exactly 1 switches the row to its quantity controls;
                        // the counter is refreshed whatever the insert returned.
                        if (inserted == 1) {
                            if (cartListener != null) {
                                cartListener.onAddToCart(holder.itemCopyImage);
                            }
                            button.setVisibility(View.GONE);
                            addCartLayout.setVisibility(View.VISIBLE);
                        }

                        int counter = db.getCartCount();
                        MainActivity.cartCounterView.setText(Integer.toString(counter));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e1) {
            // Index, arithmetic and null errors are logged and the row is left partly bound.
            Log.d("AdapterMoreSeller", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException"+e1.toString());
        } catch (IllegalStateException e4) {
            // ignored
        } catch (RuntimeException e5) {
            // Any other runtime error is logged and printed; IllegalStateException was caught
            // separately above and is ignored.
            Log.d("AdapterMoreSeller", "onBindViewHolder: RuntimeException"+e5.toString());
            e5.printStackTrace();
        } catch (Exception ex1) {
            // ignored
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.custom_layout_more_seller, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


    /**
     * The listener gets the row's copy image on a successful add or plus click; when it is null
     * those clicks still update the database.
     */
    public void setCartListener(CartChangeListener2 listener) {
        cartListener = listener;
    }

    /**
     * Counts the list held in items, which is the caller's list after construction.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
