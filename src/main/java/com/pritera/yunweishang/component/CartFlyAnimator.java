/*
 * Animates an item image flying from a start point into a target view while shrinking to nothing,
 * drawn on a transparent full-window layer added to the activity's decor view. flyToCart is the
 * entry point and calls startFlyAnimation, which builds one image per call and attaches a
 * FlyAnimatorListener. The listener counts running animations in animatingCount. When the last one
 * ends, it sends message 0 to the CartFlyHandler, which empties flyLayout and clears isAnimating.
 * The two flags are shared, package-visible state read and written by all three classes.
 */
package com.pritera.yunweishang.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pritera.yunweishang.util.LogUtil;

/**
 * 图片从起点飞向目标视图的动画效果
 */
public class CartFlyAnimator {

    /**
     * Overlay created once in the constructor that holds every flying image; it is emptied by the
     * handler after the last animation ends and by flyToCart when isAnimating is set.
     */
    FrameLayout flyLayout;

    /**
     * Count of animator sets started but not yet ended; it is raised in onAnimationStart and
     * lowered in onAnimationEnd, and reaching zero triggers the overlay clear.
     */
    int animatingCount = 0;

    Activity activity;

    /**
     * The overlay is attached to the decor view right away, so the activity's window must already
     * be available when this is constructed.
     */
    public CartFlyAnimator(Activity activity) {
        this.activity = activity;
        flyLayout = createOverlayLayer();
    }


    /**
     * Rounds to the nearest pixel, e.g. 90 dp at density 1.5 gives 135 + 0.5 = 135.5, truncated to
     * 135.
     */
    private int dpToPx(Context ctx, float dp) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Places the view with its top-left corner at location, using margins inside the full-window
     * FrameLayout, with a fixed size of 90 dp square.
     */
    private View addFlyView(final ViewGroup parent, View view, int[] location) {
        int x = location[0], y = location[1];
        parent.addView(view);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                dpToPx(activity, 90), dpToPx(activity, 90));
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Builds a MATCH_PARENT transparent FrameLayout and appends it last to the decor view, so it
     * draws above the activity content without hiding it.
     */
    private FrameLayout createOverlayLayer() {
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout flyLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        flyLayout.setLayoutParams(coverParams);
        flyLayout.setBackgroundResource(android.R.color.transparent);
        vp.addView(flyLayout);
        return flyLayout;
    }

    /**
     * Length in milliseconds shared by all four animators in the set.
     */
    private int animDuration = 1000;


    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates this object.
     */
    Handler handler = new CartFlyHandler(this);

    /**
     * Set true in flyToCart's busy branch and by the listener when the last animation ends; reset
     * to false by the handler's message 0.
     */
    boolean isAnimating = false;

    /**
     * Moves the image by the difference between the target's and the start's window positions. For
     * example, start (100, 800) and target (600, 1500) give deltaX 500 and deltaY 700. X moves
     * linearly while Y accelerates, which bends the path into a curve as the image scales from 1
     * to 0.
     */
    private void startFlyAnimation(Drawable itemDrawable, int[] startLocation, View targetView) {
        ImageView animImageView = new ImageView(activity);
        animImageView.setImageDrawable(itemDrawable);
        View flyView = addFlyView(flyLayout, animImageView, startLocation);
        int[] targetViewLocation = new int[2];
        // startLocation must use the same window coordinates, or the deltas will not land the
        // image on the target.
        targetView.getLocationInWindow(targetViewLocation);
        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        int deltaX = targetViewLocation[0] - startLocation[0];
        int deltaY = targetViewLocation[1] - startLocation[1];
        LogUtil.debug("xy===", "x=" + targetViewLocation[0] + ",y=" + targetViewLocation[1]);
        LogUtil.debug("xy===", "x=" + startLocation[0] + ",y=" + startLocation[1]);
        com.nineoldandroids.animation.ObjectAnimator translationX = com.nineoldandroids.animation.ObjectAnimator.ofFloat(flyView, "translationX", new float[]{0, deltaX});
        translationX.setInterpolator(new LinearInterpolator());
        com.nineoldandroids.animation.ObjectAnimator translationY = com.nineoldandroids.animation.ObjectAnimator.ofFloat(flyView, "translationY", new float[]{0, deltaY});
        translationY.setInterpolator(new AccelerateInterpolator());
        com.nineoldandroids.animation.ObjectAnimator scaleX = com.nineoldandroids.animation.ObjectAnimator.ofFloat(flyView, "scaleX", new float[]{1, 0});
        com.nineoldandroids.animation.ObjectAnimator scaleY = com.nineoldandroids.animation.ObjectAnimator.ofFloat(flyView, "scaleY", new float[]{1, 0});
        animatorSet.playTogether(translationX, translationY, scaleX, scaleY);
        animatorSet.addListener(new FlyAnimatorListener(this, animImageView));
        animatorSet.setDuration(animDuration).start();
    }


    /**
     * When isAnimating is set, every image on the overlay, including ones still flying, is removed
     * before the new one starts; the finally block leaves isAnimating true even if starting fails.
     */
    public void flyToCart(Drawable drawable, int[] location, View target) {
        if (!isAnimating) {
            startFlyAnimation(drawable, location, target);
        } else {
            try {
                flyLayout.removeAllViews();
                isAnimating = false;
                startFlyAnimation(drawable, location, target);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                isAnimating = true;
            }
        }
    }

}
