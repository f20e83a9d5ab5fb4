/*
 * Handles the choice in the avatar-source dialog by building an ImageChooserManager for that
 * source and starting it. Option 0 uses chooser type 294 and every other option 291; the type is
 * also kept in chooserType, and the activity is registered as the chooser listener, so the picked
 * image comes back through the activity's own callbacks.
 */
package com.pritera.yunweishang.activity.me;

import android.content.DialogInterface;

import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.pritera.yunweishang.AppConstants;

class AvatarSourceClickListener implements DialogInterface.OnClickListener {
    final MyInfoActivity activity;

    AvatarSourceClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.chooserType = 294;
            activity.imageChooser = new ImageChooserManager(activity, 294,
                    AppConstants.IMAGE_FOLDER, true);
            // The listener is set before choose(), whose returned path is stored in imagePath.
            activity.imageChooser.setImageChooserListener(activity);
            // If choose() throws, the trace is printed and imagePath keeps its previous value.
            try {
                activity.imagePath = activity.imageChooser.choose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.chooserType = 291;
            activity.imageChooser = new ImageChooserManager(activity, 291,
                    AppConstants.IMAGE_FOLDER, true);
            activity.imageChooser.setImageChooserListener(activity);
            try {
                activity.imagePath = activity.imageChooser.choose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
