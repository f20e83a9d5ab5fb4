/*
 * Confirmation dialog whose width is four fifths of the screen, with a cancel button that
 * dismisses it and an ensure button whose action the caller supplies.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.util.ScreenUtils;

public class DeleteAddressDialog extends BaseDialog {
    public DeleteAddressDialog(Context context) {
        super(context);
        setContentView(R.layout.delete_address_dialog);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Division happens before multiplication: a 1080 px screen gives 1080 / 5 * 4 = 864, with
        // any remainder dropped first.
        int width = ScreenUtils.getScreenWidth(getContext()) / 5 * 4;
        lp.width = width;
        getWindow().setAttributes(lp);

        initViews();
    }

    View ensureButton;

    private void initViews() {
        findViewById(R.id.delete_add_cancel).setOnClickListener(new DismissClickListener(this));
        ensureButton = findViewById(R.id.delete_add_ensure);
    }

    /**
     * The ensure button does nothing until a listener is set here, and clicking it does not
     * dismiss the dialog by itself.
     */
    public void setEnsureListener(View.OnClickListener listener) {
        ensureButton.setOnClickListener(listener);
    }
}
