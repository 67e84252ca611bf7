/*
 * Feeds a spinner from a list of TwoValues entries, drawing each row from the custom_spinner
 * layout with the entry's name, ID and extra name. The list passed to the constructor is kept as
 * is, so its size and contents at draw time decide what appears.
 */
package com.selbeto.ebsEcommerce.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.TwoValues;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<TwoValues> items;

    public SpinnerAdapter(Context context , ArrayList<TwoValues> Items) {
        items = Items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry's name rather than the TwoValues object, so code reading the selected
        // item gets only text.
        return items.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so an item's id cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


            // Each call inflates a new row with no parent and ignores any convertView handed in.
            convertView = inflater.inflate(R.layout.custom_spinner, null);
            TextView ctypeTxt = (TextView) convertView.findViewById(R.id.txtName);
            TextView Id = (TextView) convertView.findViewById(R.id.txtID);
            TextView Extra = (TextView) convertView.findViewById(R.id.txtExtr);
            Extra.setText(items.get(position).getExtraName());
            ctypeTxt.setText(items.get(position).getName());
            Id.setText(String.valueOf( items.get(position).getID()));


        return convertView;
    }
}
