// Stand-in for the kbeanie image chooser library (com.kbeanie.imagechooser.api), which no
// registry serves. It asks the device's camera (294) or gallery (291) for an image and hands back
// a local copy of it, kept in the given folder under the app's files directory.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageChooserManager {

    public static final int REQUEST_CAPTURE_PICTURE = 294;

    private final Activity activity;
    private final int type;
    private final File folder;
    private ImageChooserListener listener;
    private String filePath;

    /**
     * createThumbnails is ignored, so no thumbnails are made, unlike the library.
     */
    public ImageChooserManager(Activity activity, int type, String folderName, boolean createThumbnails) {
        this.activity = activity;
        this.type = type;
        this.folder = new File(activity.getFilesDir(), folderName);
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the camera or the gallery for result with the chooser type as request code. Returns
     * the file a captured image will be kept in, null when picking.
     */
    public String choose() throws Exception {
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new Exception("Cannot create folder " + folder);
        }
        Intent intent;
        if (type == REQUEST_CAPTURE_PICTURE) {
            filePath = new File(folder, "capture_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            filePath = null;
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        activity.startActivityForResult(intent, type);
        return filePath;
    }

    /** Restores the capture file after the activity was recreated. */
    public void reinitialize(String path) {
        filePath = path;
    }

    /**
     * Turns the camera's or gallery's result into a local file and calls back on the main thread.
     */
    public void submit(int requestCode, Intent data) {
        // The copy runs at once on the caller's thread, and the listener is then called on the
        // main looper. The library instead processes in a background thread and calls back from
        // that thread.
        folder.mkdirs();
        File target = requestCode == REQUEST_CAPTURE_PICTURE && filePath != null ? new File(filePath)
                : new File(folder, "pick_" + System.currentTimeMillis() + ".jpg");
        Uri uri = data != null ? data.getData() : null;
        Object thumbnail = data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
        String path = null;
        String error = null;
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                if (uri != null) {
                    InputStream in = activity.getContentResolver().openInputStream(uri);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                } else if (thumbnail instanceof Bitmap) {
                    ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 100, out);
                } else {
                    throw new Exception("No image in the result");
                }
            } finally {
                out.close();
            }
            path = target.getAbsolutePath();
        } catch (Exception e) {
            target.delete();
            error = e.getMessage();
        }
        final String chosen = path;
        final String reason = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (chosen != null) {
                    listener.onImageChosen(new ChosenImage(chosen));
                } else {
                    listener.onError(reason);
                }
            }
        });
    }
}
