/*
 * Lists calendar months, one row each, with a title and a grid of day strings filled by a
 * CalendarGridViewAdapter. mDates, mEffectiveTimes and mTitle are parallel lists read at the same
 * index. getCount counts only mDates, so the other two must be at least as long. Only row 0
 * receives today's date; every other row receives the string "error". Only the row whose index
 * equals mPos receives the chosen day mChoose; the others get -1.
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

import com.rallavia.yanyu.R;

import java.util.List;

public class ListCalendarAdapter extends BaseAdapter {
	private Handler mHandler;
	private Context mContext;
	private String mToday;
	private List<List<String>> mDates;
	private List<List<String>> mEffectiveTimes;
	private List<String> mTitle;
	/**
	 * -1 matches no row, so by default no month shows a chosen day; the constructor overwrites it
	 * with the caller's index.
	 */
	private int mPos = -1;
	/**
	 * Passed on only to the row at mPos, where the inner grid uses it as the selected day.
	 */
	private int mChoose;

	/**
	 * 创建一个日历对象
	 * 
	 * @param lists
	 *            表示装载List<String>集合的集合,也就是每一个GridViewy用一个List<String>
	 * @param handler
	 *            handler
	 * @param context
	 *            上下文对象
	 * @param titles
	 *            每一个GridView中所代表的的时间
	 * @param today
	 *            当前 日期
	 * @param postion
	 *            消费者选择的点 的下标
	 * @param choose
	 *            消费者选择具体日期
	 */
	public ListCalendarAdapter(List<List<String>> lists, List<String> titles,
			List<List<String>> effectiveTimes, String today, int choose,
			int postion, Context context, android.os.Handler handler) {
		super();
		this.mContext = context;
		this.mHandler = handler;
		this.mDates = lists;
		this.mTitle = titles;
		this.mEffectiveTimes = effectiveTimes;

		this.mToday = today;
		this.mChoose = choose;
		this.mPos = postion;
	}

	@Override
	public int getCount() {
		// Unlike the other adapters there is no null guard, so mDates must be set before the list
		// is shown.
		return mDates.size();
	}

	@Override
	public Object getItem(int position) {
		return mDates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int p, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.calendar_list_item, null, false);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_date);
			holder.gridView = (GridView) convertView
					.findViewById(R.id.gridView1);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.textView.setText(this.mTitle.get(p));
		// 处理标题 年 月
		String calendarTitle = this.mTitle.get(p).replace("年", "-")
				.replace("月", "-");
		// 只有下标为0的月份传入今天的日期，其余月份传入"error"
		if (p == 0) {
			// 不相等的时候，就是没有选择过
			if (mPos != p) {
				// -1 tells the inner grid that nothing in this month has been chosen.
				CalendarGridViewAdapter calendarGridViewAdapter = new CalendarGridViewAdapter(
						mContext, mDates.get(p), mEffectiveTimes.get(p), calendarTitle,
						mToday, -1, p, mHandler);
				holder.gridView.setAdapter(calendarGridViewAdapter);
			} else {
				CalendarGridViewAdapter calendarGridViewAdapter = new CalendarGridViewAdapter(
						mContext, mDates.get(p), mEffectiveTimes.get(p), calendarTitle,
						mToday, mChoose, p, mHandler);
				holder.gridView.setAdapter(calendarGridViewAdapter);
			}
		} else {
			if (mPos != p) {
				CalendarGridViewAdapter calendarGridViewAdapter = new CalendarGridViewAdapter(
						mContext, mDates.get(p), mEffectiveTimes.get(p), calendarTitle,
						"error", -1, p, mHandler);
				holder.gridView.setAdapter(calendarGridViewAdapter);
			} else {
				CalendarGridViewAdapter calendarGridViewAdapter = new CalendarGridViewAdapter(
						mContext, mDates.get(p), mEffectiveTimes.get(p), calendarTitle,
						"error", mChoose, p, mHandler);
				holder.gridView.setAdapter(calendarGridViewAdapter);
			}
		}

		return convertView;
	}

	private class ViewHolder {
		TextView textView;
		GridView gridView;
	}

}
