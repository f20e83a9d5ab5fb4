/*
 * Feeds a list view with address rows drawn by AddressItemView, reusing recycled rows and telling
 * each row whether it is the last one. The address list is held by reference and may be null, in
 * which case the list shows no rows.
 */
package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pritera.yunweishang.component.AddressItemView;
import com.pritera.yunweishang.model.Address;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
	private    Context context;
	private List<Address> addresses;
	private AddressSelectListener selectListener;
	public interface AddressSelectListener {

	}

	public AddressAdapter(Context context){
		this.context = context;
	}	

	public void setSelectListener(AddressSelectListener  selectListener){
		this.selectListener = selectListener;
	}
	/**
	 * Stores the list without calling notifyDataSetChanged, so the caller must refresh the list
	 * view after swapping data.
	 */
	public void setAddresses(List<Address> addresses){
		this.addresses = addresses;
	}
	@Override
	public int getCount() {
		return addresses != null ? addresses.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return addresses != null ? addresses.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is cast straight to AddressItemView, which holds because this adapter
		// creates no other row type.
		AddressItemView view = (convertView == null) ? new AddressItemView(context) : (AddressItemView)convertView;
		if(addresses != null)
		{
			view.bind(position, addresses.get(position));
			// Set on every bind because a recycled row may have been the last one before; with 3
			// addresses only position 2 gets true.
			view.setIsLastItem(position == (addresses.size() -1));
		}
		return view;
	}
	
}
