/*
 * Screen that fetches the user's invitation code from the server and shows it. On create it binds
 * the views, scales the top banner to the screen width, and starts the first load. The create
 * button repeats the same request. Each request shows the progress indicator and the error or
 * response listener hides it; the response listener writes either the code or the server's message
 * into invitationText.
 */
package com.pritera.yunweishang.activity.me.invitation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.adapter.InvitationAdapter;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.util.LogUtil;
import com.pritera.yunweishang.util.ScreenUtils;

import java.lang.reflect.Type;

public class InvitationActivity extends BaseActivity implements View.OnClickListener {

	View createInvitationButton, noCodeLayout;
	ListView invitationList;
	TextView invitationText;
	InvitationAdapter adapter;

	/**
	 * The response listener calls this when the server returns a non-zero code: it reveals the
	 * no-code layout and puts the server message where the code would go.
	 */
	void showMessage(String msg) {
		noCodeLayout.setVisibility(View.VISIBLE);
		invitationText.setText(msg);
	}

	private void initAdapter() {
		setTitleText("邀请码");
		adapter = new InvitationAdapter(this);
		invitationList.setAdapter(adapter);
		// Runs after initViews because the response listener writes into invitationText and
		// noCodeLayout.
		loadInvitationCode();
	}

	private void initViews() {
		createInvitationButton = findViewById(R.id.createInvitation);
		invitationList = (ListView) findViewById(R.id.invitationList);
		invitationText = (TextView) findViewById(R.id.invitationText);
		createInvitationButton.setOnClickListener(this);
		View invitationTop = findViewById(R.id.invitationTop);
		noCodeLayout = findViewById(R.id.noCodeLayout);
		ViewGroup.LayoutParams lp = invitationTop.getLayoutParams();
		// 640 *========================================= 210
		lp.width = ScreenUtils.getScreenWidth(this);
		// Keeps the 640:210 aspect ratio; a 1080 px wide screen gives 1080 / 640 * 210 = 354.375,
		// which truncates to 354.
		lp.height = (int) (lp.width / 640.0 * 210.0);
		LogUtil.debug("==", "==" + lp.width + "==" + lp.height);
		invitationTop.setLayoutParams(lp);
	}

	public void loadInvitationCode() {
		this.showProgress();
		String url = "https://api.shopcloud.example/api/code/getInvitationCode?";
		Type type = new InvitationResultType(this).getType();
		ApiManager.getInstance(this).request(type, url, Request.Method.GET,
				null, new InvitationErrorListener(this),
				new InvitationResponseListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.createInvitation:
			loadInvitationCode();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation);
		initViews();
		initAdapter();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
