/*
 * One-shot layout listener. On the first global layout pass after it is registered, it unregisters
 * itself and asks the OrderDetailFooter to resize the refund images, whose widths are only known
 * once layout has run.
 */
package com.pritera.yunweishang.component;

import android.view.ViewTreeObserver;

import com.android.volley.toolbox.NetworkImageView;
import com.pritera.yunweishang.util.LogUtil;

class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OrderDetailFooter footer;
    final NetworkImageView imageView;

    ImageLayoutListener(OrderDetailFooter footer, NetworkImageView view) {
        this.footer = footer;
        imageView = view;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver obs = imageView.getViewTreeObserver();
        // Removing itself first means later layout passes do not resize the images again.
        obs.removeGlobalOnLayoutListener(this);
        footer.adjustImageHeights();
        LogUtil.debug("n=========", "=========" + imageView.getWidth());
    }
}
