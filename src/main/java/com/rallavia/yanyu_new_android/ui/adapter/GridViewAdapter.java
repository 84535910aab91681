/*
 * Turns a list of string-keyed maps into a grid of text cells, one cell per map, each showing that
 * map's "content" value. The mode given to the constructor picks the cell layout: mode 1 uses one
 * layout and modes 2 and 3 share another. The mode also decides which id a click reads and which
 * message code it posts to the shared Handler. Cells are reused through a ViewHolder kept as the
 * view tag, so every getView call binds the text and click listener again.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class GridViewAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<HashMap<String, Object>> mList;
	private Handler mHandler;
	/**
	 * Selects both the layout and the click message; only 1, 2 and 3 are handled, so callers pass
	 * one of those.
	 */
	private int mItem = 0;

	public GridViewAdapter(Context context, ArrayList<HashMap<String, Object>> list,
			android.os.Handler handler, int item) {
		super();
		this.mContext = context;
		this.mList = list;
		this.mHandler = handler;
		this.mItem = item;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells instead of failing.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			if (this.mItem == 1) {
				convertView = LayoutInflater.from(mContext)
						.inflate(R.layout.item_menu, null, false);
			} else if (this.mItem == 2 || this.mItem == 3) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_menu2, null, false);
			}
			// The same field name is looked up in either layout; the null check further down
			// covers a layout without it.
			holder.textView = (TextView) convertView
					.findViewById(R.id.item_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (mList != null) {
			HashMap<String, Object> hashMap = mList.get(position);
			if (holder.textView != null) {
				// Each map needs a "content" entry; its toString() is both the cell text and the
				// message obj.
				holder.textView.setText(hashMap.get("content").toString());
				holder.textView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The row is read again at click time through the captured position, so
						// the message carries what the list holds then, not what it held at bind
						// time.
						String date = mList.get(position).get("content").toString();
						Message msg = Message.obtain();
						// Mode 1 sends what 1 with "areaId", mode 2 sends what 2 with "categoryA",
						// and mode 3 sends what 9 with "bussiness". The first two values must be
						// boxed Long and the last Integer, or the cast throws. The long ids go in
						// the data under "id", the last value in arg1.
						if (GridViewAdapter.this.mItem == 1) {
							msg.what = 1;
							long areaD = (Long) (mList.get(position).get("areaId"));
							msg.getData().putLong("id", areaD);
						}else if (GridViewAdapter.this.mItem == 2) {
							msg.what = 2;
							long categoryA = (Long) (mList.get(position).get("categoryA"));
							msg.getData().putLong("id", categoryA);
						}else if (GridViewAdapter.this.mItem == 3) {
							msg.what = 9;
							int bussiness = (Integer)(mList.get(position).get("bussiness"));
							msg.arg1 = bussiness;
						}
						// obj always carries the content string, whatever the mode.
						msg.obj = date;
						
						mHandler.sendMessage(msg);
						LogUtil.d("wl", "选择商圈----"+"第"+(position+1)+"个"+"---"+date);
					}
				});
			}
		}

		return convertView;
	}

	private class ViewHolder {
		TextView textView;
	}
}
