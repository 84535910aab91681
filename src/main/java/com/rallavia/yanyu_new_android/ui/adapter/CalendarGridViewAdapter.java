/*
 * Feeds a calendar grid of day labels, coloring each cell by whether its label is in the effective
 * list, highlighting today and the chosen position, and reporting taps to a Handler. The chosen
 * position, today's label, month prefix and pos value are fixed at construction and have no
 * setters here, so the stored highlight changes only if the adapter is rebuilt.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallavia.yanyu.R;

import java.util.List;

public class CalendarGridViewAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mList;
	/**
	 * Labels that may be picked; a label missing from it is greyed and disabled.
	 */
	private List<String> mEffectiveTimes;
	/**
	 * Compared with the grid position, not with a label.
	 */
	private int mChoose;
	private String mToday;
	private String mMonth;
	private Handler mHandler;
	/**
	 * Passed back unchanged as arg2 of every tap message.
	 */
	private int mPos;
	
	public CalendarGridViewAdapter(Context context,
			List<String> list, List<String> effectiveTimes, String month, 
			String today, int choose, int pos, Handler handler) {
		this.mContext = context;
		this.mList = list;
		mHandler = handler;
		mEffectiveTimes = effectiveTimes;
		mMonth = month;
		mToday = today;
		mChoose = choose;
		mPos = pos;
	}

	@Override
	public int getCount() {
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
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.calendar_grid_item, null, false);
			mHolder.textView = (TextView) convertView.findViewById(R.id.item_text);
			// The layout's own background is saved once, so each bind can undo the today and
			// chosen highlights a recycled cell may still carry.
			mHolder.defaultBg = mHolder.textView.getBackground();
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		mHolder.textView.setBackgroundDrawable(mHolder.defaultBg);
		// Styling runs in priority order: availability sets the text color, then today overrides
		// it with a grey background and red text, then the chosen position overrides both with a
		// red background and white text.
		if(mEffectiveTimes.contains(mList.get(position))) {
			mHolder.textView.setTextColor(mContext.getResources().getColor(R.color.hssd_black));
			mHolder.textView.setEnabled(true);
		} else {
			mHolder.textView.setTextColor(mContext.getResources().getColor(R.color.hssd_light_grey));
			mHolder.textView.setEnabled(false);
		}
		if(mToday.equals(mList.get(position))) {
			mHolder.textView.setBackgroundResource(R.drawable.btn_light_grey_bg);
			mHolder.textView.setTextColor(mContext.getResources().getColor(R.color.hssd_red));
		}
		if(mChoose == position) {
			mHolder.textView.setBackgroundResource(R.drawable.btn_red_bg);
			mHolder.textView.setTextColor(mContext.getResources().getColor(R.color.hssd_fxct_white));
		}
		mHolder.textView.setText(mList.get(position));
		// The position is stored on the TextView so the click handler reports the position this
		// cell was bound to.
		mHolder.textView.setTag(position);
		mHolder.textView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the tapped cell repaints at once; other cells keep their look until the
				// grid rebinds. Disabled cells do not fire this listener.
				v.setBackgroundResource(R.drawable.btn_red_bg);
				TextView textView = (TextView) v;
				textView.setTextColor(mContext.getResources().getColor(R.color.hssd_fxct_white));
				// The date is the month prefix joined directly to the cell label with no
				// separator; the message carries what 1, the cell position in arg1 and the pos
				// value in arg2.
				String date = mMonth + textView.getText().toString();
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = date;
				msg.arg1 = (Integer) textView.getTag();
				msg.arg2 = mPos;
				mHandler.sendMessage(msg);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		TextView textView;
		Drawable defaultBg;
	}
}
