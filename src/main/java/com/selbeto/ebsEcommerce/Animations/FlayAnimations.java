package com.selbeto.ebsEcommerce.Animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selbeto.ebsEcommerce.R;

/**
 * The add-to-cart animation: the product image flies to the cart button, and when it arrives the
 * cart count is written into the counter badge beside that button (R.id.counter in the same
 * parent, as in MainActivity's badge and the details screens).
 */
public class FlayAnimations {

    public static void makeFlyAnimation(View targetView, Activity activity, final View destView, final int count) {
        new CircleAnimationUtil().attachActivity(activity).setTargetView(targetView).setMoveDuration(1000).setDestView(destView)
                .setAnimationListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        View parent = (View) destView.getParent();
                        TextView counter = parent == null ? null : (TextView) parent.findViewById(R.id.counter);
                        if (counter != null) {
                            counter.setText(Integer.toString(count));
                        }
                    }
                }).startAnimation();
    }
}
