/*
 * Static screen and view helpers: dp conversion, an orientation-aware screen width cached after
 * the first measurement, text width, aspect-ratio sizing, opening a URL and reading the version
 * name.
 */
package com.pritera.yunweishang.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Util Class
 * 
 */
public final class ScreenUtils {
    /**
     * A value of -1 means not yet measured; getScreenWidth fills both fields on first use.
     */
    private static int screenWidth  = -1;
    private static int screenHeight = -1;
    private static Boolean cachedFlag = null;
    
    /**
     * The added 0.5 makes a later cast to int round to the nearest pixel. For example, 10 dp at
     * density 2 gives 20.5, which casts to 20.
     */
    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    
    /**
     * Measures once and caches the raw width and height. If the WindowManager is null, both stay 0
     * and the next call measures again.
     */
    public static int getScreenWidth(Context context) {
        int screenWidthRetu = screenWidth;
        if(screenWidth <= 0 || screenHeight <= 0) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(displaymetrics);
            }
            screenWidth = displaymetrics.widthPixels;
            screenHeight = displaymetrics.heightPixels;
        }
        // The cached pair may come from either orientation, so portrait returns the smaller side
        // and landscape the larger. For example, 1080 × 1920 gives 1080 in portrait and 1920 in
        // landscape.
        switch(context.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                screenWidthRetu = screenWidth < screenHeight? screenWidth : screenHeight;
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                screenWidthRetu = screenWidth > screenHeight? screenWidth : screenHeight;
                break;
            // For an undefined orientation, the cached width is returned as measured.
            default:
                Log.e("CommonUtil", "can't get screen width!");
                screenWidthRetu = screenWidth;
        }
        return screenWidthRetu;
    }

    public static int measureTextWidth(TextView view, String text) {
        Paint paint = view.getPaint();
        // The fractional part of the measured width is dropped.
        return (int) paint.measureText(text);
    }
    
    /**
     * The view must already have layout params and widthRatio must be non-zero. Width is the
     * screen width; for example, 1080 at 16:9 gives 1080 / 16 × 9 = 607.5, which is cast to 607.
     */
    public static void setViewAspectRatio(Context context, View view, int widthRatio, int heightRatio) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = getScreenWidth(context);
        lp.height = (int)(((float)lp.width)/widthRatio*heightRatio);
        view.setLayoutParams(lp);
    }
    
    /**
     * Starts a VIEW intent for the parsed URL. startActivity throws ActivityNotFoundException if
     * nothing can handle it.
     */
    public static void openUrl(final Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * Returns null when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String version = null;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    
    /**
     * The context must be an Activity, or the cast throws ClassCastException. The width is read
     * fresh on every call and is not cached.
     */
    public static int getActivityScreenWidth(Context context) {
        Activity activity = (Activity) context;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }
}
