/*
 * Lets the user change the nickname. The field starts with the stored user's nickname, and a clear
 * button empties it. Save posts the stored phone and the new nickname to the user-edit endpoint.
 * An empty name is rejected with a toast before any request is sent. The reply and error go to
 * separate listener classes given this activity, and the response listener also receives the
 * submitted nickname.
 */
package com.pritera.yunweishang.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request.Method;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.manager.SettingsManager;
import com.pritera.yunweishang.model.User;
import com.pritera.yunweishang.util.ToastUtil;

import java.util.Hashtable;

public class MeNameEditActivity extends BaseActivity implements View.OnClickListener {
    
    EditText nameEdit;
    View clearButton;

    
    private void saveNickName(String nickName, String wechat, String originPwd) {
        showLoading();
        Hashtable<String, String> params = new Hashtable<String, String>();
        // Hashtable rejects null values, so the stored user and its phone must be non-null here.
        params.put("phone", SettingsManager.getUser().phone);
        params.put("nickName", nickName);
        ApiManager.getInstance(this).request(
                new MeNameEditResultType(this).getType(), "https://api.mall.example/api/user/edit", Method.POST, params,
                new MeNameEditErrorListener(this), new MeNameEditResponseListener(this, nickName));
    }

    
    private void initNameField() {
        // The watcher is attached before setText, so it also sees the initial nickname being
        // filled in.
        nameEdit.addTextChangedListener(new MeNameEditTextWatcher(this));
        User user = SettingsManager.getUser();
        nameEdit.setText(user.nickName);
        // Puts the cursor after the last character; a null nickname gives position 0.
        nameEdit.setSelection((user.nickName == null) ? 0 : user.nickName.length());
    }


    private void initTitle() {
        setTitleText("修改昵称");
    }
    

    private void initViews() {
        nameEdit = (EditText)findViewById(R.id.nameEdit);
        clearButton = findViewById(R.id.clearBtn);
        clearButton.setOnClickListener(this);
        findViewById(R.id.saveName).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearBtn:
                nameEdit.setText("");
                break;
                
            case R.id.saveName:
                String name = nameEdit.getText().toString();
                if(TextUtils.isEmpty(name)){
                    ToastUtil.show(getContext(), "昵称不能为空");
                    return;
                }
                saveNickName(name, "", "");
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_edit);
        
        initViews();
        initTitle();
        // Runs after initViews, which assigns nameEdit.
        initNameField();
    }

}
