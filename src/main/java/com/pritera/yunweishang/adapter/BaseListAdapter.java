/*
 * Base for the list adapters here. It keeps the item list and answers count, item and id queries
 * from it, while subclasses build rows through getItemView. Before each row is built, getView
 * checks whether it is the last position and calls onReachEnd, giving subclasses a hook to load
 * more data.
 */
package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter{

	public Context context;
	public LayoutInflater inflater;
	/**
	 * Starts empty so getItems and addItems work before any call to setItems.
	 */
	private List<T> items = new ArrayList<>();

	public BaseListAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public List<T> getItems() {
		return items;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, then redraws the list.
	 */
	public void setItems(List<T> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Null or empty input is ignored so the list is not redrawn for nothing.
	 */
	public void addItems(List<T> list) {
		if (list == null || list.size() == 0)
			return;
		this.items.addAll(list);
		this.notifyDataSetChanged();
	}

	@Override
   public int getCount() {
		return items ==  null ? 0 : items.size();
   }

	@Override
   public Object getItem(int position) {
		// Positions past the end give null; with 3 items, position 3 returns null.
		return position > items.size() - 1 ? null : items.get(position);
   }

	@Override
   public long getItemId(int position) {
	  return position;
   }

	@Override
   public View getView(int position, View convertView, ViewGroup parent) {
        // the last row is being shown
        if (position == getCount() - 1) {
            // With 5 items, drawing position 4 fires the hook; it runs before the row is built and
            // runs again each time that row is redrawn.
            onReachEnd();
        }
	   return getItemView(position, convertView, parent);
   }
	protected abstract void onReachEnd();
	
	protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}
