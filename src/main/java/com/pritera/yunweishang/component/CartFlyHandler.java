/*
 * Runs on the animator's looper: message 0 empties the owner's overlay layer and clears
 * isAnimating, and any other message code is ignored.
 */
package com.pritera.yunweishang.component;

import android.os.Handler;
import android.os.Message;

class CartFlyHandler extends Handler {
    CartFlyHandler(CartFlyAnimator cartFlyAnimator) {
        owner = cartFlyAnimator;
    }

    final CartFlyAnimator owner;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    owner.flyLayout.removeAllViews();
                } catch (Exception ignored) {
                }
                owner.isAnimating = false;
                break;
        }
    }
}
