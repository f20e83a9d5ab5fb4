/*
 * Requests a refund for an order. The user types a reason, and submitRefund wraps the order id and
 * reason in a RefundMoney. It then encodes that as UTF-8 JSON and posts it while a loading dialog
 * is shown. The order comes from the "order" intent extra and must be present before submitting.
 * The reply goes to RefundMoneySubmitListener and failures to RefundMoneyErrorListener.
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
import com.pritera.yunweishang.model.RefundMoney;
import com.pritera.yunweishang.util.ToastUtil;

import java.lang.reflect.Type;

public class RefundMoneyActivity extends BaseActivity implements View.OnClickListener {
    EditText reasonEdit;
    View commitButton;

    Order order;

    private void initOrder() {
        setBasicTitle("申请退款");
        order = (Order) getIntent().getSerializableExtra("order");
    }

    private void initViews() {
        commitButton = findViewById(R.id.refundMoneyCommit);
        commitButton.setOnClickListener(this);
        reasonEdit = (EditText) findViewById(R.id.refundMoeyReanson);
    }

    public void submitRefund(String reason) {
        // The loading dialog is shown before the request is built; order must be set, because
        // orderId is read without a check.
        showLoadingDialog();
        ApiManager api = ApiManager.getInstance(RefundMoneyActivity.this);
        RefundMoney refund = new RefundMoney();
        refund.orderId = order.orderId;
        refund.remark = reason;

        // If encoding throws, the exception is printed and the request still goes out with this
        // empty body.
        byte[] body = new byte[0];
        try {
            body = JsonHelper.codec.toJson(refund).getBytes("UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Type resultType = new RefundMoneyResultType(this).getType();
        api.requestWithOptions(resultType,
                "http://api.mall.example/api/refund/refundMoney?version=1.0",
                Request.Method.POST,
                null,
                new JsonRequestBody("application/json", body),
                true,
                new RefundMoneyErrorListener(this),
                new RefundMoneySubmitListener(this));


    }

    @Override
    public void onClick(View v) {
        // Only the commit button uses this listener; an empty reason shows a prompt instead of
        // submitting.
        String reason = reasonEdit.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.show(this, "请填写退款原因");
        } else {
            submitRefund(reason);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_money);

        initViews();
        initOrder();
    }

}
