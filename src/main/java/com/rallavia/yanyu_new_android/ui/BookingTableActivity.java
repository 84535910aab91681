/*
 * Runs a table-booking screen for one store: a strip of three day slots plus a list of bookable
 * times for the selected day. The date list is requested first, in initDate. Its reply on mHandler
 * fills mList, draws the strip and then requests times for the selected date; the times reply
 * fills the list through ListTableTimeAdapter. Date taps, flings, the calendar result and
 * pull-to-refresh all change the shared index, chooseDate and date fields and then request times
 * again. A CHOOSE_TIME message leads, directly or through a dialog, to doChooseTime, which opens
 * the confirmation, ordering or login screen.
 */
package com.rallavia.yanyu_new_android.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavia.appmanagement.domain.wrap.BookingDate;
import com.rallavia.appmanagement.domain.wrap.BookingTableDateWrap;
import com.rallavia.appmanagement.domain.wrap.BookingTableTimeWrap;
import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.order.entity.TradeTable;
import com.rallavia.platform.domain.order.wrap.TableNumWrap;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.bean.TradeInfo;
import com.rallavia.yanyu_new_android.ui.adapter.ListTableTimeAdapter;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.ui.widget.PullToRefreshListView;
import com.rallavia.yanyu_new_android.util.DateTool;
import com.rallavia.yanyu_new_android.util.http.NetUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：订座页面
 * 
 */
public class BookingTableActivity extends BaseActivity {
	/** 返回键 */
	ImageView iv_back;
	/** 标题 */
	TextView tv_title;
	/** 正在加载 */
	ImageView iv_loading;
	/** 异常 */
	ImageView iv_abnormal;
	/**
	 * ll_abnormal is the status area that holds the spinner and error views; ll_date is the
	 * three-day strip, made visible once dates arrive.
	 */
	LinearLayout ll_abnormal, ll_date;
	TextView tv_info1, tv_info2;
	/**
	 * Stays 0 and the placeholder name when the intent carries no extras; both are sent with every
	 * request and passed to later screens.
	 */
	long storeId = 0;
	String storeName = "餐厅名称";

	/**
	 * Reference date from the date reply; getBookingDate measures each booking date against it
	 * with twoDateDistance.
	 */
	Date mDate = null;

	/** tab栏 */
	/** 今天 */
	TextView tv_today;
	/** 第一天日期 */
	TextView tv_date1;
	/** 明天 */
	TextView tv_tomorrow;
	/** 第二天日期 */
	TextView tv_date2;
	/** 后天 */
	TextView tv_after_tomorrow;
	/** 第三天日期 */
	TextView tv_date3;
	/** 日历 */
	ImageView iv_calendar;

	/**
	 * Full date list from the server; stays null until BOOKINGTABLEDATE_SUCCEED, yet the date taps
	 * and calendar button dereference it.
	 */
	BookingTableDateWrap mBookingTableDateWrap;

	PullToRefreshListView mListView;

	/** 点击布局 */
	LinearLayout ll_today, ll_tomorrow, ll_after_tomorrow;

	/**
	 * One map per booking date: "isBooking" and "date", where "date" is a String[] whose [0] goes
	 * to the upper text of a slot and [1] to the lower text.
	 */
	List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();

	/**
	 * index is the selected date's position in the booking dates and in mList; chooseDate is the
	 * highlighted slot 0-2, so the strip starts at index - chooseDate.
	 */
	int chooseDate = 0, index = 0;
	List<Integer> validIndexs = new ArrayList<Integer>();

	/** 向右滑动 */
	final int RIGHT = 0;
	/** 向左滑动 */
	final int LEFT = 1;

	/** 订座时间获取失败 */
	public static final int BOOKINGTABLETIME_FAIL = 2;
	/** 订座时间获取成功 */
	public static final int BOOKINGTABLETIME_SUCCEED = 1;
	/** 订座日期获取成功 */
	public static final int BOOKINGTABLEDATE_SUCCEED = 4;

	/** 数据出错 */
	public static final int BOOKINGTABLEDATE_FAIL = 5;
	/** 网络异常 */
	public static final int NETWORK_ERROR = 3;

