/*
 * Shows a grid of time buttons, one per HashMap in the list, where "time" gives the label and a
 * Boolean "isBooking" decides whether the button is dark and clickable or grey and disabled.
 * Clicking an enabled button records an analytics event and posts a message with what = 8 to the
 * supplied Handler. The message carries a map with the chosen time string under key "1" and the
 * adapter's TableNumWrap under key "2". Rows are reused through a ViewHolder stored in the view
 * tag.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.rallavia.platform.domain.order.wrap.TableNumWrap;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TableGridViewAdapter extends BaseAdapter {

	private Context mContext ;
	private ArrayList<HashMap<String, Object>> mList;
	private TableNumWrap mTableNumWrap;
	private Handler mHandler;

	public TableGridViewAdapter(Context mContext,
			ArrayList<HashMap<String, Object>> mList,TableNumWrap tableNumWrap,Handler handler) {
		super();
		this.mContext = mContext;
		this.mList = mList;
		this.mHandler = handler;
		this.mTableNumWrap = tableNumWrap;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid instead of an exception.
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
	
	private class ViewHolder {
		private Button button;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.table_item_menu, null, false);
			viewHolder.button = (Button) convertView
					.findViewById(R.id.item_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		//给按钮设置背景颜色
		Boolean isBooking = (Boolean) mList.get(position).get("isBooking");
		// The style is set in both branches because the button may be recycled from a position in
		// the other state. The value is unboxed, so each map must hold a non-null "isBooking".
		if (isBooking) {
			viewHolder.button.setTextColor(mContext.getResources().getColor(R.color.hssd_black));
			viewHolder.button.setBackgroundResource(R.drawable.hssd_table_time_darkbg);
			viewHolder.button.setEnabled(true);
		} else {
			viewHolder.button.setTextColor(mContext.getResources().getColor(R.color.hssd_light_grey));
			viewHolder.button.setBackgroundResource(R.drawable.hssd_table_time_lightbg);
			viewHolder.button.setEnabled(false);
		}

		if (mList != null) {
			HashMap<String, Object> hashMap = mList.get(position);
			if (viewHolder.button != null) {
				//设置数据源
				viewHolder.button.setText(hashMap.get("time").toString());
				//设置点击事件
				viewHolder.button.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(mContext, "bookingTableDaySelection");	// 日期选餐桌
						Map<String,Object> map = new HashMap<String, Object>();
						// The time is read from the list again at click time through the captured
						// position, not from the button label, so the message carries whatever
						// entry sits at that index when the click happens.
						String dateStr = mList.get(position).get("time").toString();
						map.put("1", dateStr);
						map.put("2", mTableNumWrap);
						// Message.obtain takes a message from the shared pool; the Handler handles
						// it on the thread of its own looper.
						Message msg = Message.obtain();
						msg.what = 8;
						msg.obj = map;
						mHandler.sendMessage(msg);
						LogUtil.d("wl","选择时间----第"+(position+1)+"个---"+dateStr);
					}
				});
			}
		}
		return convertView;
	}
}
