/*
 * The version parameter is fixed when this class is first initialised, from ApiManager.version at
 * that moment.
 */
package com.pritera.yunweishang.api;

public class UpdateUrls {

    public static final String UPDATE_URL = "http://api.vendor.example/api/version/updateVersion" +
            "?version=" + ApiManager.version;

}
