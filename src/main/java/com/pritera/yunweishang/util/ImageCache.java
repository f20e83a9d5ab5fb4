/*
 * Memory cache for Volley's ImageLoader, keyed by the string it passes, that evicts the least
 * recently used bitmaps first.
 */
package com.pritera.yunweishang.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * In-memory bitmap cache for a Volley ImageLoader, holding up to 4 MB.
 */
public class ImageCache implements ImageLoader.ImageCache {

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Sizes are counted in pixel bytes, so a 1000 x 1000 ARGB_8888 bitmap uses 4,000,000
            // of the 4,194,304 limit.
            return value.getByteCount();
        }
    };

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
