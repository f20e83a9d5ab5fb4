/*
 * Builds and sends the app's server calls through one shared Volley queue, and reports a code of 1
 * in any reply as a not-logged-in broadcast. JSON requests go through requestWithOptions, which
 * wraps the caller's listener in ApiResponseListener so checkResult runs after every reply. File
 * uploads skip Volley: postAsync runs an UploadTask on the application executor, and ResultPoster
 * hands the result back and also calls checkResult. The singleton, the image loader and
 * checkResult all depend on the static weak context reference, so a cleared context makes
 * getInstance build a fresh manager.
 */
package com.pritera.yunweishang.api;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.calnenix.android.cache.BitmapCache;
import com.pritera.yunweishang.AppConstants;
import com.pritera.yunweishang.MyApplication;
import com.pritera.yunweishang.util.ScreenUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.Hashtable;

public class ApiManager {

    /**
     * Starts at "1.1" and is replaced with the app's version name whenever a manager is
     * constructed; UpdateUrls reads it when that class is first initialised.
     */
    public static String version = "1.1";
    private final RequestQueue requestQueue;

    private static ApiManager instance;

    private ImageLoader imageLoader;

    /**
     * Static, so it is shared by every instance; getInstance treats a cleared reference as a sign
     * that the cached instance is no longer usable.
     */
    private static WeakReference<Context> contextRef;

    private ApiManager(Context context) {
        // The application context is used for both the queue and the weak reference, so the
        // caller's context is never held.
        Context appContext = context.getApplicationContext();
        this.requestQueue = Volley.newRequestQueue(appContext);
        contextRef = new WeakReference<Context>(appContext);

        version  = ScreenUtils.getVersionName(context);
    }

