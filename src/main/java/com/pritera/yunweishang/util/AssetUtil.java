/*
 * Loads a whole asset file into a string in memory, reading it in 8 KB chunks.
 */
package com.pritera.yunweishang.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetUtil {

    /**
     * The asset's text as UTF-8, or null when it cannot be read.
     */
    public static String readAsset(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                // The stream is closed on both paths. A failure while opening, reading or decoding
                // also ends in the null return.
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
