/*
 * Second registration step for a proxy account. onCreate reads the phone, SMS code, recommender
 * and nickName extras from the first step, finds the views, registers with EventBus and fetches an
 * invitation code. submit validates the form, builds registerParams and calls checkReferrer. The
 * addProxy request in registerUser runs only when a TRANSFER_INFO_ENSURE event arrives, and it
 * uses the registerParams from the last valid submit. The submitting flag is set by showProgress
 * and cleared by hideProgress, and it makes submit do nothing while a request is outstanding.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.component.UserInfoCard;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.CryptoUtil;
import com.pritera.yunweishang.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.Hashtable;

import de.greenrobot.event.EventBus;

public class DaibaodanRegisterActivity extends BaseActivity{

    private ProgressDialog progressDialog;
    /**
     * True between showProgress and hideProgress. Checked first in submit.
     */
    private boolean submitting;
    private EditText nicknameInput, passwordInput,wechatInput;
    EditText invitationInput;
    /**
     * Null until the first valid submit, and replaced on each later one. registerUser sends
     * whatever it holds when the confirmation event arrives.
     */
    Hashtable<String,String> registerParams;
    EditText ensurePasswordInput,registerNameInput,identityIdInput,phoneInput;
    View invitationLayout,invitationLine,registerSelect;

    TextView registerButton;
    private View referrerLayout;
    private TextView referrerNickname;
    private String phone;
    private String checkNumber;
    private String recommendPhone;
    private String recommendName;

    private String nickName;
    /**
     * getIntExtra also defaults to -1, so the value stays -1 when the first step sent no "code"
     * extra.
     */
    int code = -1;

    UserInfoCard referrerCard;

    /**
     * POSTs the form to addProxy. RegisterSuccessListener handles success and
     * RegisterUserErrorListener handles failure. showProgress blocks a resubmit in the meantime.
     */
    private void registerUser(Hashtable<String, String> p) {
        showProgress();

        Type t = new RegisterUserTypeAlt(this).getType();
        ApiManager.getInstance(this).request(t, "https://api.shop.example/api/userProxy/addProxy", Request.Method.POST, p,
                new RegisterUserErrorListener(this), new RegisterSuccessListener(this));
    }


    /**
     * Reads the extras that DaibaodanRegister1Activity.goToRegister puts. getStringExtra returns
     * null for recommendPhone and recommendName when that step left them out.
     */
    private void initData() {
        setActivityTitle("代报单");
        phone=getIntent().getStringExtra("phone");
        checkNumber=getIntent().getStringExtra("smsVerify");
        recommendPhone=getIntent().getStringExtra("recommendPhone");
        recommendName =getIntent().getStringExtra("recommendName");
        nickName=getIntent().getStringExtra("nickName");
        code=getIntent().getIntExtra("code", -1);
    }

    private void initViews() {
        nicknameInput = (EditText) findViewById(R.id.activity_register_step2_input_nickname);
        passwordInput = (EditText) findViewById(R.id.activity_register_step2_input_password);
        wechatInput = (EditText) findViewById(R.id.activity_register_step2_input_weixin);
        ensurePasswordInput=(EditText)findViewById(R.id.activity_register_step2_ensure_password);
        registerNameInput=(EditText)findViewById(R.id.registerName);
        identityIdInput=(EditText)findViewById(R.id.identityId);
        phoneInput=(EditText)findViewById(R.id.activity_register_step1_input_phone);
        registerButton = (TextView) findViewById(R.id.activity_register_step2_register);
        referrerLayout = findViewById(R.id.activity_register_step2_referrerLayout);
        referrerNickname = (TextView) findViewById(R.id.activity_register_step2_referrer_nickname);
        invitationInput= (EditText) findViewById(R.id.invitationET);
        invitationLayout=findViewById(R.id.invitationLayout);
        invitationLine=findViewById(R.id.invitationLine);
        registerSelect=findViewById(R.id.registerSelect);

        // The agreement selector starts checked. RegisterAgreementCheckListener handles later
        // clicks on it.
        registerSelect.setSelected(true);
        progressDialog = new ProgressDialog(this);

        referrerCard = new UserInfoCard(this);
    }

    private void bindListeners() {
        registerButton.setOnClickListener(new RegisterButtonClickListener(this));
        registerSelect.setOnClickListener(new RegisterAgreementCheckListener(this));
        findViewById(R.id.userXieyi).setOnClickListener(new RegisterAgreementClickListener(this));
    }

    /**
     * Checks fields in a fixed order and toasts only the first failure: nickname, invitation code,
     * password, confirmation, password match, name, then ID card present and at most 18
     * characters. Text fields are trimmed but passwords are not, so " a" and "a" do not match.
     */
    final void submit() {
        if (!submitting) {
            String nickname = nicknameInput.getText().toString().trim();
            String password = passwordInput.getText().toString();
            String wechat = wechatInput.getText().toString().trim();
            String invitationCode=invitationInput.getText().toString().trim();
            String userName=registerNameInput.getText().toString().trim();
            String conPassword=ensurePasswordInput.getText().toString();
            String idcard=identityIdInput.getText().toString().trim();


            if (TextUtils.isEmpty(nickname)) {
                ToastUtil.show(this, "昵称不能为空");
            }else if(TextUtils.isEmpty(invitationCode)) {
                ToastUtil.show(this, "邀请码不能为空");
            }else if(TextUtils.isEmpty(password)) {
                ToastUtil.show(this, "密码不能为空");
            }else if(TextUtils.isEmpty(conPassword)) {
                ToastUtil.show(this, "密码不能为空");
            }else if(!password.equals(conPassword)) {
                ToastUtil.show(this, "密码和确认密码不同");
            }else if(TextUtils.isEmpty(userName)) {
                ToastUtil.show(this, "姓名不能为空");
            }else if (TextUtils.isEmpty(idcard)) {
                ToastUtil.show(this, "身份证号不能为空");
            }else if (idcard.length()>18) {
                ToastUtil.show(this, "请输入正确的身份证号");            }else{
                registerParams = new Hashtable<>();
                registerParams.put("nickName", nickname);
                // Only the password is encrypted. phone and checkNumber come from the intent
                // extras, not from the form.
                registerParams.put("password", CryptoUtil.encrypt(password));
                registerParams.put("phone", phone);
                registerParams.put("invitationCode", invitationCode);
                registerParams.put("checkNumber", checkNumber);
                registerParams.put("userName", userName);
                registerParams.put("identityCard", idcard);
                registerParams.put("status", "1");
                // Optional values are put only when non-empty, so the request leaves those keys
                // out instead of sending blanks. Hashtable also throws on null values.
                if (!TextUtils.isEmpty(recommendPhone)){
                    registerParams.put("recommendPhone", recommendPhone);
                }
                if (!TextUtils.isEmpty(wechat)){
                    registerParams.put("wechat", wechat);
                }
                checkReferrer();
            }
        }
    }

    /**
     * Sends a GET to getReferrerMemberInfo with the invitation code from registerParams.
     * ReferrerLockedResponseListener receives the reply and RegisterSubmitErrorListener receives
     * failures. This method goes no further toward registration.
     */
    private void checkReferrer() {
        showProgress();

        Hashtable<String, String> p = new Hashtable<>();
        p.put("invitationCode", registerParams.get("invitationCode"));

        ApiManager.getInstance(this).request(new RegisterUserType(this).getType(),
                "https://api.shop.example/api/user/getReferrerMemberInfo", Request.Method.GET, p,
                new RegisterSubmitErrorListener(this), new ReferrerLockedResponseListener(this));
    }

    @Override
    public void showProgress() {
        submitting = true;
        // The null check lets showProgress and hideProgress run safely before initViews has
        // created the dialog.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        submitting = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /** Get invitation code from server. */
    public void fetchInvitationCode() {
        // Runs from onCreate, so the dialog shows and submit is blocked until hideProgress runs.
        showProgress();
        Type t = new RegisterStringType(this).getType();

        ApiManager.getInstance(this).request(t, "https://api.shop.example/api/code/getInvitationCode?", Request.Method.GET, null,
                new RegisterErrorListener(this), new RegisterMessageListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_daibaodan);
        initData();
        initViews();
        bindListeners();
        // Registers this activity so that onEventMainThread receives the confirmation event that
        // triggers registerUser.
        EventBus.getDefault().register(this);
        fetchInvitationCode();

    }

    /**
     * Only TRANSFER_INFO_ENSURE acts: it sends registerParams as built by the last valid submit.
     * Every other message is ignored.
     */
    @Override
    public void onEventMainThread(BaseEventBusMessage eventBusMessage) {
        switch (eventBusMessage.message) {
            case BaseEventBusMessage.TRANSFER_INFO_ENSURE: {
                registerUser(registerParams);
                break;
            }
            default:
                break;
        }
    }
}
