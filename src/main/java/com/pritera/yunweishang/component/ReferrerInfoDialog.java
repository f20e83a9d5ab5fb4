/*
 * Dialog that shows a referrer's phone, nickname, name and avatar, sized to nine tenths of the
 * screen width. Its content view is set and its views are bound in the constructor. Ensure
 * dismisses the dialog and posts a REFERER_INFO_ENSURE event, and cancel only dismisses it.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.ScreenUtils;

/**
 * 显示推荐人信息的对话框
 */
public class ReferrerInfoDialog extends BaseDialog implements View.OnClickListener {

    public ReferrerInfoDialog(Context context) {
        super(context);
        this.setContentView(R.layout.referer_info_dialog);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = ScreenUtils.getScreenWidth(getContext());
        // Division happens before multiplication, so width 1080 gives 108 * 9 = 972, and width
        // 1085 also gives 972.
        lp.width = width / 10 * 9;
        // Writing the attributes back applies the new width to the dialog window.
        this.getWindow().setAttributes(lp);
        bindViews();
    }

    View cancelButton, ensureButton;

    TextView phoneView, nickNameView, nameView;
    NetworkImageView headerImage;

    private void bindViews() {
        cancelButton = findViewById(R.id.dialogCancel);
        ensureButton = findViewById(R.id.dialogEnsure);
        phoneView = (TextView) findViewById(R.id.referPhone);
        nickNameView = (TextView) findViewById(R.id.referNickName);
        nameView = (TextView) findViewById(R.id.referName);
        headerImage = (NetworkImageView) findViewById(R.id.referHeader);
        cancelButton.setOnClickListener(this);
        ensureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialogEnsure:
                this.dismiss();
                // Dismissal happens before the event is posted, so subscribers run after the
                // dialog is closed.
                de.greenrobot.event.EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.REFERER_INFO_ENSURE));
                break;
            case R.id.dialogCancel:
                this.dismiss();
                break;
        }
    }
}
