/*
 * Shows a paged list of delivery orders in a RecyclerView. A row flagged as loading is drawn with
 * a placeholder layout, and every other row shows the customer's name, phone, address, delivery
 * cost and delivery time. getItemViewType maps each order to type 0 (loading) or 1 (order), and
 * onCreateViewHolder builds the matching holder for that type. In this file, appendOrders adds a
 * page to the end of the orders list and removeLoadingItem drops the placeholder at
 * pendingPosition - 1. Tapping a row, its address, its phone or its detail button opens a status
 * dialog, a map screen, the dialer or a detail dialog.
 */
package com.selbeto.ebsEcommerce.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.Activities.MapsDeliveryOder;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.OrderDeliveryService;
import com.selbeto.ebsEcommerce.dialogs.ChangeOrderStatusFragment;
import com.selbeto.ebsEcommerce.dialogs.OrderDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class DeliveryServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for every row, loading placeholders included; RecyclerView positions index
     * straight into it.
     */
    List<OrderDeliveryService> orders;
    Context context;
    /**
     * Set back to false by removeLoadingItem once the placeholder row has been removed.
     */
    public boolean loading = false;
    /**
     * One-based position of the loading row, since removeLoadingItem removes index pendingPosition
     * - 1.
     */
    int pendingPosition;


    public DeliveryServiceAdapter(Context context) {
        orders = new ArrayList<>();
        orders.clear();
        this.context = context;
    }

    /**
     * Removes the row at pendingPosition - 1 and notifies that single removal; with
     * pendingPosition 11 and 11 rows, index 10 goes. A pendingPosition past the list size is
     * skipped. An IndexOutOfBoundsException, for example from pendingPosition 0 giving index -1,
     * is swallowed and leaves loading unchanged.
     */
    public void removeLoadingItem() {

        try {
            if (pendingPosition <= orders.size()) {
                orders.remove(pendingPosition - 1);
                notifyItemRemoved(pendingPosition - 1);
                loading = false;
            }
        } catch (IndexOutOfBoundsException e) {

        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 selects the loading layout in onCreateViewHolder; every other order gets type 1.
        if (orders.get(position).isLoading()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final OrderDeliveryService order = orders.get(position);
        // Loading rows are LoadingViewHolder instances and get nothing bound.
        if (holder instanceof DeliveryViewHolder) {
            final DeliveryViewHolder deliveryHolder = (DeliveryViewHolder) holder;
            deliveryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The context must be a FragmentActivity to reach its fragment manager. A
                        // ClassCastException here, or a non-numeric order id in parseInt, lands in
                        // the catch, and no dialog opens.
                        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                        ChangeOrderStatusFragment dialogFragment = ChangeOrderStatusFragment.newInstance(Integer.parseInt(order.getOrderID()), order.getFullName());
                        // Create and show the dialog.
                        dialogFragment.show(ft, "Tag");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });
            deliveryHolder.nameView.setText(order.getFullName());
            deliveryHolder.phoneView.setText(order.getPhoneNumber() + "  ");
            deliveryHolder.addressView.setText(order.getCustomerAddress() + "  ");
            // Despite its name, this view shows the delivery cost; a cost of zero or less leaves
            // it blank.
            deliveryHolder.orderIdView.setText(order.getCostDelivery() > 0 ? String.valueOf(order.getCostDelivery()) : "");
            deliveryHolder.dateView.setText(order.getDeliveryTime() != null ? String.valueOf(order.getDeliveryTime()) : "");
            deliveryHolder.addressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, MapsDeliveryOder.class);
                    i.putExtra("Address", order.getCustomerAddress());
                    i.putExtra("Latitude", order.getLatitude());
                    i.putExtra("Longitude", order.getLongitude());
                    // The map screen opens only when both coordinates are non-zero, so an order
                    // with latitude or longitude 0 ignores the tap.
                    if (order.getLatitude() != 0 && order.getLongitude() != 0)
                        context.startActivity(i);
                }
            });
            deliveryHolder.phoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phone = order.getPhoneNumber();
                    // ACTION_DIAL only fills the dialer with the number from the tel: URI; the
                    // user still places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.fromParts("tel", phone, null));
                    context.startActivity(intent);
                }
            });
            deliveryHolder.detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Uses the same FragmentActivity cast and order id parsing as the row
                        // click. It passes false, where MyOrdersAdapter passes true to the same
                        // dialog.
                        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                        // Create and show the dialog.
                        OrderDetailFragment dialogFragment = OrderDetailFragment.newInstance(Integer.parseInt(order.getOrderID()), false);
                        dialogFragment.show(ft, "Tag");

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0 or 1, but getItemViewType only returns those
        // two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View v1 = inflater.inflate(R.layout.custom_row_loading, parent, false);
            viewHolder = new LoadingViewHolder(v1);
        } else if (viewType == 1) {
            View v2 = inflater.inflate(R.layout.custom_layout_order_delicery_service, parent, false);
            viewHolder = new DeliveryViewHolder(v2);
        }
        return viewHolder;
    }

    /**
     * Adds a page of orders after the existing rows and notifies only the inserted range, so rows
     * already bound are not redrawn.
     */
    public void appendOrders(List<OrderDeliveryService> list) {
        //appending new orders to the list
        try {
            // The appended range: with 10 existing orders and 5 new ones it starts at 10 and holds
            // 5 rows.
            int position = this.orders.size();

            this.orders.addAll(list);//here maybe a NullpointerException!!!
            notifyItemRangeInserted(position, list.size());
        } catch (IndexOutOfBoundsException e) {
            // An IndexOutOfBoundsException from the update is logged with the page size instead of
            // being thrown.
            Log.i("Index", e.toString() + "list=" + list.size());
        }
    }

    // ViewHolder for a delivery order row
    private class DeliveryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, phoneView,
                addressView, orderIdView, dateView;
        Button detailButton;

        public DeliveryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txtName);
            phoneView = (TextView) itemView.findViewById(R.id.txtPhone);
            addressView = (TextView) itemView.findViewById(R.id.txtaddAddress);
            orderIdView = (TextView) itemView.findViewById(R.id.txtOrderID);
            dateView = (TextView) itemView.findViewById(R.id.txtDateOrder);
            detailButton = (Button) itemView.findViewById(R.id.btnDetialOrder);
            // Every child carries the row view as its tag, so a handler given only the child can
            // reach the row's other views.
            nameView.setTag(itemView);
            phoneView.setTag(itemView);
            addressView.setTag(itemView);
            orderIdView.setTag(itemView);
            dateView.setTag(itemView);
            detailButton.setTag(itemView);

        }
    }

    /**
     * Holder for the placeholder row; it keeps no view references because nothing is bound to it.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
