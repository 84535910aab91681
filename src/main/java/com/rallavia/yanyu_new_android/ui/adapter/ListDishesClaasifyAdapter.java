/*
 * Category list in which the row at the index given to the constructor is drawn selected, with red
 * text on white, and every other row black on grey. There is no setter for the index, so changing
 * the selection takes a new adapter.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallavia.platform.domain.store.entity.CommodityCategory;
import com.rallavia.yanyu.R;

import java.util.List;

/**
 * 菜品分类适配器：选中的分类为红色
 */
public class ListDishesClaasifyAdapter extends BaseAdapter {
	private List<CommodityCategory> mList;
	private Context mContext;
	/**
	 * Selected position, fixed at construction; a value outside 0..count-1 leaves every row
	 * unselected.
	 */
	private int mIndex;

	public ListDishesClaasifyAdapter(List<CommodityCategory> list, int index, Context context) {
		this.mList = list;
		this.mContext = context;
		this.mIndex = index;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dishes_classify_list_item, null, false);
		}
		// Both the text colour and the background are set on every call, because a recycled row
		// may still carry the other state.
		TextView tv_classify = (TextView) convertView.findViewById(R.id.tv_classify);
		tv_classify.setText(mList.get(position).getCategory());
		tv_classify.setTextColor(mContext.getResources().getColor(position == mIndex ? R.color.hssd_red : R.color.hssd_black));
		convertView.setBackgroundResource(position == mIndex ? R.color.hssd_fxct_white : R.color.hssd_bg_grey);
		return convertView;
	}
}
