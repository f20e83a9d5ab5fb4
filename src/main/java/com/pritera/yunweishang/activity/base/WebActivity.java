/*
 * Screen that shows a web page in a WebView, taking the URL from the intent extra web_detail and
 * the header title from web_title.
 */
package com.pritera.yunweishang.activity.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pritera.yunweishang.R;

public class WebActivity extends BaseActivity implements View.OnClickListener{

	WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_web_layout);
		// initViews must run first, since setupWebView uses the webView field that initViews
		// assigns.
		initViews();
		setupWebView();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_header_mLyerLeft:
			finish();
			break;
		default:
			break;
		}
	}

	private void setupWebView() {


		String url = getIntent().getStringExtra("web_detail");

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		// WebPageClient shows the progress indicator while each page loads and hides it when
		// loading finishes.
		webView.setWebViewClient(new WebPageClient(this));

		webView.loadUrl(url);
	}

	private void initViews() {

		webView = (WebView) findViewById(R.id.web_view);
		setHeaderLeftListener(new WebCloseListener(this));
		
		String title = getIntent().getStringExtra("web_title");
		
		setHeaderTitle(title);

	}
}
