/*
 * Collects a goods-return request for an order: a required reason plus up to four photos, each
 * picked through ImageChooserHelper and uploaded. A successful pick arrives as a
 * SELECT_IMAGE_SUCCESS event, which starts uploadImage with the helper's current file path. The
 * upload result is handled by RefundGoods1UploadListener. imagePaths is the one list that
 * refreshImages draws from and submitRefund copies into the request. Because of this, the four
 * image slots and their delete buttons are always redrawn from it by position.
 */
package com.pritera.yunweishang.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.api.JsonHelper;
import com.pritera.yunweishang.api.JsonHelper.JsonRequestBody;
import com.pritera.yunweishang.model.Order;
import com.pritera.yunweishang.model.RefundGoods;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.ImageChooserHelper;
import com.pritera.yunweishang.util.LogUtil;
import com.pritera.yunweishang.util.ScreenUtils;
import com.pritera.yunweishang.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import de.greenrobot.event.EventBus;

public class RefundGoods1Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Ordered paths of attached pictures; entry i is drawn in imageViews slot i and sent as the
     * (i+1)th image field.
     */
    List<String> imagePaths = new ArrayList<String>();
    /**
     * imageViews and deleteButtons are filled in matching order, so one index ties a picture slot
     * to its delete button and to the tag set in initViews.
     */
    List<NetworkImageView> imageViews = new ArrayList<NetworkImageView>();
    List<View> deleteButtons = new ArrayList<View>();
    EditText reasonEdit;
    View commitButton;
    ImageChooserHelper imageHelper;

    Order order;

    /**
     * Uploads the picked local file, passing the version and the file path as options; the loading
     * dialog is made non-cancelable first so it cannot be dismissed mid-upload.
     */
    private void uploadImage(String filePath) {
        ApiManager api = ApiManager.getInstance(getApplicationContext());
        getLoadingDialog().setCancelable(false);
        Hashtable<String, String> options = new Hashtable<String, String>();
        options.put("version", "1.0");
        options.put("file", filePath);

        api.uploadRefundImage(
                options,
                new RefundGoods1SimpleErrorListener(this),
                new RefundGoods1UploadListener(this)
        );
    }

    private void submitRefund(String reason) {

        showLoadingDialog();
        ApiManager api = ApiManager.getInstance(RefundGoods1Activity.this);

        RefundGoods refund = new RefundGoods();
        refund.orderId = order.orderId;
        refund.remark = reason;
        // Each imageN field takes the matching list entry, or an empty string when the list is
        // shorter; for example, with two paths image1 and image2 are set and image3 to image5 are
        // "".
        refund.image1 = imagePaths.size() > 0 ? imagePaths.get(0) : "";
        refund.image2 = imagePaths.size() > 1 ? imagePaths.get(1) : "";
        refund.image3 = imagePaths.size() > 2 ? imagePaths.get(2) : "";
        refund.image4 = imagePaths.size() > 3 ? imagePaths.get(3) : "";
        refund.image5 = imagePaths.size() > 4 ? imagePaths.get(4) : "";

        // If JSON encoding throws, the exception is only printed and the request is still sent
        // with this empty body.
        byte[] body = new byte[0];
        try {
            String json = JsonHelper.codec.toJson(refund);
            LogUtil.debug("=======", "===" + json);
            body = json.getBytes("UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Type resultType = new RefundGoods1ResultType(RefundGoods1Activity.this).getType();

        // Posted as a UTF-8 JSON body; the reply is parsed to the type from RefundGoods1ResultType
        // and passed to RefundGoods1SubmitListener, and errors go to
        // RefundGoods1VolleyErrorListener.
        api.requestWithOptions(resultType,
                "http://api.mall.example/api/refund/refundGoods?version=1.0",
                Request.Method.POST, null, new JsonRequestBody("application/json", body), true,
                new RefundGoods1VolleyErrorListener(this), new RefundGoods1SubmitListener(this)
        );


    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void initOrder() {
        setBasicTitle("申请退货");
        order = (Order) getIntent().getSerializableExtra("order");
        imageHelper = new ImageChooserHelper(this);
    }

    private void initViews() {
        imageViews.add((NetworkImageView) findViewById(R.id.refundGoodsImage1));
        imageViews.add((NetworkImageView) findViewById(R.id.refundGoodsImage2));
        imageViews.add((NetworkImageView) findViewById(R.id.refundGoodsImage3));
        imageViews.add((NetworkImageView) findViewById(R.id.refundGoodsImage4));

        deleteButtons.add(findViewById(R.id.refundGoodsDelete1));
        deleteButtons.add(findViewById(R.id.refundGoodsDelete2));
        deleteButtons.add(findViewById(R.id.refundGoodsDelete3));
        deleteButtons.add(findViewById(R.id.refundGoodsDelete4));

        reasonEdit = (EditText) findViewById(R.id.refundGoodsReanson);
        commitButton = findViewById(R.id.refundGoodsCommit);
        commitButton.setOnClickListener(this);

        int size = imageViews.size();
        for (int i = 0; i < size; i++) {
            NetworkImageView imageView = imageViews.get(i);
            imageView.setOnClickListener(this);
            // The tag stores the slot index, which onClick reads back to know which picture slot
            // or delete button was pressed.
            imageView.setTag(i);
            // An empty URL makes the view fall back to its default image, which is set to the
            // add-photo drawable just below.
            imageView.setImageUrl("", ApiManager.getInstance(this).getImageLoader());
            imageView.setDefaultImageResId(R.drawable.add_upload_image);
            imageView.setErrorImageResId(R.drawable.add_upload_image);
        }

        int size2 = deleteButtons.size();
        for (int i = 0; i < size2; i++) {
            deleteButtons.get(i).setOnClickListener(this);
            deleteButtons.get(i).setTag(i);
        }

    }

    int selectedIndex = 0;

    /**
     * Runs once layout has happened and view widths are known, since getWidth is zero before that;
     * setting each height to its width makes the picture slots square.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int imageSize = imageViews.size();
        for (int i = 0; i < imageSize; i++) {
            NetworkImageView imageView = imageViews.get(i);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = imageView.getWidth();
            imageView.setLayoutParams(params);
        }
    }

    /**
     * Redraws all four slots from imagePaths. Filled slots show their picture with a delete button
     * and no padding. The first empty slot becomes a padded add-photo button, and any later empty
     * slots stay INVISIBLE. With two paths, slots 0 and 1 show pictures, slot 2 is the add button
     * and slot 3 is hidden; with four, no add button appears.
     */
    final void refreshImages() {
        LogUtil.debug("tupian", "" + imagePaths);
        int padding = (int) ScreenUtils.dpToPx(this, 20);
        int size = imageViews.size();
        int cnt = 0;
        for (int i = 0; i < size; i++) {
            NetworkImageView imageView = imageViews.get(i);
            // Every slot is reset first, so a delete button left over from a longer list is hidden
            // before the slot is drawn again.
            deleteButtons.get(i).setVisibility(View.GONE);
            imageView.setVisibility(View.INVISIBLE);
            if (i < imagePaths.size()) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setDefaultImageResId(R.drawable.image_default);
                imageView.setErrorImageResId(R.drawable.image_default);
                imageView.setImageUrl(imagePaths.get(i), ApiManager.getInstance(getContext()).getImageLoader());
                imageView.setPadding(0, 0, 0, 0);
                deleteButtons.get(i).setVisibility(View.VISIBLE);
            } else {
                // cnt counts the empty slots seen so far, so only the first empty slot gets the
                // add-photo look.
                cnt++;
                if (cnt <= 1) {
                    imageView.setPadding(padding, padding, padding, padding);
                    imageView.setErrorImageResId(R.drawable.add_upload_image);
                    imageView.setDefaultImageResId(R.drawable.add_upload_image);
                    imageView.setImageResource(R.drawable.add_upload_image);
                    deleteButtons.get(i).setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the image helper so it can handle a picked or
        // captured image.
        imageHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refundGoodsImage1:
            case R.id.refundGoodsImage2:
            case R.id.refundGoodsImage3:
            case R.id.refundGoodsImage4:
                // Records which slot was tapped before the chooser opens.
                selectedIndex = (Integer) v.getTag();
                imageHelper.showChooseDialog();
                break;
            case R.id.refundGoodsDelete1:
            case R.id.refundGoodsDelete2:
            case R.id.refundGoodsDelete3:
            case R.id.refundGoodsDelete4:
                // The Integer tag is unboxed to int, so remove(int) deletes by position and later
                // paths shift down one slot; for example, deleting index 0 from [a, b] leaves b
                // drawn in slot 0.
                int idx = (Integer) v.getTag();
                imagePaths.remove(idx);
                refreshImages();
                break;
            case R.id.refundGoodsCommit:
                String reason = reasonEdit.getText().toString();
                // An empty reason shows a prompt and nothing is sent.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.show(this, "请输入退货原因");
                } else {
                    submitRefund(reason);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_goods1);
        // Views and the image helper are created before registering, so they already exist when
        // the first image event arrives.
        initViews();
        initOrder();
        registerEventBus();
    }

    @Override
    public void onEventMainThread(BaseEventBusMessage message) {
        switch (message.message) {
            case BaseEventBusMessage.SELECT_IMAGE_SUCCESS:
                uploadImage(imageHelper.getFilePath());
                break;
        }
    }
}
