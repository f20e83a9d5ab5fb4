/*
 * Drives a form that either binds a new bank card or edits one passed in the intent as a BankCard,
 * which prefills every field and photo. The bank list loads on start; branch names load once bank,
 * province and city are all known. Province, city and area come from a chain of list dialogs built
 * from a bundled address JSON asset. Each of four photos is picked through ImageChooserHelper,
 * reported back over EventBus and uploaded, and its returned URL is kept in a field that submit
 * requires. onCreate must run initViews before initData and registerEventBus, because both use the
 * views and the countdown created there.
 */
package com.pritera.yunweishang.activity.me.bank;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.api.JsonHelper;
import com.pritera.yunweishang.manager.SettingsManager;
import com.pritera.yunweishang.model.Address;
import com.pritera.yunweishang.model.Bank;
import com.pritera.yunweishang.model.BankCard;
import com.pritera.yunweishang.model.GetBankBranch;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.AssetUtil;
import com.pritera.yunweishang.util.CommonUtils;
import com.pritera.yunweishang.util.CountdownTimer;
import com.pritera.yunweishang.util.CryptoUtil;
import com.pritera.yunweishang.util.DialogUtils;
import com.pritera.yunweishang.util.ImageCache;
import com.pritera.yunweishang.util.ImageChooserHelper;
import com.pritera.yunweishang.util.PhoneValidator;
import com.pritera.yunweishang.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import de.greenrobot.event.EventBus;

public class AddBankActivity extends BaseActivity implements View.OnClickListener{

    EditText bankNameInput;
    EditText userInput;
    EditText accountInput;
    EditText ensureAccountInput;
    TextView branchView;
    EditText branchInput;
    TextView addressView;
    EditText phoneInput;
    EditText checkCodeInput;
    EditText passwordInput;

    NetworkImageView idCardFrontView;
    NetworkImageView idCardBackView;
    NetworkImageView idCardHeadView;
    NetworkImageView bankCardView;

    ImageView idCardFrontDelete;
    ImageView idCardBackDelete;
    ImageView idCardHeadDelete;
    ImageView bankCardDelete;
    View bankImageTipLayout;
    TextView switchButton;
    View idCardFrontUpload;
    View idCardBackUpload;
    View idCardHeadUpload;
    View bankCardUpload;
    TextView verifyCodeButton;
    View saveButton;

    /**
     * Both stay null until createBankDialog and createBranchDialog build them; onClick shows them
     * only when non-null, so early taps do nothing.
     */
    AlertDialog bankDialog;
    AlertDialog branchDialog;
    // shared by the province, city and area pickers
    AlertDialog provinceDialog;

    /**
     * Items for the single-choice dialogs; they must be set before createBranchDialog or
     * createBankDialog runs.
     */
    String[] branchNames;
    String[] bankNames;

    /**
     * Read once in initData; when empty, tapping the address row opens no picker.
     */
    private String addressJson;

    /**
     * -1 means no bank chosen: submit rejects it and loadBankBranches skips the request.
     */
    int bankId = -1;
    /**
     * Null until picked or prefilled from an edited card; loadBankBranches and submit both require
     * province and city to be non-null.
     */
    String province=null;
    String city=null;
    String area=null;
    /**
     * Sent as bankcardCode on submit; only prefilled when editing an existing card.
     */
    String bankCardCode;

    /**
     * resetPickerFlags sets both back to true, and only when canPickProvince is false.
     */
    boolean canPickProvince = true;
    boolean canPickCity = true;
    /**
     * Created in initViews and given its callback in registerEventBus; onDestroy cancels it and
     * drops the reference.
     */
    CountdownTimer countDown;

    List<Bank> bankList = new ArrayList<>();
    /**
     * The item shown as checked when the bank dialog opens.
     */
    int selectedBankIndex=0;

    int provinceIndex;
    int cityIndex;

    /**
     * Shows the loading state and GETs the bank list; BankListListener and BankErrorListener
     * receive this activity to handle the outcome.
     */
    private void loadBankList() {
        showLoading();
        Type type = new BankChoicesTypeToken(this).getType();
        ApiManager.getInstance(this).request(type, "http://api.merchant.example/api/bank/list?",
                Request.Method.GET, null, new BankErrorListener(this), new BankListListener(this));
    }

