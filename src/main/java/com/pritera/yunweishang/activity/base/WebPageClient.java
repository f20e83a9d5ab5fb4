/*
 * WebViewClient for WebActivity that ties page loading to the activity's progress display, showing
 * progress when a page starts and dismissing it when the page finishes.
 */
package com.pritera.yunweishang.activity.base;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
	
	final WebActivity webActivity;
	
	WebPageClient(WebActivity activity) {
		webActivity = activity;
	}
	
    @Override
    public void onPageFinished(WebView view, String url) {
        // 页面加载完毕, 取消进度框显示
    	webActivity.dismissProgress();
    	super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webActivity.showProgress();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Returning false lets the WebView load each clicked link itself, inside this screen.
        return false;
    }

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// load errors are ignored
	}

}
