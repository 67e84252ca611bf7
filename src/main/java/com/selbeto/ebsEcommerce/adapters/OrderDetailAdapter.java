/*
 * Lists the lines of one order in a RecyclerView, showing each line's item name, quantity and unit
 * name from a list of orderDetailApi objects. Whole quantities lose their decimals, and failures
 * while counting or binding are printed instead of thrown.
 */
package com.selbeto.ebsEcommerce.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.orderDetailApi;

import java.util.ArrayList;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderViewHolder> {

    public Context context;
    public ArrayList<orderDetailApi> orders;

    public OrderDetailAdapter(Context context, ArrayList<orderDetailApi> orders) {
        this.context = context;
        this.orders = orders;

    }

    @Override
    public OrderDetailAdapter.OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.costum_layout_myorders, parent, false);
        OrderDetailAdapter.OrderViewHolder viewHolder = new OrderDetailAdapter.OrderViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list makes size() throw; the exception is printed and 0 returned, so the list
        // shows empty.
        try {

            return orders.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Null entries get type 1 and all others 0, but onCreateViewHolder inflates the same layout
     * for both.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (orders.get(position) == null) {
            viewType = 1;
        }
        // return that type
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderDetailAdapter.OrderViewHolder holder, final int position) {

        try {
            // Serializes the whole list with Gson on every bind, so each bound row logs the
            // complete order.
            Log.i("listOrder", new com.google.gson.Gson().toJson(orders));

            // A null entry throws here; the catch prints it and the row keeps whatever text its
            // recycled views already held.
            holder.itemNameView.setText(orders.get(position).getItemName());
            // fractional quantities are shown as they are, whole ones without decimals
            if (orders.get(position).getQuantity() % 1 != 0) {
                holder.quantityView.setText(orders.get(position).getQuantity() + "");

            } else {
                // Whole quantities drop the ".0": 2.0 shows as "2", while 0.5 and 2.5 keep their
                // decimals.
                holder.quantityView.setText(orders.get(position).getQuantity().intValue() + "");

            }
            holder.unitNameView.setText(orders.get(position).getUnitName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the three labels once per row view so binding only sets their text.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView itemNameView, quantityView, unitNameView;


        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            itemNameView = itemView.findViewById(R.id.lblItemName);
            quantityView = itemView.findViewById(R.id.lblQuantity);
            unitNameView = itemView.findViewById(R.id.lblUnitName);

        }
    }
}
