/*
 * Shows one row per area of a CityWrap: a title with the area's own name, above a nested grid of
 * that area's cities. Each bind builds a new list of maps ("content" is the city name, "areaId" is
 * its id) and hands it to a mode-1 GridViewAdapter. That adapter uses this one's Handler, so a
 * city cell posts what 1 and the area title posts what 8 to the same receiver.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.rallavia.appmanagement.domain.wrap.AreaWrap;
import com.rallavia.appmanagement.domain.wrap.CityWrap;
import com.rallavia.platform.domain.configure.entity.City;
import com.rallavia.yanyu.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ListAreaAdapter extends BaseAdapter {
	private Context mContext;
	private Handler mHandler;
	private CityWrap mCityWrap;

	public ListAreaAdapter(CityWrap cityWrap, Context context,
			android.os.Handler handler) {
		super();
		this.mContext = context;
		this.mHandler = handler;
		this.mCityWrap = cityWrap;
	}

	@Override
	public int getCount() {
		// A null area list yields zero rows, so getView is never asked for a row.
		return mCityWrap.getAreaWraps() == null ? 0 : mCityWrap.getAreaWraps().size();
	}

	@Override
	public Object getItem(int position) {
		return mCityWrap.getAreaWraps() == null ? null : mCityWrap.getAreaWraps().get(position);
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
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.gridview_menu, null, false);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_area);
			holder.gridView = (GridView) convertView.findViewById(R.id.gridview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
			// No null check is needed here because getView is only called for positions below
			// getCount, which is zero when the list is null.
			AreaWrap areaWrap = mCityWrap.getAreaWraps().get(position);
			String area = areaWrap.getCity().getNameCn();
			holder.textView.setText(area);
			// The listener reads the row from this tag. The tag is rewritten on every bind, so a
			// recycled title always points at its current area.
			holder.textView.setTag(position);
			//适配器数据
			ArrayList<HashMap<String, Object>> arrayListForEveryGridView = new ArrayList<HashMap<String,Object>>();
			//装填适配器数据
			for (int i = 0; i < areaWrap.getCities().size(); i++) {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("content", areaWrap.getCities().get(i).getNameCn());
				// The mode-1 grid casts this value to Long, so the id must box as a Long.
				hashMap.put("areaId", areaWrap.getCities().get(i).getId());
				arrayListForEveryGridView.add(hashMap);
				
			}
			// A new inner adapter is made for every bind, so a recycled row never keeps the cities
			// of the area it showed before.
			GridViewAdapter gridViewAdapter = new GridViewAdapter(mContext,
					arrayListForEveryGridView, mHandler, 1);
			holder.gridView.setAdapter(gridViewAdapter);
			holder.textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					AreaWrap areaWrap = mCityWrap.getAreaWraps().get((Integer)view.getTag());
					String date = areaWrap.getCity().getNameCn();
					long areaC = areaWrap.getCity().getId();
					Message msg =Message.obtain();
					// Clicking the area title sends what 8, which keeps it apart from the what 1
					// sent by city cells. The name goes in obj and the area id in the data
					// under "id".
					msg.what = 8;
					msg.obj = date;
					msg.getData().putLong("id", areaC);
					mHandler.sendMessage(msg);
				}
			});

		return convertView;
	}

	private class ViewHolder {
		TextView textView;
		GridView gridView;
	}
}
