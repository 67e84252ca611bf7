/*
 * Shows a list of Proushor items as pages in a ViewPager. Each page is an inflated vp_image view
 * whose ImageView Glide loads over the network from the item's image name. Tapping a page takes
 * the bitmap the ImageView is showing, or the bitmap captured on an earlier tap, and opens a
 * ProductDetailFragment in content_frame with that bitmap and the image name as arguments.
 * instantiateItem adds each page view to the container and destroyItem removes it. The view itself
 * is the page's key object, so isViewFromObject compares by identity.
 */
package com.selbeto.ebsEcommerce.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.selbeto.ebsEcommerce.Activities.MainActivity.MainActivity;
import com.selbeto.ebsEcommerce.Extra.ApiConfig;
import com.selbeto.ebsEcommerce.Extra.AppState;
import com.selbeto.ebsEcommerce.Extra.MessageUtils;
import com.selbeto.ebsEcommerce.R;
import com.selbeto.ebsEcommerce.been.Proushor;
import com.selbeto.ebsEcommerce.detail.HomeFragment;
import com.selbeto.ebsEcommerce.detail.ProductDetailFragment;

import java.util.List;

public class ImageSliderAdapter extends androidx.viewpager.widget.PagerAdapter {

    FragmentActivity context;
    /**
     * Bitmap from the latest tap whose ImageView held a drawable. All pages share it, so a tap on
     * a page with no drawable reuses the bitmap of the page tapped before.
     */
    Bitmap lastBitmap;
    /**
     * Held by reference, not copied. getCount reads its size on every call, and instantiateItem
     * and the click handler index into it by position.
     */
    List<Proushor> products;

    public ImageSliderAdapter(FragmentActivity context, List<Proushor> pages, HomeFragment homeFragment) {
        this.context = context;
        this.products = pages;

    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the page view itself, so the object can be cast and removed
        // directly.
        container.removeView((View) object);
    }
    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(final ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.vp_image, container, false);
        Activity activity = MainActivity.currentActivity;
        final ImageView imageView = (ImageView) view.findViewById(R.id.image_display);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the detail fragment with the currently shown bitmap
                Bundle b = new Bundle();
                Proushor imgTitle = products.get(position);
                // The cast assumes the shown drawable is a BitmapDrawable. A null drawable leaves
                // lastBitmap unchanged.
                BitmapDrawable draw = (BitmapDrawable) imageView.getDrawable();

                if (draw != null)
                    lastBitmap = draw.getBitmap();
                Bitmap bm = lastBitmap;
                // No detail screen opens until some tap has captured a bitmap.
                if (bm != null) {
                    b.putParcelable("singleProduct", bm);
                    b.putString("imgeProduct", imgTitle.getImageName());

                    Fragment fragment = new ProductDetailFragment();
                    fragment.setArguments(b);

                    AppState.currentScreen = "pdt_detail_fragment";
                    FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();

                    // Replacing content_frame and adding the transaction to the back stack under
                    // the same tag lets back pop the detail fragment and restore the previous
                    // content.
                    fragmentTransaction.replace(R.id.content_frame, fragment, "pdt_detail_fragment");
                    fragmentTransaction.addToBackStack("pdt_detail_fragment");
                    AppState.currentScreen = "pdt_detail_fragment";
                    fragmentTransaction.commit();
                }
            }
        });

        // The name is trimmed and every ".jpg" is removed before it is appended to the URL, e.g. "
        // shoe.jpg " becomes "shoe".
        String imgName = products.get(position).getImageName().trim();

        if (imgName.contains(".jpg"))
        {
            imgName =imgName.replace(".jpg","");
        }

        // side_nav_bg shows behind the image. Glide also uses it as the placeholder while loading
        // and as the image when the load fails.
        imageView.setBackground(context.getResources().getDrawable(R.drawable.side_nav_bg));
        Log.d("ImageSlideAdapter", "instantiateItem: " + imgName);
                try {
                    imgName=imgName.trim();
                    Log.d("ImageSlideAdapter", "onBindViewHolder: ="+imgName.trim());
                    // The URL is what ApiConfig.image returns for the base path, followed by the
                    // cleaned name. Glide loads asynchronously and returns at once, and centerCrop
                    // fills the view by cropping any overflow.
                    com.bumptech.glide.Glide.with(context)
                            .load(ApiConfig.image("http://store-api.example:9100/api/product/getImageProushor/") + imgName.trim())
                            .centerCrop()
                            .error(R.drawable.side_nav_bg)
                            .placeholder(R.drawable.side_nav_bg)
                            .into(imageView);
                    try {
                        Log.d("ImageSlideAdapter", "onBindViewHolder: img=  EXits");
                    } catch (OutOfMemoryError e) {
                        Log.d("ImageSlideAdapter", "instantiateItem: " + e.toString());
                        e.printStackTrace();

                    }

                    if (imageView.getDrawable() == context.getResources().getDrawable(R.drawable.side_nav_bar)) {
                        MessageUtils.showToast(context, "hhhh");

                    }

                } catch (OutOfMemoryError e) {
                    Log.i("ERRImage", e.toString());
                } catch (Exception e) {
                    Log.d("ImageSlideAdapter", "instantiateItem: +ex." + e.toString());
                }
        // The pager expects instantiateItem to attach the view it returns, so it is added here
        // before the return.
        container.addView(view);
        return view;
    }
}
