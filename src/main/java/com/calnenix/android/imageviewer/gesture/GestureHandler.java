/*
 * Wraps the platform GestureDetector. The owner passes each touch event to onTouchEvent and
 * receives taps, double taps and scrolls through the listener given to the constructor.
 */
package com.calnenix.android.imageviewer.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps, double taps and scrolls, reported to a SimpleGestureListener.
 */
public class GestureHandler {

    /**
     * Override the gestures of interest; the others do nothing.
     */
    public static class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
    }

    private final GestureDetector detector;

    public GestureHandler(Context context, SimpleGestureListener listener) {
        detector = new GestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
