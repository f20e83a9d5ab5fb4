/*
 * Renders one saved address as a list row and lets the user open it for editing. The constructor
 * inflates and binds the row views once. bind must run before showMenu or onClick, since both use
 * the address it stores. The one-item dialog uses this view as its click listener, so choosing the
 * item starts AddAddressActivity for a result, which the hosting activity receives.
 */
package com.pritera.yunweishang.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.me.AddAddressActivity;
import com.pritera.yunweishang.model.Address;

/**
 * One row of AddressAdapter: contact, phone, the full address and a default mark. A long press
 * opens a menu (showMenu) whose item edits the address, as a tap on the row does.
 */
public class AddressItemView extends LinearLayout implements DialogInterface.OnClickListener {

    TextView nameView;
    TextView phoneView;
    TextView addressView;
    View defaultView;
    View dividerView;
    Address address;

    public AddressItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.address_item_view, this);
        nameView = (TextView) findViewById(R.id.addressItemName);
        phoneView = (TextView) findViewById(R.id.addressItemPhone);
        addressView = (TextView) findViewById(R.id.addressItemAddress);
        defaultView = findViewById(R.id.addressItemDefault);
        dividerView = findViewById(R.id.addressItemDivider);
    }

    public void bind(int position, Address address) {
        this.address = address;
        // The address parts are joined with no separator, so they run together as one string.
        // isDefault 1 shows the mark, and any other value hides it.
        nameView.setText(address.contact);
        phoneView.setText(address.phone);
        addressView.setText(address.province + address.city + address.district + address.detail);
        defaultView.setVisibility(address.isDefault == 1 ? View.VISIBLE : View.GONE);
    }

    /** The last row has no divider below it. */
    public void setIsLastItem(boolean last) {
        dividerView.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    public void showMenu() {
        new AlertDialog.Builder(getContext()).setItems(new String[]{"编辑"}, this).show();
    }

    /** Opens the edit form for this row, as AddressListItemClickListener does (request 111). */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any item index opens the editor, since the menu has one entry. The view's context must
        // be an Activity, because the result request below casts it.
        Intent intent = new Intent(getContext(), AddAddressActivity.class);
        intent.putExtra("title", "修改收货地址");
        intent.putExtra("address", address);
        ((Activity) getContext()).startActivityForResult(intent, 111);
    }
}
