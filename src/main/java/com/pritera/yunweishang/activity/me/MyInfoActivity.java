/*
 * Shows and edits the user's profile, which is bound from a "user" extra. Taps open the nickname,
 * bank, phone and password screens. Save posts the nickname and WeChat ID, and quit posts a
 * logout. The avatar goes through a source dialog, then the image chooser, then onImageChosen,
 * then a crop screen under request code 2000, and uploadHead sends the cropped path. imagePath
 * carries the file between these steps. A USER_REFRESH message on the default EventBus updates the
 * shown nickname. Registration happens in onCreate and removal in onDestroy.
 */
package com.pritera.yunweishang.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.NetworkImageView;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.pritera.yunweishang.AppConstants;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.activity.me.bank.BankListActivity;
import com.pritera.yunweishang.activity.register.UpdateBindPhoneActivity;
import com.pritera.yunweishang.activity.register.UpdatePasswordActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.manager.SettingsManager;
import com.pritera.yunweishang.model.User;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.DialogUtils;
import com.pritera.yunweishang.util.ToastUtil;

import de.greenrobot.event.EventBus;
import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.util.Hashtable;

public class MyInfoActivity extends BaseActivity implements
        View.OnClickListener, ImageChooserListener {
    View headLayout;
    NetworkImageView headImage;
    TextView nickNameText;
    TextView wechatText;
    TextView phoneText;
    View updatePasswordButton;
    TextView identityText;
    TextView userNameText;
    View updatePhoneButton;
    View quitButton;
    View saveButton;
    View nameLayout;
    View bankLayout;
    /**
     * Comes from the "user" extra; without it the field stays null, nothing is bound, and the name
     * screen gets a null extra.
     */
    User user;
    
    /**
     * Holds the chosen original path until the crop screen replies, then the cropped path that
     * uploadHead sends.
     */
    String imagePath;
    int chooserType;
    /**
     * Created lazily in onActivityResult when a chooser result arrives and this instance has none
     * yet.
     */
    ImageChooserManager imageChooser;

    private void saveProfile(String nickName, String wechat, String originPwd) {
        showLoading();
        Hashtable<String, String> params = new Hashtable<String, String>();
        // The stored user and its phone must be non-null, because Hashtable rejects null values;
        // the save button has already checked nickName and wechat for emptiness.
        params.put("phone", SettingsManager.getUser().phone);
        params.put("nickName", nickName);
        params.put("wechat", wechat);
        ApiManager.getInstance(this).request(
                new MyInfoSaveResultTypeToken(this).getType(), "https://api.mall.example/api/user/edit", Request.Method.POST, params,
                new MyInfoSaveErrorListener(this), new MyInfoSaveListener(this));
    }

    private void initData() {
        setTitleText("我的资料");
        user = (User) getIntent().getSerializableExtra("user");
        // Without a user extra the fields keep whatever the layout shows.
        if(user != null) {
            bindUserInfo();
        }
    }
    

    private void bindUserInfo() {
        // The placeholders are set before the URL, so the default header shows while the image
        // loads and when loading fails.
        headImage.setDefaultImageResId(R.drawable.defaul_header);
        headImage.setErrorImageResId(R.drawable.defaul_header);
        headImage.setImageUrl(user.headImage, ApiManager.getInstance(this).getImageLoader());
        nickNameText.setText(user.nickName);
        wechatText.setText(user.wechat);
        phoneText.setText(user.phone);
        identityText.setText(user.identityCard);
        userNameText.setText(user.userName);
    }

    private void initViews() {
        headLayout = findViewById(R.id.activity_userinfo_head_layout);
        headImage = (NetworkImageView) findViewById(R.id.activity_userinfo_head_image);
        nickNameText = (TextView) findViewById(R.id.activity_userinfo_network_name);
        wechatText = (TextView) findViewById(R.id.activity_userinfo_wxcode);
        phoneText = (TextView) findViewById(R.id.activity_userinfo_phone);
        identityText = (TextView) findViewById(R.id.identityId);
        userNameText =(TextView) findViewById(R.id.registerName);
        
        
        nameLayout = findViewById(R.id.myInfoNameLayout);
        bankLayout = findViewById(R.id.myInfoBankManager);
        quitButton = findViewById(R.id.quit);
        updatePhoneButton = findViewById(R.id.updatePone);
        updatePasswordButton = findViewById(R.id.updatePassWord);
        saveButton = findViewById(R.id.activity_userinfo_save_change);
        
        headLayout.setOnClickListener(this);
        nickNameText.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        updatePhoneButton.setOnClickListener(this);
        updatePasswordButton.setOnClickListener(this);
    }

    /** 选择头像照片 **/
    private void pickHeadImage() {
        DialogUtils.showTakePhotoDialog(this, null,
                new AvatarSourceClickListener(this));
    }

    private void initImageChooser() {
        imageChooser = new ImageChooserManager(this, chooserType, AppConstants.IMAGE_FOLDER, true);
        imageChooser.setImageChooserListener(this);
        imageChooser.reinitialize(imagePath);
    }

    private void uploadHead() {
        // The progress dialog cannot be cancelled by the user while the upload runs.
        getProgressDialog().setCancelable(false);
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("version", "1.0");
        // Uploads the path held in imagePath. That is the path the crop screen handed back.
        params.put("file", imagePath);
        ApiManager.getInstance(getApplicationContext()).uploadHead(params,
                new DismissProgressErrorListener(this),
                new AvatarUploadListener(this));
    }

    @Override
    public void onImageChosen(ChosenImage image) {
        // A null image does nothing; no crop screen starts and the loading state is left as it is.
        if (image != null) {
            imagePath = image.getFilePathOriginal();
            File avatarFile = new File(imagePath);
            hideLoading();
            // The crop screen gets a square 3:3 aspect and a 256 by 256 output, and replies under
            // request code 2000.
            Intent i = new Intent(this, CropImage.class);
            i.putExtra("image-path", imagePath);
            i.putExtra("scale", true);
            i.putExtra("aspectX", 3);
            i.putExtra("aspectY", 3);
            i.putExtra("outputX", 256);
            i.putExtra("outputY", 256);
            startActivityForResult(i, 2000);
        }
    }

    @Override
    public void onError(String error) {
        // Posted to the UI thread, so dismissing the dialog happens on the main thread whichever
        // thread reports the error.
        runOnUiThread(new DismissProgressRunnable(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK skip all handling and only reach super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // results handed back to the image chooser
                case 291:
                case 294:
                    // A chooser result can arrive while this instance has no chooser; one is built
                    // first from chooserType and imagePath.
                    if (imageChooser == null) {
                        initImageChooser();
                    }
                    getProgressDialog();
                    imageChooser.submit(requestCode, data);
                    break;

                // result of the crop screen
                case 2000:
                    // A missing reply or path returns early, before the super call at the end of
                    // this method.
                    if (data == null
                            || data.getStringExtra("image-path") == null) {
                        return;
                    }
                    // Replaces the original path with the cropped file's path, which uploadHead
                    // then sends.
                    imagePath = data.getStringExtra("image-path");
                    uploadHead();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_userinfo_head_layout:
                pickHeadImage();
                break;
            case R.id.activity_userinfo_network_name:
            case R.id.myInfoNameLayout:
                Intent iname = new Intent(this, MeNameEditActivity.class);
                // Passes the user given to this screen, which is null when no extra arrived.
                iname.putExtra("user", user);
                startActivity(iname);
                break;
            case R.id.myInfoBankManager:
                startActivity(new Intent(this,BankListActivity.class));
                break;
            case R.id.updatePone:
                Intent i = new Intent(this,UpdateBindPhoneActivity.class);
                startActivity(i);
                break;
            case R.id.updatePassWord:
                Intent ipassword  = new Intent(this,UpdatePasswordActivity.class);
                startActivity(ipassword);
                break;
            case R.id.quit:
                showLoading();
                // Logout sends an empty parameter table; the reply goes to the logout listeners
                // given this activity.
                ApiManager.getInstance(getContext()).request(new MyInfoResultType(this).getType(), "https://api.mall.example/api/logout", Method.POST, 
                        new Hashtable<String, String>(), new LogoutErrorListener(this), new LogoutListener(this));
                break;
            case R.id.activity_userinfo_save_change:
                String nickName = nickNameText.getText().toString();
                if(TextUtils.isEmpty(nickName)){
                    ToastUtil.show(this, "昵称不能为空");
                    return;
                }
                String wechat = wechatText.getText().toString();
                if(TextUtils.isEmpty(wechat)){
                    ToastUtil.show(this, "微信号不能为空");
                    return;
                }
                String originPwd = null;
                saveProfile(nickName, wechat, originPwd);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_info_activity);

        // initViews must run before initData, because bindUserInfo writes into the views it finds.
        initViews();
        initData();
        
        // Paired with unregister in onDestroy, so the bus stops calling this activity after it is
        // destroyed.
        EventBus.getDefault().register(this);
    }
    
    @Override
    public void onEventMainThread(BaseEventBusMessage event) {
        switch (event.message) {
            case BaseEventBusMessage.USER_REFRESH:
                if (event.data != null) {
                    // The concatenation turns any non-null data into its string form; null data
                    // leaves the shown name unchanged.
                    nickNameText.setText("" + event.data);
                }
                break;
            
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
