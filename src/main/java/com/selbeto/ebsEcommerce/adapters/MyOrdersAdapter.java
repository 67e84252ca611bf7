/*
 * Lists the customer's own orders, one row per order with its status, number, total and entry
 * date. The adapter keeps the caller's list by reference and reads it on every bind, so changes to
 * that list show after a notify call. Each row's detail link opens OrderDetailFragment for that
 * order. Only the row at position 0 shows an evaluate button, which opens
 * EvaluateDeliveryFragment. Both dialogs need the context to be a FragmentActivity.
 */
package com.selbeto.ebsEcommerce.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.Order;
import com.selbeto.ebsEcommerce.dialogs.EvaluateDeliveryFragment;
import com.selbeto.ebsEcommerce.dialogs.OrderDetailFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.MyOrderViewHolder> {

    /**
     * Held by reference from the constructor and may be null, which getItemCount reports as zero
     * rows.
     */
    private ArrayList<Order> orders;
    private Context context;
    /**
     * Replaced by a newly built dialog each time a row holder is created.
     */
    private AlertDialog dialog;


    public MyOrdersAdapter(Context mContext, ArrayList<Order> orders) {
        this.context = mContext;
        this.orders = orders;
        if (orders != null && !orders.isEmpty()) {
            // Logs the first order's total only when there is at least one order; a null or empty
            // list skips it.
            Log.i("arrayList", orders.get(0).getTotal() + "");
        }
    }

    @Override
    public void onBindViewHolder(final MyOrderViewHolder holder, final int position) {
        try {
            // Nothing is bound for an empty list, and the outer catch swallows any other failure
            // during the bind.
            if (this.orders.size() > 0) {

                final DecimalFormat priceFormat = new DecimalFormat("0.##");

                final Order order = orders.get(position);

                // Only the first row offers evaluation; other rows use GONE, so the button also
                // takes no space. The listener below is still attached on every row.
                if (position == 0) {
                    holder.evaluateButton.setVisibility(View.VISIBLE);
                } else {
                    holder.evaluateButton.setVisibility(View.GONE);
                }
                holder.evaluateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // A context that is not a FragmentActivity throws a ClassCastException
                            // here, which is shown in a toast as its message followed by " err".
                            FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                            EvaluateDeliveryFragment evaluate=EvaluateDeliveryFragment.newInstance(
                                    order.get_id());
                            evaluate
                                    .show(ft, "Tag");
                        } catch (Exception c) {
                            Toast.makeText(context,c.getMessage()+" err",Toast.LENGTH_LONG).show();
                            c.printStackTrace();
                        }
                    }
                });
                holder.statusView.setText(this.orders.get(position).getOrderStatus());
                holder.orderNumberView.setText("" + this.orders.get(position).get_id());
                // The total keeps up to two decimals, so 12.75 shows as "12.75" and 12.0 as "12".
                holder.totalView.setText(priceFormat.format(this.orders.get(position).getTotal()) + "  ر.ي  ");
                // Keeps the first ten characters of the entry time. A shorter string throws here,
                // the outer catch takes it, and the detail listener below is not attached in that
                // bind.
                holder.dateView.setText(orders.get(position).getEnterTime().substring(0, 10));
                holder.detailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                            // Create and show the dialog.
                            Log.i("Log",String.valueOf(order.get_id()));
                            // Passes true, where DeliveryServiceAdapter passes false to the same
                            // dialog.
                            OrderDetailFragment dialogFragment = OrderDetailFragment.newInstance(order.get_id(), true);
                            dialogFragment
                                    .show(ft, "Tag");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception x) {
            x.printStackTrace();
        }

    }

    @Override
    public MyOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_my_order, parent, false);
        // Built on MainActivity.currentActivity rather than the adapter's context. It uses a
        // detail layout, an animation style for the window and a transparent background, so only
        // the layout's own shape shows.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.currentActivity);
        builder.setView(inflater.inflate(R.layout.custom_layout_datial, null));
        dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_congratulation_animation;
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        return new MyOrderViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return null == orders ? 0 : orders.size();

    }

    public class MyOrderViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public ImageButton evaluateButton;
        public TextView totalView, orderNumberView, statusView, dateView;
        public TextView detailView;

        public MyOrderViewHolder(View itemView) {
            super(itemView);
            evaluateButton = (ImageButton) itemView.findViewById(R.id.Evaluating);
            totalView = (TextView) itemView.findViewById(R.id.txttotall);
            orderNumberView = (TextView) itemView.findViewById(R.id.txtorderNumber);
            statusView = (TextView) itemView.findViewById(R.id.txtstatusOrder);
            dateView = (TextView) itemView.findViewById(R.id.txtDateOrder);
            detailView = (TextView) itemView.findViewById(R.id.txtdetailOrder);
            // The tags let a handler given the button or the link reach the whole row.
            detailView.setTag(itemView);
            evaluateButton.setTag(itemView);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
