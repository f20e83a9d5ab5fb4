/*
 * Dialog that shows one member's avatar, nickname, name and phone with an optional note, and turns
 * a tap on its ensure button into a message on the default EventBus. setData fills the views;
 * nothing else sets them. The posted message carries only its code and not the member, so the
 * receiver must already know which member was shown.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.User;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.ScreenUtils;

import de.greenrobot.event.EventBus;

/**
 * Card that shows a member for confirmation: the referrer of a proxy registration, or the payee of
 * a transfer. Ensure dismisses it and posts 211 (TRANSFER_INFO_ENSURE), which both hosts handle;
 * cancel only dismisses.
 */
public class UserInfoCard extends BaseDialog implements View.OnClickListener {

    NetworkImageView headerImage;
    TextView nickNameView, nameView, phoneView, noteView;

    public UserInfoCard(Context context) {
        super(context);
        setContentView(R.layout.user_info_card);
        // Nine tenths of the screen width, as ReferrerInfoDialog.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dividing before multiplying truncates first: a 1080-pixel screen gives 108 * 9 = 972,
        // and a 1079-pixel screen gives 107 * 9 = 963.
        lp.width = ScreenUtils.getScreenWidth(getContext()) / 10 * 9;
        getWindow().setAttributes(lp);

        headerImage = (NetworkImageView) findViewById(R.id.userCardHeader);
        nickNameView = (TextView) findViewById(R.id.userCardNickName);
        nameView = (TextView) findViewById(R.id.userCardName);
        phoneView = (TextView) findViewById(R.id.userCardPhone);
        noteView = (TextView) findViewById(R.id.userCardNote);
        findViewById(R.id.userCardCancel).setOnClickListener(this);
        findViewById(R.id.userCardEnsure).setOnClickListener(this);
    }

    /** Shows the member, with the note below it when one is given. */
    public void setData(User user, String note) {
        // The default and error images are set before the URL, so the stock head shows while the
        // image loads and when the load fails. user must not be null, since its fields are read
        // directly.
        headerImage.setDefaultImageResId(R.drawable.defaul_header);
        headerImage.setErrorImageResId(R.drawable.defaul_header);
        headerImage.setImageUrl(user.headImage, ApiManager.getInstance(getContext()).getImageLoader());
        nickNameView.setText(user.nickName);
        // A missing name or phone shows just the label, not the text null.
        nameView.setText("姓名：" + (user.userName == null ? "" : user.userName));
        phoneView.setText("手机：" + (user.phone == null ? "" : user.phone));
        noteView.setText(note);
        noteView.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userCardEnsure:
                // The card is dismissed before the message is posted, on the default bus rather
                // than a tagged one.
                dismiss();
                EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.TRANSFER_INFO_ENSURE));
                break;
            case R.id.userCardCancel:
                dismiss();
                break;
        }
    }
}
