/*
 * Records a return shipment for an order. The courier name, tracking number and remark are checked
 * in that order, then packed into a RefundGoods. The RefundGoods is encoded as UTF-8 JSON and
 * posted to the refund-goods endpoint. The order comes from the "order" intent extra; the reply
 * goes to RefundGoodsSubmitListener and failures to RefundGoodsErrorListener.
 */
package com.pritera.yunweishang.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.api.JsonHelper;
import com.pritera.yunweishang.api.JsonHelper.JsonRequestBody;
import com.pritera.yunweishang.model.Order;
import com.pritera.yunweishang.model.RefundGoods;
import com.pritera.yunweishang.util.ToastUtil;

import java.lang.reflect.Type;

public class RefundGoodsActivity extends BaseActivity implements View.OnClickListener {
    EditText expressNameEdit, expressCodeEdit;
    EditText remarkEdit;
    Order order;

    private void initOrder() {
        setBasicTitle("退货");
        order = (Order) getIntent().getSerializableExtra("order");
    }

    private void initViews() {
        findViewById(R.id.commitRefundGoods).setOnClickListener(this);
        expressNameEdit = (EditText) findViewById(R.id.refundExpress);
        expressCodeEdit = (EditText) findViewById(R.id.refundExpressCode);
        remarkEdit = (EditText) findViewById(R.id.refundGoodsRemark);
    }

    @Override
    public void onClick(View v) {
        // Only the commit button is given this listener, so the handler reads the fields without
        // checking the view id.
        String expressName = expressNameEdit.getText().toString();
        String expressCode = expressCodeEdit.getText().toString();
        String remark = remarkEdit.getText().toString();

        // The first empty field wins: its prompt is shown and nothing is sent; for example, with a
        // courier name but no tracking number, only the tracking-number prompt appears.
        if (TextUtils.isEmpty(expressName)) {
            ToastUtil.show(this, "请输入快递方式");
            return;
        } else if (TextUtils.isEmpty(expressCode)) {
            ToastUtil.show(this, "请输入快递单号");
            return;
        } else if (TextUtils.isEmpty(remark)) {
            ToastUtil.show(this, "请输入备注");
            return;
        } else {

            ApiManager api = ApiManager.getInstance(this);
            RefundGoods rf = new RefundGoods();
            // The order must have been set by initOrder, since its id is read directly.
            rf.orderId = order.orderId;
            rf.expressCode = expressCode;
            rf.expressName = expressName;
            rf.remark = remark;

            // Stays empty if encoding throws, and the request is still sent with it.
            byte[] body = new byte[0];

            try {
                body = JsonHelper.codec.toJson(rf).getBytes("UTF-8");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            Type resultType = new RefundGoodsResultType(this).getType();
            // Same endpoint as the photo-based return screen, but this body carries courier fields
            // instead of images.
            api.requestWithOptions(resultType, "http://api.mall.example/api/refund/refundGoods?version=1.0",
                    Request.Method.POST,
                    null,
                    new JsonRequestBody("application/json", body),
                    true,
                    new RefundGoodsErrorListener(this),
                    new RefundGoodsSubmitListener(this));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_goods);
        // initViews runs before initOrder; both finish in onCreate, before any click can reach
        // onClick.
        initViews();
        initOrder();
    }
}
