/*
 * Stores bitmaps as compressed files in one directory, one file per key, and evicts by file
 * modification time. getBitmap updates that time on every hit. put writes the file and then calls
 * trim, which deletes the files with the oldest times until the directory's total size is within
 * maxBytes. A failed write removes the partial file and skips trimming.
 */
package com.calnenix.android.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmaps kept as files under getCacheDir()/uniqueName, one file per key. Past maxBytes the least
 * recently used files are deleted. IO errors count as misses.
 */
public class DiskBitmapCache {

    private final File dir;
    private final int maxBytes;
    private final Bitmap.CompressFormat format;
    private final int quality;

    public DiskBitmapCache(Context context, String uniqueName, int maxBytes, Bitmap.CompressFormat format, int quality) {
        this.dir = new File(context.getCacheDir(), uniqueName);
        this.maxBytes = maxBytes;
        this.format = format;
        this.quality = quality;
        dir.mkdirs();
    }

    /**
     * Null on a miss.
     */
    public Bitmap getBitmap(String key) {
        // The key is used directly as the file name inside dir.
        File file = new File(dir, key);
        if (!file.isFile()) {
            return null;
        }
        // Updating the time on a hit is what makes trim count this file as recently used.
        file.setLastModified(System.currentTimeMillis());
        return BitmapFactory.decodeFile(file.getPath());
    }

    public void put(String key, Bitmap bitmap) {
        File file = new File(dir, key);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(format, quality, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            DebugLog.log("DiskBitmapCache", e);
            // A partly written file could later decode badly, so it is removed.
            file.delete();
            return;
        }
        trim();
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        // Example: maxBytes 100 with files of 60, 50 and 30 bytes totals 140; if the 60-byte file
        // is oldest it goes, the total drops to 80 and the loop ends.
        while (total > maxBytes) {
            File oldest = null;
            for (File f : files) {
                // Deleted files no longer exist, so each pass picks the oldest file still left.
                if (f.exists() && (oldest == null || f.lastModified() < oldest.lastModified())) {
                    oldest = f;
                }
            }
            if (oldest == null) {
                return;
            }
            total -= oldest.length();
            oldest.delete();
        }
    }
}
