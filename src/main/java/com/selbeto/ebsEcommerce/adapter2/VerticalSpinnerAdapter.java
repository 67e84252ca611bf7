/*
 * Backs a spinner with TwoValues entries like SpinnerAdapter, but draws rows from the
 * custom_vertical_spinner layout. Each row shows the entry's name, numeric ID and extra name, read
 * from the list held since construction.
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

public class VerticalSpinnerAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<TwoValues> items;

    public VerticalSpinnerAdapter(Context context , ArrayList<TwoValues> Items) {
        items = Items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives back the name string, not the entry, so callers must look up the ID in the list by
        // position.
        return items.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        // The id is 0 for every row, whatever the entry.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A row is built afresh on every call; a recycled convertView is overwritten, never
        // reused.
        convertView = inflater.inflate(R.layout.custom_vertical_spinner, null);
        TextView ctypeTxt = (TextView) convertView.findViewById(R.id.txtName);
        TextView Id = (TextView) convertView.findViewById(R.id.txtID);
        TextView Extra = (TextView) convertView.findViewById(R.id.txtExtr);
        Extra.setText(items.get(position).getExtraName());
        ctypeTxt.setText(items.get(position).getName());
        Id.setText(String.valueOf( items.get(position).getID()));


        return convertView;
    }
}
