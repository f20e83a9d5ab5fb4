/*
 * Lists invitation texts, each row with a copy button that puts its text on the clipboard and
 * confirms with a toast. The divider under the last row is hidden.
 */
package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.util.MoneyFormatter;
import com.pritera.yunweishang.util.ToastUtil;

public class InvitationAdapter extends BaseListAdapter<String>  implements View.OnClickListener{
	public InvitationAdapter(Context context) {
		super(context);
	}

	@Override
	protected void onReachEnd() {

	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.invitation_item, null);
		}
		((TextView) convertView.findViewById(R.id.invitationText)).setText(getItems().get(position));
		View copyBtn = convertView.findViewById(R.id.copyBtn);
		// The row's string rides in the tag so the shared click handler knows what to copy.
		copyBtn.setTag(getItems().get(position));
		copyBtn.setOnClickListener(this);
		// Visibility is set in both branches because a recycled row may have been the last row
		// before; with 4 items only position 3 hides the line.
		if (position == getItems().size() - 1) {
			convertView.findViewById(R.id.bottomLine).setVisibility(View.GONE);
		} else {
			convertView.findViewById(R.id.bottomLine).setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.copyBtn:
			String content = (String)v.getTag();
			// Empty or null text is not copied and no toast is shown.
			if (!TextUtils.isEmpty(content)) {
				MoneyFormatter.copyToClipboard(content,context);
				ToastUtil.show(context,"已经复制到剪切板");
			}
		break;
		default:break;
		}	
	}
}
