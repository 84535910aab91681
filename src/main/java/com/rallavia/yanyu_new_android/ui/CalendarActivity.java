/*
 * Lets the user pick a booking date from a two-month calendar list. It reads the available dates
 * and the previous selection from the launching intent, and sorts the available days into the
 * current month and the next month. These go to ListCalendarAdapter together with the grid and
 * titles from CalendarUtil. mHandler, which the adapter also receives, returns a picked date and
 * its selection indexes to the caller with result code 10, then closes the screen.
 */
package com.rallavia.yanyu_new_android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.rallavia.appmanagement.domain.wrap.BookingDate;
import com.rallavia.appmanagement.domain.wrap.BookingTableDateWrap;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ui.adapter.ListCalendarAdapter;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.util.CalendarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CalendarActivity extends BaseActivity {

	/**
	 * Message code that mHandler treats as a date selection.
	 */
	public static final int CHOOSE_DATE = 0x1;
	
	String dateTitle;
	
	CalendarUtil calendarUtil;
	
	ImageView iv_back;
	ListView listView;
	
	BookingTableDateWrap mBookingTableDateWrap;
	
	/**
	 * Previous selection passed in through the intent and sent back on return. Both stay -1 when
	 * the intent has no extras.
	 */
	private int choose = -1;
	private int mPos = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar);
		initView();
		initDate();
	}
	
	
	private void initView() {
		
		iv_back=(ImageView) findViewById(R.id.iv_back);
		listView=(ListView) findViewById(R.id.lv_calendar);
		
		iv_back.setOnClickListener(this);
	}
	
	
	private void initDate() {
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			mBookingTableDateWrap = (BookingTableDateWrap)bundle.get("date");
			choose = bundle.getInt("choose");
			mPos = bundle.getInt("pos");
		}
		
		// This line needs the "date" extra. The wrap's booking dates are the only days marked as
		// available.
		List<BookingDate> bookingDates = mBookingTableDateWrap.getBookingDates();
		List<String> effectiveTimes = new ArrayList<String>();
		List<String> effectiveTimes2 = new ArrayList<String>();
		List<List<String>> effectiveTimes3 = new ArrayList<List<String>>();
		calendarUtil = new CalendarUtil();
		// 按本月和下月分组可预订的日期
		for(int i =0;i<bookingDates.size();i++){
			
			// Each booking date is split into year, month and day and checked against the current
			// year and month, then against next month's. A match adds only the day part, such as
			// "15" from a date ending in -15. Dates in any other month are dropped.
			String[] strs = bookingDates.get(i).getDate().split("-");
			String[] strs2 = calendarUtil.getNowTime("yyyy-MM").split("-");
			String[] strs3 = calendarUtil.getNextMonthFirst4().split("-");
			if(strs[0].equals(strs2[0]) && strs[1].equals(strs2[1])){
				effectiveTimes.add(strs[2]);
			}else if(strs[0].equals(strs3[0]) && strs[1].equals(strs3[1])){
				effectiveTimes2.add(strs[2]);
			}
		}
		
		// Order matters: index 0 holds this month's days and index 1 holds next month's.
		effectiveTimes3.add(effectiveTimes);
		effectiveTimes3.add(effectiveTimes2);
		
		SimpleDateFormat sdf=new SimpleDateFormat("dd");
		// Two-digit day of month of the wrap's date, passed to the adapter as today.
		String today = sdf.format(mBookingTableDateWrap.getDate());
		
		List<List<String>> list = calendarUtil.getCalendarDate();
		
		List<String> dateTitles = calendarUtil.getDateTitles();
		
		ListCalendarAdapter adapter = new ListCalendarAdapter(list, dateTitles,effectiveTimes3, today, choose, mPos, this,mHandler);
		listView.setAdapter(adapter);
	}
	
	
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case CHOOSE_DATE:
				String date = (String) msg.obj;
				// arg1 and arg2 carry the new choose and pos values. The caller gets them back
				// under the same extra keys it sent in.
				choose = msg.arg1;
				mPos = msg.arg2;
				Intent data=new Intent();
				data.putExtra("date", date);
				data.putExtra("choose", choose);
				data.putExtra("pos", mPos);
				// The caller must check for result code 10 before reading the picked date from the
				// extras.
				setResult(10,data);
				finish();
				break;

			default:
				break;
			}
		}
	};
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			
			break;

		default:
			break;
		}
	}
	
	
	
}
