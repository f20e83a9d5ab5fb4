/*
 * Form screen for adding an intended user for a video. It reads the video passed in the launching
 * intent, validates the nickname and phone fields on submit, then posts them with the video's
 * invitation code and id. AddResponseListener and AddErrorListener handle the reply and close the
 * loading dialog this screen opens.
 */
package com.pritera.yunweishang.activity.me.intentuser;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.Video;
import com.pritera.yunweishang.util.CommonUtils;
import com.pritera.yunweishang.util.PhoneValidator;

import java.lang.reflect.Type;
import java.util.Hashtable;

public class IntentUserActivity extends BaseActivity implements View.OnClickListener {

    EditText nickNameInput;
    EditText phoneInput;

    /**
     * Set from the EX_VIDEO extra in onCreate. submitIntention reads its fields without a null
     * check, so the screen must be started with that extra.
     */
    Video video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_user_add);

        initViews();
        initVideo();
        initData();
    }

    private void initViews() {
        findViewById(R.id.intentUserCommit).setOnClickListener(this);

        nickNameInput = (EditText) findViewById(R.id.intentUserNickName);
        phoneInput = (EditText) findViewById(R.id.intentUserPhone);
    }

    private void initVideo() {
        video = (Video) getIntent().getSerializableExtra("EX_VIDEO");
    }

    private void initData() {
        // do nothing
    }

    private void submitIntention() {
        // Both inputs are trimmed, so entries made only of whitespace count as empty in the checks
        // below.
        String phone = phoneInput.getText().toString().trim();
        String nickName = nickNameInput.getText().toString().trim();

        if (TextUtils.isEmpty(nickName)) {
            CommonUtils.showError(nickNameInput, "请输入昵称");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showError(phoneInput, "请输入手机号码");
            return;
        }

        // && binds tighter than ||, so a number passes if PhoneValidator accepts it or if it
        // starts with 00 and is longer than just 00. For example, 0044 passes even if the
        // validator rejects it, while 00 alone fails.
        if( !(PhoneValidator.isValid(phone) || phone.startsWith("00") && !phone.equals("00") )) {
            CommonUtils.showError(phoneInput, "请输入正确的手机号码");
            return;
        }

        showLoadingDialog();

        Hashtable<String, String> parameters = new Hashtable<>();
        parameters.put("userPhone", phone);
        parameters.put("nickName", nickName);
        // Hashtable rejects null values, so a video without an invitation code makes this put
        // throw NullPointerException.
        parameters.put("invitationCode", video.invitationCode);
        parameters.put("videoId", "" + video.videoId);

        Type type = new IntentAddResultType(this).getType();

        ApiManager.getInstance(this).request(
                type,
                "http://api.appcloud.example/api/intention/add",
                Request.Method.POST,
                parameters,
                new AddErrorListener(this),
                new AddResponseListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.intentUserCommit:
                submitIntention();
                break;
        }
    }
}
