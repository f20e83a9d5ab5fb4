/*
 * Handles a click in the photo-source dialog. It sets the helper's chooser type, creates and wires
 * a new ImageChooserManager, and starts the choice, writing straight into the helper's
 * package-private fields.
 */
package com.pritera.yunweishang.util;

import android.content.DialogInterface;

import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.pritera.yunweishang.AppConstants;

class ImageSourceClickListener implements android.content.DialogInterface.OnClickListener {

    final ImageChooserHelper helper;

    ImageSourceClickListener(ImageChooserHelper imageChooserHelper) {
        helper = imageChooserHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 is the first option in showTakePhotoDialog (the take_photo_from_camera string)
        // and maps to 294; every other index maps to 291.
        if (which == 0) {
            helper.chooseType = 294;
            helper.chooser = new ImageChooserManager(helper.activity, 294, AppConstants.IMAGE_FOLDER, true);
            helper.chooser.setImageChooserListener(helper);
            try {
                // The path that choose() returns is kept so that initChooser can reinitialize a
                // rebuilt chooser with it. If choose() throws, the trace is printed and filePath
                // keeps its old value.
                helper.filePath = helper.chooser.choose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            helper.chooseType = 291;
            helper.chooser = new ImageChooserManager(helper.activity, 291, AppConstants.IMAGE_FOLDER, true);
            helper.chooser.setImageChooserListener(helper);
            try {
                helper.filePath = helper.chooser.choose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
