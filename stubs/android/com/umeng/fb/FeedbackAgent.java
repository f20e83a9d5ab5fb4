// Stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves. Feedback goes out
// as an e-mail the user writes in their own mail app.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class FeedbackAgent {

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    /**
     * The Umeng SDK opens its own in-app feedback screen here; this stub opens a mail chooser
     * instead.
     */
    public void startFeedbackActivity() {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mail.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
        Intent chooser = Intent.createChooser(mail, "意见反馈");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
