/*
 * Lists intent users by name and phone. Each row has a call button and a delete button, and the
 * adapter itself is the shared click listener for both. Calling starts a phone call straight to
 * the user's number. Deleting only posts an EventBus message carrying the user, leaving removal
 * from the list to whoever subscribes.
 */
package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.model.IntentUser;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

import de.greenrobot.event.EventBus;

public class IntentUserAdapter extends BaseListAdapter<IntentUser> implements View.OnClickListener {
    public IntentUserAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onReachEnd() {

    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.intent_user_item, null);
        }
        IntentUser intentUser = getItems().get(position);
        TextView nameTextView = (TextView) convertView.findViewById(R.id.intentUserNamePhone);
        nameTextView.setText(intentUser.nickName + "(" + intentUser.userPhone + ")");

        View phoneBtn = convertView.findViewById(R.id.intentPhoneBtn);
        // The tag is reset on every bind so a recycled row's buttons refer to the user now shown,
        // not the one shown before.
        phoneBtn.setTag(intentUser);
        phoneBtn.setOnClickListener(this);
        View deleteBtn = convertView.findViewById(R.id.intentDeleteBtn);
        deleteBtn.setTag(intentUser);
        deleteBtn.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.intentPhoneBtn:
                IntentUser intentUser = (IntentUser) v.getTag();
                // ACTION_CALL places the call directly rather than opening the dialer, which
                // Android allows only when the call phone permission is granted.
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + intentUser.userPhone);
                intent.setData(data);
                context.startActivity(intent);
                break;
            case R.id.intentDeleteBtn:
                // The adapter does not remove the item itself; the subscriber for
                // DELETE_INTENT_USER receives the IntentUser as data and must update the list.
                BaseEventBusMessage eventBusMessage = new BaseEventBusMessage(BaseEventBusMessage.DELETE_INTENT_USER);
                eventBusMessage.data = v.getTag();
                EventBus.getDefault().post(eventBusMessage);
                break;
            default:
                break;
        }

    }
}
