/*
 * Shows a product picture and its item name in a dialog without a title bar. newInstance stores
 * the bitmap as a parcelable and the name as a string in the fragment arguments, and onCreateView
 * reads them back and puts them into the image and text views.
 */
package com.selbeto.ebsEcommerce.dialogs;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selbeto.ebsEcommerce.R;

public class ProductImageFragment extends DialogFragment {
    private ImageView imageView;
    private TextView itemNameText;
    private Bitmap productImage;
    private String itemName = "";

    private void bindViews(View view) {
        this.imageView = (ImageView) view.findViewById(R.id.image);
        this.itemNameText = (TextView) view.findViewById(R.id.txtItem);
    }

    /**
     * The bitmap travels inside the arguments bundle, which the fragment keeps with its saved
     * state, so it is still there when the view is rebuilt.
     */
    public static ProductImageFragment newInstance(Bitmap productImage, String itemName) {
        ProductImageFragment fragment = new ProductImageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("productImage", productImage);
        bundle.putString("ItemName", itemName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_image_product, container, false);
        if (!(getDialog() == null || getDialog().getWindow() == null)) {
            // ColorDrawable(0) is fully transparent, so only the layout's own drawing shows around
            // the image.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Without arguments both fields keep their defaults: an empty name and a null bitmap,
        // which leaves the image view blank; a missing ItemName key gives null, which setText
        // shows as empty.
        if (getArguments() != null) {
            this.productImage = getArguments().getParcelable("productImage");
            this.itemName = getArguments().getString("ItemName");
        }
        bindViews(view);
        this.itemNameText.setText(this.itemName);
        this.imageView.setImageBitmap(this.productImage);
        return view;
    }
}
