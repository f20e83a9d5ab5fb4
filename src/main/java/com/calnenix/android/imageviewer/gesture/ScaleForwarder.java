/*
 * Turns each ScaleGestureDetector callback into the matching ScaleListener call. It passes the
 * owning ScaleDetector in place of the platform detector and unpacks the focus point for onScale.
 * Return values go straight back to the platform detector.
 */
package com.calnenix.android.imageviewer.gesture;

import android.view.ScaleGestureDetector;

/**
 * Hands the platform detector's callbacks on to a ScaleDetector.ScaleListener.
 */
class ScaleForwarder implements ScaleGestureDetector.OnScaleGestureListener {
    final ScaleDetector owner;
    final ScaleDetector.ScaleListener listener;

    ScaleForwarder(ScaleDetector owner, ScaleDetector.ScaleListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return listener.onScale(owner, detector.getFocusX(), detector.getFocusY());
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return listener.onScaleBegin(owner);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        listener.onScaleEnd(owner);
    }
}
