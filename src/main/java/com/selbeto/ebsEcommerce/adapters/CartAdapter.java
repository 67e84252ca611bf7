/*
 * Shows the shopping cart rows and keeps the cart database and the cart screen's totals in step
 * with what the user taps. onBindViewHolder fills each row from the carts list, loads its image
 * from local storage or the network, and wires the minus, plus and remove buttons, each of which
 * writes to the EcommerceDatabase and then rewrites CartFragment's static subtotal text from the
 * database total. The add-to-cart button opens ProductDetailDialog for the row, and its callback
 * and the remove button report count changes through the single CartChangeListener set by
 * setCartListener. Row handlers capture the bind-time position, so the list must not change
 * without a rebind.
 */
package com.selbeto.ebsEcommerce.adapters;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.Cart;
import com.selbeto.ebsEcommerce.been.Product;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.dialogs.ProductDetailDialog;
import com.selbeto.ebsEcommerce.Extra.ApiConfig;
import com.selbeto.ebsEcommerce.Extra.ImageStorage;
import com.selbeto.ebsEcommerce.Extra.MemoryChecker;
import com.selbeto.ebsEcommerce.Extra.NetworkUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.Extra.PriceFormatter;
import com.selbeto.ebsEcommerce.cart.CartFragment;
import com.selbeto.ebsEcommerce.listeners.CartChangeListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import shared.prefs.store.PrefsHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> implements android.view.View.OnClickListener {
    /**
     * Backing list for the rows; it is the caller's own list, so removals made here also empty it
     * for the caller.
     */
    public List<Cart> carts;
    public  Context context;
    private final DecimalFormat priceFormat = new DecimalFormat("0.##");
    /**
     * Set on every bind to the row being bound and read later in the same bind for price, quantity
     * and item state, so it is only meaningful during onBindViewHolder.
     */
    private Cart currentCart;
    private Cart boundCart;
    /**
     * Scratch holder for the quantity text read by the plus and minus handlers; each click
     * overwrites it before parsing.
     */
    private String quantityText;
    /**
     * Image name of the row bound last; the Picasso callback copies it into a local so a later
     * bind cannot change the name it saves under.
     */
    private String itemImageName = "";
    private EcommerceDatabase cartDatabase;
    private CartChangeListener listener;;

    /**
     * Opens the cart database once for the adapter's lifetime. Any failure is swallowed, so
     * cartDatabase may be null or unopened, and the database calls made during binding then fail
     * inside onBindViewHolder's catch.
     */
    public CartAdapter(final Context context, List<Cart> carts, boolean returnQty) {
        this.context = context;
        this.carts = carts;
        try {
            cartDatabase = new EcommerceDatabase(context);
            cartDatabase.open();
        } catch (Exception ignored) {}
    }

    /**
     * Builds a new string in which every character that TextUtils.isDigitsOnly accepts has its
     * code raised by 1584 and all other characters are kept. For example '5' (code 53) becomes the
     * character with code 1637, while "kg" passes through unchanged.
     */
    public static String toArabicDigits(String input)
    {
        String output = "";
        for (char c : input.toCharArray())
        {
            if (android.text.TextUtils.isDigitsOnly(String.valueOf(c)))
            {
                int val = (int) c;
                val += 1584;
                c = (char) val;
            }
            else
            {
                c = (char) c;
            }
            output += String.valueOf(c);
        }

        return output;

    }
    @Override
    public void onClick(View view) {
    }
    /**
     * Builds a Product from the tapped row and shows it in a ProductDetailDialog. The view's tag
     * must be the row view, which the holder sets for addToCartButton, because the row's imgItem
     * is looked up through it.
     */
    private void showProductDialog(View view, int position) {
        View paretnRow = (View) view.getTag();
        ImageView imageView = (ImageView) paretnRow.findViewById(R.id.imgItem);

        // Get the bitmap of the row's item image and use it.
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        FragmentTransaction ft =
                ((FragmentActivity) MainActivity.currentActivity).getFragmentManager().beginTransaction();
        // Any platform-manager fragment tagged "LockDialog" is removed in its own committed
        // transaction before the support-manager transaction below is used.
        Fragment prev =
                ((FragmentActivity) MainActivity.currentActivity).getFragmentManager().findFragmentByTag("LockDialog");
        if (prev != null) {
            ft.remove(prev);
            ft.commit();
        }
        androidx.fragment.app.FragmentTransaction supportFt =
                ((FragmentActivity) MainActivity.currentActivity).getSupportFragmentManager().beginTransaction();
        Product product = new Product();
        String productType = "null";
        // If a field fails to parse or is null, the remaining setters are skipped and the dialog
        // gets a partly filled Product. productType stays at the literal string "null" unless
        // the tapped row supplies one.
        try {
            product.setBarcode(carts.get(position).getBarcode());
            product.setItemID(Integer.parseInt(carts.get(position).getItemNumber()));
            product.setItemName(carts.get(position).getItemName());
            product.setItemImageURL(carts.get(position).getItemImage());
            product.setUnitName(carts.get(position).getUnitName());
            product.setUnitPrice(carts.get(position).getPrice());
            productType = carts.get(position).getProductType();
        } catch (NumberFormatException | NullPointerException ignored) {

        }
        // The row's product type, or the literal "null" when none was read, is stored in
        // preferences before the dialog is created.
        PrefsHelper.getInstance(context).putString(PreferenceKeys.productType, productType);
        // The dialog is shown only when none tagged "LockDialogCart" already exists, so a second
        // tap while it is open does nothing.
        if (((FragmentActivity) MainActivity.currentActivity).getSupportFragmentManager().findFragmentByTag("LockDialogCart") == null) {
            // Create and show the dialog.
            DialogFragment newFragment = ProductDetailDialog.newInstance(byteArray, bitmap, product,  new CartChangeListener() {
                @Override
                public void onCartChanged(boolean cartChanged) {
                    try {
                        int count = cartDatabase.getCartCount();
                        if (carts != null) {
                            if (carts.size() < count || carts.size() > count) {
                                if (listener != null)
                                    listener.onCartChanged(false);
                            }
                        }
                    } catch (NumberFormatException | NullPointerException ignored) {

                    }
                }
            });
            newFragment.show(supportFt, "LockDialogCart");
        }
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_cart, parent, false);
        CartViewHolder holder = new CartViewHolder(v);

        return holder;
    }

    @Override
    public int getItemCount() {
        return carts.size();
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {
     try {
        boundCart = carts.get(position);
        if (carts.size() > 0) {
            DecimalFormat df = new DecimalFormat("0.##");
            holder.itemImage.setImageResource(R.drawable.logo);
            currentCart = carts.get(position);
            // The language comes from preferences, falling back to the system locale's string
            // form, and is tested for either the Arabic language name or "ar".
            String language = PrefsHelper.getInstance(context).getString(PreferenceKeys.language,
                    String.valueOf(Resources.getSystem().getConfiguration().locale));
            if (!language.contains("العربية") && !language.contains("ar"))
                holder.itemNameText.setText((carts.get(position).getItemName()));
            else
                holder.itemNameText.setText(toArabicDigits(carts.get(position).getItemName()));
            holder.itemNameText.setText(toArabicDigits(carts.get(position).getItemName()));

            // The position is captured at bind time; the dialog reads carts.get(position), so the
            // row must have been rebound since any list change.
            holder.addToCartButton.setOnClickListener((view) -> {
                        showProductDialog(view, position);
                    }
            );
            holder.unitNameText.setText(carts.get(position).getUnitName());
            try {

                // The logo is shown first so a recycled row never keeps the previous item's
                // picture while the real image loads.
                holder.itemImage.setImageResource(R.drawable.logo);
                itemImageName = carts.get(position).getItemImage().trim();
                // The stored name may carry a ".jpg" suffix, which is stripped because both the
                // download URL and the local file use the bare name plus their own extension:
                // "apple.jpg" becomes "apple".
                if (itemImageName.contains(".jpg"))
                    itemImageName = itemImageName.replace(".jpg", "");
                String imageUrl = ApiConfig.image("http://shop-images.example:9100/api/product/getImage/") + itemImageName;
                // A locally saved copy is preferred; without one the image is fetched only when
                // the network is available, otherwise the logo stays.
                if (ImageStorage.imageExists(context, itemImageName)) {
                    String imagePath = "/data/user/0/com.selbeto.ebsEcommerce/app_folderName/" + itemImageName + ".jpg";
                    Glide.with(context)
                            .load(new File(imagePath))
                            .placeholder(R.drawable.logo)
                            .into((holder.itemImage));
                } else {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        Glide
                                .with(context)
                                .load(imageUrl).placeholder(R.drawable.logo)
                                .into(holder.itemImage);
                        // Picasso downloads the same URL into an off-screen ImageView whose only
                        // use is to supply a drawable that ImageStorage can save, so later binds
                        // find the image locally.
                        final ImageView imageView = new ImageView(context);
                        final String imageName = itemImageName;
                        Picasso.get()
                                .load(imageUrl)
                                .into(imageView, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        // imageName is this row's name, taken at the bind.
                                        if (!ImageStorage.imageExists(context, imageName)) {
                                            // Saving is skipped when the download left no drawable
                                            // or memory is low, so a missing save only means the
                                            // image is fetched again next time.
                                            if (imageView.getDrawable() != null && !MemoryChecker.isLowMemory(context)) {
                                                ImageStorage.saveImage(context, imageView, imageName);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }
                                });
                    }
                }
            } catch (OutOfMemoryError | RuntimeException ignored) {

            } catch (Exception e) {
                e.printStackTrace();
            }

            Double subTotal = 0.0;
            // The item state is looked up by item number and unit name; state 0 while
            // CartFragment.loaded is true shows the availability label and add-to-cart button in
            // place of the quantity controls.
            int itemState = cartDatabase.getCartItemState(String.valueOf(currentCart.getItemNumber()), currentCart.getUnitName());
            Log.d("AdapterCart", "onBindViewHolder() returned: FrgCart.refresh=" + CartFragment.loaded);
            if (itemState == 0 && CartFragment.loaded)
            {
                holder.availableText.setVisibility(View.VISIBLE);
                holder.addToCartButton.setVisibility(View.VISIBLE);
                holder.quantityLayout.setVisibility(View.GONE);
            } else {
                holder.availableText.setVisibility(View.GONE);
                holder.addToCartButton.setVisibility(View.GONE);
                holder.quantityLayout.setVisibility(View.VISIBLE);
            }
            // This price text is replaced further down by the quantity-dependent branch, which
            // sets the final text.
            holder.priceText.setText(PriceFormatter.format2(currentCart.getPrice()) + " ر.ي ");
            subTotal = cartDatabase.getCartTotal();
            // The shared subtotal label is refreshed from the database on every bind and cut to a
            // whole number: a total of 1499.9 is shown as 1499.
            CartFragment.subtotalText.setText(subTotal.intValue() + " ر.ي ");
            holder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The row is reached through the button's tag, which the holder sets to the
                    // item view.
                    View paretnRow = (View) view.getTag();
                    TextView quantityTextView = (TextView) paretnRow.findViewById(R.id.txtQuantity);
                    quantityText = quantityTextView.getText().toString();
                    Integer quantity = new Integer(Integer.parseInt(quantityText));
                    // Quantity stops at 1: "3" becomes 2 and "1" stays 1. The parse expects
                    // whole-number text, which holds because fractional rows hide these controls.
                    if (quantity > 1)
                        quantity = quantity - 1;
                    quantityTextView.setText(String.valueOf(quantity));
                    try {
                        DecimalFormat priceFormatter = new DecimalFormat("0.00");
                    } catch (Exception ignored) {}
                    // The database stores both the new quantity and the line total: price 250 with
                    // quantity 2 stores 500.
                    cartDatabase.updateCartQuantity(carts.get(position).getItemNumber(), quantity.doubleValue(), carts.get(position).getPrice()
                            * quantity.doubleValue(), carts.get(position).getUnitName());

                    Double subTotal = cartDatabase.getCartTotal();
                    CartFragment.subtotalText.setText(subTotal.intValue() + " ر.ي ");
                }
            });
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guards against a stale captured position, e.g. after an earlier removal
                    // shrank the list before this row was rebound.
                    if (position == RecyclerView.NO_POSITION || position >= carts.size())
                        return;
                    if (position > 0) {
                        cartDatabase.countPendingCartItems(carts.get(position - 1).getItemNumber(), carts.get(position - 1).getUnitName());
                    }
                    int isRemovedFromCart;
                    // The list entry is removed only when the database reports at least one
                    // deleted row, which keeps the list and the database count in step.
                    isRemovedFromCart = cartDatabase.deleteCartItem(carts.get(position).getItemNumber(), carts.get(position).getUnitName());
                    if (isRemovedFromCart > 0 ) {
                        carts.remove(position);
                        Double subTotal;
                        subTotal = cartDatabase.getCartTotal();
                        CartFragment.subtotalText.setText(subTotal.intValue() + " ر.ي ");
                        int count = cartDatabase.getCartCount();
                        // When the last item goes, the fragment switches from the cart layout to
                        // the empty-cart layout, and the main screen's counter is set to the new
                        // count.
                        if (count == 0) {
                            CartFragment.cartLayout.setVisibility(View.GONE);
                            CartFragment.emptyCartLayout.setVisibility(View.VISIBLE);
                        }
                        MainActivity.cartCounterView.setText(Integer.toString(count));
                        // A full rebind is needed because every row after the removed one now sits
                        // one position earlier and its handlers captured the old position.
                        notifyDataSetChanged();
                        if (listener != null)
                            listener.onCartChanged(false);
                    }
                }
            });
            holder.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View paretnRow = (View) view.getTag();
                    TextView lblAvailableTextView
                            = (TextView) paretnRow.findViewById(R.id.lblAvailable);
                    // Increasing a row whose availability label is hidden clears
                    // CartFragment.loaded, so later binds no longer switch any row to the
                    // add-to-cart view.
                    if (lblAvailableTextView.getVisibility() == View.GONE) {
                        CartFragment.loaded = false;
                    }

                    TextView quantityTextView = (TextView) paretnRow.findViewById(R.id.txtQuantity);
                    quantityText = quantityTextView.getText().toString();
                    Integer quantity = new Integer(Integer.parseInt(quantityText));
                    // There is no upper limit here; the increase is written to the database
                    // together with the new line total, as in the minus handler.
                    quantity = quantity + 1;
                    quantityTextView.setText(String.valueOf(quantity));
                    try {
                        DecimalFormat priceFormatter = new DecimalFormat("0.00");
                    } catch (Exception e) {
                    }
                    cartDatabase.updateCartQuantity(carts.get(position).getItemNumber(), quantity.doubleValue(), carts.get(position).getPrice()
                            * quantity.doubleValue(), carts.get(position).getUnitName());
                    Double subTotal = cartDatabase.getCartTotal();
                    CartFragment.subtotalText.setText(subTotal.intValue() + " ر.ي ");
                }

            });

        }

          // Quantities below 1 get fixed unit labels for 0.5, 0.25 and 0.125; other fractions keep
          // the unit name from the cart row.
          if (carts.get(position).getQuantity() < 1) {

              if (carts.get(position).getQuantity() == 0.5) {
                  holder.unitNameText.setText("نصف كيلو");
              }
              if (carts.get(position).getQuantity() == 0.25) {
                  holder.unitNameText.setText("ربع كيلو");
              }
              if (carts.get(position).getQuantity() == 0.125) {
                  holder.unitNameText.setText("ثمن كيلو");
              }
            // For fractional rows the price is for the portion: 1200 × 0.25 shows "300". Whole
            // rows show the unit price.
            holder.priceText.setText(priceFormat.format(currentCart.getPrice() * currentCart.getQuantity()) + " ر.ي ");
            // This runs after the item-state branch, so fractional rows never show the plus and
            // minus controls whose handlers parse integers.
            holder.quantityLayout.setVisibility(View.GONE);

            holder.quantityText.setText("" + carts.get(position).getQuantity());
        }
        else {
            holder.priceText.setText(priceFormat.format(currentCart.getPrice()) + " ر.ي ");
            // Whole quantities are cast so 2.0 shows as "2" rather than "2.0".
            holder.quantityText.setText("" + (int) carts.get(position).getQuantity());
        }

    }catch (Exception e){
            e.printStackTrace();
     }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one. It is called with false
     * after a removal or a count change from the dialog.
     */
    public void setCartListener(CartChangeListener listener){
        this.listener = listener;
    }
    /**
     * Holds the row's views and tags several of them with the row view, so click handlers can find
     * sibling views such as txtQuantity and lblAvailable. The remove button is not tagged; its
     * handler works from the captured position alone.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {
        public LinearLayout quantityLayout;
        public Button addToCartButton;
        public TextView itemNameText;
        public TextView quantityText;
        public TextView availableText;
        public TextView priceText;
        public TextView unitNameText;
        ImageView itemImage;
        public ImageButton minusButton;
        public ImageButton plusButton;
        public ImageButton removeButton;

        public CartViewHolder(View itemView) {
            super(itemView);
            quantityLayout = (LinearLayout) itemView.findViewById(R.id.linearLayoutControlQnty);
            addToCartButton = (Button) itemView.findViewById(R.id.btnItemSilmier);
            removeButton = (ImageButton) itemView.findViewById(R.id.btnRemove);
            minusButton = (ImageButton) itemView.findViewById(R.id.btnMinus);
            plusButton = (ImageButton) itemView.findViewById(R.id.btnPlus);
            unitNameText = (TextView) itemView.findViewById(R.id.txtunitName);
            itemNameText = (TextView) itemView.findViewById(R.id.lblItemName);
            priceText = (TextView) itemView.findViewById(R.id.lblPrice);
            availableText = (TextView) itemView.findViewById(R.id.lblAvailable);
            itemImage = (ImageView) itemView.findViewById(R.id.imgItem);
            quantityText = (TextView) itemView.findViewById(R.id.txtQuantity);
            TextView totalText = (TextView) itemView.findViewById(R.id.lblTotal);
            minusButton.setTag(itemView);
            plusButton.setTag(itemView);
            availableText.setTag(itemView);
            quantityLayout.setTag(itemView);
            addToCartButton.setTag(itemView);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
