/*
 * Real-name verification form where the user enters a name and ID number, picks a certificate
 * type, and attaches front and back images. Tapping an image slot records its index and opens the
 * image chooser. An EventBus message then starts an upload, and the upload listener stores the
 * returned URL in that slot. Submit checks the inputs and posts them; on success the response
 * listener finishes with RESULT_OK.
 */
package com.pritera.yunweishang.activity.me.invitation;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.ImageChooserHelper;
import com.pritera.yunweishang.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import de.greenrobot.event.EventBus;

public class RealNameActvity extends BaseActivity implements View.OnClickListener {

	EditText nameEdit, idNumberEdit;
	TextView certificateTypeView;
	View idSelectButton, commitButton;
	ImageChooserHelper imagePicker;
	/**
	 * These lists are parallel and indexed by slot: 0 is the front image and 1 is the back,
	 * matching the tags set in initViews.
	 */
	List<NetworkImageView> imageViews = new ArrayList<NetworkImageView>();
	List<View> imageDeleteButtons = new ArrayList<View>(),
			imageTipLayouts = new ArrayList<View>();
	/**
	 * Holds the uploaded URL for each slot, with empty meaning none; initData fills five empty
	 * strings, so set() on slots 0 and 1 stays in range.
	 */
	List<String> imageUrls = new ArrayList<String>();
	int currentIndex = -1;
	AlertDialog certTypeDialog;
	String[] certTypes = { "身份证","护照", "驾驶证" };
	/**
	 * The slot the next upload result goes to; it is set when an image view is tapped and read by
	 * showImage.
	 */
	int selectedImageIndex = 0;

	private void uploadFile(String path) {
		// The dialog cannot be dismissed while the upload runs; the upload listeners dismiss it.
		showProgressDialog().setCancelable(false);
		Hashtable<String, String> files = new Hashtable<String, String>();
		files.put("version", "1.0");
		files.put("file", path);
		ApiManager.getInstance(getApplicationContext()).uploadRefundImage(
				files, new UploadErrorListener(this),
				new UploadResponseListener(this));
	}

	/**
	 * The upload listener calls this with the returned URL. It stores the URL for the selected
	 * slot and loads it into that slot's view, showing the default image as placeholder and on
	 * error. It then swaps the tip layout for the delete button.
	 */
	final void showImage(String url) {
		imageUrls.set(selectedImageIndex, url);
		NetworkImageView niv = imageViews.get(selectedImageIndex);

		niv.setDefaultImageResId(R.drawable.image_default);
		niv.setErrorImageResId(R.drawable.image_default);
		niv.setImageUrl(url, ApiManager.getInstance(getContext())
				.getImageLoader());
		imageDeleteButtons.get(selectedImageIndex).setVisibility(View.VISIBLE);
		imageTipLayouts.get(selectedImageIndex).setVisibility(View.GONE);
	}

	private void registerEventBus() {
		EventBus.getDefault().register(this);
	}

	private void initData() {
		imagePicker = new ImageChooserHelper(this);
		imageUrls.addAll(Arrays.asList("", "", "", "", ""));
	}

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.userName);
		idNumberEdit = (EditText) findViewById(R.id.userIdenty);
		certificateTypeView = (TextView) findViewById(R.id.certificateValue);
		idSelectButton = findViewById(R.id.idSelectBtn);
		idSelectButton.setOnClickListener(this);
		imageTipLayouts.add(findViewById(R.id.bankImageTipLayout));
		imageTipLayouts.add(findViewById(R.id.bankImageTipLayout2));
		commitButton = findViewById(R.id.commitRealName);
		commitButton.setOnClickListener(this);
		imageViews.add((NetworkImageView) findViewById(R.id.refundGoodsImage1));
		imageViews.add((NetworkImageView) findViewById(R.id.refundGoodsImage2));
		imageDeleteButtons.add(findViewById(R.id.refundGoodsDelete1));
		imageDeleteButtons.add(findViewById(R.id.refundGoodsDelete2));
		// The tags carry the slot index, so onClick can map a tapped view or delete button back to
		// its slot.
		for (int i = 0, size = imageViews.size(); i < size; i++) {
			NetworkImageView iv = imageViews.get(i);
			iv.setOnClickListener(this);
			iv.setTag(i);
		}
		for (int i = 0, size = imageDeleteButtons.size(); i < size; i++) {
			imageDeleteButtons.get(i).setOnClickListener(this);
			imageDeleteButtons.get(i).setTag(i);
		}
		initDialog();
	}

	private void initDialog() {
		certTypeDialog = new AlertDialog.Builder(this)
				.setTitle("选择证件类型")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setItems(certTypes, new CertTypeClickListener(this)).create();
	}

	/**
	 * Checks the fields in order and stops with a toast at the first empty one. The certificate
	 * type is sent as whatever text the view shows, since it is not checked.
	 */
	private void submitRealName() {
		if (TextUtils.isEmpty(nameEdit.getText().toString())) {
			ToastUtil.show(getContext(), "请输入姓名");
			return;
		}
		if (TextUtils.isEmpty(idNumberEdit.getText().toString())) {
			ToastUtil.show(getContext(), "请输入证件号码");
			return;
		}
		if (TextUtils.isEmpty(imageUrls.get(0))) {
			ToastUtil.show(getContext(), "请上传证件正面图片");
			return;
		}
		if (TextUtils.isEmpty(imageUrls.get(1))) {
			ToastUtil.show(getContext(), "请上传证件反面图片");
			return;
		}
		showProgressDialog();
		Type type = new RealNameResultType(this).getType();
		Hashtable<String, String> files = new Hashtable<String, String>();
		files.put("userName", nameEdit.getText().toString());
		files.put("identityCard", idNumberEdit.getText().toString());
		files.put("certificateType", certificateTypeView.getText().toString());
		files.put("idcardFrontImg", imageUrls.get(0));
		files.put("idcardBackImg", imageUrls.get(1));
		ApiManager.getInstance(this).request(
				type,
				"https://api.shopcloud.example/api/account/add",
				Request.Method.POST, files, new RealNameErrorListener(this),
				new RealNameResponseListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the chooser helper; uploads start from onEventMainThread, not from
		// here.
		imagePicker.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commitRealName:
			submitRealName();
			break;
		case R.id.idSelectBtn:
			certTypeDialog.show();
			break;
		case R.id.refundGoodsImage1:
		case R.id.refundGoodsImage2:
			// The slot must be recorded before the chooser opens, because the upload result is
			// routed by selectedImageIndex.
			selectedImageIndex = (Integer) v.getTag();
			imagePicker.showChooseDialog();
			break;
		case R.id.refundGoodsDelete1:
		case R.id.refundGoodsDelete2:
			int index = (Integer) v.getTag();
			// Resets the slot to its empty state; submit then rejects it until a new image is
			// uploaded.
			imageViews.get(index).setImageBitmap(null);
			imageUrls.set(index, "");
			imageTipLayouts.get(index).setVisibility(View.VISIBLE);
			imageDeleteButtons.get(index).setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_real_name);
		setTitleText("申请实名认证");
		initViews();
		initData();
		// Registered after initData, so imagePicker exists before any event reaches
		// onEventMainThread.
		registerEventBus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registration in onCreate, so the bus holds no reference to a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onEventMainThread(BaseEventBusMessage msg) {
		switch (msg.message) {
		// an image was chosen by the picker
		case BaseEventBusMessage.SELECT_IMAGE_SUCCESS:
			// Uploads the file the chooser holds; the result lands in selectedImageIndex.
			uploadFile(imagePicker.getFilePath());
			break;
		}
	}

}