	/** 向右滑动 */
	public static final int RIGHT_ONFLING = 6;
	/** 向左滑动 */
	public static final int LEFT_ONFLING = 7;

	/** 选中时间 */
	public static final int CHOOSE_TIME = 8;

	/**
	 * Dialog from showExitAlert; the cancel and payment clicks dismiss it if it is still showing.
	 */
	AlertDialog dlg = null;

	/** 0 订座, 1 点菜 */
	int isPartner = 0;

	/**
	 * Selected date, sent with each time request; CHOOSE_TIME appends " HH:mm:00" to it and parses
	 * the result as yyyy-MM-dd HH:mm:ss, so it must be in yyyy-MM-dd form.
	 */
	String date = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booktable);
		// Views are bound before initDate, which writes the title and starts a request whose reply
		// touches these views.
		initView();
		initDate();
	}

	private void initView() {
		iv_abnormal = (ImageView) findViewById(R.id.iv_abnormal);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_loading = (ImageView) findViewById(R.id.iv_loading);
		iv_calendar = (ImageView) findViewById(R.id.imageView1);
		// The spinner starts at once because the date request is sent during onCreate.
		AnimationDrawable spinner = (AnimationDrawable) iv_loading
				.getBackground();
		spinner.start();

		tv_info1 = (TextView) findViewById(R.id.tv_info1);
		tv_info2 = (TextView) findViewById(R.id.tv_info2);

		tv_title = (TextView) findViewById(R.id.tv_titlename);

		tv_today = (TextView) findViewById(R.id.tv_today);
		tv_date1 = (TextView) findViewById(R.id.tv_date1);
		tv_tomorrow = (TextView) findViewById(R.id.tv_tomorrow);
		tv_date2 = (TextView) findViewById(R.id.tv_date2);
		tv_after_tomorrow = (TextView) findViewById(R.id.tv_after_tomorrow);
		tv_date3 = (TextView) findViewById(R.id.tv_date3);
		mListView = (PullToRefreshListView) findViewById(R.id.lv_table_list);

		/** 日期布局 */
		ll_today = (LinearLayout) findViewById(R.id.ll_today);
		ll_tomorrow = (LinearLayout) findViewById(R.id.ll_tomorrow);
		ll_after_tomorrow = (LinearLayout) findViewById(R.id.ll_after_tomorrow);

		ll_abnormal = (LinearLayout) findViewById(R.id.ll_abnormal);
		ll_date = (LinearLayout) findViewById(R.id.ll_date);

		// The tags are slot numbers; onClick reads them to work out how far index moves.
		ll_today.setTag(0);
		ll_tomorrow.setTag(1);
		ll_after_tomorrow.setTag(2);

		iv_back.setOnClickListener(this);
		ll_today.setOnClickListener(this);
		ll_tomorrow.setOnClickListener(this);
		ll_after_tomorrow.setOnClickListener(this);
		iv_calendar.setOnClickListener(this);

		// Only a pull from the head does work: it reloads times for the current date, and each
		// reply calls onRefreshComplete.
		mListView
				.setOnRefreshListener(new PullToRefreshListView.OnPullRefreshListener() {

					@Override
					public void onMoveRefresh() {

					}

					@Override
					public void onHeadRefresh() {
						NetUtil.bookingTableTime(mHandler, storeId, date);
					}

					@Override
					public void onFootRefresh() {

					}
				});
	}

	private void initDate() {
		// Without extras, storeId stays 0, storeName stays the placeholder and isPartner stays 0.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			storeId = bundle.getLong("storeId");
			storeName = bundle.getString("storeName");
			isPartner = bundle.getInt("isPartner");
		}
		tv_title.setText(storeName);
		// 获取日期
		NetUtil.bookingTableDate(mHandler, storeId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 100 is the request code used when the calendar is opened; data is null when the calendar
		// finishes without setting a result intent.
		if (data != null && requestCode == 100) {
			// choose and mPos are kept so the calendar reopens on the same selection.
			date = data.getExtras().getString("date");
			choose = data.getExtras().getInt("choose");
			mPos = data.getExtras().getInt("pos");
			// 通过不同的日期查询
			NetUtil.bookingTableTime(mHandler, storeId, date);
			mListView.setHeadState(2);
			mListView.changeHeaderViewByState();
			// Clears every highlight first; showBookingDate restores the highlight once chooseDate
			// is recomputed.
			chooseDate(3);
			// Finds the picked date and chooses its slot. With 7 dates: position 6 gives slot 2
			// (strip 4,5,6), 5 gives 1 (strip 4,5,6), 0 gives 0 and 1 gives 1. Other positions
			// keep the previous chooseDate; an unmatched date leaves index unchanged.
			for (int i = 0; i < mBookingTableDateWrap.getBookingDates().size(); i++) {
				String booDate = mBookingTableDateWrap.getBookingDates().get(i)
						.getDate();
				if (date.equals(booDate)) {
					index = i;

					if (i == mBookingTableDateWrap.getBookingDates().size() - 1) {// 选中“后天”
						chooseDate = 2;
					} else if (i == mBookingTableDateWrap.getBookingDates()
							.size() - 2) {// 选中“明天”
						chooseDate = 1;
					} else if (i == 0) {// 选中“今天”
						chooseDate = 0;
					} else if (i == 1) {// 选中“明天”
						chooseDate = 1;
					}

					break;
				}
			}
			showBookingDate(index);
		}
	}

	@Override
	public void onClick(View v) {
		int tag;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.imageView1:
			MobclickAgent.onEvent(BookingTableActivity.this,
					"bookingTableCalendarButton");
			Intent calednarIntent = new Intent(getApplicationContext(),
					CalendarActivity.class);
			calednarIntent.putExtra("date", mBookingTableDateWrap);
			calednarIntent.putExtra("choose", choose);
			calednarIntent.putExtra("pos", mPos);
			startActivityForResult(calednarIntent, 100);
			break;
		case R.id.ll_today:
			// Every date tap resets the status area to loading: list, error icon and texts hidden,
			// spinner shown.
			ll_abnormal.setVisibility(View.VISIBLE);
			iv_abnormal.setVisibility(View.GONE);
			iv_abnormal.setImageResource(R.drawable.hssd_error);
			tv_info1.setVisibility(View.GONE);
			tv_info2.setVisibility(View.GONE);
			tv_info2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			iv_loading.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			AnimationDrawable spinner = (AnimationDrawable) iv_loading
					.getBackground();
			spinner.start();

			// index shifts by the distance between the tapped slot and the current one. Example:
			// index 5 in slot 1 (strip 4,5,6); tapping slot 0 gives index 4. choose moves by the
			// same amount unless it is -1.
			tag = (Integer) v.getTag();
			index += tag - chooseDate;
			if (choose != -1)
				choose += tag - chooseDate;
			chooseDate = 0;
			chooseDate(chooseDate);
			// The new index picks the date string, and the times for it are requested.
			date = mBookingTableDateWrap.getBookingDates().get(index).getDate();
			NetUtil.bookingTableTime(mHandler, storeId, date);
			break;
		case R.id.ll_tomorrow:
			ll_abnormal.setVisibility(View.VISIBLE);
			iv_abnormal.setVisibility(View.GONE);
			iv_abnormal.setImageResource(R.drawable.hssd_error);
			tv_info1.setVisibility(View.GONE);
			tv_info2.setVisibility(View.GONE);
			tv_info2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			iv_loading.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			AnimationDrawable spinner2 = (AnimationDrawable) iv_loading
					.getBackground();
			spinner2.start();

			tag = (Integer) v.getTag();
			// Same shift as the first slot; for example, index 4 in slot 0, tapping slot 1 gives
			// index 5.
			index += tag - chooseDate;
			if (choose != -1)
				choose += tag - chooseDate;
			chooseDate = 1;
			chooseDate(chooseDate);
			date = mBookingTableDateWrap.getBookingDates().get(index).getDate();
			NetUtil.bookingTableTime(mHandler, storeId, date);
			break;
		case R.id.ll_after_tomorrow:
			ll_abnormal.setVisibility(View.VISIBLE);
			iv_abnormal.setVisibility(View.GONE);
			iv_abnormal.setImageResource(R.drawable.hssd_error);
			tv_info1.setVisibility(View.GONE);
			tv_info2.setVisibility(View.GONE);
			tv_info2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			iv_loading.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			AnimationDrawable spinner3 = (AnimationDrawable) iv_loading
					.getBackground();
			spinner3.start();

			tag = (Integer) v.getTag();
			// Tapping slot 2 from slot 0 moves index forward by 2.
			index += tag - chooseDate;
			if (choose != -1)
				choose += tag - chooseDate;
			chooseDate = 2;
			chooseDate(chooseDate);
			date = mBookingTableDateWrap.getBookingDates().get(index).getDate();
			NetUtil.bookingTableTime(mHandler, storeId, date);
			break;
		// tv_cancel and tv_payment exist only after showExitAlert and carry isPartner as their
		// tag; cancelling with tag 1 still goes on to booking confirmation.
		case R.id.tv_cancel:
			int tag_cancel = (Integer) tv_cancel.getTag();
			if (dlg != null && dlg.isShowing()) {
				dlg.dismiss();
			}
			if (tag_cancel == 1) {
				doChooseTime(2);
			}

			break;
		case R.id.tv_payment:
			// Tag 0 goes to booking confirmation and tag 1 to the ordering screen.
			int tag_payment = (Integer) tv_cancel.getTag();
			if (dlg != null && dlg.isShowing()) {
				dlg.dismiss();
			}
			if (tag_payment == 0) {
				doChooseTime(2);
			} else if (tag_payment == 1) {
				doChooseTime(1);
			}

			break;
		}
	}

	/**
	 * Builds a new adapter on every reply and hands it mHandler; mHandler handles CHOOSE_TIME
	 * messages whose obj is a map with the time under "1" and a TableNumWrap under "2".
	 */
	private void showDate(BookingTableTimeWrap bookingTableTimeWrap) {
		ListTableTimeAdapter adapter = new ListTableTimeAdapter(
				bookingTableTimeWrap, date, this, mHandler);
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		mListView.setVisibility(View.VISIBLE);
		mListView.setIsLastPage(true);
	}

	/**
	 * Appends one entry per booking date, starting at index. It runs on the date reply while index
	 * is still 0, so mList positions match booking-date positions.
	 */
	private void getBookingDate(BookingTableDateWrap bookingTableDateWrap) {
		mDate = bookingTableDateWrap.getDate();
		List<BookingDate> bookingDates = bookingTableDateWrap.getBookingDates();
		for (int i = index; i < bookingDates.size(); i++) {
			Date endDate = DateTool.StrToDate(bookingDates.get(i).getDate());
			String[] dates = DateTool.twoDateDistance(mDate, endDate);
			int isBooking = bookingDates.get(i).getIsBooking();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("isBooking", isBooking);
			map.put("date", dates);
			mList.add(map);
		}
	}

	/**
	 * Fills the three slots from mList positions index - chooseDate to index - chooseDate + 2;
	 * those positions must exist, so slot 2 needs index of at least 2. Any other chooseDate value
	 * changes no text but still recolors.
	 */
	private void showBookingDate(int index) {

		switch (chooseDate) {
		case 0:
			String[] dates1 = (String[]) mList.get(index).get("date");
			tv_today.setText(dates1[0]);
			tv_date1.setText(dates1[1]);
			String[] dates2 = (String[]) mList.get(index + 1).get("date");
			tv_tomorrow.setText(dates2[0]);
			tv_date2.setText(dates2[1]);
			String[] dates3 = (String[]) mList.get(index + 2).get("date");
			tv_after_tomorrow.setText(dates3[0]);
			tv_date3.setText(dates3[1]);
			break;
		case 1:
			String[] dates4 = (String[]) mList.get(index - 1).get("date");
			tv_today.setText(dates4[0]);
			tv_date1.setText(dates4[1]);
			String[] dates5 = (String[]) mList.get(index).get("date");
			tv_tomorrow.setText(dates5[0]);
			tv_date2.setText(dates5[1]);
			String[] dates6 = (String[]) mList.get(index + 1).get("date");
			tv_after_tomorrow.setText(dates6[0]);
			tv_date3.setText(dates6[1]);
			break;
		case 2:
			String[] dates7 = (String[]) mList.get(index - 2).get("date");
			tv_today.setText(dates7[0]);
			tv_date1.setText(dates7[1]);
			String[] dates8 = (String[]) mList.get(index - 1).get("date");
			tv_tomorrow.setText(dates8[0]);
			tv_date2.setText(dates8[1]);
			String[] dates9 = (String[]) mList.get(index).get("date");
			tv_after_tomorrow.setText(dates9[0]);
			tv_date3.setText(dates9[1]);
			break;
		default:
			break;
		}
		chooseDate(chooseDate);
	}

	/**
	 * Paints both texts of the chosen slot red and the rest black; any value outside 0-2, such as
	 * the 3 used after a calendar pick, paints all black.
	 */
	private void chooseDate(int item) {
		if (item == 0) {
			tv_today.setTextColor(getResources().getColor(R.color.hssd_red));
			tv_date1.setTextColor(getResources().getColor(R.color.hssd_red));
			tv_tomorrow.setTextColor(getResources()
					.getColor(R.color.hssd_black));
			tv_date2.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_after_tomorrow.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_date3.setTextColor(getResources().getColor(R.color.hssd_black));
		} else if (item == 1) {
			tv_today.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_date1.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_tomorrow.setTextColor(getResources().getColor(R.color.hssd_red));
			tv_date2.setTextColor(getResources().getColor(R.color.hssd_red));
			tv_after_tomorrow.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_date3.setTextColor(getResources().getColor(R.color.hssd_black));
		} else if (item == 2) {
			tv_today.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_date1.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_tomorrow.setTextColor(getResources()
					.getColor(R.color.hssd_black));
			tv_date2.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_after_tomorrow.setTextColor(getResources().getColor(
					R.color.hssd_red));
			tv_date3.setTextColor(getResources().getColor(R.color.hssd_red));
		} else {
			tv_today.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_date1.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_tomorrow.setTextColor(getResources()
					.getColor(R.color.hssd_black));
			tv_date2.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_after_tomorrow.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_date3.setTextColor(getResources().getColor(R.color.hssd_black));
		}
	}

	/**
	 * Created with no Looper argument, so it is bound to the thread that builds the activity; it
	 * receives the NetUtil replies, time choices and fling messages.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CHOOSE_TIME:
				// The chosen table and meal time are kept in fields because doChooseTime may run
				// later, from a dialog button click.
				map = (Map<String, Object>) msg.obj;
				String time = (String) map.get("1");
				tableNumWrap = (TableNumWrap) map.get("2");
				// With a time of "18:30" the string becomes the selected date followed by "
				// 18:30:00", which matches the parse pattern.
				String dateTime = date + " " + time + ":00";
				mealDate = DateTool.StrToDate(dateTime, "yyyy-MM-dd HH:mm:ss");
				// In ordering mode a dialog asks first; otherwise booking confirmation opens
				// directly.
				if (isPartner == 1) {
					showExitAlert();
				} else {
					doChooseTime(2);
				}
				break;
			case BOOKINGTABLEDATE_SUCCEED:
				// A null wrap hides the spinner and status area and shows nothing else.
				mBookingTableDateWrap = (BookingTableDateWrap) msg.obj;
				if (mBookingTableDateWrap != null) {
					ll_date.setVisibility(View.VISIBLE);
					// Order matters: mList must be filled before showBookingDate reads it, and
					// date must be set before the times are requested.
					getBookingDate(mBookingTableDateWrap);
					showBookingDate(index);
					date = mBookingTableDateWrap.getBookingDates().get(index)
							.getDate();
					NetUtil.bookingTableTime(mHandler, storeId, date);
				} else {
					iv_loading.setVisibility(View.GONE);
					ll_abnormal.setVisibility(View.GONE);
				}
				break;
			case BOOKINGTABLETIME_SUCCEED:
				BookingTableTimeWrap bookingTableTimeWrap = (BookingTableTimeWrap) msg.obj;
				// Stops the refresh header, whether the request came from a pull or from a tap.
				mListView.onRefreshComplete();
				iv_loading.setVisibility(View.GONE);
				ll_abnormal.setVisibility(View.GONE);
				// A null or empty table list shows the "no booking data" state and a toast instead
				// of the list.
				if (bookingTableTimeWrap != null
						&& bookingTableTimeWrap.getTableNumWraps() != null
						&& bookingTableTimeWrap.getTableNumWraps().size() > 0) {
					showDate(bookingTableTimeWrap);
				} else {
					ll_abnormal.setVisibility(View.VISIBLE);
					iv_abnormal.setVisibility(View.VISIBLE);
					iv_abnormal.setImageResource(R.drawable.hssd_error);
					tv_info1.setVisibility(View.VISIBLE);
					tv_info1.setText("无订座数据");
					tv_info2.setVisibility(View.VISIBLE);
					tv_info2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					iv_loading.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "无订座数据",
							Toast.LENGTH_LONG).show();
				}
				break;
			// A failed date load only hides the status area and shows a toast; the strip stays
			// hidden.
			case BOOKINGTABLEDATE_FAIL:
				iv_loading.setVisibility(View.GONE);
				ll_abnormal.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "出错了",
						Toast.LENGTH_LONG).show();
				break;
			// A failed time load and a network error both show the error icon and message and hide
			// the list.
			case BOOKINGTABLETIME_FAIL:
				mListView.onRefreshComplete();
				ll_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setImageResource(R.drawable.hssd_error);
				tv_info1.setVisibility(View.VISIBLE);
				tv_info1.setText("出错了");
				tv_info2.setVisibility(View.VISIBLE);
				tv_info2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				iv_loading.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "出错了", Toast.LENGTH_LONG)
						.show();
				break;
			case NETWORK_ERROR:
				mListView.onRefreshComplete();
				ll_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setImageResource(R.drawable.hssd_error);
				tv_info1.setVisibility(View.VISIBLE);
				tv_info1.setText("网络异常");
				tv_info2.setVisibility(View.VISIBLE);
				tv_info2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				iv_loading.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "网络异常",
						Toast.LENGTH_LONG).show();
				break;
			// A right fling moves one date back and a left fling one date forward.
			case RIGHT_ONFLING:
				doResult(RIGHT);
				break;
			case LEFT_ONFLING:
				doResult(LEFT);
				break;
			}
		}

	};
	/**
	 * -1 means no calendar selection yet; date taps and flings shift both values so the calendar
	 * stays in step.
	 */
	private int choose = -1;
	private int mPos = -1;
	Map<String, Object> map;
	Date mealDate;
	TableNumWrap tableNumWrap;
	TextView tv_payment, tv_cancel;

	/**
	 * The custom layout is installed on the dialog's window after show(), and the two buttons are
	 * then looked up in that window.
	 */
	private void showExitAlert() {
		dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.payment_order_dialog);
		tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
		tv_payment = (TextView) window.findViewById(R.id.tv_payment);
		TextView tv_info = (TextView) window.findViewById(R.id.textView3);

		// The tags carry isPartner into onClick, which decides the next screen from them.
		tv_cancel.setTag(isPartner);
		tv_payment.setTag(isPartner);
		if (isPartner == 0) {// 订座
			tv_info.setText("亲~请准时到店消费哦");
			tv_cancel.setText("取消");
			tv_payment.setText("立即订座");
		} else if (isPartner == 1) {// 点菜
			tv_info.setText("点菜享优惠 赶快来点菜吧！");
			tv_cancel.setText("暂不点菜");
			tv_payment.setText("立即点菜");
		}

		tv_cancel.setOnClickListener(this);
		tv_payment.setOnClickListener(this);
	}

	/**
	 * @param item
	 *            做TAG值进行判断
	 */
	private void doChooseTime(int item) {
		// Case 1 builds a TradeTable from the chosen table and meal time and opens OrderActivity;
		// case 2 needs a login and opens booking confirmation.
		switch (item) {
		case 1:// 点菜模式，直接跳转到点菜界面
			TradeTable tradeTable = new TradeTable();
			tradeTable.setLowerConsume(tableNumWrap.getLowerConsume());
			tradeTable.setTableNum(tableNumWrap.getTableNum());
			tradeTable.setTableType(tableNumWrap.getTableType());
			tradeTable.setMealDate(mealDate);
			Intent intent = new Intent(getApplicationContext(),
					OrderActivity.class);
			intent.putExtra("storeId", storeId);
			intent.putExtra("storeName", storeName);
			intent.putExtra("tradeTable", tradeTable);
			startActivity(intent);
			break;
		case 2:// 选择订座信息之后直接到确认订单界面
			// Login state is read from the "signinUserInfo" preferences; cached MyApplication user
			// fields are refilled from there only when they are empty or 0.
			SharedPreferences userPre = MyApplication.getInstance()
					.getSharedPreferences("signinUserInfo", Context.MODE_PRIVATE);
			boolean isLogin = userPre.getBoolean("isLogin", false);
			if (isLogin) {
				// The orders list stays empty, and the no-discount amount is the table's
				// lowerConsume value.
				List<Orders> orders = new ArrayList<Orders>();
				float noDiscountMoney = tableNumWrap.getLowerConsume();
				if (TextUtils.isEmpty(MyApplication.phonenum)) {
					MyApplication.phonenum = userPre.getString("phonenum", "");
				}
				if (TextUtils.isEmpty(MyApplication.userNickName)) {
					MyApplication.userNickName = userPre.getString(
							"userNickName", "");
				}
				if (MyApplication.userId == 0) {
					MyApplication.userId = userPre.getLong("userId", 0);
				}
				TradeTable tradeTable2 = new TradeTable();
				tradeTable2.setLowerConsume(tableNumWrap.getLowerConsume());
				tradeTable2.setTableNum(tableNumWrap.getTableNum());
				tradeTable2.setTableType(tableNumWrap.getTableType());
				tradeTable2.setMealDate(mealDate);
				tradeTable2.setUserId(MyApplication.userId);// 冗余用户ID
				tradeTable2.setContactMoblie(MyApplication.phonenum);// 冗余联系人电话
				tradeTable2.setContact(MyApplication.userNickName);// 冗余用户昵称

				TradeInfo tradeInfo = new TradeInfo(tradeTable2, orders);
				tradeInfo.setNoDiscountMoney(noDiscountMoney);

				Intent conmitIntent = new Intent(getApplicationContext(),
						ConfirmationOrderActivity.class);
				conmitIntent.putExtra("storeId", storeId);
				conmitIntent.putExtra("storeName", storeName);
				conmitIntent.putExtra("tradeInfo", tradeInfo);
				conmitIntent.putExtra("isPartner", isPartner);
				conmitIntent.putExtra("item", 1);
				startActivity(conmitIntent);
			} else {
				Toast.makeText(getApplicationContext(), "用户未登录",
						Toast.LENGTH_LONG).show();
				Intent loginIntent = new Intent(getApplicationContext(),
						LoginActivity.class);
				loginIntent.putExtra("item", 0);
				startActivity(loginIntent);
			}
			break;
		}
	}

	/**
	 * 滑动换日期：向右滑看前一天，向左滑看后一天，选中的日期在三天中随之移动
	 */
	private void doResult(int action) {
		// Moves one date back (RIGHT) or forward (LEFT) and does nothing past either end of the
		// list. The highlight moves within the strip and stays at an edge: index 3 in slot 1,
		// RIGHT gives index 2 in slot 0 (strip 2,3,4); RIGHT again gives index 1, still in slot 0
		// (strip 1,2,3).
		int next = action == RIGHT ? index - 1 : index + 1;
		if (mBookingTableDateWrap == null || next < 0
				|| next >= mBookingTableDateWrap.getBookingDates().size()) {
			return;
		}
		if (choose != -1)
			choose += next - index;
		index = next;
		if (action == RIGHT && chooseDate > 0) {
			chooseDate--;
		} else if (action == LEFT && chooseDate < 2) {
			chooseDate++;
		}
		showBookingDate(index);
		// The date string for the new index is set before the times for it are requested.
		date = mBookingTableDateWrap.getBookingDates().get(index).getDate();
		NetUtil.bookingTableTime(mHandler, storeId, date);
	}
}
