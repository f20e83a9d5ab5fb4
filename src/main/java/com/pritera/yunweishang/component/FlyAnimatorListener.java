package com.pritera.yunweishang.component;

import android.widget.ImageView;

import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.LogUtil;

class FlyAnimatorListener implements com.nineoldandroids.a.a_2.a_3 {
    final ImageView imageView;
    final CartFlyAnimator owner;

    FlyAnimatorListener(CartFlyAnimator cartFlyAnimator, ImageView imageView) {
        super();
        owner = cartFlyAnimator;
        this.imageView = imageView;
    }

    @Override
    public void a(com.nineoldandroids.a.a_2 animation) {
        LogUtil.info("==", "start");
        // The count tracks flights in progress, so a shared overlay is cleared only when none
        // remain.
        owner.animatingCount++;
    }

    @Override
    public void b(com.nineoldandroids.a.a_2 animation) {
        LogUtil.info("==", "end");
        owner.animatingCount--;
        // Only the last finishing flight queues the clear. isAnimating stays set until
        // CartFlyHandler resets it.
        if (owner.animatingCount == 0) {
            owner.isAnimating = true;
            owner.handler.sendEmptyMessage(0);
        }
        // The image view stays in the overlay until the queued clear runs; only its drawable is
        // dropped here.
        imageView.setImageDrawable(null);
        // The 101 message is handed on after every flight, not only the last one.
        de.greenrobot.event.c.a().c(new BaseEventBusMessage(101));
    }

    @Override
    public void c(com.nineoldandroids.a.a_2 animation) {
    }
}