    /**
     * Builds the manager lazily with double-checked locking on the class, but first drops the
     * cached instance when the stored context has been collected. A new instance then gets a new
     * request queue.
     */
    public static ApiManager getInstance(Context context) {
        //check contextRef
        if(contextRef == null || contextRef.get() == null) {
            instance = null;
        }
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * build parameters map must contains parameter hint(for debug or Unreachable situation)
     * @param paramsName parameters name
     * @return exception string description
     */
    private String buildParamHint(String... paramsName) {
        // For example, buildParamHint("file") returns "your parameters map must be look like this:
        // { file=? }", which the upload methods use as the exception message.
        final StringBuilder builder = new StringBuilder("your parameters map must be look like this: ");
        builder.append("{ ");
        for (String paramName : paramsName) {
            builder.append(paramName).append("=? ");
        }
        builder.append("}");
        return builder.toString();
    }
    /**
     * if code = 1, broadcast that the user is not logged in
     *
     */
     <T> void checkResult(T result) {
        // Nothing is checked once the context is gone, and only RequestListResult and
        // RequestResult carry a code read here. Any other reply type, including
        // RequestResultNoData, returns without a broadcast.
        final Context context = contextRef.get();
        if (context != null) {
            int code;
            if (result instanceof RequestListResult) {
                code = ((RequestListResult)result).code;
            } else if (result instanceof RequestResult) {
                code = ((RequestResult)result).code;
            } else {
                return;
            }
            switch (code) {
                case 1:
                    //用户登陆信息错误, 发送未登录广播
                    final Intent intent = new Intent("com.calnenix.android.storesecretary.RECEIVER_NO_LOGIN");
                    // A local broadcast reaches only receivers registered with this app's
                    // LocalBroadcastManager.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取volley 请求队列
     */
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * 请求数据
     */
    public <T> JsonHelper<T> request(Type responseType, String url, int method,
                                    Hashtable<String, String> params, Response.ErrorListener errorListener,
                                    Response.Listener<T> listener) {
        // Uses no request body and adds the request to the queue at once.
        return requestWithOptions(responseType, url, method, params, null, true, errorListener, listener);
    }

    /**
     * Make a request and return a run object representing it.
     * @param body          request body
     * @param autoCommit    whether auto commit the request(only add to the request queue)
     */
    public <T> JsonHelper<T> requestWithOptions(Type responseType, String url,int method,
                                                Hashtable<String, String> params, JsonHelper.JsonRequestBody body, boolean autoCommit,
                                                Response.ErrorListener errorListener, Response.Listener<T> listener) {

        // The caller's listener runs first, and checkResult runs after it for the same response.
        Response.Listener<T> checkingListener = new ApiResponseListener<T>(this, listener);

        JsonHelper<T> jsonRequest = new JsonHelper<T>(url, method, null, responseType, body, errorListener, checkingListener);

        // Each entry becomes a RequestParam. Hashtable iteration order is not insertion order, so
        // parameters are added in no fixed order.
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                jsonRequest.addParam(new RequestParam(key, value));
            }
        }

        // When false, nothing is sent until the caller adds the returned request to
        // getRequestQueue() itself.
        if (autoCommit) {
            this.getRequestQueue().add(jsonRequest);
        }

        if (AppConstants.DEBUG) {
            Log.d("APIManager", jsonRequest + "");
        }

        return jsonRequest;
    }


    /**
     * The upload runs off the calling thread on MyApplication.executor; UploadTask posts the
     * outcome back through ResultPoster.
     */
    public void postAsync(String url, Hashtable<String, String> params, Hashtable<String, File> files, Response.ErrorListener errorListener, Response.Listener<RequestResult<?>> listener) {
        final UploadTask task = new UploadTask(this, url, params, files, listener, errorListener);
        MyApplication.executor.submit(task);
    }

    /**
     * 上传用户头像
     */
    public void uploadHead(Hashtable<String, String> params, Response.ErrorListener errorListener, Response.Listener<RequestResult<?>> listener) {
        final String[] checkParamNames = {"file"};
        // The "file" entry must hold a local path. A null map or a missing key throws
        // IllegalArgumentException with the parameter hint.
        if (params != null && params.containsKey("file")) {
            Log.e("===", "==https://api.vendor.example/api/user/uploadHead==" + params);
            Hashtable<String, File> files = new Hashtable<>();
            // remove() takes the path out of the caller's own table, so it is sent only as a file
            // part and not as a text field; the caller's map is left without "file".
            File f = new File(params.remove("file"));
            files.put("file", f);

            postAsync("https://api.vendor.example/api/user/uploadHead", params, files, errorListener, listener);
        } else {
            throw new IllegalArgumentException(this.buildParamHint(checkParamNames));
        }
    }

    /**
     * Created lazily under this instance's lock, and only while the stored context is alive. If it
     * has been cleared before the first call, null is returned.
     */
    public ImageLoader getImageLoader() {
        if(imageLoader == null) {
            synchronized (this) {
                if (imageLoader == null && contextRef != null && contextRef.get() != null) {
                    imageLoader = BitmapCache.getInstance().getImageLoader();
                }
            }
        }
        return imageLoader;
    }

    /**
     * 上传退款图片
     */
    public void uploadRefundImage(Hashtable<String, String> params, Response.ErrorListener errorListener, Response.Listener<RequestResult<?>> listener) {
        final String[] checkParamNames = {"file"};
        // Follows the same rules as uploadHead: the "file" path is removed from the caller's map
        // and sent as the file part to the refund image endpoint.
        if (params != null && params.containsKey("file")) {
            Log.e("===", "==https://api.vendor.example/api/refund/uploadRefundImage==" + params);
            Hashtable<String, File> files = new Hashtable<>();
            File f = new File(params.remove("file"));
            files.put("file", f);

            postAsync("https://api.vendor.example/api/refund/uploadRefundImage", params, files, errorListener, listener);
        } else {
            throw new IllegalArgumentException(this.buildParamHint(checkParamNames));
        }
    }
}
