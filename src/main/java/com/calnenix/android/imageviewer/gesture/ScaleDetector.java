/*
 * Adapts the platform ScaleGestureDetector. The owner feeds touch events to onTouchEvent, and the
 * platform callbacks go through a ScaleForwarder to the ScaleListener. The listener receives this
 * wrapper, and can call getScaleFactor on it during onScale to read the current step.
 */
package com.calnenix.android.imageviewer.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Pinch gestures, reported to a ScaleListener with the focus point.
 */
public class ScaleDetector {

    public static class ScaleListener {
        public boolean onScale(ScaleDetector detector, float focusX, float focusY) {
            return false;
        }

        public boolean onScaleBegin(ScaleDetector detector) {
            // Returning true by default lets a pinch begin; a listener returning false makes the
            // platform detector ignore that gesture.
            return true;
        }

        public void onScaleEnd(ScaleDetector detector) {
        }
    }

    private final ScaleGestureDetector detector;

    public ScaleDetector(Context context, ScaleListener listener) {
        detector = new ScaleGestureDetector(context, new ScaleForwarder(this, listener));
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public float getScaleFactor() {
        return detector.getScaleFactor();
    }

    public boolean isInProgress() {
        return detector.isInProgress();
    }
}
