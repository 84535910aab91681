/*
 * Turns a BookingTableTimeWrap's TableNumWrap entries into list rows. Each row shows the table
 * type, seat count and minimum spend, plus a GridView of time slots. For each row, getView builds
 * one map per TimeStock holding the slot time and an isBooking flag. It then hands that list, the
 * TableNumWrap and the shared Handler to a new TableGridViewAdapter. The flag comes from
 * DateTool.isEffectiveTime, using the wrap's booking date, the slot time joined to mDate, and the
 * booking setting's predicted time.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.rallavia.appmanagement.domain.wrap.BookingTableTimeWrap;
import com.rallavia.platform.domain.order.wrap.TableNumWrap;
import com.rallavia.platform.domain.order.wrap.TimeStock;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.util.DateTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 选择餐厅列表界面选择就餐时间listview的适配器
 */
public class ListTableTimeAdapter extends BaseAdapter 
{
	// 上下文
	private Context mContext;
	// Handler
	private Handler mHandler;
	// 选择餐厅列表界面选择就餐时间listview的数据源
	private BookingTableTimeWrap mBookingTableTimeWrap;
	/**
	 * Joined with a space to each slot time and parsed with "yyyy-MM-dd HH:mm", so it must hold
	 * only the date part in that form.
	 */
	String mDate = "";
	/**
	 * @param bookingTableTimeWrap
	 *            数据源
	 * @param date
	 *            日期
	 * @param context
	 *            上下文
	 * @param handler
	 *            Handler
	 */
	public ListTableTimeAdapter(BookingTableTimeWrap bookingTableTimeWrap,String date,Context context,Handler handler)
	{
		mContext = context;
		this.mHandler = handler;
		mBookingTableTimeWrap = bookingTableTimeWrap;
		mDate = date;
	}
	@Override
	public int getCount()
	{
		// A null table list yields zero rows, so getView is never asked for a position.
		return mBookingTableTimeWrap.getTableNumWraps() == null ? 0 : mBookingTableTimeWrap.getTableNumWraps().size();
	}
	@Override
	public Object getItem(int position) 
	{
		// Returns null when the table list is missing, matching the zero count above.
		return mBookingTableTimeWrap.getTableNumWraps() == null ? null : mBookingTableTimeWrap.getTableNumWraps().get(position);
	}
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		//判断是否有缓存
		if (convertView == null) 
		{
			holder = new ViewHolder();
			//下拉框每个listview中的item的视图
			convertView = LayoutInflater.from(mContext).inflate(R.layout.table_type_list_item, null, false);
			// 桌型
			holder.tv_table_type = (TextView) convertView.findViewById(R.id.tv_table_type);
			// 价格
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			// gridview
			holder.gridView = (GridView) convertView.findViewById(R.id.gridview);
			
			// Stores the holder so a recycled row skips inflation and the findViewById lookups.
			convertView.setTag(holder);
		} else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// 桌型信息
		TableNumWrap tableNumWrap = (TableNumWrap) mBookingTableTimeWrap.getTableNumWraps().get(position);
		
		String typeNum = tableNumWrap.getTableNum();
		float price = tableNumWrap.getLowerConsume();
		
		// Example: type "T" with table number "4" reads "T(4人)".
		holder.tv_table_type.setText(tableNumWrap.getTableType()+"("+ typeNum + "人)");
		// The float is concatenated directly, so a minimum spend of 200 shows as "￥200.0起订".
		holder.tv_price.setText("￥"+price+"起订");
		
		ArrayList<HashMap<String, Object>> arrayListForEveryGridView = new ArrayList<HashMap<String,Object>>();

		// Grid item i is built from timeStocks index i, so the grid order follows the server's
		// slot order.
		for (int i = 0; i < tableNumWrap.getTimeStocks().size(); i++) 
		{
			Date endTime = DateTool.StrToDate(mDate+" "+((TimeStock) tableNumWrap.getTimeStocks().get(i)).getTime(),"yyyy-MM-dd HH:mm");
			boolean isBooking = DateTool.isEffectiveTime(mBookingTableTimeWrap.getBookingDate(), endTime, mBookingTableTimeWrap.getBookingTableSetting().getBookingPredictedTime());
			// Stock only matters for slots still inside the bookable window; a null stock leaves
			// the window result unchanged, and zero or negative stock disables the slot.
			if(isBooking && tableNumWrap.getTimeStocks() != null && tableNumWrap.getTimeStocks().size() > 0)
			{
				if (((TimeStock) tableNumWrap.getTimeStocks().get(i)).getStock() != null && ((TimeStock) tableNumWrap.getTimeStocks().get(i)).getStock().intValue() <= 0) 
				{
					isBooking = false;
				}
			}
			
			HashMap<String, Object> item = new HashMap<String, Object>();
			
			item.put("time", ((TimeStock) tableNumWrap.getTimeStocks().get(i)).getTime());
			item.put("isBooking", isBooking);
			
			arrayListForEveryGridView.add(item);
		}
		
		// A new grid adapter is made on every bind, so a recycled row never shows the previous
		// row's slots.
		TableGridViewAdapter adapter = new TableGridViewAdapter(mContext, arrayListForEveryGridView,tableNumWrap,mHandler);

		holder.gridView.setAdapter(adapter);
		return convertView;
	}
	private class ViewHolder 
	{
		TextView tv_table_type;
		TextView tv_price;
		GridView gridView;
	}
}
