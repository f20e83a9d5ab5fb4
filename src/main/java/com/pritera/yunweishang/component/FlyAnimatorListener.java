/*
 * Tracks each fly animation for its owning CartFlyAnimator. Start increments the shared count. End
 * decrements it, drops the image's drawable and posts a cart-count refresh event. When the count
 * reaches zero, end asks the owner's handler to clear the overlay. Cancel and repeat do nothing.
 */
package com.pritera.yunweishang.component;

import android.widget.ImageView;

import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.LogUtil;

class FlyAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final ImageView imageView;
    final CartFlyAnimator owner;

    FlyAnimatorListener(CartFlyAnimator cartFlyAnimator, ImageView imageView) {
        super();
        owner = cartFlyAnimator;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        LogUtil.info("==", "start");
        owner.animatingCount++;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        LogUtil.info("==", "end");
        owner.animatingCount--;
        if (owner.animatingCount == 0) {
            // The flag stays true until the queued message 0 is handled, which empties the layer
            // and sets it back to false.
            owner.isAnimating = true;
            owner.handler.sendEmptyMessage(0);
        }
        imageView.setImageDrawable(null);
        // Posted after every animation ends, not only the last one.
        de.greenrobot.event.EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.REFRESH_SHOPCART_COUNT));
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }
}
