/*
 * Builds and shows alert dialogs: a two-item share menu, a two-item photo-source menu and a
 * confirm dialog the user cannot dismiss without choosing a button. Each method returns the dialog
 * that is already showing, and the caller's listeners receive the clicks.
 */
package com.pritera.yunweishang.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.pritera.yunweishang.R;

import java.io.File;

/**
 * Utils class for dialogs
 * 
 */
public final class DialogUtils {

    /**
     * The listener's which argument is 0 for the first item (朋友圈, the moments feed) and 1 for the
     * second (a friend).
     */
    public static Dialog showShareDialog(Activity context, DialogInterface.OnClickListener photoSelectorClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String title = "分享";
        builder.setTitle(title);
        String[] takePhotoMenuOptions = new String[] { "分享到朋友圈", "分享给好友" };
        builder.setItems(takePhotoMenuOptions, photoSelectorClickListener);
        return builder.show();
    }
    
    /**
     * The item order matters: ImageSourceClickListener maps index 0 (the take_photo_from_camera
     * string) to type 294 and any other index to 291.
     */
    public static Dialog showTakePhotoDialog(Activity context, File file, DialogInterface.OnClickListener photoSelectorClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String title = context.getString(R.string.comment_take_photo_title);
        builder.setTitle(title);
        String[] takePhotoMenuOptions = new String[] { context.getString(R.string.comment_take_photo_from_camera),
                context.getString(R.string.comment_take_photo_from_library) };
        builder.setItems(takePhotoMenuOptions, photoSelectorClickListener);
        return builder.show();
    }

    public static Dialog showConfirmDialog(Activity activity, String title, String message, String yesLabel, String noLabel,
            DialogInterface.OnClickListener yesClick, DialogInterface.OnClickListener noClick) {

        Dialog confirmDlg = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(yesLabel, yesClick)
                .setNegativeButton(noLabel, noClick).show();

        // The back key and touches outside are both ignored, so the dialog closes only through the
        // yes or no button.
        confirmDlg.setCancelable(false);
        confirmDlg.setCanceledOnTouchOutside(false);

        return confirmDlg;
    }

}