    /**
     * Runs only once a bank and both province and city are set; it is called from initData when
     * editing and from onAreaSelected. The GetBankBranch request is turned into UTF-8 JSON and
     * POSTed as an application/json body.
     */
    public void loadBankBranches() {
        if (bankId != -1 && province!=null && city!=null) {
            showLoading();
            GetBankBranch branchRequest = new GetBankBranch();
            branchRequest.bankId = bankId;
            branchRequest.city = city;
            branchRequest.province = province;
            // Starts as an empty array and is replaced by the encoded JSON.
            byte[] data = new byte[0];
            try {
                data = JsonHelper.codec.toJson(branchRequest).getBytes("UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Type type = new BankBranchTypeToken(this).getType();
            ApiManager.getInstance(this).requestWithOptions(type,
                    "http://api.merchant.example/api/bank/getBankBranch?", Request.Method.POST, null,
                    new JsonHelper.JsonRequestBody("application/json", data), true,
                    new AddBankBranchErrorListener(this), new BankBranchResponseListener(this));
        }
    }

    /**
     * Must run after initViews, since it writes into the inputs. imagePicker is created here,
     * before any upload tap can reach it.
     */
    private void initData() {
        imagePicker = new ImageChooserHelper(this);
        bankCard = (BankCard)getIntent().getSerializableExtra("bankcard");
        if (bankCard != null) {
            setTitleText("修改银行卡");
            phoneInput.setText(bankCard.phone);
            ensureAccountInput.setText(bankCard.bankAccount);
            accountInput.setText(bankCard.bankAccount);
            userInput.setText(bankCard.bankUser);
            bankId = bankCard.bankId;
            bankNameInput.setText(bankCard.bankName);
            showCardImage(bankCard.bankcardFrontImg, bankCardView, bankCardDelete);
            showCardImage(bankCard.idcardFrontImg, idCardFrontView, idCardFrontDelete);
            showCardImage(bankCard.idcardBackImg, idCardBackView, idCardBackDelete);
            showCardImage(bankCard.idcardHeadImg, idCardHeadView, idCardHeadDelete);
            // Copying the stored URLs means submit's photo checks pass without uploading again.
            bankCardFrontUrl = bankCard.bankcardFrontImg;
            idCardFrontUrl = bankCard.idcardFrontImg;
            idCardBackUrl = bankCard.idcardBackImg;
            idCardHeadUrl = bankCard.idcardHeadImg;

            // Joins the three parts with bare commas, e.g. province P, city C and area A show as
            // "P,C,A".
            addressView.setText(bankCard.bankcardProvince+","+bankCard.bankcardCity+","+bankCard.bankcardArea);
            province = bankCard.bankcardProvince;
            city = bankCard.bankcardCity;
            area = bankCard.bankcardArea;
            branchView.setText(bankCard.bankcardAddress);
            branchInput.setText(bankCard.bankcardAddress);
            bankCardCode = bankCard.bankcardCode;

            // Restores branch choices for the saved bank and region without waiting for a new
            // pick.
            loadBankBranches();

        } else {
            setTitleText("绑定银行卡");
            // For a new card only the cardholder is prefilled, from the user held by
            // SettingsManager.
            userInput.setText(SettingsManager.getUser().userName);
        }
        // Both modes read the address data and load the bank list.
        addressJson = AssetUtil.readAsset(this, "address.json");
        loadBankList();
    }

    /**
     * Shows the thumbnail and its delete icon, then loads a remote URL through the shared
     * ImageLoader from ApiManager; the default drawable shows while loading and on error.
     */
    private void showCardImage(String url, NetworkImageView view, ImageView deleteView) {
        deleteView.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        view.setDefaultImageResId(R.drawable.image_default);
        view.setErrorImageResId(R.drawable.image_default);
        ImageLoader imageLoader = ApiManager.getInstance(getContext()).getImageLoader();
        view.setImageUrl(url, imageLoader);
    }

    /**
     * Same as showCardImage but for a Uri, using a new ImageLoader on a new Volley request queue
     * and ImageCache on every call.
     */
    void loadCardImage(Uri uri, NetworkImageView view, ImageView deleteView) {
        deleteView.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        view.setDefaultImageResId(R.drawable.image_default);
        view.setErrorImageResId(R.drawable.image_default);
        ImageLoader imageLoader = new ImageLoader(Volley.newRequestQueue(getApplicationContext()), new ImageCache());
        view.setImageUrl(uri.toString(), imageLoader);
    }

    /**
     * Only hides the views; each caller in onClick also clears the matching URL field.
     */
    private void hideCardImage(NetworkImageView view, ImageView deleteView) {
        deleteView.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }

    /**
     * The loading dialog is made non-cancelable while the file uploads through uploadRefundImage.
     * UploadResponseListener receives the file path along with the activity.
     */
    private void uploadImage(String file) {
        showLoadingDialog().setCancelable(false);
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("version","1.0");
        params.put("file", file);
        ApiManager.getInstance(getApplicationContext()).uploadRefundImage(params,
                new AddBankErrorListener(this), new UploadResponseListener(this, file));
    }

    /**
     * Gson with the list type token; Gson returns null for empty input, which onClick checks
     * before opening the picker.
     */
    private List<Address.AddressProvince> parseAddressJson(String json) {
        Type listType = new AddressListTypeToken(this).getType();
        Gson gson = new Gson();
        return gson.fromJson(json, listType);
    }

    /**
     * Names are added in list order, so a clicked position indexes straight into provinces. The
     * full list and adapter go to ProvinceSelectListener for the next step.
     */
    private void showProvinceDialog(List<Address.AddressProvince> provinces){
        Log.e("======","============"+provinces.size());
        List<String> dataList = new ArrayList<>();
        for (int i=0;i<provinces.size();i++){
            dataList.add(provinces.get(i).name);
        }
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, dataList);
        provinceDialog = new AlertDialog.Builder(this).setAdapter(listAdapter, new ProvinceSelectListener(this, provinces, listAdapter))
                .setOnCancelListener(new AddBankPickerCancelListener(this)).create();
        provinceDialog.show();
    }

    /**
     * Dismisses the open picker and stores the city dialog in the same provinceDialog field. That
     * way the field always holds whichever picker is on screen and dismissProvinceDialog can close
     * it.
     */
    void showCityDialog(List<Address.AddressProvince> provinces, ArrayAdapter<String> provinceAdapter, List<String> citylist){
        dismissProvinceDialog();
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, citylist);
        Log.e("======","============"+citylist.size());
        provinceDialog = new AlertDialog.Builder(this).setAdapter(listAdapter, new CitySelectListener(this, citylist, provinces, provinceAdapter))
                .setOnCancelListener(new AddBankDialogCancelListener(this)).create();
        provinceDialog.show();
    }

