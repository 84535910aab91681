/*
 * Rows for an order's dishes: the name with an optional spec in parentheses, the quantity and the
 * price. The Orders list may be null and then shows no rows.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.yanyu.R;

import java.util.List;

/**
 * 确认订单的菜品适配器：菜名、规格、数量及价格
 */
public class ListConmitDishesAdapter extends BaseAdapter {
	private List<Orders> mList;
	private Context mContext;

	public ListConmitDishesAdapter(List<Orders> list, Context context, Handler handler) {
		this.mList = list;
		this.mContext = context;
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
		// Position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows are reused, and every text field is rewritten below, so no old content
			// remains.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.conmit_dishes_list_item, null, false);
		}
		// A title T with spec S shows "T(S)" and a null spec shows just "T", but an empty spec
		// gives "T()"; a quantity of 2 shows "x2".
		Orders orders = mList.get(position);
		((TextView) convertView.findViewById(R.id.tv_dishes_name)).setText(orders.getItemTitle()
				+ (orders.getNorm() == null ? "" : "(" + orders.getNorm() + ")"));
		((TextView) convertView.findViewById(R.id.tv_dishes_num)).setText("x" + orders.getNum());
		((TextView) convertView.findViewById(R.id.tv_dishes_price)).setText("￥" + orders.getPayment());
		return convertView;
	}
}
