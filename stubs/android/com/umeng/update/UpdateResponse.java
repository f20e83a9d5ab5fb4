// Stand-in for the Umeng update SDK (com.umeng.update), which no registry serves.
package com.umeng.update;

/**
 * A newer version: its release notes and where its APK is downloaded from.
 */
public class UpdateResponse {
    public String updateLog;
    public String path;
}
