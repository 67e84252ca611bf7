/*
 * Binds a list of products into RecyclerView rows, where a null entry renders as a loading row and
 * every other entry shows an image, name, unit, price, a favorite toggle and add, plus and minus
 * cart controls. All of those controls write straight to the local EcommerceDatabase opened in the
 * constructor. They then refresh static cart badge views and tell the CartChangeListener2 about
 * additions. Images come from a locally saved file when one exists; otherwise Glide downloads them
 * while the device is connected and saves a copy so later binds can skip the network. Paging works
 * through a scroll listener that calls LoadMoreListener.onLoadMore near the end of the list and
 * then stays silent until the owner calls resetLoading.
 */
package com.selbeto.ebsEcommerce.adapters;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selbeto.ebsEcommerce.Activities.ActivityDetailsProduct;
import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.ApiConfig;
import com.selbeto.ebsEcommerce.Extra.ImageStorage;
import com.selbeto.ebsEcommerce.Extra.MemoryChecker;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.Extra.NetworkUtils;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import shared.prefs.store.PrefsHelper;
import com.selbeto.ebsEcommerce.Extra.PriceFormatter;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.Product;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.dialogs.ProductImageFragment;
import com.selbeto.ebsEcommerce.category.CategoryItemsFragment;
import com.selbeto.ebsEcommerce.listeners.CartChangeListener2;
import com.selbeto.ebsEcommerce.listeners.LoadMoreListener;

import com.google.gson.Gson;

