/*
 * Process-wide setup. onCreate initialises the settings and bitmap cache singletons before any
 * screen runs, then starts JPush with its debug mode taken from AppConstants.DEBUG. The static
 * handler and the three-thread executor are shared by all code in the process.
 */
package com.pritera.yunweishang;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.calnenix.android.cache.BitmapCache;
import com.pritera.yunweishang.manager.SettingsManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.jpush.android.api.JPushInterface;

public class MyApplication extends Application {

    /**
     * The one main-thread handler; timers and worker threads post their view updates here.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs blocking work: uploads and the online payment call.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(3);

    @Override
    public void onCreate() {
        super.onCreate();
        SettingsManager.init(this);
        BitmapCache.init(this);
        JPushInterface.setDebugMode(AppConstants.DEBUG);
        JPushInterface.init(this);
    }
}