    /**
     * Restores both pick flags together, but only when canPickProvince has been cleared.
     */
    final void resetPickerFlags() {
        if (!canPickProvince) {
            canPickProvince = true;
            canPickCity = true;
        }
    }

    /**
     * Non-null means edit mode: it decides the title and the prefill, and in submit whether the
     * add URL is used or a confirm dialog leads to the edit URL.
     */
    BankCard bankCard;

    /**
     * Last step of the picker chain; AreaSelectListener gets the areas and provinces, and
     * cancelling goes to AddBankAreaCancelListener.
     */
    final void showAreaDialog(List<Address.AddressProvince> provinces, ArrayAdapter<String> provinceAdapter
            , List<String> areaList){
        dismissProvinceDialog();
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, areaList);
        provinceDialog = new AlertDialog.Builder(this).setAdapter(listAdapter, new AreaSelectListener(this, areaList, provinces))
                .setOnCancelListener(new AddBankAreaCancelListener(this)).create();
        provinceDialog.show();
    }

    /**
     * Null-guarded because nothing is stored here before the first picker is shown.
     */
    private void dismissProvinceDialog () {
        if (provinceDialog != null) {
            provinceDialog.dismiss();
        }
    }

    ImageChooserHelper imagePicker;
    /**
     * Every activity result is forwarded to imagePicker after the base class has seen it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.handleActivityResult(requestCode,resultCode,data);
    }

    /**
     * Stops with an error on the phone field unless PhoneValidator accepts the trimmed number. The
     * token is CryptoUtil.encrypt of a fixed prefix, a "+", and the same trimmed phone.
     */
    private void sendVerifyCode() {
        if(!PhoneValidator.isValid(phoneInput.getText().toString().trim())) {
            CommonUtils.showError(phoneInput, "请输入正确的手机号码");
            return;
        }
        showLoading();
        Hashtable<String,String> params = new Hashtable<String, String>();
        params.put("phone", phoneInput.getText().toString().trim());
        params.put("status", "1");
        params.put("token", CryptoUtil.encrypt("YOUR_TOKEN_SALT" + "+"+phoneInput.getText().toString().trim()));
        Type type = new AddBankResultTypeToken(this).getType();
        ApiManager.getInstance(this).request(type, "https://api.merchant.example/api/user/getCheckNumber",
                Request.Method.GET, params, new AddBankLoadErrorListener(this), new AddBankCallbackResponseListener(this));
    }

    /**
     * Registration lets onEventMainThread receive picker results; onDestroy unregisters it.
     */
    private void registerEventBus(){
        EventBus.getDefault().register(this);
        countDown.setCallback(new CountdownListener(this));
    }

    /**
     * Preselects selectedBankIndex; needs bankNames already filled.
     */
    final void createBankDialog() {
        bankDialog = new AlertDialog.Builder(this)
                .setTitle("选择银行")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setSingleChoiceItems(bankNames, selectedBankIndex, new BankSelectListener(this)).create();
    }

    /**
     * Always preselects the first branch.
     */
    final void createBranchDialog() {
        branchDialog = new AlertDialog.Builder(this)
                .setTitle("选择支行")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setSingleChoiceItems(branchNames, 0, new BranchSelectListener(this)).create();
    }

    /**
     * A new province makes any earlier city and area invalid, so both are reset to empty strings
     * and the label shows the province alone.
     */
    final void onProvinceSelected() {
        if (!TextUtils.isEmpty(province)) {
            city = "";
            area = "";
            addressView.setText(province);
        }
    }
    /**
     * A new city clears only the area, e.g. the label reads "P, C".
     */
    final void onCitySelected() {
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            area = "";
            addressView.setText(province +", "+ city);
        }
    }
    /**
     * Only a complete province, city and area reaches loadBankBranches, so branches reload after
     * every full region pick.
     */
    final void onAreaSelected() {
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(area)) {
            addressView.setText(province +", "+ city +", " + area);
            loadBankBranches();
        }
    }

    /**
     * Finds every view and sends all taps to onClick, which dispatches on view id.
     */
    private void initViews () {
        saveButton = findViewById(R.id.bankSave);
        saveButton.setOnClickListener(this);
        idCardFrontView = (NetworkImageView)findViewById(R.id.refundGoodsImage1);
        idCardBackView = (NetworkImageView)findViewById(R.id.fanImage);
        idCardHeadView = (NetworkImageView)findViewById(R.id.personImage);
        bankCardView = (NetworkImageView)findViewById(R.id.cardImage);

        idCardFrontDelete = (ImageView)findViewById(R.id.refundGoodsDelete1);
        idCardFrontDelete.setOnClickListener(this);
        idCardBackDelete = (ImageView)findViewById(R.id.fanDelete);
        idCardBackDelete.setOnClickListener(this);
        idCardHeadDelete = (ImageView)findViewById(R.id.personDelete);
        idCardHeadDelete.setOnClickListener(this);
        bankCardDelete = (ImageView)findViewById(R.id.cardDelete);
        bankCardDelete.setOnClickListener(this);

        bankImageTipLayout = findViewById(R.id.bankImageTipLayout);

        switchButton = (TextView)findViewById(R.id.inputSwichBtn);
        idCardFrontUpload = findViewById(R.id.zhengUpload);
        idCardBackUpload = findViewById(R.id.fanUpload);
        idCardHeadUpload = findViewById(R.id.personImageUpload);
        bankCardUpload = findViewById(R.id.cardUpload);

        switchButton.setOnClickListener(this);
        idCardFrontUpload.setOnClickListener(this);
        idCardBackUpload.setOnClickListener(this);
        idCardHeadUpload.setOnClickListener(this);
        bankCardUpload.setOnClickListener(this);

        bankNameInput = (EditText)findViewById(R.id.bankId);
        userInput = (EditText)findViewById(R.id.bankUser);
        accountInput = (EditText)findViewById(R.id.bankAccount);
        ensureAccountInput = (EditText)findViewById(R.id.ensureBankAccount);
        phoneInput = (EditText)findViewById(R.id.phone);
        checkCodeInput = (EditText)findViewById(R.id.checkCode);
        passwordInput = (EditText)findViewById(R.id.bankPassword);

        addressView = (TextView)findViewById(R.id.bankAddress);
        branchView = (TextView)findViewById(R.id.bankZhiHang);
        branchInput = (EditText)findViewById(R.id.bankZhiHangInput);
        addressView.setOnClickListener(this);
        branchView.setOnClickListener(this);

        verifyCodeButton = (TextView)findViewById(R.id.activity_register_step1_get_verifycode);
        verifyCodeButton.setOnClickListener(this);
        bankNameInput.setOnClickListener(this);

        countDown = new CountdownTimer(60);
    }

    /**
     * bankId goes as text, e.g. 7 becomes "7"; the four photo URLs come from the fields set by
     * uploads or prefill. The same POST serves add and edit, with only the url differing.
     */
    final void submitBankCard(String username, String account, String address, String url) {
        showLoadingDialog();
        Type type = new AddBankStatusTypeToken(this).getType();
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("bankId", "" + bankId);
        params.put("bankAccount", account);
        params.put("bankUser", username);
        params.put("bankcardFrontImg", bankCardFrontUrl);
        params.put("idcardFrontImg", idCardFrontUrl);
        params.put("idcardBackImg", idCardBackUrl);
        params.put("idcardHeadImg", idCardHeadUrl);
        params.put("bankcardProvince", province);
        params.put("bankcardCity", city);
        params.put("bankcardArea", area);
        params.put("bankcardCode", bankCardCode);
        params.put("bankcardAddress", address);
        ApiManager.getInstance(this).request(type, url, Request.Method.POST, params,
                new AddBankFailListener(this), new AddBankSuccessListener(this));
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and stops. The order is:
     * bank, cardholder, account, account length of at least 5, matching confirmation, region,
     * branch text, then all four photos.
     */
    private void submit() {
        if (bankId == -1) {
            ToastUtil.show(getContext(), "请选择银行");
            return;
        }
        String username = userInput.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show(getContext(), "请输入持卡人");
            return;
        }
        String account = accountInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(getContext(), "请输入银行卡号");
            return;
        }
        if (account.length() < 5){
            ToastUtil.show(getContext(), "请输入正确的银行卡号");
            return;
        }
        if (!account.equals(ensureAccountInput.getText().toString())) {
            ToastUtil.show(getContext(), "两次输入的银行卡号不一致，请校对");
            return;
        }

        if (province==null || city==null) {
            ToastUtil.show(getContext(), "请选择地区");
            return;
        }
        // Branch text is always read from branchInput, even while the picker view is shown
        // instead.
        String address = branchInput.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.show(getContext(), "请输入支行地址");
            return;
        }

        if (idCardFrontUrl == null){
            ToastUtil.show(getContext(), "请上传正面图片");
            return;
        }
        if (idCardBackUrl == null){
            ToastUtil.show(getContext(), "请上传反面图片");
            return;
        }
        if (idCardHeadUrl == null){
            ToastUtil.show(getContext(), "请上传手持身份证图片");
            return;
        }
        if (bankCardFrontUrl == null){
            ToastUtil.show(getContext(), "请上传银卡图片");
            return;
        }

        if (bankCard == null) {
            submitBankCard(username, account, address, "https://api.merchant.example/api/account/add");
        } else {
            // Editing first asks for confirmation; only ConfirmDialogListener, holding the
            // collected values, goes on to submit.
            final String accountId = bankCard.accountId;
            // e.g. accountId "12" makes the URL end in "/edit/12".
            final String editUrl = String.format("https://api.merchant.example/api/account/edit/%s", accountId);
            DialogUtils.showConfirmDialog(this, "提示", "点击确认按钮，银行卡资料需要重新审核，是否继续？",
                    "确定", "取消", new ConfirmDialogListener(this, username, account, address, editUrl), new NoOpDialogListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bankId:
                if(bankDialog != null) {
                    bankDialog.show();
                }
                break;
            case R.id.bankAddress:
                if (!TextUtils.isEmpty(addressJson)) {
                    List<Address.AddressProvince> provinces = parseAddressJson(addressJson);
                    if (provinces != null) {
                        showProvinceDialog(provinces);
                    }
                }
                break;
            case R.id.bankZhiHang:
                if (branchDialog != null) {
                    branchDialog.show();
                }
                break;
            // The button label decides which branch control is visible, and each tap flips both
            // the label and the visibility.
            case R.id.inputSwichBtn:
                if ("选择".equals(switchButton.getText().toString())) {
                    switchButton.setText("输入");
                    branchView.setVisibility(View.VISIBLE);
                    branchInput.setVisibility(View.GONE);
                } else {
                    switchButton.setText("选择");
                    branchView.setVisibility(View.GONE);
                    branchInput.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.activity_register_step1_get_verifycode:
                // Taps are ignored while the button is disabled.
                if (verifyCodeButton.isEnabled()) {
                    sendVerifyCode();
                }
                break;
            case R.id.zhengUpload:
                // Remembers which slot was tapped before the chooser opens, since the result
                // returns later through EventBus.
                pendingUploadViewId = R.id.zhengUpload;
                imagePicker.showChooseDialog();
                break;
            case R.id.refundGoodsImage1:
                pendingUploadViewId = R.id.refundGoodsImage1;
                imagePicker.showChooseDialog();
                break;
            case R.id.refundGoodsDelete1:
                // Clearing the URL makes submit ask for this photo again.
                idCardFrontUrl = null;
                hideCardImage(idCardFrontView, idCardFrontDelete);
                break;
            case R.id.fanUpload:
                pendingUploadViewId = R.id.fanUpload;
                imagePicker.showChooseDialog();
                break;
            case R.id.fanDelete:
                idCardBackUrl = null;
                hideCardImage(idCardBackView, idCardBackDelete);
                break;
            case R.id.personImageUpload:
                pendingUploadViewId = R.id.personImageUpload;
                imagePicker.showChooseDialog();
                break;
            case R.id.personDelete:
                idCardHeadUrl = null;
                hideCardImage(idCardHeadView, idCardHeadDelete);
                break;
            case R.id.cardUpload:
                pendingUploadViewId = R.id.cardUpload;
                imagePicker.showChooseDialog();
                break;
            case R.id.cardDelete:
                bankCardFrontUrl = null;
                hideCardImage(bankCardView, bankCardDelete);
                break;
            case R.id.bankSave:
                submit();
                break;
        }
    }

    /**
     * Null means that photo is missing; submit requires all four, and the delete taps reset them.
     */
    String idCardFrontUrl;
    String idCardBackUrl;
    String idCardHeadUrl;
    String bankCardFrontUrl;
    /**
     * -1 means no upload slot has been tapped yet.
     */
    int pendingUploadViewId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and initViews must precede
        // initData and registerEventBus.
        setContentView(R.layout.activity_add_bank);
        initViews();
        initData();
        registerEventBus();
    }

    @Override
    public void onEventMainThread(BaseEventBusMessage e) {
        switch (e.message) {
            case BaseEventBusMessage.SELECT_IMAGE_SUCCESS:
                uploadImage(imagePicker.getFilePath());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (countDown!=null) {
            countDown.cancel();
            countDown = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
