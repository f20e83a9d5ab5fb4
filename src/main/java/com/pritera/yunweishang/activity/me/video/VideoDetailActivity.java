/*
 * Shows one video's detail page. onCreate binds the views, requests the detail for the video
 * passed in the EX_VIDEO extra, and wires the click handlers. The response listener later calls
 * showDetail, which stores the detail and fills the views and the WebView; until then detail stays
 * null, and the share button and QR-code click check for that. Clicks can place a call, open the
 * QR code in an image viewer, open the intent-user form for the same video, or leave for the
 * product tab through an event bus message.
 */
package com.pritera.yunweishang.activity.me.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.calnenix.android.imageviewer.activity.ImageViewerActivity;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.activity.me.intentuser.IntentUserActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.Video;
import com.pritera.yunweishang.model.VideoDetail;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

import java.util.ArrayList;
import java.util.Hashtable;

public class VideoDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until the detail request succeeds; the share listeners and the QR-code click read it.
     */
    VideoDetail detail;

    /**
     * Set from the EX_VIDEO extra in loadDetail and passed on unchanged to the intent-user page.
     */
    Video video;

    WebView webView;

    TextView titleText;

    TextView introText;

    TextView scanCountText;

    TextView phoneText;

    NetworkImageView qrCodeImage;

    NetworkImageView headImageView;

    TextView nickNameText;

    /**
     * Called by the response listener on success. It writes every bound view, so it depends on
     * bindViews having run, and it keeps the detail so later clicks and sharing can use it.
     */
    void showDetail(VideoDetail detail){
        this.detail = detail;
        qrCodeImage.setImageUrl(detail.userEqCodeUrl,ApiManager.getInstance(this).getImageLoader());
        // Both resources are set before the URL, so the default header shows while loading and
        // stays if the image fails.
        headImageView.setErrorImageResId(R.drawable.defaul_header);
        headImageView.setDefaultImageResId(R.drawable.defaul_header);
        headImageView.setImageUrl(detail.headImage, ApiManager.getInstance(this).getImageLoader());
        nickNameText.setText(detail.nickName);
        titleText.setText(detail.title);
        phoneText.setText(detail.userPhone);
        introText.setText(detail.intro);
        // Builds the view-count label from clickRate; for example, 42 gives 查看42次.
        scanCountText.setText("查看"+detail.clickRate+"次");
        // The page at appShareVideoUrl plays in the WebView configured in bindViews.
        webView.loadUrl(detail.appShareVideoUrl);
    }

    private void setListeners(){
        findViewById(R.id.buyProduct).setOnClickListener(this);
        findViewById(R.id.commitIntentData).setOnClickListener(this);
        findViewById(R.id.videoShareTel).setOnClickListener(this);
        qrCodeImage.setOnClickListener(this);
        setRightIcon(R.drawable.video_share_btn, new ShareButtonListener(this));
    }

    /**
     * Reads the video from the intent and requests its detail by invitation code and video id. The
     * loading indicator shown here is hidden by whichever of the two listeners answers.
     */
    private void loadDetail(){
        setTitleText("视频查看");
        video= (Video) getIntent().getSerializableExtra("EX_VIDEO");
        showLoading();
        Hashtable<String, String> params = new Hashtable<>();
        params.put("invitationCode", video.invitationCode);
        params.put("videoId", ""+video.videoId);
        ApiManager.getInstance(this).request(new VideoDetailTypeToken(this).getType(), "http://api.shopapp.example/api/video/getAppShare",
                Request.Method.GET, params, new VideoDetailErrorListener(this), new VideoDetailResponseListener(this));
    }

    private void bindViews() {
        webView = (WebView) findViewById(R.id.videoWebView);
        // JavaScript, plugins and automatic window opening are turned on so the embedded video
        // page can run, while file access stays off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setVisibility(View.VISIBLE);
        phoneText = (TextView) findViewById(R.id.userPhone);
        nickNameText = (TextView) findViewById(R.id.userName);
        scanCountText = (TextView) findViewById(R.id.videoScanSize);
        introText = (TextView) findViewById(R.id.videoDes);
        titleText = (TextView) findViewById(R.id.videoName);
        qrCodeImage = (NetworkImageView) findViewById(R.id.userEqCodeUrl);
        headImageView = (NetworkImageView) findViewById(R.id.headImage);
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.videoShareTel: {
               // The number is read back from the label that showDetail fills. Before the detail
               // arrives the label is empty, and the tap does nothing.
               String phone=phoneText.getText().toString();
               if(!TextUtils.isEmpty(phone)){
                   // ACTION_CALL starts the call directly rather than only opening the dialer.
                   Intent intent = new Intent(Intent.ACTION_CALL);
                   Uri data = Uri.parse("tel:"+phone);
                   intent.setData(data);
                   startActivity(intent);
               }

               break;
           }
           case R.id.userEqCodeUrl:
               // Opens the viewer only after the detail has loaded and carries a QR-code URL,
               // passing that single URL in a list.
               if(detail!=null&&detail.userEqCodeUrl!=null){
                   ArrayList<String> urls = new ArrayList<>();
                   urls.add(detail.userEqCodeUrl);
                   Intent intent = new Intent(this, ImageViewerActivity.class);
                   intent.putStringArrayListExtra("ImageViewerActivity_urls", urls);
                   startActivity(intent);
                   Log.e("===",""+Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
               }
               break;
           case R.id.commitIntentData: {
               Intent intent = new Intent(this, IntentUserActivity.class);
               // Forwards the same video this page received, so the form refers to this video.
               intent.putExtra("EX_VIDEO", video);
               startActivity(intent);
               break;
           }
           case R.id.buyProduct:
               // Posts the message before finishing, so the list page, which listens for it, also
               // closes.
               de.greenrobot.event.EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.SHOW_PRODUCT_TAB));
               finish();
               break;
       }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        // Order matters: views are bound before anything touches them, and the video is read in
        // loadDetail before setListeners adds the click that forwards it.
        bindViews();
        loadDetail();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 先从布局中移除 WebView 再销毁
        ViewGroup parent =(ViewGroup)findViewById(R.id.videoDetailRoot);
        parent.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause and resume lets the WebView suspend and restart its page processing,
        // such as the playing video, along with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }


}
