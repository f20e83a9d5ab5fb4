/*
 * Process-wide Volley ImageCache that stores bitmaps through a DiskBitmapCache and owns the
 * ImageLoader built on top of it. init must run before getInstance, which returns null until then.
 * Only the first init creates the instance, from the application context, and later calls change
 * nothing. The ImageLoader is given this object as its cache, so Volley's lookups and stores pass
 * through getBitmap and putBitmap, which turn each URL key into a hash string before touching the
 * disk cache.
 */
package com.calnenix.android.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Volley image cache backed by a disk cache
 */
public class BitmapCache implements ImageLoader.ImageCache {
    // Initial values for disk cache
    private static int diskCacheSize = 1024 * 1024 * 20; // 20MB

    /**
     * Set once by init and null before that; getInstance hands out whatever is here, null
     * included.
     */
    private static BitmapCache instance;

    
    private DiskBitmapCache diskCache;
    private ImageLoader imageLoader;
    
    private BitmapCache(Context context) {
        diskCache = new DiskBitmapCache(context,"ImageCache", diskCacheSize, Bitmap.CompressFormat.PNG, 80);
        RequestQueue requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        // Passing this makes the loader ask getBitmap before each fetch and hand each decoded
        // result to putBitmap.
        imageLoader = new ImageLoader(requestQueue, this);
    }

    public static BitmapCache getInstance() {
        return BitmapCache.instance;
    }

    /**
     * Ensures the key is a valid file name
     */
    private String toKey(String key) {
        // Any key, e.g. a URL full of slashes and colons, becomes decimal digits with an optional
        // leading minus sign.
        return String.valueOf(key.hashCode());
    }

    public static void init(Context context) {
        if(BitmapCache.instance == null){
            // The singleton keeps the application context, not the caller's Activity, even when an
            // Activity is passed in.
            BitmapCache.instance = new BitmapCache(context.getApplicationContext());
        }
    }

    public ImageLoader getImageLoader() {
        return this.imageLoader;
    }

    @Override
    public Bitmap getBitmap(String key) {
        // A NullPointerException anywhere inside the disk lookup reaches Volley as an
        // IllegalStateException instead.
        try {
            return diskCache.getBitmap(toKey(key));
            
        } catch (NullPointerException e) {
            throw new IllegalStateException("Disk Cache Not initialized");
        }
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        // Same conversion as getBitmap, applied to stores.
        try {
            diskCache.put(toKey(key), bitmap);    
        } catch (NullPointerException e) {
            throw new IllegalStateException("Disk Cache Not initialized");
        }
        
    }
    
}
