package com.selbeto.ebsEcommerce.Animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Flies a round copy of a view (the product image) from where it stands to a destination view
 * (the cart button): the copy is drawn in the activity's window, moves and shrinks onto the
 * destination's centre over the move duration, and is removed when it arrives. The listener set
 * here is told of the animation's start and end.
 * Usage: new CircleAnimationUtil().attachActivity(a).setTargetView(v).setMoveDuration(1000)
 * .setDestView(cart).setAnimationListener(l).startAnimation().
 */
public class CircleAnimationUtil {

    private Activity activity;
    private View targetView;
    private View destView;
    private int moveDuration = 1000;
    private Animator.AnimatorListener animationListener;

    public CircleAnimationUtil attachActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public CircleAnimationUtil setTargetView(View view) {
        this.targetView = view;
        return this;
    }

    public CircleAnimationUtil setMoveDuration(int duration) {
        this.moveDuration = duration;
        return this;
    }

    public CircleAnimationUtil setDestView(View view) {
        this.destView = view;
        return this;
    }

    public CircleAnimationUtil setAnimationListener(Animator.AnimatorListener listener) {
        this.animationListener = listener;
        return this;
    }

    public void startAnimation() {
        final ViewGroup windowView = (ViewGroup) activity.getWindow().getDecorView();

        int width = Math.max(1, targetView.getWidth());
        int height = Math.max(1, targetView.getHeight());
        final ImageView flyingView = new ImageView(activity);
        flyingView.setImageBitmap(drawRound(targetView, width, height));
        windowView.addView(flyingView, new FrameLayout.LayoutParams(width, height));

        int[] windowLocation = new int[2];
        int[] startLocation = new int[2];
        int[] endLocation = new int[2];
        windowView.getLocationInWindow(windowLocation);
        targetView.getLocationInWindow(startLocation);
        destView.getLocationInWindow(endLocation);

        float startX = startLocation[0] - windowLocation[0];
        float startY = startLocation[1] - windowLocation[1];
        // the copy's centre ends on the destination's centre
        float endX = endLocation[0] - windowLocation[0] + (destView.getWidth() - width) / 2f;
        float endY = endLocation[1] - windowLocation[1] + (destView.getHeight() - height) / 2f;
        float endScale = Math.min(1f, Math.max(destView.getWidth(), 1) / (float) Math.max(width, height));

        flyingView.setX(startX);
        flyingView.setY(startY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(flyingView, View.X, startX, endX),
                ObjectAnimator.ofFloat(flyingView, View.Y, startY, endY),
                ObjectAnimator.ofFloat(flyingView, View.SCALE_X, 1f, endScale),
                ObjectAnimator.ofFloat(flyingView, View.SCALE_Y, 1f, endScale));
        animatorSet.setDuration(moveDuration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                windowView.removeView(flyingView);
            }
        });
        if (animationListener != null) {
            animatorSet.addListener(animationListener);
        }
        animatorSet.start();
    }

    /**
     * The view as it is drawn now, cut to the circle that fits it.
     */
    private static Bitmap drawRound(View view, int width, int height) {
        Bitmap square = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(square));

        Bitmap round = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        return round;
    }
}
