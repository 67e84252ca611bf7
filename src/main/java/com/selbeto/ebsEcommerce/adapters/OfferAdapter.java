/*
 * Fills a RecyclerView with Offer rows and lets the user add, increase, decrease or remove each
 * item in a local cart database. A null entry in the offer list becomes a loading row, chosen by
 * getItemViewType and created by onCreateViewHolder. The scroll listener added in the constructor
 * calls the LoadMoreListener near the end of the list and then blocks further calls until
 * resetLoading is called. Cart handlers locate sibling views through the row root stored as a tag
 * on each button, write through the cart database opened in the constructor, and report changes to
 * CartChangeListener2 or to the badge on MainActivity.
 */
package com.selbeto.ebsEcommerce.adapters;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Extra.ApiConfig;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import com.selbeto.ebsEcommerce.Extra.PriceFormatter;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.Offer;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.selbeto.ebsEcommerce.dialogs.ProductImageFragment;
import com.selbeto.ebsEcommerce.listeners.CartChangeListener2;
import com.selbeto.ebsEcommerce.listeners.LoadMoreListener;
import shared.prefs.store.PrefsHelper;

import java.text.DecimalFormat;
import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LoadMoreListener loadMoreListener;
    boolean loading;
    /**
     * Scratch values shared by every row's handlers; each click overwrites them, so they hold no
     * per-row state.
     */
    int currentQuantity; //Holds item quantity
    String quantityText; //Holds item quantity
    int lastVisiblePosition;
    int totalItemCount;
    /**
     * When false, the minus handler leaves MainActivity's cart badge unchanged.
     */
    boolean updateCartBadge = true;
    /**
     * Rows left before the end at which the next load is requested.
     */
    int loadMoreThreshold = 5;
    Context context;
    List<Offer> offers;
    EcommerceDatabase cartDb;
    private CartChangeListener2 itemAddedListener;
    /**
     * Read when the image is clicked, so turning it off affects rows that are already bound.
     */
    private boolean imageDialogEnabled = true;

    /**
     * The RecyclerView must already have a LinearLayoutManager; it is cast once here and used for
     * every later scroll check.
     */
    public OfferAdapter(RecyclerView recyclerView, Context context, List<Offer> offers) {
        this.context = context;
        this.offers = offers;
        cartDb = new EcommerceDatabase(context);
        cartDb.open();

        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // Example: 20 items with the last visible at 15 gives 20 <= 15 + 5, so a load
                // starts; loading is only set when a listener exists and stays true until
                // resetLoading.
                if (!loading
                        && totalItemCount <= (lastVisiblePosition + loadMoreThreshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                        loading = true;
                    }
                }
            }
        });
    }

    /**
     * The row root comes from the button's tag, and the quantity shown in the row is parsed as an
     * int, so non-numeric text throws NumberFormatException.
     */
    private void addToCart(View btnAddToCart, Offer offer) {

        DecimalFormat df = new DecimalFormat("0.##");
        TextView qty = (TextView) ((View) btnAddToCart.getTag()).findViewById(R.id.txtQuantity);
        ImageView ivItemImage = (ImageView) ((View) btnAddToCart.getTag()).findViewById(R.id.itemCopyIV);//copy image that added to cart
        TextView txtItemID = (TextView) ((View) btnAddToCart.getTag()).findViewById(R.id.itemNumber);
        Button btnAddCart = (Button) ((View) btnAddToCart.getTag()).findViewById(R.id.btnAddToCart);
        LinearLayout layoutAddCart = (LinearLayout) ((View) btnAddToCart.getTag()).findViewById(R.id.linearLayout);

        quantityText = qty.getText().toString();
        currentQuantity = Integer.parseInt(quantityText);
        Double itemPricedouble = 0.0;
        // The unit price is rounded to at most two decimals and parsed back, e.g. 7.126 becomes
        // "7.13" and then 7.13; if this fails the price stays 0.0.
        try {
            String unitPrice = df.format(offer.getOfferUnitPrice());
            itemPricedouble = new DecimalFormat("0.00").parse(unitPrice).doubleValue();
        } catch (Exception Ex) {
        }
        Double total = itemPricedouble * currentQuantity;
        int qtyInserted = cartDb.insertToCart(
                txtItemID.getText().toString(),
                offer.getBarcode(),
                offer.getItemName(),
                currentQuantity,
                itemPricedouble,
                total,
                offer.getItemImageURL(),
                1,
                offer.getUnitName(),
                PrefsHelper.getInstance(context).getString(PreferenceKeys.productType, null)
        );

        // The add button is swapped for the quantity controls only when insertToCart returns 1.
        if (qtyInserted == 1) {
            if (itemAddedListener != null)
                itemAddedListener.onAddToCart(ivItemImage);
            layoutAddCart.setVisibility(View.VISIBLE);
            btnAddCart.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public void setOnItemAddedListener(final CartChangeListener2 mItemAddedListener) {
        this.itemAddedListener = mItemAddedListener;

    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Callers invoke this after a requested page has been added, so the scroll listener can
     * request the next one.
     */
    public void resetLoading() {
        this.loading = false;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return offers.get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if ((holder instanceof VerticalOfferViewHolder)) {

            try{
                final Offer o = offers.get(position);
                String Uri = "";
                if (o.getItemImageURL() == null) {
                    Uri = "";
                } else {
                    // Removes a fixed path prefix and the .jpg extension, leaving the key that is
                    // appended to the image endpoint.
                    Uri = o.getItemImageURL().trim().replace("\\\\192.168.11.86\\photo\\", "").replace(".jpg", "");
                }
                VerticalOfferViewHolder Holder = ((VerticalOfferViewHolder) holder);
                // If no language is stored, the system locale string is used instead.
                String Language = PrefsHelper.getInstance(OfferAdapter.this.context).getString(PreferenceKeys.language,
                        String.valueOf(Resources.getSystem().getConfiguration().locale));
                // A language value containing the Arabic language name or "ar" shows the item name
                // with Arabic-Indic digits.
                if (Language.contains("العربية") || Language.contains("ar")) {
                    Holder.itemNameText.setText(toArabicDigits(offers.get(position).getItemName()));
                } else {
                    Holder.itemNameText.setText(offers.get(position).getItemName());
                }

                try {

                    Uri = ApiConfig.image("http://store-images.example:9100/api/product/getImage/") + Uri.replace(".jpg", "").trim();
                    RequestBuilder<Drawable> requestBuilder =

                            Glide.with(context)
                                    .load(Uri);

                    // The same request is loaded into both the visible image and the hidden copy,
                    // which is the view passed to onAddToCart.
                    requestBuilder
                            .placeholder(R.drawable.logo)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .into(Holder.itemImage);

                    requestBuilder.into(Holder.itemCopyImage);

                } catch (RuntimeException ex) {
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The cart is looked up by item id and unit name; both branches set visibility
                // because recycled rows keep the state of their previous item.
                int quantityAlreadyInCart = 0;
                try {
                    quantityAlreadyInCart = cartDb.getCartItemQuantity("" + o.getItemID(),o.getUnitName());
                    if (quantityAlreadyInCart > 0) {
                        cartDb.getCartTotalForItem(o.getItemID());
                        Holder.quantityText.setText(quantityAlreadyInCart + "");
                        Holder.addToCartButton.setVisibility(View.GONE);
                        Holder.actionsLayout.setVisibility(View.VISIBLE);
                    } else {
                        Holder.addToCartButton.setVisibility(View.VISIBLE);
                        Holder.actionsLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }

                try {
                    Holder.itemImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (imageDialogEnabled) showItemImageDialog(v, position);
                        }
                    });
                    Holder.unitNameText.setText(o.getUnitName());
                    // With price formatting on, PriceFormatter.format2 is used; otherwise the
                    // price is cut to its whole part plus a fixed currency suffix, e.g. 99.9 shows
                    // as 99.
                    Holder.newPriceText.setText(PrefsHelper.getInstance(OfferAdapter.this.context).getBoolean(PreferenceKeys.keyIsFormatPrice) ? PriceFormatter.format2(offers.get(position).getOfferUnitPrice()): offers.get(position).getOfferUnitPrice().intValue() + " ر.ي ");
                    // The old price stays blank when there is none and is drawn struck through
                    // just below.
                    Holder.priceText.setText(o.getPreOfferUnitPrice() == null ? "" : PrefsHelper.getInstance(OfferAdapter.this.context).getBoolean(PreferenceKeys.keyIsFormatPrice) ? PriceFormatter.format2(o.getPreOfferUnitPrice()):o.getPreOfferUnitPrice().intValue() + " ر.ي ");
                    Holder.itemNumberText.setText(offers.get(position).getItemID());
                    Holder.priceText.setPaintFlags(Holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // Adds one to the quantity shown in the row and stores the new subtotal, e.g.
                    // 3 units at 2.5 store 7.5; the listener is told only when at least one cart
                    // row was updated.
                    Holder.plusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView qty = ((TextView) ((View) v.getTag()).findViewById(R.id.txtQuantity));
                            quantityText = qty.getText().toString();
                            int newQuantity = Integer.parseInt(quantityText) + 1;
                            qty.setText(String.valueOf(newQuantity));
                            TextView Total = ((TextView) ((View) v.getTag()).findViewById(R.id.lblPrice));
                            Double subTotal = newQuantity * offers.get(position).getOfferUnitPrice();
                            int itemsUpdated = cartDb.updateCartQuantity(
                                    offers.get(position).getItemID(),
                                    newQuantity,
                                    subTotal,
                                    offers.get(position).getUnitName());
                            if (itemsUpdated > 0 && itemAddedListener != null) {
                                itemAddedListener.onAddToCart(Holder.itemCopyImage);
                            }
                        }
                    });
                    // At quantity 1 the cart row is deleted and the add button comes back; above 1
                    // the quantity drops by one and the subtotal is stored again.
                    Holder.minusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView qty = ((TextView) ((View) v.getTag()).findViewById(R.id.txtQuantity));
                            LinearLayout layoutAddCart = ((LinearLayout) ((View) v.getTag()).findViewById(R.id.linearLayout));
                            Button btnAddCart = (Button) ((View) v.getTag()).findViewById(R.id.btnAddToCart);
                            quantityText = qty.getText().toString();
                            int newQuantity = Integer.parseInt(quantityText);

                            if (newQuantity == 1) {
                                int numberofitemdeleted = cartDb.deleteCartItem(offers.get(position).getItemID(),offers.get(position).getUnitName());
                                if (numberofitemdeleted > 0) {
                                    layoutAddCart.setVisibility(View.GONE);
                                    btnAddCart.setVisibility(View.VISIBLE);
                                    int cartCount=cartDb.getCartCount();

                                    if (updateCartBadge) {
                                        // Writes straight to MainActivity's static badge view, so
                                        // this depends on that view having been set.
                                        MainActivity.cartCounterView.setText(Integer.toString(cartCount));

                                    }
                                }
                                // Returning here skips the update below, so a deleted item is not
                                // written back.
                                return;
                            } else {
                                if (newQuantity > 1) {
                                    newQuantity -= 1;
                                }
                            }

                            qty.setText(String.valueOf(newQuantity));
                            TextView Total = ((TextView) ((View) v.getTag()).findViewById(R.id.lblPrice));
                            Double subTotal = newQuantity * offers.get(position).getOfferUnitPrice();

                            try {

                                cartDb.updateCartQuantity(offers.get(position).getItemID(), newQuantity, subTotal, offers.get(position).getUnitName());

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            int cartCount=cartDb.getCartCount();

                            if (updateCartBadge) {
                                MainActivity.cartCounterView.setText(Integer.toString(cartCount));

                            }
                        }
                    });


                    Holder.addToCartButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(final View v) {
                            addToCart(v, o);
                        }
                    });

                    // The exchange factor is shown only when it is present and above 1; otherwise
                    // its view is hidden.
                    if (o.getExchangeFactor()!=null &&o.getExchangeFactor().intValue()>1) {
                        Holder.exchangeFactorText.setText(String.valueOf(o.getExchangeFactor().intValue()));
                    }else{
                        Holder.exchangeFactorText.setVisibility(View.GONE);
                    }
                } catch (RuntimeException ex) {
                } catch (Exception EX) {
                    EX.printStackTrace();
                }

            }catch (RuntimeException runtimeException) {
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (holder instanceof LoadingViewHolder)
        {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The loading row's bar spins without a fixed progress value.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }

    }


    /**
     * Each ASCII digit is moved by 1584 into the Arabic-Indic range, e.g. '5' (53) becomes 1637;
     * other characters are kept. The text must not be null.
     */
    public static String toArabicDigits(String text) {
        char[] chars = text.toCharArray();
        String newString = "";
        String digits = "";
        for (char aChar : chars) {
            // shift ASCII digits to Arabic-Indic digits
            if (aChar >= '0' && aChar <= '9') {
                aChar = (char) (aChar + 1584);
                digits = String.valueOf(aChar);
            } else {
                digits = String.valueOf(aChar);
            }
            newString = newString + digits;
        }
        return newString;
    }

    /**
     * Reads the bitmap shown in the row, removes any existing dialog tagged "LockDialog" from the
     * platform fragment manager, then shows ProductImageFragment with that tag through the support
     * manager; the image must be a BitmapDrawable, and failures are logged or ignored.
     */
    private void showItemImageDialog(View v, int position) {
        Bitmap bitmap = null;
        try {
            if( imageDialogEnabled){
                ImageView imageView = (ImageView) ((View) v.getTag()).findViewById(R.id.itemIV);
                BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();

                bitmap = bitmapDrawable.getBitmap();
                FragmentTransaction transaction = ((FragmentActivity) context).getFragmentManager().beginTransaction();
                Fragment prev =((FragmentActivity) context).getFragmentManager().findFragmentByTag("LockDialog");

                if (prev != null) {
                    transaction.remove(prev);
                    transaction.commit();
                }

                androidx.fragment.app.FragmentTransaction ft = ((FragmentActivity)context).getSupportFragmentManager().beginTransaction();
                ProductImageFragment itemImageDialogFragment =
                        ProductImageFragment.newInstance(bitmap, offers.get(position).getItemName());
                itemImageDialogFragment.show(ft, "LockDialog");
            }

        } catch (IndexOutOfBoundsException | ArithmeticException| NullPointerException | ClassCastException ex) {
            Log.d("TAG", "onBindViewHolder: IndexOutOfBoundsException|ArithmeticException| NullPointerException"+ex.toString());
            System.out.println("NullPointerException thrown!");

        } catch (IllegalStateException ex) {
        } catch (RuntimeException ex) {
            Log.d("TAG", "onBindViewHolder: RuntimeException"+ex.toString());

            ex.printStackTrace();
        } catch (Exception ex) {
        }
    }



    /**
     * Returns the view holder for the given view type: 0 for an offer, 1 for the loading row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // getItemViewType only yields 0 or 1, so these two branches cover every type it produces;
        // any other type returns null.
        if (viewType == 0) {
            return new VerticalOfferViewHolder(
                    LayoutInflater.from(context)
                            .inflate(R.layout.custom_layout__offer_vertical,
                                    viewGroup, false));
        } else if (viewType == 1) {
            return new LoadingViewHolder(
                    LayoutInflater.from(context)
                            .inflate(R.layout.layout_loading_item,
                                    viewGroup, false));
        }
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }


}
