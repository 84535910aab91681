/*
 * Shows each string of the list as one row, and treats a null list as empty.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallavia.yanyu.R;

import java.util.List;

/**
 * 餐厅特色适配器
 */
public class ListFeaturesAdapter extends BaseAdapter {
	private List<String> mList;
	private Context mContext;

	public ListFeaturesAdapter(List<String> list, Context context) {
		this.mList = list;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A null list gives no rows.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows are reused; the text is overwritten on every call.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.storefeatures_list_item, null, false);
		}
		((TextView) convertView.findViewById(R.id.tv_feature)).setText(mList.get(position));
		return convertView;
	}
}
