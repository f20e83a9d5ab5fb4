/*
 * Handles the decoded invitation-code result. A non-zero code shows the server message in the
 * no-code state. Code zero displays the message as the invitation code, enlarges and bolds it, and
 * reveals a tip view that copies the code when tapped.
 */
package com.pritera.yunweishang.activity.me.invitation;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.RequestResult;

class InvitationResponseListener implements
		com.android.volley.Response.Listener<RequestResult<String>> {

	final InvitationActivity activity;

	InvitationResponseListener(InvitationActivity ia) {
		activity = ia;
	}

	@Override
	public void onResponse(RequestResult<String> response) {
		activity.hideProgress();
		if (response.code != 0) {
			activity.showMessage(response.message);
            
		} else {
			// Lets the view's height follow the text, which is enlarged below.
			activity.invitationText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			// On success the code arrives in message, not in data.
			activity.invitationText.setText(response.message);
			// The size grows from its current value, so each successful reload adds another 5 px.
			activity.invitationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.invitationText
					.getTextSize() + 5.0f);
			activity.invitationText.getPaint().setFakeBoldText(true);
			activity.findViewById(R.id.invitationTip).setVisibility(
					View.VISIBLE);
			activity.findViewById(R.id.invitationTip).setOnClickListener(
					new CopyInvitationClickListener(this));
		}
	}

}
