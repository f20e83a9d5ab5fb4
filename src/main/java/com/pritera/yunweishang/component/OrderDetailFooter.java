/*
 * Footer of an order detail screen showing fees, express codes, remarks and, for some order
 * statuses, a refund section loaded from the server. setData fills the text and, depending on
 * orderStatus, hides sections or starts loadRefundDetail, whose listeners hide the loading
 * indicator and either hide the refund section or pass the data to setRefundDetail. An
 * ImageLayoutListener calls adjustImageHeights after the first layout so the refund images become
 * square. Clicking an express code opens a tracking page, and clicking an image opens an image
 * viewer over imageUrls. The Context must be a BaseActivity, which supplies the loading indicator,
 * result checks and startActivity.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.NetworkImageView;
import com.calnenix.android.imageviewer.activity.ImageViewerActivity;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.Order;
import com.pritera.yunweishang.model.RefundDetail;
import com.pritera.yunweishang.util.LogUtil;
import com.pritera.yunweishang.util.MoneyFormatter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailFooter extends BaseHeaderView implements View.OnClickListener{

    public OrderDetailFooter(Context context) {
        super(context);
        // The cast needs a BaseActivity context, which is then used for the loading indicator, API
        // requests and starting intents.
        activity = (BaseActivity) context;
    }

    @Override
    public void inflateLayout() {
        View v = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.order_detail_footer, this);
        bindViews(v);
    }

    TextView transportFeeView;
    TextView moneySumView;
    TextView expressCodeView;
    TextView endExpressCodeView;
    TextView transCompanyView;
    TextView receiveRemarkView;
    TextView orderCodeView;
    TextView createDateView;
    TextView payTypeView;
    TextView sellerRemarkView;

    TextView serverRemarksValueView;
    TextView refundStatusView;
    TextView refundReasonView;
    TextView refundReasonLabel;
    TextView refundStatusLabel;
    TextView refundDetailLabel;

    View expressLayout;
    View serverRemarksLayout;
    View serverRemarksLine;
    View refundImageLayout;
    View refundLayout;

    /**
     * Holds the four refund image slots in layout order; slot i pairs with imageUrls index i and
     * with view tag i.
     */
    List<NetworkImageView> refundImageViews;

    public void bindViews(View v) {
        transportFeeView = (TextView) v.findViewById(R.id.order_detail_footerview_transport_fee);
        moneySumView = (TextView) v.findViewById(R.id.order_detail_footerview_money_sum);
        expressCodeView = (TextView) v.findViewById(R.id.expressCode);
        endExpressCodeView = (TextView) v.findViewById(R.id.endExpressCode);
        transCompanyView = (TextView) v.findViewById(R.id.transCompany);
        receiveRemarkView = (TextView) v.findViewById(R.id.receiveRemark);
        orderCodeView = (TextView) v.findViewById(R.id.orderCode);
        createDateView = (TextView) v.findViewById(R.id.createOrderDate);
        payTypeView = (TextView) v.findViewById(R.id.payType);
        sellerRemarkView = (TextView) v.findViewById(R.id.sellerRemark);

        expressLayout = v.findViewById(R.id.expressLayout);
        serverRemarksLayout = v.findViewById(R.id.serverRemarksLayout);
        serverRemarksLine = v.findViewById(R.id.serverRemarksLine);
        refundImageLayout = v.findViewById(R.id.refundGoodsImageLayout);
        refundLayout = v.findViewById(R.id.refundLayout);
        serverRemarksValueView = (TextView) v.findViewById(R.id.serverRemarksValue);
        refundStatusView = (TextView) v.findViewById(R.id.refundStatusValue);
        refundReasonView = (TextView) v.findViewById(R.id.refundReasonValue);
        refundReasonLabel = (TextView) v.findViewById(R.id.refundReasonText);
        refundStatusLabel = (TextView) v.findViewById(R.id.refundStatusText);
        refundDetailLabel = (TextView) v.findViewById(R.id.refundDetailText);

        refundImageViews = new ArrayList<NetworkImageView>();
        NetworkImageView iv0 = (NetworkImageView) v.findViewById(R.id.refundGoodsImage1);
        refundImageViews.add(iv0);
        refundImageViews.add((NetworkImageView) v.findViewById(R.id.refundGoodsImage2));
        refundImageViews.add((NetworkImageView) v.findViewById(R.id.refundGoodsImage3));
        refundImageViews.add((NetworkImageView) v.findViewById(R.id.refundGoodsImage4));


        // Only the first image is watched; its first layout pass triggers adjustImageHeights for
        // all four slots.
        iv0.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this, iv0));
    }

    /**
     * Makes each refund image square by setting its height to its own current width, so a 240 px
     * wide image gets a height of 240 px. This must run after layout, because before layout
     * getWidth returns 0.
     */
    public void adjustImageHeights() {
        int count = refundImageViews.size();
        for (int i=0; i<count; i++) {
            NetworkImageView iv = refundImageViews.get(i);
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.height = iv.getWidth();
            iv.setLayoutParams(lp);
            LogUtil.debug("lp===", "==" + lp.height);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * URLs of the refund images in slot order; setRefundDetail rebuilds the list and passes it
     * whole to the image viewer.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();
    Order order;

    /**
     * Must run after bindViews. The order is kept so onClick can read expressName and both express
     * codes from it.
     */
    public void setData(Order order) {
        this.order = order;
        // A freight of 0 is shown as 包邮 instead of a formatted amount.
        if(order.freight==0){
            transportFeeView.setText("运费：包邮");
        }else{
            transportFeeView.setText("运费："+getResources().getString(R.string.total_money_y) + MoneyFormatter.format(order.freight));
        }
        moneySumView.setText(getResources().getString(R.string.total_money_s) + MoneyFormatter.format(order.totalMoney));
        expressCodeView.setText(order.expressCode);
        expressCodeView.setOnClickListener(this);
        // Hidden when expressCode2 is null or empty; its text and click listener are still set.
        if(TextUtils.isEmpty(order.expressCode2)){
            endExpressCodeView.setVisibility(View.GONE);
        }
        endExpressCodeView.setText(order.expressCode2);
        endExpressCodeView.setOnClickListener(this);
        transCompanyView.setText(order.expressName);
        receiveRemarkView.setText(order.buyerRemark);
        orderCodeView.setText(order.orderCode);
        createDateView.setText(order.createDate);
        sellerRemarkView.setText(order.sellerRemark);
        payTypeView.setText(order.payTypeStr);

        // Statuses 0, 5 and 6 request the refund detail and leave the refund section showing,
        // while statuses 1 to 4 hide it. Express info is hidden for statuses 1, 2 and 5, and for
        // status 0 only when refundType is 2. Any other status changes no visibility.
        switch(order.orderStatus){
            case 0:
                loadRefundDetail(order.orderId);
                if(order.refundType==2) {
                    setExpressLayoutShowOrHide(false);
                }
                break;
            case 1:
                setExpressLayoutShowOrHide(false);
                refundLayout.setVisibility(GONE);
                break;
            case 2:
                refundLayout.setVisibility(GONE);
                expressLayout.setVisibility(GONE);
                break;
            case 3:
                refundLayout.setVisibility(GONE);
                break;
            case 4:
                refundLayout.setVisibility(GONE);
                break;
            case 5:
                setExpressLayoutShowOrHide(false);
                loadRefundDetail(order.orderId);
                break;
            case 6:
                loadRefundDetail(order.orderId);
                break;
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden express section takes up no space.
     */
    public void setExpressLayoutShowOrHide(boolean isShow){
        if(isShow){
            expressLayout.setVisibility(VISIBLE);
        }else{
            expressLayout.setVisibility(GONE);
        }
    }

    /**
     * Shows the loading indicator, then sends a GET for this order's refund detail. The TypeToken
     * gives the parser the RequestResult<RefundDetail> type, and both listeners hide the indicator
     * and route the outcome back to this footer.
     */
    private void loadRefundDetail(String orderId) {
        // start http request
        activity.showLoading();
        ApiManager.getInstance(activity).request(new RefundDetailTypeToken(this).getType(),
                String.format("http://api.vendor.example/api/refund/get/%s?", orderId),
                Method.GET, null, new RefundErrorListener(this), new RefundResponseListener(this));
    }

    BaseActivity activity;

    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // An express code click builds a tracking URL, with the URL-encoded expressName as type
        // and the code as postid, and opens it with ACTION_VIEW. An image click reads its slot
        // index from the tag that setRefundDetail set.
        switch(v.getId()) {
            case R.id.expressCode:
                try{
                    String url = String.format("http://m.kuaidi100.com/index_all.html?type=%s&postid=%s", URLEncoder.encode(order.expressName, "utf-8"),
                            order.expressCode);
                    openUrl(url);
                }catch(UnsupportedEncodingException e){
                    e.printStackTrace();
                }
                break;
            case R.id.endExpressCode:
                try{
                    String url = String.format("http://m.kuaidi100.com/index_all.html?type=%s&postid=%s", URLEncoder.encode(order.expressName, "utf-8"),
                            order.expressCode2);
                    openUrl(url);
                }catch(UnsupportedEncodingException e){
                    e.printStackTrace();
                }
                break;
            case R.id.refundGoodsImage1:
            case R.id.refundGoodsImage2:
            case R.id.refundGoodsImage3:
            case R.id.refundGoodsImage4:
                // Both the tag and this listener are set only in setRefundDetail, so image clicks
                // arrive only after the images have been bound.
                int idx = (Integer) v.getTag();
                // A slot whose URL is empty opens nothing.
                if(!TextUtils.isEmpty(imageUrls.get(idx))){
                    Intent intent = new Intent(getContext(), ImageViewerActivity.class);
                    intent.putStringArrayListExtra("ImageViewerActivity_urls", imageUrls);
                    intent.putExtra("ImageViewerActivity_index", idx);
                    // Passes the clicked thumbnail's current height and width in pixels as extras.
                    intent.putExtra("KEY_DEFAULT_HEIGTH", v.getHeight());
                    intent.putExtra("KEY_DEFAULT_WITH",v.getWidth());
                    LogUtil.debug("tupian","=="+v.getWidth()+"=="+v.getHeight());
                    getContext().startActivity(intent);
                }
                break;
        }
    }

    /**
     * Called by RefundResponseListener with the server data; refund status 1 hides the server
     * remarks row and its divider line.
     */
    final void setRefundDetail(RefundDetail refundDetail){

        if(refundDetail.refundStatus==1){
            serverRemarksLayout.setVisibility(GONE);
            serverRemarksLine.setVisibility(GONE);
        }
        // Types 1 and 3 use the 退货 labels with refundGoodsReason and bind the goods images. Types
        // 2 and 4 hide the image block and use the 退款 labels with refundMoneyReason. Any other
        // type changes nothing.
        switch(refundDetail.refundType){
            //退货退款
            case 1:
            case 3:
                serverRemarksValueView.setText(refundDetail.refundResult);
                refundStatusView.setText(refundDetail.refundStatusStr);
                refundReasonView.setText(refundDetail.refundGoodsReason);
                refundReasonLabel.setText("退货原因:");
                refundStatusLabel.setText("退货状态:");
                refundDetailLabel.setText("退货详情");


                // URL i goes to slot i, so two URLs fill slots 0 and 1 and leave slots 2 and 3 as
                // they were.
                final int cnt = refundDetail.refundGoodsImages.size();
                imageUrls.clear();
                for(int i=0; i<cnt; i++){
                    NetworkImageView iv = refundImageViews.get(i);
                    // The default image shows while a picture loads and when a load fails.
                    iv.setDefaultImageResId(R.drawable.image_default);
                    iv.setErrorImageResId(R.drawable.image_default);
                    iv.setImageUrl(refundDetail.refundGoodsImages.get(i), ApiManager.getInstance(activity).getImageLoader());
                    imageUrls.add(refundDetail.refundGoodsImages.get(i));
                    // Tag i matches imageUrls, which is emptied before this loop.
                    iv.setTag(i);
                    iv.setOnClickListener(this);
                }
                break;
            //只退款
            case 2:
            case 4:
                refundImageLayout.setVisibility(GONE);
                serverRemarksValueView.setText(refundDetail.refundResult);
                refundStatusView.setText(refundDetail.refundStatusStr);
                refundReasonView.setText(refundDetail.refundMoneyReason);
                refundReasonLabel.setText("退款原因:");
                refundStatusLabel.setText("退款状态:");
                refundDetailLabel.setText("退款详情");

                break;
        }

    }
}
