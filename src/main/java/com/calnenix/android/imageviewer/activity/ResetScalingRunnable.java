package com.calnenix.android.imageviewer.activity;

class ResetScalingRunnable implements Runnable {
    final ImageViewerActivity.ViewerScaleListener activity;

    ResetScalingRunnable(ImageViewerActivity.ViewerScaleListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clears the scaling flag once the post-pinch delay ends, re-enabling panning and pager
        // forwarding.
        activity.getActivity().scaling = false;
    }
}
