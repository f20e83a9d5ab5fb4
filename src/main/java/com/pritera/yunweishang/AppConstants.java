/*
 * Constants shared across the app. Being static final primitives and strings, they are inlined
 * wherever they are used, so every user needs a rebuild after one changes.
 */
package com.pritera.yunweishang;

public final class AppConstants {

    /**
     * Turns on LogUtil output, the request log in ApiManager and JPush's debug mode.
     */
    public static final boolean DEBUG = false;

    /**
     * Folder, under the app's files directory, where chosen and captured images are kept.
     */
    public static final String IMAGE_FOLDER = "yunweishang";

    /**
     * The WeChat app id, the same one util/AppRegister registers.
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
}