import io.paperdb.Paper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "AdepterItem";
    /**
     * getItemViewType returns the loading type for null list entries, and onCreateViewHolder uses
     * these two values to pick the row layout.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    /**
     * Stays null until setLoadMoreListener is called; while it is null, scrolling to the end
     * requests nothing and leaves isLoading false.
     */
    LoadMoreListener loadMoreListener;
    Context context;
    /**
     * Set to true right after a page is requested and cleared only by resetLoading, so at most one
     * load request is outstanding at a time.
     */
    boolean isLoading;
    /**
     * Opened in the constructor and then used by every bind and click handler for both cart rows
     * and favorites.
     */
    EcommerceDatabase cart;
    /**
     * These three fields are overwritten on every scroll event and hold no state between events.
     */
    int lastItemIndex;
    int itemCount;
    int lastVisibleItem;
    /**
     * Shared by the click handlers: the add-to-cart click parses the row's quantity text into
     * quantity and reads it back in the same click. If the lookup throws NullPointerException, the
     * value from an earlier click stays.
     */
    String quantityText;
    int quantity;
    private CartChangeListener2 clickListener;
    /**
     * When false, the details link is hidden and tapping the image opens no dialog.
     */
    private boolean clickable = true;
    /**
     * The constructor replaces this with the caller's list reference, so the adapter and its
     * caller work on the same list, and clearItems empties it for both.
     */
    List<Product> products = new ArrayList<>();
    /**
     * Number of positions before the end at which the next page is requested.
     */
    int loadThreshold = 5;

    /**
     * The RecyclerView must already have a LinearLayoutManager set, because the constructor casts
     * the layout manager once and captures it in the scroll listener.
     */
    public ProductAdapter2(RecyclerView recyclerView, Context context,
                           final List<Product> products, boolean isClickable, String ch) {

        this.context = context;
        this.clickable = isClickable;

        this.products = products;


        // The database is opened before any row is bound, because getItemViewType and
        // onBindViewHolder query it on every bind.
        cart = new EcommerceDatabase(context);

        cart.open();

        Paper.init(context);

        // This is fetched once, so a layout manager swapped in later would not be seen by the
        // listener below.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastItemIndex = products.size() - 1;

                // This count mirrors getItemCount, so it includes any null loading entries at the
                // end of the list.
                itemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                int totalItemCount = lastVisibleItem;
                int total = products.size();

                // itemCount holds the layout manager's item count, so
                // this condition asks for the next page once the last visible position is within
                // loadThreshold (5) items of the end. For example, with 40 items the load is
                // triggered once position 35 is visible.
                if (!isLoading && itemCount <= (lastVisibleItem + loadThreshold)) {
                    // The flag is only set when a listener actually received the request; without
                    // a listener, the check runs again on the next scroll.
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                        isLoading = true;
                    }
                }

            }
        });
    }

    /**
     * Runs when the plus button is clicked. It reads the row's current quantity text, adds one,
     * writes the new value back and stores the new quantity and total for this item and unit in
     * the cart. The listener is only notified when updateCartQuantity returns a positive value.
     */
    private void updateQuantity(View v, int pos) {

        // The clicked view's tag must hold the row's root view; every lookup in the click handlers
        // depends on this.
        TextView quantity = (TextView) ((View) v.getTag()).findViewById(R.id.txtQuantity);
        ImageView imageView = ((View) v.getTag()).findViewById(R.id.itemCopyIV);
        //get quantity textView text
        quantityText = quantity.getText().toString();

        //parse to integer the quantity
        int quantityUI = Integer.parseInt(quantityText);
        // update quantity
        quantityUI = quantityUI + 1;
        quantity.setText("" + quantityUI);
        // update price
        TextView price = (TextView) ((View) v.getTag()).findViewById(R.id.lblPrice);
        // The total is cut to a whole number before storing: for example, quantity 3 at unit price
        // 3.75 gives 11.25, which is stored as 11.0.
        double itemTotalPrice = (double) (int) (quantityUI * products.get(pos).getUnitPrice());


        //update cart
        int isReplace = cart.updateCartQuantity("" + products.get(pos).getItemID(), (double) quantityUI, itemTotalPrice, products.get(pos).getUnitName());
        if (isReplace > 0) {
            if (clickListener != null) {
                clickListener.onAddToCart(imageView);
            }
        }
    }

    /**
     * Each character that TextUtils.isDigitsOnly accepts is shifted, and every other character is
     * copied as is, so the length never changes. For example, "Box 12" keeps "Box " and its '1'
     * (49) becomes char 1633.
     */
    public static String toArabicDigits(String pString) {
        char[] chars = new char[pString.length()];
        String e;
        for (int i = 0, ilen = pString.length(); i < ilen; i++) {
            char ch = pString.charAt(i);
            boolean digit = TextUtils.isDigitsOnly(String.valueOf(ch));
            if (digit) {
                // shift the digit by 1584 into the Arabic-Indic digit range
                char c = (char) (ch + 1584);
                chars[i] = c;
            } else {
                chars[i] = ch;
            }
        }
        StringBuilder r = new StringBuilder();
        for (char aChar : chars) {
            e = String.valueOf(aChar);
            r.append(e);
        }
        return r.toString();
    }

    /**
     * The row image must hold a BitmapDrawable, or the cast throws. The bitmap is kept in the
     * static AppState.selectedBitmap for the details screen. The details activity is only started
     * when the support FragmentManager has no fragment tagged "LockDialogss", and it receives the
     * whole product as JSON.
     */
    private void openDetails(View v, int pos) {
        ImageView image = ((View) v.getTag()).findViewById(R.id.itemIV);
        AppState.selectedBitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        Bitmap bm = AppState.selectedBitmap;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        if (((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("LockDialogss") == null) {

            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
            Intent intent = new Intent(context, ActivityDetailsProduct.class);
            String productJson = new Gson().toJson(products.get(pos));
            // The details screen reads the product from the extra key "productList", so both sides
            // must use the same key.
            intent.putExtra("productList", productJson);
            context.startActivity(intent);
        }
    }

    /**
     * Shows the full-size image dialog only when the adapter is clickable. Any failure is caught
     * here: the listed exceptions and other RuntimeExceptions are logged, while
     * IllegalStateException and checked exceptions are ignored silently.
     */
    private void showImageDialog(View v, int pos) {
        try {
            if (clickable) {
                ImageView image = ((View) v.getTag()).findViewById(R.id.itemIV);
                Bitmap bm = ((BitmapDrawable) image.getDrawable()).getBitmap();

                FragmentTransaction ft = ((FragmentActivity) context).getFragmentManager().beginTransaction();

                // An existing "LockDialog" in the framework FragmentManager is removed in its own
                // committed transaction before the new dialog is shown.
                Fragment prev = ((FragmentActivity) context).getFragmentManager().findFragmentByTag("LockDialog");
                if (prev != null) {
                    ft.remove(prev);
                    ft.commit();
                }

                // The new dialog goes through the support FragmentManager under the same
                // "LockDialog" tag.
                androidx.fragment.app.FragmentTransaction ft2 = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                ProductImageFragment.newInstance(bm, products.get(pos).getItemName())
                        .show(ft2, "LockDialog");
            }
        } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException | ClassCastException e) {
            Log.d(TAG, "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + e.toString());

            System.out.println("NullPointerException thrown!");
        } catch (IllegalStateException e) {
        } catch (RuntimeException e) {
            Log.d(TAG, "onBindViewHolder: RuntimeException" + e.toString());

            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    /**
     * Empties the shared product list and redraws every row; an exception thrown along the way is
     * ignored.
     */
    public void clearItems() {
        try {
            products.clear();
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public void setClickListener(CartChangeListener2 clickListener) {
        this.clickListener = clickListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * The owner must call this after a requested page has been added, or the scroll listener never
     * asks for another page.
     */
    public void resetLoading() {
        isLoading = false;
    }

    @Override
    public int getItemCount() {
        // Falls back to 0 when reading the size throws, for example when the list reference is
        // null.
        int count = 0;
        try {
            count = products.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }


    @Override
    public long getItemId(int position) {
        // This is the default implementation, which returns RecyclerView.NO_ID because stable ids
        // are not enabled here.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A null placeholder in the list produces the loading row with the progress bar.
        Product product = products.get(position);
        return product == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OfferViewHolder) {

            try {

                if (position > products.size()) {
                    return;
                }
                boolean isMainActivity = (context instanceof MainActivity);
                boolean isActivityDetailsProduct = (context instanceof ActivityDetailsProduct);

                // Rows are recycled, so both image views are reset to the logo before loading,
                // which stops a row from briefly showing an image from an earlier binding.
                final Product currentItem = products.get(position);
                ((OfferViewHolder) holder).itemImage.setImageBitmap(null);
                ((OfferViewHolder) holder).itemImage.setImageResource(R.drawable.logo);

                if (clickable) {
                    ((OfferViewHolder) holder).detailText.setVisibility(View.VISIBLE);
                } else {
                    ((OfferViewHolder) holder).detailText.setVisibility(View.GONE);
                }
                ((OfferViewHolder) holder).itemCopyImage.setImageBitmap(null);
                ((OfferViewHolder) holder).itemCopyImage.setImageResource(R.drawable.logo);
                String language = "";
                try {
                    // The stored language setting falls back to the system locale's string. When
                    // it contains the Arabic-script label or "ar", the digits in the item name are
                    // converted with toArabicDigits. If this throws, the name is not set.
                    language = (PrefsHelper.getInstance(context).getString(PreferenceKeys.language, String.valueOf(Resources.getSystem().getConfiguration().locale)));
                    if (language.contains("العربية") || language.contains("ar")) {
                        ((OfferViewHolder) holder).itemNameText.setText(toArabicDigits(currentItem.getItemName()));
                    } else {
                        ((OfferViewHolder) holder).itemNameText.setText(currentItem.getItemName());
                    }

                } catch (Exception e) {
                }

                /**
                 load product image.
                 */
                try {
                    // The image name is the URL with ".jpg" removed, for example "a12.jpg" becomes
                    // "a12". It serves both as the local storage key and as the suffix of the
                    // remote URL. A null URL throws NullPointerException, which is caught below,
                    // so the logo stays.
                    final String imgName = products.get(position).getItemImageURL().replace(".jpg", "").trim();

                    ((OfferViewHolder) holder).itemImage.setImageResource(R.drawable.logo);
                    ((OfferViewHolder) holder).itemCopyImage.setImageResource(R.drawable.logo);

                    // The remote address is the base returned by ApiConfig.image followed by the
                    // image name.
                    String imageUrl = ApiConfig.image("http://market.example:9100/api/product/getImage/") + imgName;
                    if (imgName != null) {
                        // A saved copy is preferred, so no network is needed for images that were
                        // downloaded before.
                        if (ImageStorage.imageExists(context, imgName)) {
                            String imagePath = "/data/user/0/com.selbeto.ebsEcommerce/app_folderName/" + imgName + ".jpg";
                            // One request builder is loaded into both the main image and the copy
                            // image, so both views show the same local file.
                            RequestBuilder<Drawable> localRequest = Glide.with(context).load(new File(imagePath));
                            localRequest.placeholder(R.drawable.logo)
                                    .dontAnimate().into(((OfferViewHolder) holder).itemImage);

                            localRequest.into(((OfferViewHolder) holder).itemCopyImage);

                        } else if (NetworkUtils.isConnected(context)) {
                            RequestBuilder<Drawable> remoteRequest = Glide.with(context).load(imageUrl);
                            RequestBuilder<Drawable> placeholderRequest = remoteRequest.placeholder(R.drawable.logo);
                            // The listener sits on the request that loads into itemCopyImage.
                            // Returning false from either callback lets Glide handle the target
                            // itself.
                            placeholderRequest.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                    // A temporary ImageView is created only to pass the bitmap to
                                    // ImageStorage.saveImage, which takes a view.
                                    ImageView imageView = new ImageView(context);
                                    // Only a BitmapDrawable is saved; Glide shows any other
                                    // drawable (an animated image) without a local copy.
                                    if (!(resource instanceof BitmapDrawable)) return false;
                                    Bitmap rcvdBitmap = ((BitmapDrawable) resource).getBitmap();
                                    imageView.setImageBitmap(rcvdBitmap);
                                    // The image is saved only when no copy exists yet, the
                                    // drawable is present and MemoryChecker does not report low
                                    // memory. After that, the next bind takes the local branch.
                                    if (!ImageStorage.imageExists(context, imgName) && imageView.getDrawable() != null && !MemoryChecker.isLowMemory(context)) {
                                        ImageStorage.saveImage(context, imageView, imgName);
                                    }
                                    return false;
                                }
                            });
                            // DiskCacheStrategy.ALL makes Glide cache both the downloaded data and
                            // the resized result.
                            placeholderRequest.diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate().into(((OfferViewHolder) holder).itemCopyImage);

                            remoteRequest.into(((OfferViewHolder) holder).itemImage);
                        }
                    }
                } catch (NullPointerException | OutOfMemoryError e) {

                }

                ((OfferViewHolder) holder).itemImage.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {

                        if (clickable) {
                            // The position captured at bind time picks the product whose name is
                            // shown in the dialog.
                            showImageDialog(v, position);
                        }
                    }
                });

                /**
                 favorite button listener.
                 */

                if (cart.isFavorite(products.get(position).getItemID())) {
                    ((OfferViewHolder) holder).favoriteButton.setImageResource(R.drawable.ic_favorite_black_24dp);
                } else {
                    ((OfferViewHolder) holder).favoriteButton.setImageResource(R.drawable.ic_favorite_border_24dp);
                }
                ((OfferViewHolder) holder).favoriteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current state is read from the database on each click rather than
                        // from the icon, so the icon ends up matching the stored favorite state.
                        ImageButton favoriteButton = (ImageButton) ((View) v.getTag()).findViewById(R.id.imgBtnFavorite);
                        // toggle favorite state
                        if (cart.isFavorite(products.get(position).getItemID())) {
                            // The favorite is removed by the item id as a string, while insertion
                            // stores the whole product.
                            cart.deleteFavorite(String.valueOf(products.get(position).getItemID()));
                            // change the heart image
                            favoriteButton.setImageResource(R.drawable.ic_favorite_border_24dp);

                        } else {
                            cart.insertFavorite(products.get(position));
                            // change the heart image
                            favoriteButton.setImageResource(R.drawable.ic_favorite_black_24dp);

                        }
                    }
                });

                /**
                 load item product details
                 */
                ((OfferViewHolder) holder).unitNameText.setText(currentItem.getUnitName());
                //priceText
                ((OfferViewHolder) holder).priceText.setText(PrefsHelper.getInstance(context).getBoolean(PreferenceKeys.keyIsFormatPrice) ? PriceFormatter.format2(currentItem.getUnitPrice().doubleValue()) : currentItem.getUnitPrice().intValue() + " ر.ي ");

                /**
                 check if product in cart un cart then view quantity layout "visable" when update
                 its quantity too.
                 get quantity for each item in cart DB.
                 */

                int QTY = cart.getCartItemQuantity(String.valueOf(currentItem.getItemID()), currentItem.getUnitName());
                // The quantity comes from the cart row for this item and unit. A positive value
                // shows the stepper with that count. Otherwise the add button shows, and the
                // quantity text is seeded with "1", which the add click reads as the starting
                // quantity. The price above uses PriceFormatter.format2 when keyIsFormatPrice is
                // set; otherwise intValue cuts it, so 12.9 shows as 12 followed by the currency
                // label.
                if (QTY > 0) {
                    // change layout
                    ((OfferViewHolder) holder).quantityText.setText(String.valueOf(QTY));
                    ((OfferViewHolder) holder).addCartButton.setVisibility(View.GONE);
                    ((OfferViewHolder) holder).layoutAddCart.setVisibility(View.VISIBLE);
                } else {
                    ((OfferViewHolder) holder).quantityText.setText("1");
                    ((OfferViewHolder) holder).addCartButton.setVisibility(View.VISIBLE);
                    ((OfferViewHolder) holder).layoutAddCart.setVisibility(View.GONE);
                }

                /**
                 plus or minus button.
                 */
                // Add Click.
                ((OfferViewHolder) holder).plusButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {

                        updateQuantity(v, position);
                    }
                });
                /**
                 add product to cart
                 */
                ((OfferViewHolder) holder).addCartButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // A null view only shows a toast, and the handler goes on.
                        if (view == null) {
                            MessageUtils.showToast(context, "null");
                        }
                        // Type 2 items get the fixed service label, type 1 items get the text
                        // "null", and any other type uses the stored productType preference, which
                        // defaults to "null". A NumberFormatException from getTypeItems also falls
                        // back to the preference.
                        String productType = "null";
                        try {
                            try {
                                if (currentItem.getTypeItems() == 2) {
                                    productType = "اصناف خدمية";
                                } else if (currentItem.getTypeItems() == 1) {
                                    productType = "null";
                                } else {
                                    productType = PrefsHelper.getInstance(context).getString(PreferenceKeys.productType, "null");
                                }
                            } catch (NumberFormatException e) {
                                productType = PrefsHelper.getInstance(context).getString(PreferenceKeys.productType, "null");
                            }
                            int isReplace = 0;
                            //get button
                            LinearLayout addCartLinearLayout = null;
                            Button addCartButton = null;
                            try {
                                // The tag's row view supplies the add button, the stepper layout
                                // and the quantity text. The quantity text normally reads "1"
                                // because of the seeding at bind time.
                                addCartLinearLayout = (LinearLayout) ((View) view.getTag()).findViewById(R.id.layoutAddCart);
                                addCartButton = (Button) ((View) view.getTag()).findViewById(R.id.btnAddCart);
                                TextView quantity = (TextView) ((View) view.getTag()).findViewById(R.id.txtQuantity);
                                quantityText = quantity.getText().toString();
                                ProductAdapter2.this.quantity = Integer.parseInt(quantityText);

                            } catch (NullPointerException e) {

                                Log.d(TAG, "onClick: NullPointerException" + this.getClass().getName() +
                                        " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                            }

                            double discount = 0;
                            double itemTotalPrice = 0;
                            try {
                                DecimalFormat df = new DecimalFormat("0.00");
                            } catch (Exception e) {
                            }
                            // itemPrice is the unit price less the discount, which is always 0.
                            double itemPrice = currentItem.getUnitPrice() - discount;
                            // Unlike the plus and minus paths, this total is not cut to a whole
                            // number: 3 × 2.5 stays 7.5 here, while the stepper would store 7.0.
                            itemTotalPrice = itemPrice * (quantity);
                            double price = products.get(position).getUnitPrice();


                            int exchangeFactor;
                            // A null exchange factor counts as 1; otherwise intValue drops any
                            // fraction, so 2.5 becomes 2.
                            if (currentItem.getExchangeFactor() == null) {
                                exchangeFactor = 1;
                            } else {
                                exchangeFactor = currentItem.getExchangeFactor().intValue();
                            }
                            // insert to cart database
                            isReplace = cart.insertToCart(String.valueOf(currentItem.getItemID()), currentItem.getBarcode(), currentItem.getItemName(), quantity, currentItem.getUnitPrice(), itemTotalPrice,
                                    currentItem.getItemImageURL(), exchangeFactor, currentItem.getUnitName(), productType);

                            // Only a result of exactly 1 swaps the add button for the stepper,
                            // notifies the listener and refreshes the badge; any other result
                            // leaves the row unchanged.
                            if (isReplace == 1) {

                                if (clickListener != null) {
                                    clickListener.onAddToCart(((OfferViewHolder) holder).itemCopyImage);
                                }
                                // The badge shows the cart count from the database rather than a
                                // value counted locally, and the MainActivity counter is skipped
                                // while it is null.
                                int numsItem = cart.getCartCount();
                                if (MainActivity.cartCounterView != null) {
                                    MainActivity.cartCounterView.setText(Integer.toString(numsItem));
                                }
                                addCartButton.setVisibility(View.GONE);
                                addCartLinearLayout.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            // Any failure in this click is logged with the line number taken from
                            // stack frame 2 and the stack trace, and the row is left as it was.
                            Log.d(TAG, "onClick: btnAddCart " + this.getClass().getName() +
                                    " Line " + Thread.currentThread().getStackTrace()[2].getLineNumber() + "   " + e.toString());
                            e.printStackTrace();
                        }

                    }
                });
                /**
                 * minus quantity button
                 */

                ((OfferViewHolder) holder).minusButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        TextView quantity = (TextView) ((View) v.getTag()).findViewById(R.id.txtQuantity);

                        LinearLayout addCartLinearLayout = (LinearLayout) ((View) v.getTag()).findViewById(R.id.layoutAddCart);
                        Button addCartButton = (Button) ((View) v.getTag()).findViewById(R.id.btnAddCart);

                        //get quantity textView text
                        quantityText = quantity.getText().toString();

                        //parse to integer the quantity
                        int quantityUI = Integer.parseInt(quantityText);
                        // At quantity 1, minus deletes the cart row for this item and unit instead
                        // of storing 0.
                        if (quantityUI == 1) {
                            // update cart

                            int isReplace = cart.deleteCartItem("" + products.get(position).getItemID(), products.get(position).getUnitName());
                            // Only a positive delete result restores the add button and refreshes
                            // the badges.
                            if (isReplace > 0) {
                                addCartLinearLayout.setVisibility(View.GONE);
                                addCartButton.setVisibility(View.VISIBLE);
                                int numsItem = cart.getCartCount();
                                TextView txtBadge;
                                if (context instanceof MainActivity) {
                                    // When the current screen is "FRrgItems", the category
                                    // fragment's counter is updated as well as the badge below.
                                    if (AppState.currentScreen == "FRrgItems") {
                                        CategoryItemsFragment.cartCounterView.setText(Integer.toString(numsItem));

                                    }
                                    txtBadge = MainActivity.cartCounterView;
                                } else {
                                    // Outside MainActivity, the badge shown is the details
                                    // screen's counter, skipped while no details screen made it.
                                    txtBadge = ActivityDetailsProduct.counterLabel;
                                }
                                if (txtBadge != null)
                                    txtBadge.setText(Integer.toString(numsItem));


                            }
                        } else {
                            // Text below 1, such as 0, is written back unchanged and still stored
                            // in the cart.
                            if (quantityUI > 1) {
                                quantityUI = quantityUI - 1;
                            }

                            quantity.setText("" + quantityUI);

                            // update price
                            TextView price = (TextView) ((View) v.getTag()).findViewById(R.id.lblPrice);
                            // Cut to a whole number as in updateQuantity: 2 × 4.6 = 9.2 is stored
                            // as 9.0.
                            double itemTotalPrice = (double) (int) (quantityUI * products.get(position).getUnitPrice());
                            //update cart
                            try {
                                // A failed update is only printed, so the quantity text may
                                // already show a value the cart does not hold.
                                cart.updateCartQuantity(("" + products.get(position).getItemID()), (double) quantityUI, itemTotalPrice, products.get(position).getUnitName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The refreshed count goes to the category fragment's counter on the
                            // "FRrgItems" screen and to MainActivity's counter otherwise.
                            int numsItem = cart.getCartCount();
                            (AppState.currentScreen == "FRrgItems" ? CategoryItemsFragment.cartCounterView : MainActivity.cartCounterView).setText(Integer.toString(numsItem));

                        }
                    }
                });
                // Open details activity
                ((OfferViewHolder) holder).detailText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Opens the details screen for the product bound at this position.
                        openDetails(v, position);
                    }
                });

            } catch (IndexOutOfBoundsException | ArithmeticException | NullPointerException e) {

                // An exception anywhere in binding stops the remaining setup for this row. The
                // listed exceptions and other RuntimeExceptions are logged, while
                // IllegalStateException and checked exceptions are ignored.
                Log.d(TAG, "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException" + e.toString());

                System.out.println("NullPointerException thrown!");
            } catch (IllegalStateException e) {
            } catch (RuntimeException e) {

                Log.d(TAG, "onBindViewHolder: RuntimeException" + e.toString());

                e.printStackTrace();
            } catch (Exception e) {
            }
        } else if (holder instanceof ProgressViewHolder) {
            // The loading row's progress bar spins with no fixed progress value.
            try {
                ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two view types from getItemViewType reach this method, so the final null return
        // is never reached through this adapter's own types.
        if (viewType == VIEW_TYPE_ITEM) {
            View e = LayoutInflater.from(context)
                    .inflate(R.layout.costumlayout_item, parent, false);
            return new OfferViewHolder(e);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View e = LayoutInflater.from(context)
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new ProgressViewHolder(e);
        }
        return null;
    }
}
