/*
 * Collects a delivery address in a form and sends it to the server as an add or an edit, either
 * for the current user or, when opened from the shopping cart, for another member. An address
 * extra switches the screen into edit mode and prefills the form, and a title extra adds a delete
 * action. The region is chosen through a chain of province, city and district dialogs that share
 * the single dialog field, while the province, city and district strings hold the current choice.
 * saveAddress validates the form, fills an Address and picks one of four requests by edit mode and
 * the from extra.
 */
package com.pritera.yunweishang.activity.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.component.DeleteAddressDialog;
import com.pritera.yunweishang.model.Address;
import com.pritera.yunweishang.model.User;
import com.pritera.yunweishang.util.AssetUtil;
import com.pritera.yunweishang.util.CommonUtils;
import com.pritera.yunweishang.util.PhoneValidator;
import com.pritera.yunweishang.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class AddAddressActivity extends BaseActivity {

    private EditText nameEdit;

    private EditText phoneEdit;

    private EditText detailEdit;

    private EditText codeEdit;

    /**
     * Shows the chosen region as "province, city, district" and is also the tap target that starts
     * the picker chain; validateInput only checks that its text is non-empty.
     */
    TextView districtView;

    private TextView saveButton;

    /**
     * Disabled by saveAddress once input passes validation, so repeated taps do not send a second
     * request.
     */
    TextView submitButton;

    /**
     * Its selected state is the default-address flag: fillForm sets it from isDefault == 1, and
     * the normal add and edit requests send it as "1" or "0".
     */
    View defaultToggle;

    private InputMethodManager inputMethodManager;

    String addressJson;

    /**
     * The one picker dialog currently shown; each later picker dismisses it before replacing it,
     * so only one region list is open at a time.
     */
    private Dialog dialog;

    /**
     * Non-null only when the caller passes a title extra, which adds the delete button.
     */
    private String title;

    /**
     * Null means a new address is created; otherwise this object is overwritten in place on save
     * before the edit request.
     */
    Address address;

    /**
     * Its memberId is read by both proxy requests, so a caller that passes the cart screen as
     * source must also supply this extra.
     */
    User user;

    /**
     * Holds the from extra; the value ShopingCartListActivity selects the proxy add and edit
     * requests.
     */
    String source;

    DeleteAddressDialog deleteDialog;

    int provinceIndex;

    int cityIndex;

    // 联系人
    private String contactName = null;
    // 电话
    private String contactPhone = null;
    // 省
    String province = null;
    // 市
    String city = null;
    // 区
    String district = null;
    // 详细地址
    private String detail = null;
    // 邮政编码
    private String postalCode = null;

    boolean provinceLoaded = true;

    boolean cityLoaded = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE
                || ev.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
            View v = getCurrentFocus();

            if (CommonUtils.isTouchOutsideEditText(v, ev)) {

                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * lifecycle method
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and address extras are read before initData and bindViews, because those
        // methods test them to pick edit mode and prefill the form. Listeners are bound last
        // because they attach to the views found in bindViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        title = getIntent().getStringExtra("title");
        address = (Address)this.getIntent().getSerializableExtra("address");
        initData();
        bindViews();
        bindListeners();
    }

    /**
     * initData
     */
    private void initData() {
        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // A title marks edit mode, so a delete dialog is built and the right title button is set
        // to open it.
        if (title != null){
            setTitleText(title);
            deleteDialog = new DeleteAddressDialog(this);
            deleteDialog.setEnsureListener(new AddAddressDeleteClickListener(this));
            setRightButton(R.drawable.add_eidt_delete, new AddressShowDialogClickListener(this));
        } else {
            setTitle(R.string.address_add);
        }
        addressJson = AssetUtil.readAsset(this,"address.json");
        Log.i("==",""+addressJson);
        source = getIntent().getStringExtra("from");
        user = (User) getIntent().getSerializableExtra("EXTRA_KEY_USER");
    }

    /**
     * binding views
     */
    private void bindViews() {
        nameEdit = (EditText) findViewById(R.id.activity_address_add_name);
        phoneEdit = (EditText) findViewById(R.id.activity_address_add_phone);
        districtView = (TextView) findViewById(R.id.activity_address_add_district);
        detailEdit = (EditText) findViewById(R.id.activity_address_add_detail);
        codeEdit = (EditText) findViewById(R.id.activity_address_add_code);
        saveButton = (TextView) findViewById(R.id.activity_address_add_btn);
        submitButton = (TextView) findViewById(R.id.addAddress);
        defaultToggle =  findViewById(R.id.isDefultBtn);
        // Prefilling needs every view already looked up, since fillForm writes into them.
        if (address != null){
            fillForm();
        }
    }

    /**
     * 填入地址
     */
    private void fillForm() {
        province = address.province;
        city = address.city;
        district = address.district;
        nameEdit.setText(address.contact);
        phoneEdit.setText(address.phone);
        detailEdit.setText(address.detail);
        saveButton.setText(R.string.address_modify_btn);
        // Empty trailing parts are dropped: province A, city B and an empty district show as "A,
        // B", and a province alone shows just the province.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            districtView.setText(province + ", " + city + ", " + district);
        } else if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            districtView.setText(province + ", " + city);
        } else {
            districtView.setText(province);
        }
        if (address.isDefault == 1){
            defaultToggle.setSelected(true);
        }else {
            defaultToggle.setSelected(false);
        }
    }

    /**
     * binding listeners
     */
    private void bindListeners() {
        AddAddressClickListener listener = new AddAddressClickListener(this);
        saveButton.setOnClickListener(listener);
        districtView.setOnClickListener(listener);
        districtView.setOnFocusChangeListener(new AddressFocusChangeListener(this));
        defaultToggle.setOnClickListener(new AddressToggleSelectedClickListener(this));
        submitButton.setOnClickListener(new AddressSubmitClickListener(this));
    }

    /**
     * save address
     */
    final void saveAddress() {
        // validateInput also copies the trimmed form values into the contact and detail fields, so
        // it must run before they go into the Address. Province, city and district come from the
        // picker state rather than the form.
        if (address != null) {
            if (validateInput()) {
                submitButton.setEnabled(false);
                address.contact = contactName;
                address.phone = contactPhone;
                address.province = province;
                address.city = city;
                address.district = district;
                address.detail = detail;
                if ("ShopingCartListActivity".equals(source)){
                    editProxyAddress(address);
                }else {
                    editAddress(address);
                }
            }
        } else {
            if (validateInput()) {
                submitButton.setEnabled(false);
                Address newAddress = new Address();
                newAddress.contact = contactName;
                newAddress.phone = contactPhone;
                newAddress.province = province;
                newAddress.city = city;
                newAddress.district = district;
                newAddress.detail = detail;
                if ("ShopingCartListActivity".equals(source)){
                    addProxyAddress(newAddress);//代客下单添加地址
                }else{
                    addAddress(newAddress);//普通添加地址
                }
            }
        }

    }

    /**
     * validate address input
     *
     * @return true if input is valid, otherwise false
     */
    private boolean validateInput() {
        // Checks run in a fixed order and stop at the first failure with a toast: name, phone
        // presence, phone format, region text, detail presence, then detail characters.
        contactName = nameEdit.getText().toString().trim();
        contactPhone = phoneEdit.getText().toString().trim();
        // Every space is removed, not just the ends, so "Room 5 B" is stored and sent as "Room5B".
        detail = detailEdit.getText().toString().trim().replace(" ", "");
        postalCode = codeEdit.getText().toString().trim();

        if (TextUtils.isEmpty(contactName)) {
            ToastUtil.show(this, "姓名不能为空");
            return false;
        }

        if (TextUtils.isEmpty(contactPhone)) {
            ToastUtil.show(this, "手机号码不能为空");
            return false;
        }

        // A number passes if PhoneValidator accepts it, or if it begins with "00" and is longer
        // than "00". For example "0044123" passes whatever the validator says, while "00" alone
        // fails unless the validator accepts it.
        if (!PhoneValidator.isValid(contactPhone) && (!contactPhone.startsWith("00") || contactPhone.equals("00"))) {
            ToastUtil.show(this, "请输入正确的手机号码");
            return false;
        }

        if (TextUtils.isEmpty((districtView.getText().toString().trim()))) {
            ToastUtil.show(this, "请选择所在地区");
            return false;
        }

        if (TextUtils.isEmpty(detail)) {
            ToastUtil.show(this, "收货人详细地址不能为空");
            return false;
        }
        // Full stops and colons in both widths are rejected here before the general
        // isValidAddressText check, and both checks show the same message.
        if (detail.contains("。")||detail.contains(".")||detail.contains(":")||detail.contains("：")|| detail.contains("\\\\\"")){
            ToastUtil.show(this, "收货地址只能输入英文状态下的 (  ) – 3个符号");
            return false;
        }
        if (!PhoneValidator.isValidAddressText(detail)) {
            ToastUtil.show(this, "收货地址只能输入英文状态下的 (  ) – 3个符号");
            return false;
        }
        return true;
    }

    /**
     * parse provinces data list from json
     */
    final List<Address.AddressProvince> parseProvinces(String json) {
        // The Type taken from ProvinceTypeToken tells Gson the target list type, so entries are
        // built as Address.AddressProvince.
        Type type = new ProvinceTypeToken(this).getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    /**
     * show province picker
     */
    void showProvincePicker(List<Address.AddressProvince> provinces) {
        Log.e("======", "============" + provinces.size());
        // Names are added in the same order as provinces, so a tapped row's index maps straight
        // back to its province object.
        List<String> customs = new ArrayList<String>();
        for (int i=0; i<provinces.size(); i++){
            customs.add(provinces.get(i).name);
        }
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, customs);
        dialog = new AlertDialog.Builder(this).setAdapter(adapter,
                new ProvinceClickListener(this, provinces, adapter))
                .setOnCancelListener(new AddressDialogCancelListener(this))
                .create();
        dialog.show();
    }

    /**
     * showCityPicker
     */
    void showCityPicker(final List<Address.AddressProvince> provinces,ArrayAdapter<String> adapter, List<String> cities) {
        // The province dialog is dismissed before the field is overwritten; otherwise it would
        // stay on screen with no reference left to close it.
        dismissDialog();
        ArrayAdapter<String> cityAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cities);
        Log.e("======", "============" + cities.size());
        dialog = new AlertDialog.Builder(this).setAdapter(cityAdapter,
                new CityClickListener(this, cities, provinces, adapter))
                .setOnCancelListener(new CityDialogCancelListener(this)).create();
        dialog.show();
    }

    /**
     * show district picker
     */
    final void showDistrictPicker(final List<Address.AddressProvince> provinces, ArrayAdapter<String> adapter, List<String> districts) {
        dismissDialog();
        // Reassigning the parameter only changes the local reference; the caller's adapter is
        // untouched, and AreaClickListener receives names and provinces, not an adapter.
        adapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, districts);
        dialog = new AlertDialog.Builder(this).setAdapter(adapter,
                new AreaClickListener(this, districts, provinces))
                .setOnCancelListener(new AreaDialogCancelListener(this))
                .create();
        dialog.show();
    }

    /**
     * dismiss dialog
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * reset
     */
    final void resetSelection() {
        // Both flags are restored to true only when provinceLoaded is false. A true/false pair
        // therefore stays unchanged, while false/false becomes true/true.
        if (!provinceLoaded) {
            provinceLoaded = true;
            cityLoaded = true;
        }
    }

    /**
     * 只显示省份名称
     */
    final void showProvinceOnly() {
        // City and district are cleared to empty strings so earlier picks are not sent with the
        // new province; nothing changes when no province is set.
        if (!TextUtils.isEmpty(province)) {
            city = "";
            district = "";
            districtView.setText(province);
        }
    }

    /**
     * 显示省份和城市
     */
    final void showProvinceAndCity() {
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            // Only the district is cleared, and only when both province and city are present.
            district = "";
            districtView.setText(province + ", " + city);
        }
    }

    /**
     * 显示全部
     */
    final void showFullRegion() {
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            districtView.setText(province + ", " + city + ", " + district);
        }
    }

    /**
     * add address api
     */
    private void addAddress(final Address address) {
        // Loading is shown before the request. The error listener is passed ahead of the success
        // listener, and isDefault follows the toggle as "1" or "0".
        showLoading();
        Type type = new AddAddressDataToken(this).getType();
        Hashtable<String, String> param = new Hashtable<String, String>();
        param.put("contact", address.contact);
        param.put("phone", address.phone);
        param.put("province", address.province);
        param.put("city", address.city);
        param.put("district", address.district);
        param.put("detail", address.detail);
        param.put("isDefault",defaultToggle.isSelected() ? "1" : "0");
        ApiManager.getInstance(this).request(type, "https://api.mall.example/api/address/add", Request.Method.POST, param,
                new AddAddressSubmitErrorListener(this), new AddAddressSaveListener(this));
    }

    /**
     * edit address api
     */
    private void editAddress(final Address address) {
        showLoading();
        Type type = new AddAddressResultTypeToken(this).getType();
        Hashtable<String, String> param = new Hashtable<String, String>();
        param.put("contact", address.contact);
        param.put("phone", address.phone);
        param.put("province", address.province);
        param.put("city", address.city);
        param.put("district", address.district);
        param.put("detail", address.detail);
        param.put("isDefault", defaultToggle.isSelected() ? "1" : "0");
        // The edited address is identified by its addressId formatted onto the end of the request
        // path.
        ApiManager.getInstance(this).request(type, String.format("https://api.mall.example/api/address/edit/%s", address.addressId), Request.Method.POST,
                param, new AddAddressEditErrorListener(this), new AddAddressSubmitListener(this));
    }

    /**
     * 代客下单添加地址接口
     */
    private void addProxyAddress(final Address address) {
        showLoading();
        Type type = new AddAddressResultType(this).getType();
        Hashtable<String, String> param = new Hashtable<String, String>();
        // The proxy add sends the member id from user and always sends isDefault as "1", whatever
        // the toggle shows.
        param.put("memberId", user.memberId);
        param.put("contact", address.contact);
        param.put("phone", address.phone);
        param.put("province", address.province);
        param.put("city", address.city);
        param.put("district", address.district);
        param.put("detail", address.detail);
        param.put("isDefault", "1");
        ApiManager.getInstance(this).request(type, "https://api.mall.example/api/address/addProxy", Request.Method.POST, param, new AddAddressErrorListener(this), new AddAddressProxySaveListener(this));
    }
    /**
     * 代客下单修改地址接口
     */
    private void editProxyAddress(final Address address) {
        showLoading();
        Type type = new AddressTypeToken(this).getType();
        Hashtable<String, String> param = new Hashtable<String, String>();
        param.put("memberId", user.memberId);
        param.put("contact", address.contact);
        param.put("phone", address.phone);
        param.put("province", address.province);
        param.put("city", address.city);
        param.put("district", address.district);
        param.put("detail", address.detail);
        param.put("isDefault","1");//只能设置为默认地址
        ApiManager.getInstance(this).request(type, String.format("https://api.mall.example/api/address/editProxy/%s", address.addressId), Request.Method.POST, param, new AddAddressFailureListener(this), new AddAddressProxyEditListener(this));
    }

    /**
     * 删除地址接口
     */
    void deleteAddress(final String addressId) {
        // A null or empty id sends nothing. Unlike the save requests, this shows no loading
        // indicator and passes no parameters, with the id and a version query in the path of a
        // DELETE request.
        if (!TextUtils.isEmpty(addressId)) {
            ApiManager.getInstance(this).request(new AddAddressResultToken(this).getType(), String.format(
                    "http://api.mall.example/api/address/del/%s?version=1.0", addressId), Request.Method.DELETE, null, new AddAddressDeleteErrorListener(this), new AddAddressResponseListener(this));
        }
    }
}
