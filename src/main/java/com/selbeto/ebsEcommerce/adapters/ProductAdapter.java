/*
 * Shows products with cart controls whose state lives in an EcommerceDatabase opened in the
 * constructor, so every add, plus and minus writes straight to the cart. Each bind reads the
 * product's cart quantity back from the database to choose between the add button and the
 * plus/minus panel. Products sold as a fraction of a unit (quantity 0.5, 0.25 or 0.125) are priced
 * exactly, labelled per fraction and cannot be increased. Whole-unit products use truncated
 * integer arithmetic. After a cart change, the count is pushed into the static counters on
 * MainActivity and, when present, ActivityDetailsProduct. The currentProduct field is rewritten by
 * every bind and read later by click code.
 */
package com.selbeto.ebsEcommerce.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.Activities.ActivityDetailsProduct;
import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Extra.PreferenceKeys;
import shared.prefs.store.PrefsHelper;
import com.selbeto.ebsEcommerce.Extra.PriceFormatter;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.Product;
import com.selbeto.ebsEcommerce.cart.CartFragment;
import com.selbeto.ebsEcommerce.database.EcommerceDatabase;
import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductAdapter
        extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder>
        implements View.OnClickListener {

    /**
     * Two-decimal formatter that updateQuantity uses to round the unit price; 12.756 formats as
     * "12.76" and 12.0 as "12".
     */
    final DecimalFormat priceFormat = new DecimalFormat("0.##");
    /**
     * Called when not null by the add listener set in the holder's constructor, with the row's
     * adapter position.
     */
    ProductClickListener clickListener;
    /**
     * Overwritten on every bind with the row being bound. Code that runs later, such as the
     * holder's constructor-time add listener, sees whichever product was bound last rather than
     * its own row's product.
     */
    private Product currentProduct;
    /**
     * Scratch fields shared by all click handlers and updateQuantity; each handler overwrites them
     * before use.
     */
    double quantity;
    String quantityText;
    private List<Product> products = new ArrayList<>();
    private Context context;

    /**
     * Cart database opened once here and used by every bind and click for lookups, inserts,
     * updates and deletes.
     */
    private EcommerceDatabase cart;
    /**
     * Price text of the row being bound, rebuilt at the start of each bind.
     */
    private String subtotalText;

    /**
     * clearProducts runs first on the empty initial list, and the field is then pointed at the
     * caller's list. A failure while creating or opening the database is ignored here.
     */
    public ProductAdapter(Context context, List<Product> products) {
        clearProducts();
        try {
            cart = new EcommerceDatabase(context);
            cart.open();
            this.cart = cart;
        } catch (Exception ex) {
        }
        this.context = context;
        this.products = products;
    }

    /**
     * Empties whatever list the adapter holds, which after construction is the caller's own list,
     * and redraws all rows. A null list is skipped by the instanceof test but still notified.
     */
    public void clearProducts() {
        if (products instanceof List<?>) {
            products.clear();
        }
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {

        try {
            final double total;

            // Nothing in this block runs for an empty list.
            if (products.size() > 0) {

                final DecimalFormat priceFormat = new DecimalFormat("0.##");
                // The listeners below capture position, so they act on the product at that index
                // when clicked, not on the value currentProduct holds by then.
                currentProduct = products.get(position);//get the current product

                /*
                 * disable plus button if quantiy less than one
                 * */
                holder.plusButton.setEnabled(true);
                // Fractional products cannot be increased. The button is re-enabled first because
                // holders are reused between rows.
                if (currentProduct.getQuantity() < 1) {
                    holder.plusButton.setEnabled(false);
                }

                // The three fractional sizes get an exact price: a unit price of 1000 at 0.25
                // gives "250.0". Any other quantity takes the integer branch, which truncates both
                // price and quantity. For example, 12.75 at 2 gives 12 × 2 = "24", and a quantity
                // such as 0.3 truncates to 0 and prices at "0".
                if (currentProduct.getQuantity() == 0.5 || currentProduct.getQuantity() == 0.25 || currentProduct.getQuantity() == 0.125) {

                    total = products.get(position).getUnitPrice() * products.get(position).getQuantity();
                    subtotalText = String.valueOf(total);
                    //for product quantity less than one //ex=0.5 , 0.125 , 0.25 . item
                } else {

                    subtotalText = String.valueOf(products.get(position).getUnitPrice().intValue() * (int) products.get(position).getQuantity());
                    //for poduct quantity grater than one //ex= orange dozen box bottle ..... item
                }
                // When the format-price preference is on, the subtotal text is parsed back to a
                // double and passed to PriceFormatter.format2. Otherwise the raw text is shown
                // with the currency suffix.
                holder.priceView.setText(PrefsHelper.getInstance(context).getBoolean(PreferenceKeys.keyIsFormatPrice) ? PriceFormatter.format2(Double.parseDouble(subtotalText)) : subtotalText + " ر.ي ");
                holder.plusButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // CartFragment.loaded is reset before each cart change, here and in the
                        // minus and add handlers.
                        CartFragment.loaded = false;

                        // The button's tag is the row view, so the quantity text comes from the
                        // clicked row itself. For fractional products this button is disabled at
                        // bind, so the text parsed here is a whole count.
                        TextView product_quantity = (TextView) ((View) v.getTag()).findViewById(R.id.txtQuantity);
                        quantityText = product_quantity.getText().toString();
                        int q = Integer.parseInt(quantityText);
                        q++;
                        product_quantity.setText(String.valueOf(q));

                        TextView product_price = (TextView) ((View) v.getTag()).findViewById(R.id.lblPrice);

                        // The subtotal is truncated to a whole number: 3 items at 12.75 give
                        // 38.25, stored as 38.0. Only the database row is written here.
                        final Double subTotal = (double) (int) (q * products.get(position).getUnitPrice());//sub_total=number of item * price per item
                        Log.i("cartTest", "sub_total " + subTotal);
                        cart.updateCartQuantity(
                                "" + products.get(position).getItemID()/*get product code*/,
                                q,
                                subTotal,
                                products.get(position).getUnitName()
                        );
                    }
                });
                holder.minusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CartFragment.loaded = false;

                        TextView product_quantity = (TextView) ((View) v.getTag()).findViewById(R.id.txtQuantity);

                        LinearLayout layoutAddCart = (LinearLayout) ((View) v.getTag()).findViewById(R.id.layoutAddCart);
                        Button addToCart = (Button) ((View) v.getTag()).findViewById(R.id.btnAddToCart);

                        // A fractional product has no count to lower, so minus removes it from the
                        // cart at once. On a successful delete, the row swaps back to the add
                        // button and both cart counters show the new count.
                        if (products.get(position).getQuantity() < 1) {

                            long result = cart.deleteCartItem("" + products.get(position).getItemID(),
                                    products.get(position).getUnitName()
                            );
                            if (result > 0) {
                                layoutAddCart.setVisibility(View.GONE);
                                addToCart.setVisibility(View.VISIBLE);
                                int count = cart.getCartCount();
                                MainActivity.cartCounterView.setText(Integer.toString(count));
                                if (ActivityDetailsProduct.counterLabel != null) {
                                    ActivityDetailsProduct.counterLabel.setText(Integer.toString(count));
                                }
                            }
                            return;
                        }


                        quantityText = product_quantity.getText().toString();
                        // Parsed through Double so that text like "2.0" also works, then truncated
                        // to int.
                        int q = (int) Double.valueOf(quantityText).doubleValue();

                        // Going below one removes the item instead of storing a zero count, with
                        // the same view swap and counter refresh as the fractional case.
                        if (q == 1) {
                            long result = cart.deleteCartItem("" + products.get(position).getItemID(),
                                    products.get(position).getUnitName()
                            );
                            if (result > 0) {
                                layoutAddCart.setVisibility(View.GONE);
                                addToCart.setVisibility(View.VISIBLE);
                                int count = cart.getCartCount();
                                MainActivity.cartCounterView.setText(Integer.toString(count));
                                if (ActivityDetailsProduct.counterLabel != null) {
                                    ActivityDetailsProduct.counterLabel.setText(Integer.toString(count));
                                }
                            }
                            return;
                        }
                        if (q > 1) q--;
                        product_quantity.setText(String.valueOf(q));
                        // Uses the same truncated subtotal as the plus handler: 2 × 12.75 = 25.5,
                        // stored as 25.0. The update is wrapped, so the counters below still
                        // refresh if the database write throws.
                        final Double subTotal = (double) (int) (q * products.get(position).getUnitPrice());
                        Log.i("cartTest", "sub_total " + subTotal);
                        try {
                            cart.updateCartQuantity(
                                    "" + products.get(position).getItemID()/*get product code*/,
                                    q,
                                    subTotal,
                                    products.get(position).getUnitName()
                            );
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        int count = cart.getCartCount();

                        MainActivity.cartCounterView.setText(Integer.toString(count));
                        if (ActivityDetailsProduct.counterLabel != null) {
                            ActivityDetailsProduct.counterLabel.setText(Integer.toString(count));
                        }

                    }
                });

                //get cart quantity for this product
                double cartQuantity = products.get(position).getQuantity() < 1 ?
                        cart.getCartItemQuantityDouble("" + currentProduct.getItemID(), currentProduct.getUnitName())
                        : cart.getCartItemQuantity("" + currentProduct.getItemID(), currentProduct.getUnitName());
                // Fractional products read the cart quantity as a double, and whole-unit products
                // through the integer lookup. A positive quantity shows the plus/minus panel with
                // the count truncated to int; zero or less shows the add button. For fractional
                // products, the count shown here is replaced below by the product's own quantity.
                if (cartQuantity > 0) { //if exist set quantity and show the quantity controls
                    holder.quantityView.setText("" + (int) cartQuantity);
                    Log.d("AdapterProduct", "onBindViewHolder: " + cartQuantity);
                    cart.getCartTotalForItem("" + currentProduct.getItemID());
                    if (currentProduct.getQuantity() < 1) {
                        holder.quantityView.setText("" + (int) cartQuantity);
                    } else {
                        holder.quantityView.setText("" + (int) cartQuantity);
                    }
                    holder.addToCartButton.setVisibility(View.GONE);
                    holder.layoutAddCart.setVisibility(View.VISIBLE);
                    holder.quantityView.setText(String.valueOf((int) cartQuantity));
                    //Disable plus button if quantity less than one //ex=0.25,0.125...
                    if (products.get(position).getQuantity() < 1) {
                        holder.plusButton.setEnabled(false);
                    }
                } else {
                    holder.addToCartButton.setVisibility(View.VISIBLE);
                    holder.layoutAddCart.setVisibility(View.GONE);
                }


                try {
                    // Fractional products show their fraction as the quantity, such as "0.5", with
                    // a fixed unit label for each of the three sizes. Other products show their
                    // unit name.
                    if (this.products.get(position).getQuantity() < 1.00) {
                        holder.quantityView.setText(String.valueOf(this.products.get(position).getQuantity()));
                        if (this.products.get(position).getQuantity() == 0.5) {
                            holder.unitNameView.setText("نصف كيلو");
                        }
                        if (this.products.get(position).getQuantity() == 0.25) {
                            holder.unitNameView.setText("ربع كيلو");
                        }
                        if (this.products.get(position).getQuantity() == 0.125) {
                            holder.unitNameView.setText("ثمن كيلو");
                        }
                    } else {
                        currentProduct.getQuantity();
                        holder.unitNameView.setText(currentProduct.getUnitName());
                    }
                } catch (Exception ignored) {

                }

                // Replaces the listener set in ProductViewHolder's constructor, so that listener
                // only fires for a holder whose bind failed before this point.
                holder.addToCartButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            CartFragment.loaded = false;
                            PrefsHelper.getInstance(context).putString("" + products.get(position).getProductType(), "null");

                            LinearLayout layoutAddCart = (LinearLayout) ((View) v.getTag()).findViewById(R.id.layoutAddCart);
                            Button addToCart = (Button) ((View) v.getTag()).findViewById(R.id.btnAddToCart);
                            ImageButton buttonPlus = (ImageButton) ((View) v.getTag()).findViewById(R.id.btnPlus);
                            final Double price = products.get(position).getUnitPrice();
                            // The first subtotal is the unit price times the product's own
                            // quantity, not truncated: 1000 at 0.5 gives 500.0.
                            final Double subTotal = price * products.get(position).getQuantity();
                            long result = cart.insertToCart(
                                    "" + products.get(position).getItemID(),
                                    products.get(position).getBarcode(),
                                    products.get(position).getItemName(),
                                    products.get(position).getQuantity(),
                                    products.get(position).getUnitPrice(),
                                    subTotal,
                                    products.get(position).getItemImageURL(),
                                    products.get(position).getExchangeFactor().intValue(),
                                    products.get(position).getUnitName(),
                                    PrefsHelper.getInstance(context).getString(PreferenceKeys.productType, null));
                            Snackbar mSnackBar;
                            // A result of 0 shows a snackbar and leaves the controls as they are,
                            // while 1 swaps to the plus/minus panel. The counters are refreshed
                            // after either result.
                            if (result == 0) {
                                mSnackBar = Snackbar.make(v, "تمت الاضافة مسبقاَ", Snackbar.LENGTH_LONG);
                                mSnackBar.setAction("Action", null);
                                mSnackBar.show();
                            }
                            if (result == 1) {
                                int count = cart.getCartCount();
                                MainActivity.cartCounterView.setText(Integer.toString(count));
                                addToCart.setVisibility(View.GONE);
                                layoutAddCart.setVisibility(View.VISIBLE);

                            }
                            final int count = cart.getCartCount();
                            MainActivity.cartCounterView.setText(Integer.toString(count));
                            if (ActivityDetailsProduct.counterLabel != null) {
                                ActivityDetailsProduct.counterLabel.setText(Integer.toString(count));
                            }


                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });

            }
            // Runs outside the size guard, using the last bound product. A factor of zero is not
            // shown.
            if (currentProduct.getExchangeFactor().intValue() != 0) {

                holder.exchangeFactorView.setText(String.valueOf(currentProduct.getExchangeFactor().intValue()));
            } else {
                holder.exchangeFactorView.setText("");
            }
            // Unit names containing the word used in the fraction labels hide the exchange factor.
            if (currentProduct.getUnitName().contains("كيلو")) {
                holder.exchangeFactorView.setVisibility(View.GONE);
            } else {
                holder.exchangeFactorView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        View itemLayoutView = LayoutInflater
                .from(context)
                .inflate(R.layout.custom_layout_product_details, parent, false);

        ProductViewHolder productViewHolder = new ProductViewHolder(itemLayoutView);

        return productViewHolder;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onClick(View view) {

    }

    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LinearLayout layoutAddCart;
        public TextView priceView, quantityView, unitNameView, exchangeFactorView;
        public Button addToCartButton;
        public ImageButton minusButton, plusButton;

        public ProductViewHolder(View itemView) {
            super(itemView);

            layoutAddCart = (LinearLayout) itemView.findViewById(R.id.layoutAddCart);
            addToCartButton = (Button) itemView.findViewById(R.id.btnAddToCart);
            minusButton = (ImageButton) itemView.findViewById(R.id.btnMinus);
            plusButton = (ImageButton) itemView.findViewById(R.id.btnPlus);
            unitNameView = (TextView) itemView.findViewById(R.id.lblUnitName);
            priceView = (TextView) itemView.findViewById(R.id.lblPrice);
            exchangeFactorView = (TextView) itemView.findViewById(R.id.textviewExchangeFactor);
            quantityView = (TextView) itemView.findViewById(R.id.txtQuantity);
            // Each button carries the row view as its tag, so click handlers can find sibling
            // views such as txtQuantity from the clicked button alone.
            exchangeFactorView.setTag(itemView);
            addToCartButton.setTag(itemView);
            minusButton.setTag(itemView);
            plusButton.setTag(itemView);


            addToCartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes currentProduct, the product bound most recently, which need not be
                    // this row's.
                    updateQuantity(v, currentProduct);
                    if (clickListener != null) {
                        clickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Reads the row's quantity text as an integer into the shared quantity field. It then
         * rounds the unit price to two decimals by formatting with priceFormat and parsing the
         * result back, so 12.756 becomes 12.76. A parse failure or a null price gives 0, but
         * fractional text such as "0.5" throws from parseInt before the price step is reached.
         */
        public void updateQuantity(View v, Product product) {
            TextView product_quantity = (TextView) ((View) v.getTag()).findViewById(R.id.txtQuantity);
            quantityText = product_quantity.getText().toString();
            quantity = Integer.parseInt(quantityText);
            Double price;
            try {
                String priceRound = priceFormat.format(product.getUnitPrice());//get price of the product from database
                NumberFormat format = new DecimalFormat("0.00");
                Number number = format.parse(priceRound);
                price = number.doubleValue();
            } catch (Exception e) {
                price = 0D;
            }
            Log.i("rafeeq", "final Price" + price);

            final Double subTotal = price * quantity;
        }

        @Override
        public void onClick(View v) {

        }
    }
}
