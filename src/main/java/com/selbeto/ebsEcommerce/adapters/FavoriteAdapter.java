/*
 * Shows a list of favorite products in a RecyclerView, one row per product, with image, name,
 * unit, price and cart controls. Each bind loads the image from a locally saved file or from the
 * server, saving downloaded images for offline use. It also wires click handlers that edit the
 * favorites and cart tables through the EcommerceDatabase helpers. Handlers reach sibling views
 * through the row view stored as each button's tag, and take the quantity from the row's text view
 * rather than from the model. Cart changes go to an optional CartChangeListener2, favorite removal
 * goes to an optional CartChangeListener, and some paths write MainActivity's static cart counter
 * directly.
 */
package com.selbeto.ebsEcommerce.adapters;

import android.content.Context;
import android.content.res.Resources;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.Product;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.Extra.ApiConfig;
import com.selbeto.ebsEcommerce.Extra.ImageStorage;
import com.selbeto.ebsEcommerce.Extra.MemoryChecker;
import com.selbeto.ebsEcommerce.Extra.NetworkUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import shared.prefs.store.PrefsHelper;
import com.selbeto.ebsEcommerce.Extra.PriceFormatter;
import com.selbeto.ebsEcommerce.listeners.CartChangeListener;
import com.selbeto.ebsEcommerce.listeners.CartChangeListener2;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> implements View.OnClickListener {
    /**
     * Rows shown; the constructor replaces this with the caller's list reference, so removing a
     * favorite here also changes the caller's list.
     */
    public List<Product> products = new ArrayList<>();
    public Context context;
    /**
     * Two separately opened helpers on the same database class. dbHelper serves favorites, inserts
     * and quantity updates, while cartHelper serves the cart reads in bind and the delete in the
     * minus handler.
     */
    EcommerceDatabase dbHelper;
    ItemClickListener itemClickListener;
    /**
     * Scratch values written by the click handlers from a row's quantity text; shared by all rows,
     * so they only hold the most recent click's value.
     */
    String quantityText;
    int quantity;
    /**
     * Product of the most recently bound row, not of the clicked one; code that reads this field
     * instead of products.get(position) sees whichever row was bound last.
     */
    Product product;
    /**
     * Rounds to at most two decimals and drops trailing zeros; readQuantity uses it to round the
     * unit price.
     */
    final DecimalFormat priceFormat = new DecimalFormat("0.##");
    EcommerceDatabase cartHelper;

    /**
     * Both listeners are optional; every call site checks for null first.
     */
    private CartChangeListener2 cartListener;
    private CartChangeListener favoriteChangeListener;

    public FavoriteAdapter(Context context, List<Product> products) {

        // Runs while products still holds the field's initial empty list, so it clears that list
        // and not the caller's.
        reloadProducts();
        // The helpers are opened here because binding queries them for every row.
        dbHelper = new EcommerceDatabase(context);
        dbHelper.open();
        this.context = context;
        this.products = products;
        cartHelper = new EcommerceDatabase(context);
        cartHelper.open();

    }


    // Replaces ASCII digits with Arabic-Indic digits
    public static String convertDigits(String Number) {
        char[] ArrayNumber;
        String snumber = "";
        ArrayNumber = Number.toCharArray();

        // Each character is tested alone. A digit is shifted by the distance from '0' (0x30) to
        // Arabic-Indic zero (0x660), so '7' (0x37) becomes 0x667, while letters and spaces pass
        // through unchanged.
        for (char number : ArrayNumber) {
            if (TextUtils.isDigitsOnly(String.valueOf(number))){
                number += 0x660 - 0x30;}


            snumber += String.valueOf(number);
        }
        return snumber;
    }


    /**
     * Returns true when tblFavorte has at least one row whose ItemID equals the given text, which
     * is spliced into the SQL as is; any database error is printed and reported as false.
     */
    private boolean isFavorite(String itemID) {

        try {
            // Logs the table's total row count only; the result does not affect the answer.
            Log.i("counti", "" + dbHelper.rawCursor("select * from tblFavorte").getCount());

            if (dbHelper.rawCursor("select * from tblFavorte Where ItemID=" + itemID).getCount() > 0) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Empties the current list and redraws, so getItemCount reports 0 until the list is refilled
     * or replaced.
     */
    public void reloadProducts() {
        products.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final FavoriteViewHolder holder, final int position) {
        // With an empty list nothing is bound; the else branch only logs the size.
        if (products.size() > 0) {
            final DecimalFormat df = new DecimalFormat("0.##");
            product = products.get(position);



            try {
                    String responseURLl = products.get(position).getItemImageURL().trim();
                    if (responseURLl.contains(".jpg")) {
                        responseURLl.replace(".jpg", "");
                    }
                    try {
                        Log.d("AdapterFavorate","onBindViewHolder: ass");
                        // The image key is the trimmed URL with every ".jpg" removed, so "abc.jpg"
                        // gives "abc". The key names both the server resource and the local file.
                        String nameImage = products.get(position).getItemImageURL().trim().replace(".jpg", "");
                        // A URL containing the text "null" starts no image load for this row.
                        if (!products.get(position).getItemImageURL().contains("null")) {

                            // Server address is the base passed through ApiConfig.image, followed
                            // by the product image path and the key.
                            String imageUrl = ApiConfig.image("http://market.example:9100") + "/api/product/getImage/" + nameImage;

                                // a locally saved copy is used when present, otherwise the image is downloaded
                                if (ImageStorage.imageExists(context, nameImage)) {
                                    // The path is fixed in code, so the saved copy is only found
                                    // if ImageStorage writes under this same directory and file
                                    // name.
                                    String str = "/data/user/0/com.selbeto.ebsEcommerce" + "/app_" + "folderName" + "/" + nameImage + ".jpg";
                                    Log.d("saveImgLocalOffLine", str);
                                    Glide.with(context).load(new File(str)).placeholder(R.drawable.logo).into(holder.itemImage);
                                    // The same image also goes into itemImageCopy, which is the
                                    // view handed to cartListener.onAddToCart.
                                    Glide.with(context).load(new File(str)).placeholder(R.drawable.logo).into(holder.itemImageCopy);

                                } else {
                                    // Offline with no saved copy, no load is started at all.
                                    if (NetworkUtils.isConnected(context)) {
                                        Glide.with(context).load(imageUrl).placeholder(R.drawable.logo).into(holder.itemImage);
                                        Glide.with(context).load(imageUrl).placeholder(R.drawable.logo).into(holder.itemImageCopy);
                                        // A detached ImageView lets Picasso fetch the same URL
                                        // separately so its drawable can be saved. On success it
                                        // is written only if no copy exists yet, a drawable is
                                        // present and memory is not low.
                                        ImageView imageView = new ImageView(context);
                                        Picasso.get().load(imageUrl)
                                                .into(imageView, new Callback() {
                                                    @Override
                                                    public void onError(Exception e) {
                                                        Log.d("saveImgLocal", e.getMessage());
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                        if (ImageStorage.imageExists(context, nameImage)) {

                                                        } else {
                                                            if (imageView.getDrawable() != null) {

                                                                if (!MemoryChecker.isLowMemory(context)) {

                                                                    ImageStorage.saveImage(context, imageView, nameImage);


                                                                }
                                                            }

                                                            Log.d("saveImgLocalOnLine", nameImage);
                                                        }
                                                    }
                                                });

                                    }
                                }

                        }
                    } catch (Exception e) {
                    }




                    Log.i("img", "http://market.example:9100/api/product/getImage/" + products.get(position).getItemImageURL().replace(".jpg", ""));
            } catch (Exception e) {
                Log.i("ERRImage", e.toString());
            }

            // Language is the saved preference, or else the system locale's string form. A value
            // such as "ar_EG" contains "ar" and turns on digit conversion in the item name;
            // "en_US" does not.
            String language = PrefsHelper.getInstance(context).getString(PreferenceKeys.language,String.valueOf(Resources.getSystem().getConfiguration().locale));
            if (language.contains("العربية") || language.contains("ar")) {
                holder.itemNameView.setText(convertDigits(products.get(position).getItemName()));
            } else {
                holder.itemNameView.setText(products.get(position).getItemName());

            }

            holder.unitNameView.setText(product.getUnitName());

            holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageButton btnFavorite = (ImageButton) ((View) view.getTag()).findViewById(R.id.imgBtnFavorite);

                    // Removes only when the item is still in tblFavorte and the delete affected a
                    // row. position is the one captured at bind time; notifyDataSetChanged rebinds
                    // every row, so the remaining rows get handlers with new positions.
                    if (isFavorite("" + products.get(position).getItemID())) {

                        if (dbHelper.deleteFavorite("" + products.get(position).getItemID()) > 0) {
                            products.remove(position);
                            notifyDataSetChanged();
                            // After a removal the listener is told false.
                            if (favoriteChangeListener != null)
                                favoriteChangeListener.onCartChanged(false);
                        }
                    }
                }
            });
            // With keyIsFormatPrice set, the price goes through PriceFormatter.format2. Otherwise
            // it is truncated to its integer part and followed by a fixed currency suffix, so
            // 1250.75 shows as 1250 and the suffix.
            holder.priceView.setText(PrefsHelper.getInstance(context).getBoolean(PreferenceKeys.keyIsFormatPrice)?(PriceFormatter.format2(product.getUnitPrice())):product.getUnitPrice().intValue()+" ر.ي ");


            holder.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's quantity text is the source of the count; it is raised by one on
                    // screen before the database is updated.
                    TextView txtQnty = (TextView) ((View) v.getTag()).findViewById(R.id.txtQuantity);
                    quantityText = txtQnty.getText().toString();
                    int qnty = Integer.parseInt(quantityText) + 1;
                    txtQnty.setText(String.valueOf(qnty));
                    Log.i("cartTest", "Total " + ((TextView) ((View) v.getTag()).findViewById(R.id.lblPrice)).getText());
                    Log.i("cartTest", "Quantity " + quantityText);
                    Log.i("cartTest", "qnty " + qnty);
                    Log.i("cartTest", "after plus qnty " + qnty);
                    // The line total is the new quantity times the full unit price, e.g. 3 × 250.0
                    // = 750.0.
                    Double sub_total = qnty * products.get(position).getUnitPrice();
                    Log.i("cartTest", "sub_total " + sub_total);
                    // The listener fires only when the update changed at least one cart row.
                    if (dbHelper.updateCartQuantity("" + products.get(position).getItemID(), qnty, sub_total, products.get(position).getUnitName()) > 0) {
                        if (cartListener != null)
                            cartListener.onAddToCart(holder.itemImageCopy);
                    }
                }
            });
            holder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView txtQnty = (TextView) ((View) view.getTag()).findViewById(R.id.txtQuantity);
                    LinearLayout layoutAddCart = (LinearLayout) ((View) view.getTag()).findViewById(R.id.layoutAddCart);
                    Button btnAddToCart = (Button) ((View) view.getTag()).findViewById(R.id.btnAddToCart);
                    quantityText = txtQnty.getText().toString();
                    int qnty = Integer.parseInt(quantityText);
                    // At quantity 1 the cart row is deleted instead of going to 0. The quantity
                    // controls hide, the add button returns, and the counter is refreshed, but the
                    // quantity text itself stays 1.
                    if (qnty == 1) {
                        if (cartHelper.deleteCartItem("" + products.get(position).getItemID(), products.get(position).getUnitName()) > 0) {
                            layoutAddCart.setVisibility(View.GONE);
                            btnAddToCart.setVisibility(View.VISIBLE);

                            // The badge count is written straight into MainActivity's static
                            // cartCounterView.
                            int count = dbHelper.getCartCount();

                            MainActivity.cartCounterView.setText(Integer.toString(count));
                        }

                    } else {
                        // The > 1 check keeps a text of 0 or less from going lower; that value is
                        // still written back and saved.
                        if (qnty > 1) {
                            qnty = qnty - 1;

                        }
                        txtQnty.setText(String.valueOf(qnty));
                        Log.i("cartTest", "Total " + ((TextView) ((View) view.getTag()).findViewById(R.id.lblPrice)).getText());
                        Log.i("cartTest", "Quantity " + quantityText);
                        Log.i("cartTest", "qnty " + qnty);
                        Log.i("cartTest", "after plus qnty " + qnty);
                        Double sub_total = qnty * products.get(position).getUnitPrice();
                        Log.i("cartTest", "sub_total " + sub_total);
                        // An update failure is only printed, and the counter is refreshed either
                        // way.
                        try {
                            dbHelper.updateCartQuantity("" + products.get(position).getItemID(), qnty, sub_total, products.get(position).getUnitName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        int count = dbHelper.getCartCount();

                        MainActivity.cartCounterView.setText(Integer.toString(count));

                    }
                }
            });


            // Cart state decides which controls the row shows: quantity is looked up by item and
            // unit, the total by item only. With quantity 2 and total 500, the row shows "2" and
            // "500" and hides the add button.
            int totalQuantity = cartHelper.getCartItemQuantity("" + product.getItemID(), product.getUnitName());
            if (totalQuantity > 0) {
                int totalPrice = cartHelper.getCartTotalForItem("" + product.getItemID());
                holder.totalView.setText(totalPrice + "");
                holder.quantityView.setText(totalQuantity + "");
                holder.addToCartButton.setVisibility(View.GONE);
                holder.addCartLayout.setVisibility(View.VISIBLE);
            } else {
                holder.addToCartButton.setVisibility(View.VISIBLE);
                holder.addCartLayout.setVisibility(View.GONE);


            }
            holder.addToCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Stores the text "null" under a preference key equal to this product's
                        // type.
                        PrefsHelper.getInstance(context).putString("" + products.get(position).getProductType(), "null");
                        LinearLayout layoutAddCart = (LinearLayout) ((View) v.getTag()).findViewById(R.id.layoutAddCart);
                        Button btnAddToCart = (Button) ((View) v.getTag()).findViewById(R.id.btnAddToCart);
                        TextView txtQnty = (TextView) ((View) v.getTag()).findViewById(R.id.txtQuantity);
                        TextView lblPrice = (TextView) ((View) v.getTag()).findViewById(R.id.lblPrice);
                        TextView lblItemName = (TextView) ((View) v.getTag()).findViewById(R.id.lblItemName);
                        quantityText = txtQnty.getText().toString();
                        // The quantity is whatever the row's text holds at click time.
                        quantity = Integer.parseInt(quantityText);
                        double Price = 0.00;
                        try {
                            // The unit price is rounded by df to at most two decimals and parsed
                            // back, so 7.126 gives "7.13" and then 7.13. A parse failure leaves
                            // 0.00, which makes the total 0.
                            Price = new DecimalFormat("0.00").parse(df.format(products.get(position).getUnitPrice())).doubleValue();
                        } catch (Exception e) {
                            Price = 0.00;

                        }
                        Log.i("priceLog", "final Price" + Price);

                        // For example 7.13 × 2 = 14.26.
                        double total = Price * quantity;
                        Log.i("dispayProduct", "final Price" + product.getItemID() + " ItemName = " + lblItemName.getText().toString() + "  Quantity=" + quantity + " =Price" + products.get(position).getUnitPrice() + " =Total" + total + "=getItemImage " + product.getItemImageURL() + "getUnitID UnitName" + products.get(position).getUnitName());
                        // Inserts with the rounded total but the unrounded unit price, the label's
                        // text as the name (digit-converted in Arabic) and the saved productType
                        // preference or null. Only a return of exactly 1 counts as success; then
                        // the listener fires and the row switches to the quantity controls.
                        if (dbHelper.insertToCart("" + products.get(position).getItemID(),
                                products.get(position).getBarcode(),
                                lblItemName.getText().toString(),
                                quantity,
                                products.get(position).getUnitPrice(),
                                total,
                                products.get(position).getItemImageURL(),
                                1,
                                products.get(position).getUnitName(),
                                PrefsHelper.getInstance(context).getString(PreferenceKeys.productType, null)
                                ) == 1) {
                            if (cartListener != null)
                                cartListener.onAddToCart(holder.itemImageCopy);

                            btnAddToCart.setVisibility(View.GONE);
                            layoutAddCart.setVisibility(View.VISIBLE);


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            Log.i("list.size", products.size() + "");
        }
    }

    @Override
    public FavoriteAdapter.FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates the favorite row layout with the adapter's stored context, not the parent's.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.custom_layout_favorate_items, parent, false);
        FavoriteViewHolder viewHolder = new FavoriteViewHolder(view);
        return viewHolder;
    }

    public void setCartListener(CartChangeListener2 listener) {
        cartListener = listener;
    }
    public void setFavoriteChangeListener(CartChangeListener listener) {
        favoriteChangeListener = listener;
    }


    @Override
    public int getItemCount() {
        // Counts the current list, which shrinks when a favorite is removed.
        return products.size();
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Receives the clicked view and the holder's adapter position; the holder calls it only when
     * itemClickListener is not null.
     */
    public interface ItemClickListener {



        void onItemClick(View view, int position);
    }



    /**
     * Inner class, so its handler can use the adapter's product, quantity and listener fields.
     */
    public class FavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView quantityView;
        public TextView priceView;
        public TextView unitNameView;
        public Button addToCartButton;
        public LinearLayout addCartLayout;

        public TextView itemNameView;
        public ImageButton plusButton;
        public ImageButton minusButton;
        public ImageButton favoriteButton;
       public TextView totalView;
        ImageView itemImage;
        ImageView itemImageCopy;
        public FavoriteViewHolder(View itemView) {
            super(itemView);
            addCartLayout = itemView.findViewById(R.id.layoutAddCart);
            addToCartButton = itemView.findViewById(R.id.btnAddToCart);
            minusButton = itemView.findViewById(R.id.btnMinus);
            plusButton = itemView.findViewById(R.id.btnPlus);
            favoriteButton = itemView.findViewById(R.id.imgBtnFavorite);
            unitNameView = (TextView) itemView.findViewById(R.id.lblUnitName);
            itemNameView = (TextView) itemView.findViewById(R.id.lblItemName);
            priceView = (TextView) itemView.findViewById(R.id.lblPrice);
            itemImage = (ImageView) itemView.findViewById(R.id.itemIV);
            itemImageCopy = (ImageView) itemView.findViewById(R.id.itemCopyIV);
            quantityView = (TextView) itemView.findViewById(R.id.txtQuantity);
            totalView = itemView.findViewById(R.id.lblTotal);
            // the buttons carry the row view so click handlers can reach its other views
            addToCartButton.setTag(itemView);
            minusButton.setTag(itemView);
            plusButton.setTag(itemView);
            favoriteButton.setTag(itemView);

            // onBindViewHolder sets its own listener on this same button, and a View keeps one
            // click listener, so the bind-time listener replaces this one.
            addToCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // product here is the adapter's last-bound product, not necessarily this
                    // row's.
                    readQuantity(view, product);
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(view, getAdapterPosition());

                }
            });

        }
        /**
         * Parses the row's quantity text into the shared quantityText and quantity fields and
         * computes the same rounded price and total as the add-to-cart handler; the total stays
         * local and nothing is written to the database.
         */
        public void readQuantity(View view, Product product) {
            TextView txtQnty = (TextView) ((View) view.getTag()).findViewById(R.id.txtQuantity);
            quantityText = txtQnty.getText().toString();
            quantity = Integer.parseInt(quantityText);
            double Price = 0;
            try {

                Price = new DecimalFormat("0.00").parse(priceFormat.format(product.getUnitPrice())).doubleValue();

            } catch (Exception e) {
                Price = 0.00;

            }
            Log.i("priceLog", "final Price" + Price);
            double total = Price * quantity;
        }

        @Override
        public void onClick(View view) {

        }
    }
}
