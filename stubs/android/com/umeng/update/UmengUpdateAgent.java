// Stand-in for the Umeng update SDK (com.umeng.update), which no registry serves. There is no
// update server here: a check answers "No" unless a test has set another answer.
package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static UmengUpdateListener listener;
    private static int status = UpdateStatus.No;
    private static UpdateResponse response;

    /** The last update handed to startDownload. */
    public static UpdateResponse downloaded;

    /**
     * The argument is ignored here; in the Umeng SDK it decides whether the SDK shows its own
     * update dialog.
     */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** For tests: the answer the next checks give. */
    public static void setUpdateResult(int updateStatus, UpdateResponse updateResponse) {
        status = updateStatus;
        response = updateResponse;
    }

    /**
     * Answers the listener on the main thread.
     */
    public static void update(Context context) {
        // Unlike the Umeng SDK, this makes no network check. The listener gets whatever
        // setUpdateResult last set, and nothing happens when no listener is registered.
        final UmengUpdateListener target = listener;
        final int answerStatus = status;
        final UpdateResponse answer = response;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onUpdateReturned(answerStatus, answer);
                }
            });
        }
    }

    /**
     * Opens the update's download address.
     */
    public static void startDownload(Context context, UpdateResponse update) {
        downloaded = update;
        if (update != null && update.path != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(update.path));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
