/*
 * Posted 300 ms after a pinch ends; clears the activity's scaling flag so panning and pager
 * touches resume.
 */
package com.calnenix.android.imageviewer.activity;

class ResetScalingRunnable implements Runnable {
    final ImageViewerActivity.ViewerScaleListener listener;

    ResetScalingRunnable(ImageViewerActivity.ViewerScaleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.getActivity().scaling = false;
    }
}
