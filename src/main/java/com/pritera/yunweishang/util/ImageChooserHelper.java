/*
 * Lets a BaseActivity get an image from one of two sources through the imagechooser library.
 * showChooseDialog shows the source menu, and ImageSourceClickListener then sets chooseType,
 * builds the chooser and starts it. The activity must forward its results to handleActivityResult,
 * which passes them to the chooser. onImageChosen records the path, re-encodes files of 2 MiB or
 * more, then sends message 1001 to the handler; onError sends 1002.
 */
package com.pritera.yunweishang.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.pritera.yunweishang.AppConstants;
import com.pritera.yunweishang.activity.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageChooserHelper implements ImageChooserListener {

    BaseActivity activity;

    ImageChooserManager chooser;

    /**
     * Either 291 or 294, set by ImageSourceClickListener and reused if the chooser has to be
     * rebuilt.
     */
    int chooseType;

    /**
     * Holds the path returned by choose() first, then the chosen image's original path once
     * onImageChosen runs.
     */
    String filePath;

    /**
     * Bound to the main looper, so the 1001 and 1002 messages are handled on the UI thread
     * whatever thread the chooser calls back on.
     */
    Handler handler = new ImageChooseHandler(this, Looper.getMainLooper());

    public ImageChooserHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Rebuilds the chooser from the saved chooseType and filePath when a result arrives and no
     * chooser exists, so submit has a target.
     */
    private void initChooser() {
        chooser = new ImageChooserManager(activity, chooseType, AppConstants.IMAGE_FOLDER, true);
        chooser.setImageChooserListener(this);
        chooser.reinitialize(filePath);
    }

    public String getFilePath() {
        return filePath;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // These codes match the chooser types that ImageSourceClickListener passes to
            // ImageChooserManager.
            if (requestCode == 291 || requestCode == 294) {
                if (chooser == null) {
                    initChooser();
                }
                chooser.submit(requestCode, data);
            } else if (requestCode == 2000) {
                if (data != null && data.getStringExtra("image-path") != null) {
                    handler.sendEmptyMessage(1001);
                }
            }
        }
    }

    @Override
    public void onImageChosen(ChosenImage chosenImage) {
        if (chosenImage != null) {
            filePath = chosenImage.getFilePathOriginal();

            File imgFile = new File(filePath);
            LogUtil.debug("图片大小", "==" + imgFile.length());
            // 2097152 bytes is 2 × 1024 × 1024, which is 2 MiB.
            if (imgFile.length() >= 2097152L) {// 大于两兆
                // The file is decoded in full, passed through BitmapUtils.compressBitmap with the
                // same byte limit, and written back over the original file as a quality-100 JPEG.
                Bitmap bitmap = BitmapFactory.decodeFile(filePath); // 从指定路径下读取图片，并获取其Bitmap
                bitmap = BitmapUtils.compressBitmap(bitmap, 2097152);
                try {
                    FileOutputStream out = new FileOutputStream(imgFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out); // 第二个参数是压缩质量0~100
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            LogUtil.info("图片大小", "==" + new File(filePath).length());
            handler.sendEmptyMessage(1001);
        }
    }

    @Override
    public void onError(String message) {
        handler.sendEmptyMessage(1002);
    }

    public void showChooseDialog() {
        DialogUtils.showTakePhotoDialog(activity, null, new ImageSourceClickListener(this));
    }

}
