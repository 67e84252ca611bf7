package com.selbeto.ebsEcommerce.Extra;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The product image of ProductDetailFragment. The fragment zooms and drags it by setting the image
 * matrix from its touch listener; the view shows the bitmap it is given.
 */
public class CustomImageVIew extends AppCompatImageView {

    public CustomImageVIew(Context context) {
        super(context);
    }

    public CustomImageVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
