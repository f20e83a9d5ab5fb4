/*
 * Touch router installed on the view pager. It feeds each event to the activity's gesture handler
 * and scale detector, then decides whether the pager itself may see the event. The shared flags
 * scaling and pagerDragging, set by the scale listener and the page-change handler, gate the first
 * two steps. The pager gets an event only when the current page has a bitmap, no pinch is running,
 * and the mapped image does not overflow both side edges.
 */
package com.calnenix.android.imageviewer.activity;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.calnenix.android.imageviewer.component.ZoomImageView;

class ImageTouchListener implements View.OnTouchListener {
    final ImageViewerActivity activity;

    ImageTouchListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!activity.scaling && !activity.pagerDragging) {
            activity.gestureHandler.onTouchEvent(event);
        }
        // scaleDetector is only created on ECLAIR_MR1 or later, so the same version test keeps it
        // from being used while null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1 && !activity.pagerDragging) {
            activity.scaleDetector.onTouchEvent(event);
        }
        ZoomImageView iv = activity.currentImageView();
        if (iv != null && iv.bitmapHolder.getBitmap() != null && !activity.scaling) {
            Matrix matrix = iv.getImageViewMatrix();
            RectF r = new RectF(0, 0,
                    iv.bitmapHolder.getBitmap().getWidth(),
                    iv.bitmapHolder.getBitmap().getHeight());
            // Maps bitmap bounds into view coordinates. E.g. a 1000px-wide bitmap at scale 2 in a
            // 720px view spans past both edges, so horizontal swipes pan the image instead of
            // paging. The 0.1 margins let an image that exactly fills the width still page.
            matrix.mapRect(r);
            // The pager only gets the touch while the image does not overflow both edges
            if (r.right > iv.getWidth() + 0.1 && r.left < -0.1) {
            } else {
                try {
                    activity.viewPager.onTouchEvent(event);
                } catch (ArrayIndexOutOfBoundsException e) {
                }
            }
        }
        // Every event is reported as consumed, whichever branch ran.
        return true;
    }
}
