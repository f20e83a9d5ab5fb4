/*
 * Click handler for the to-web button. It starts the Intent paired with the page on screen, and
 * does nothing when no installed activity resolves that Intent.
 */
package com.calnenix.android.imageviewer.activity;

import android.content.Intent;
import android.view.View;

class IntentClickListener implements View.OnClickListener {
    final ImageViewerActivity activity;

    IntentClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = activity.intents.get(activity.currentIndex);
        if(activity.canHandleIntent(i))
            activity.startActivity(i);
    }
}
