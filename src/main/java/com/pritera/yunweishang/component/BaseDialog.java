/*
 * Base dialog that applies the NormalDialog style and removes the title bar.
 */
package com.pritera.yunweishang.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.pritera.yunweishang.R;

public class BaseDialog extends Dialog{
    public BaseDialog(Context context) {
        super(context, R.style.NormalDialog);
        // The cast needs an Activity context; any other Context throws ClassCastException.
        setOwnerActivity((Activity) context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
