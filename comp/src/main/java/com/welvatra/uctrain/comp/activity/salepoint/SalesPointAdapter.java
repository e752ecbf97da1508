/*
 * Binds a list of model objects to row views described by an AdapterData. Each row inflates data's
 * layout resource and fills the TextView at to[i] with the object's field named from[i], which
 * DataHelper reads by reflection.
 */
package com.welvatra.uctrain.comp.activity.salepoint;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvatra.uctrain.comp.models.AdapterData;
import com.welvatra.uctrain.comp.util.DataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 售票点列表适配器:每行按AdapterData的布局,把from键的值放入对应的to视图
 */
public class SalesPointAdapter extends BaseAdapter {
	private final Activity activity;
	private AdapterData data;
	private List<?> items = new ArrayList<Object>();

	public SalesPointAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Replaces the row description and the list together. getView reads data, so this must run
	 * before any row is drawn.
	 */
	public void setItems(AdapterData data, List<?> items) {
		this.data = data;
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(data.getResource(), parent, false);
		// from and to are paired by index, so to must be at least as long as from.
		String[] from = data.getFrom();
		for (int i = 0; i < from.length; i++) {
			((TextView) row.findViewById(data.getTo()[i])).setText(DataHelper.getValue(items.get(position), from[i]));
		}
		return row;
	}
}
