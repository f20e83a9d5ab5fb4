/*
 * Shrinks a bitmap by repeated halving until its JPEG form fits a byte limit.
 */
package com.pritera.yunweishang.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapUtils {

    /**
     * Halves the bitmap's sides until it encodes as a quality-100 JPEG of under maxBytes.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxBytes) {
        while (bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            if (out.size() < maxBytes) {
                break;
            }
            // Each pass quarters the pixel count. The loop also stops once a side reaches 1, so a
            // 3 x 1000 image becomes 1 x 500 and is returned even if it is still too large.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
        }
        return bitmap;
    }
}
