/*
 * Shows a paged, filterable restaurant list under a left sliding menu, and lets a signed-in user
 * replace their avatar photo. Filter state is kept in fields: coupon flag, area ids, distance,
 * category, business flag and page. Each filter change resets page to 1 and calls doScreening,
 * which passes those fields to NetUtil.storeByFilter. Replies come back as messages on mHandler,
 * which switches between the loading, error, empty and list views. initDate also asks for filter
 * options, and the area and category popups are built only from that reply. The avatar flow goes
 * camera or gallery (request 10 or 11), then crop (12), then upload.
 */
package com.rallavia.yanyu_new_android.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavia.appmanagement.domain.wrap.AreaWrap;
import com.rallavia.appmanagement.domain.wrap.CityWrap;
import com.rallavia.platform.domain.configure.entity.Category;
import com.rallavia.platform.domain.configure.entity.City;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ActivityManager;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.bean.RestaurantScreening;
import com.rallavia.yanyu_new_android.ui.adapter.GridViewAdapter;
import com.rallavia.yanyu_new_android.ui.adapter.ListAreaAdapter;
import com.rallavia.yanyu_new_android.ui.adapter.RestaurantListAdapter;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.ui.widget.PullToRefreshListView;
import com.rallavia.yanyu_new_android.util.ExitTimerTask;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.rallavia.yanyu_new_android.util.TransBitmap;
import com.rallavia.yanyu_new_android.util.UserHelper;
import com.rallavia.yanyu_new_android.util.Utility;
import com.rallavia.yanyu_new_android.util.http.NetUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * setOnClickListener(this) is used for most views, so onClick below is the shared click handler
 * for the main layout and the sliding menu.
 */
public class FoundRestaurantActivity extends BaseActivity {

	/**
	 * Attached over the content in initSlidingMenu; its open and close listeners keep
	 * MyApplication.isShow in step with what is on screen.
	 */
	private SlidingMenu menu;

	LinearLayout ll_abnormal, ll_shaixuan, ll_shaixuan_line;
	RelativeLayout rl_find;
	LinearLayout ll_start_yanyu, ll_find_restaurant, ll_reservation,
			ll_invitation, ll_voucher;
	PullToRefreshListView mListView;
	RestaurantListAdapter adapter;
	TextView tv_info1, tv_info2, tv_popcity;
	TextView tv_juli1, tv_juli2, tv_city;
	ImageView iv_loading, iv_abnormal;
	ImageView iv_more, iv_search, iv_choose_city;
	Button btn_coupons, btn_area, btn_classify;
	View v_line1, v_line2, v_line3, v_line4;

	private ListView areaListView;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions optionsIcon;
	/**
	 * Set true once filter options arrive and false when they fail; while true, an empty first
	 * page keeps the filter bar visible so the user can still change filters.
	 */
	boolean isShowSx;

	PopupWindow pwArea, pwClassify, pwBussiness;
	protected WindowManager wm;
	TextView tv_start_yanyu, tv_find_restaurant, tv_invitation, tv_reservation,
			tv_voucher;
	TextView tv_setting, tv_feedback;
	TextView tv_login;
	TextView tv_order;
	private PopupWindow mPop;
	ImageView iv_usericon;

	/**
	 * After an area pick, at most one of areaC and areaD is non-zero, because picking one zeroes
	 * the other; 0 is what is sent when nothing is picked, and the "all" category also sends 0.
	 */
	long areaB, areaC, areaD, categoryA;
	/**
	 * Set to 500 or 1000 by the two distance options, and reset to 0 whenever a C or D area is
	 * picked.
	 */
	float distance;
	/**
	 * isCoupon toggles between 0 and 1 on the coupon button; bussiness is read from arg1 of a
	 * BUSSINESS message, which the more popup fills with 0 or 1.
	 */
	int isCoupon, bussiness;
	/**
	 * page is 1-based and num is the page size; loadMoreDate raises page before requesting, and an
	 * empty reply for a page above 1 lowers it again.
	 */
	int page = 1, num = 10;

	/**
	 * Used only by the double-back exit in onBackPressed; the task is scheduled 2000 ms after the
	 * first press and the timer is cancelled in onDestroy.
	 */
	private Timer tExit = new Timer();
	private ExitTimerTask exitTimerTask = new ExitTimerTask();

	/**
	 * Message codes shared by mHandler and the code that posts to it; each must stay distinct, or
	 * one case in handleMessage would swallow another.
	 */
	public static final int CHOOES_AREA_D = 1;
	public static final int CHOOES_CLASSIFY = 2;
	public static final int NETWORK_ERROR = 3;
	public static final int STOREBYFILTER_SUCCEED = 4;
	public static final int STOREBYFILTER_FAIL = 5;
	public static final int STOREFILTER_SUCCEED = 6;
	public static final int STOREFILTER_FAIL = 7;
	public static final int CHOOES_AREA_C = 8;
	public static final int BUSSINESS = 9;
	public static final int USERPICTURE_SUCCEED = 10;
	public static final int USERPICTURE_FAIL = 11;

	private ArrayList<ArrayList<HashMap<String, Object>>> mArrayList;

	/**
	 * Backing list shared with the adapter; loadRestaurantDate changes it in place, and the item
	 * click handler indexes into it.
	 */
	List<StoreWrap> mList = new ArrayList<StoreWrap>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: initView sets wm, which initMorePopupWindow needs for the popup size, and
		// the menu views must exist before initDate's replies reach mHandler.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.found_restaurant);
		initView();
		initMorePopupWindow();
		initSlidingMenu();
		initDate();
		initUserIconPopouwindow();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Marks this screen as menu entry 2, so initMenuState highlights "find restaurant" each
		// time the menu opens.
		MyApplication.menuItem = 2;
	}

	private void initView() {

		// The menu starts closed, so the shared flag is cleared before any back press reads it.
		MyApplication.isShow = false;

		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		rl_find = (RelativeLayout) findViewById(R.id.rl_find_restaurant);
		// 异常显示、加载
		ll_abnormal = (LinearLayout) findViewById(R.id.ll_abnormal);
		ll_shaixuan = (LinearLayout) findViewById(R.id.ll_shaixuan);
		ll_shaixuan_line = (LinearLayout) findViewById(R.id.ll_shaixuan_line);
		// The filter bar stays hidden until a non-empty page arrives in STOREBYFILTER_SUCCEED.
		ll_shaixuan.setVisibility(View.GONE);
		ll_shaixuan_line.setVisibility(View.GONE);
		iv_abnormal = (ImageView) findViewById(R.id.iv_abnormal);
		iv_loading = (ImageView) findViewById(R.id.iv_loading);
		// The loading animation runs until a handler case hides iv_loading.
		AnimationDrawable spinner = (AnimationDrawable) iv_loading
				.getBackground();
		spinner.start();
		tv_info1 = (TextView) findViewById(R.id.tv_info1);
		tv_info2 = (TextView) findViewById(R.id.tv_info2);
		iv_more = (ImageView) findViewById(R.id.iv_more);
		iv_search = (ImageView) findViewById(R.id.iv_search);
		btn_coupons = (Button) findViewById(R.id.btn_coupons);
		btn_area = (Button) findViewById(R.id.btn_area);
		btn_classify = (Button) findViewById(R.id.btn_classify);
		v_line1 = (View) findViewById(R.id.v_line1);
		v_line2 = (View) findViewById(R.id.v_line2);
		v_line3 = (View) findViewById(R.id.v_line3);
		v_line4 = (View) findViewById(R.id.v_line4);

		mListView = (PullToRefreshListView) findViewById(R.id.lv_restaurant_list);
		mListView
				.setOnRefreshListener(new PullToRefreshListView.OnPullRefreshListener() {

					@Override
					public void onMoveRefresh() {

					}

					@Override
					public void onHeadRefresh() {
						// Page 1 makes loadRestaurantDate replace the list contents instead of
						// appending to them.
						page = 1;
						doScreening();
					}

					@Override
					public void onFootRefresh() {
						loadMoreDate();
					}
				});
		tv_info2.setOnClickListener(this);
		rl_find.setOnClickListener(this);
		iv_more.setOnClickListener(this);
		iv_search.setOnClickListener(this);
		btn_coupons.setOnClickListener(this);
		btn_area.setOnClickListener(this);
		btn_classify.setOnClickListener(this);
		tv_info2.setOnClickListener(this);
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The position counts one row ahead of mList, so position 3 opens mList.get(2).
				long storeId = mList.get(position - 1).getStoreView().getId();
				Intent intent = new Intent(getApplicationContext(),
						RestaurantDetailsActivity.class);
				intent.putExtra("storeId", storeId);
				startActivity(intent);
			}
		});
		// Registered here and unregistered in onDestroy; it keeps the menu's login label and
		// avatar in step with sign-in and sign-out broadcasts.
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.LOGIN_SUCCEED");
		filter.addAction("android.intent.action.EXIT_LOGIN_SUCCEED");
		registerReceiver(loginReceiver, filter);

	}

	/**
	 * 设置左侧菜单的状态
	 */
	private void initMenuState(int item) {
		// Values 1 to 5 each turn one entry red and the other four black; any other value, such as
		// the 0 set on exit, leaves the colors unchanged.
		switch (item) {
		case 1:
			tv_start_yanyu.setTextColor(getResources()
					.getColor(R.color.hssd_red));
			tv_find_restaurant.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_invitation.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_reservation.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_voucher.setTextColor(getResources().getColor(R.color.hssd_black));
			break;
		case 2:
			tv_start_yanyu.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_find_restaurant.setTextColor(getResources().getColor(
					R.color.hssd_red));
			tv_invitation.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_reservation.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_voucher.setTextColor(getResources().getColor(R.color.hssd_black));
			break;
		case 3:
			tv_start_yanyu.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_find_restaurant.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_invitation.setTextColor(getResources()
					.getColor(R.color.hssd_red));
			tv_reservation.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_voucher.setTextColor(getResources().getColor(R.color.hssd_black));
			break;
		case 4:
			tv_start_yanyu.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_find_restaurant.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_invitation.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_reservation
					.setTextColor(getResources().getColor(R.color.hssd_red));
			tv_voucher.setTextColor(getResources().getColor(R.color.hssd_black));
			break;
		case 5:
			tv_start_yanyu.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_find_restaurant.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_invitation.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_reservation.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_voucher.setTextColor(getResources().getColor(R.color.hssd_red));
			break;
		default:
			break;
		}
	}

	private void initSlidingMenu() {

		// A missing or failed avatar URL falls back to the default icon; RGB_565 uses two bytes
		// per pixel instead of the four of ARGB_8888, and the image fades in over 300 ms.
		optionsIcon = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.hssd_usericon)
				.showImageOnFail(R.drawable.hssd_usericon)
				.resetViewBeforeLoading().cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.hssd_cbl_yy);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		// The findViewById lookups below go through the activity, so they only find the menu's
		// views after attachToActivity and setMenu have run.
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.list_slidingmenu);

		tv_login = (TextView) findViewById(R.id.tv_login);
		tv_setting = (TextView) findViewById(R.id.tv_setting);
		tv_feedback = (TextView) findViewById(R.id.tv_feedback);
		iv_choose_city = (ImageView) findViewById(R.id.iv_choose_city);
		tv_city = (TextView) findViewById(R.id.tv_city);
		tv_city.setText(MyApplication.city);
		tv_start_yanyu = (TextView) findViewById(R.id.tv_start_yanyu);
		tv_reservation = (TextView) findViewById(R.id.tv_reservation);
		tv_order = (TextView) findViewById(R.id.tv_reservation);
		tv_find_restaurant = (TextView) findViewById(R.id.tv_find_restaurant);
		tv_voucher = (TextView) findViewById(R.id.tv_voucher);
		tv_invitation = (TextView) findViewById(R.id.tv_invitation);
		iv_usericon = (ImageView) findViewById(R.id.iv_usericon);

		ll_start_yanyu = (LinearLayout) findViewById(R.id.ll_start_yanyu);
		ll_find_restaurant = (LinearLayout) findViewById(R.id.ll_find_restaurant);
		ll_reservation = (LinearLayout) findViewById(R.id.ll_reservation);
		ll_voucher = (LinearLayout) findViewById(R.id.ll_voucher);
		ll_invitation = (LinearLayout) findViewById(R.id.ll_invitation);

		// A stored login restores the nickname and avatar and disables the login label; with no
		// stored login the label stays clickable.
		SharedPreferences userPre = MyApplication.getInstance()
				.getSharedPreferences("signinUserInfo", MODE_PRIVATE);
		boolean isLogin = userPre.getBoolean("isLogin", false);
		if (isLogin) {
			MyApplication.userNickName = userPre.getString("userName", "");
			tv_login.setEnabled(false);
			tv_login.setText(MyApplication.userNickName);
			MyApplication.userIconUrl = userPre.getString("userIconUrl", "");
			imageLoader.displayImage(MyApplication.userIconUrl,
					iv_usericon, optionsIcon);
		}

		tv_login.setOnClickListener(this);
		iv_usericon.setOnClickListener(this);
		tv_setting.setOnClickListener(this);
		tv_feedback.setOnClickListener(this);
		ll_start_yanyu.setOnClickListener(this);
		ll_find_restaurant.setOnClickListener(this);
		ll_reservation.setOnClickListener(this);
		ll_invitation.setOnClickListener(this);
		ll_voucher.setOnClickListener(this);
		iv_choose_city.setOnClickListener(this);

		// Keeps the shared isShow flag true only while the menu is open, because onBackPressed
		// branches on it.
		menu.setOnCloseListener(new SlidingMenu.OnCloseListener() {

			@Override
			public void onClose() {
				MyApplication.isShow = false;
			}
		});
		menu.setOnOpenListener(new SlidingMenu.OnOpenListener() {

			@Override
			public void onOpen() {
				// Colors are refreshed on every open, since menuItem is static and other screens
				// also change it.
				initMenuState(MyApplication.menuItem);
				MyApplication.isShow = true;
			}
		});
	}

	private void initDate() {

		// The list request and the filter-options request run independently, so their replies may
		// reach mHandler in either order; the retry link calls this again.
		doScreening();

		// Uses the same constant as the fourth argument in doScreening; its reply arrives as
		// STOREFILTER_SUCCEED or STOREFILTER_FAIL.
		NetUtil.storefilter(mHandler, 3L);
	}

	private void loadRestaurantDate(List<StoreWrap> list) {

		// Page 1 clears and refills mList and builds a new adapter; a later page appends and only
		// notifies the existing adapter. Both paths end the pull-to-refresh state.
		if (page == 1) {
			mList.clear();
			mList.addAll(list);
			adapter = new RestaurantListAdapter(getApplicationContext(), mList);
			mListView.setAdapter(adapter);
		} else if (page > 1) {
			mList.addAll(list);
			adapter.notifyDataSetChanged();
		}
		mListView.onRefreshComplete();
	}

	private void loadScreeningDate(RestaurantScreening screening) {

		// Each reply rebuilds both popups, replacing the popup objects built earlier.
		List<Category> categoriy = screening.getCategoriy();
		initClassifyPopupWindow(categoriy);

		CityWrap city = screening.getCity();
		initPopupWindow(city);
	}

	@Override
	protected void onDestroy() {

		// Undoes the registration made in initView, stops the exit timer and clears the exit flag,
		// so the next launch starts with back-to-exit disarmed.
		unregisterReceiver(loginReceiver);
		tExit.cancel();
		UserHelper.setIsExit(false);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		Log.d("wl", "33333" + MyApplication.isShow);
		// With the menu closed, back opens it. With the menu open, the first press shows a toast,
		// sets the exit flag and schedules ExitTimerTask 2000 ms later; a second press while the
		// flag is still set finishes this screen and exits every activity through ActivityManager.
		if (!MyApplication.isShow) {
			menu.toggle();
			initMenuState(MyApplication.menuItem);
			MyApplication.isShow = true;
		} else {
			if (!UserHelper.getIsExit()) {
				UserHelper.setIsExit(true);
				// 弹出提示
				Toast toast = Toast.makeText(getApplicationContext(),
						R.string.press_once_again_exit, Toast.LENGTH_SHORT);
				toast.show();
				// 利用tExit计时器任务
				if (tExit != null) {
					// 取消旧任务，并重新调度计时器任务
					if (exitTimerTask != null) {
						// A cancelled TimerTask cannot be scheduled again, so a fresh instance
						// replaces it, and only one task is ever pending.
						exitTimerTask.cancel();
					}
					exitTimerTask = new ExitTimerTask();
					tExit.schedule(exitTimerTask, 2000);
				}
			} else {
				// 0 matches none of the cases in initMenuState, so no entry is left highlighted.
				MyApplication.menuItem = 0;
				// 关闭首先要初始化isExit 为false
				UserHelper.setIsExit(false);
				finish();
				ActivityManager.getInstance().exit();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// BaseActivity's handling runs first, before the cases below.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_login:
			Intent intentLogin = new Intent(getApplicationContext(),
					LoginActivity.class);
			startActivity(intentLogin);
			break;
		case R.id.tv_info2:

			// Retry: hides the error texts, shows the spinner and list placeholder, then repeats
			// both requests through initDate.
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

			initDate();

			break;
		case R.id.rl_find_restaurant:
			MyApplication.menuItem = 2;
			menu.toggle();
			initMenuState(MyApplication.menuItem);
			MyApplication.isShow = true;
			break;
		case R.id.iv_search:

			Intent searchIntent = new Intent(getApplicationContext(),
					SearchRestaurantActivity.class);
			startActivity(searchIntent);

			break;
		case R.id.btn_coupons:
			MobclickAgent.onEvent(FoundRestaurantActivity.this, "filterCoupon");
			// Toggles between 0 and 1, restyles the button, and reloads from page 1; every filter
			// change also sets the list header to state 2 and redraws it.
			if (isCoupon == 0) {
				isCoupon = 1;
				btn_coupons.setTextColor(getResources()
						.getColor(R.color.hssd_red));
				btn_coupons.setBackgroundColor(getResources().getColor(
						R.color.hssd_bg_new_grey2));
			} else {
				btn_coupons.setTextColor(getResources().getColor(
						R.color.hssd_fxct_black));
				btn_coupons.setBackgroundColor(getResources().getColor(
						R.color.hssd_fxct_white));
				isCoupon = 0;
			}
			page = 1;
			doScreening();
			mListView.setHeadState(2);
			mListView.changeHeaderViewByState();
			break;
		case R.id.btn_area:
			MobclickAgent.onEvent(FoundRestaurantActivity.this, "filterArea");
			// Stays null until the filter-options reply arrives, so the button does nothing before
			// then. The divider is hidden while the popup is open, and the dismiss listener
			// restores it along with the button styling.
			if (pwArea != null) {
				v_line2.setVisibility(View.INVISIBLE);
				btn_area.setTextColor(getResources()
						.getColor(R.color.hssd_red));
				btn_area.setBackgroundColor(getResources().getColor(
						R.color.hssd_fxct_white));
				pwArea.showAsDropDown(btn_area, -8, 2);
			}
			break;
		case R.id.btn_classify:
			MobclickAgent.onEvent(FoundRestaurantActivity.this, "filterCategory");
			if (pwClassify != null) {
				v_line3.setVisibility(View.INVISIBLE);
				btn_classify.setTextColor(getResources().getColor(
						R.color.hssd_red));
				btn_classify.setBackgroundColor(getResources().getColor(
						R.color.hssd_fxct_white));
				pwClassify.showAsDropDown(btn_classify, -8, 2);
			}
			break;
		case R.id.iv_more:
			MobclickAgent.onEvent(FoundRestaurantActivity.this, "filterOther");
			if (pwBussiness != null) {
				v_line4.setVisibility(View.INVISIBLE);
				pwBussiness.showAsDropDown(iv_more, -8, 10);
			}
			break;
		case R.id.iv_usericon:
			SharedPreferences userPre = MyApplication.getInstance()
					.getSharedPreferences("signinUserInfo", MODE_PRIVATE);
			boolean isLogin = userPre.getBoolean("isLogin", false);
			// When logged in, the menu is closed first and the photo chooser popup is shown at the
			// bottom; cancelling or tapping outside it toggles the menu back. When not logged in,
			// the login screen opens.
			if (isLogin) {
				menu.toggle();

				mPop.showAtLocation(LayoutInflater
						.from(getApplicationContext()).inflate(
								R.layout.tab_homepage, null),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			} else {
				Intent intentLogin2 = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(intentLogin2);
			}
			break;
		case R.id.iv_choose_city:

			Intent cityIntent = new Intent(this, ChooseCityActivity.class);
			// Request code 1; onActivityResult writes the returned "city" extra into tv_city.
			startActivityForResult(cityIntent, 1);

			break;
		case R.id.ll_start_yanyu:
			// The entries that open another screen set menuItem first and then finish this
			// activity, so the next screen's menu highlights the right entry.
			MyApplication.menuItem = 1;
			Intent startIntent = new Intent(getApplicationContext(),
					HomePageActivity.class);
			startActivity(startIntent);
			finish();
			break;
		case R.id.ll_find_restaurant:
			MyApplication.menuItem = 2;
			menu.toggle();
			break;
		case R.id.ll_invitation:
			MyApplication.menuItem = 3;
			Intent invitationIntent = new Intent(getApplicationContext(),
					InvitationListActivity.class);
			startActivity(invitationIntent);
			finish();
			break;
		case R.id.ll_reservation:

			// Orders and vouchers need a login; otherwise a toast is shown, login opens with item
			// 0, and this screen stays open.
			if (MyApplication.getInstance().isLogin()) {
				MyApplication.menuItem = 4;
				Intent ordersIntent = new Intent(getApplicationContext(),
						OrdersListActivity.class);
				startActivity(ordersIntent);
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "用户未登录",
						Toast.LENGTH_LONG).show();
				Intent loginIntent = new Intent(getApplicationContext(),
						LoginActivity.class);
				loginIntent.putExtra("item", 0);
				startActivity(loginIntent);
			}
			break;
		case R.id.ll_voucher:
			if (MyApplication.getInstance().isLogin()) {
				MyApplication.menuItem = 5;
				Intent voucherIntent = new Intent(getApplicationContext(),
						CouponsListActivity.class);
				startActivity(voucherIntent);
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "用户未登录",
						Toast.LENGTH_LONG).show();
				Intent loginIntent = new Intent(getApplicationContext(),
						LoginActivity.class);
				loginIntent.putExtra("item", 0);
				startActivity(loginIntent);
			}
			break;
		case R.id.tv_feedback:

			Intent feedIntent = new Intent(this, FeedBackActivity.class);
			startActivity(feedIntent);

			break;
		case R.id.tv_setting:

			Intent setIntent = new Intent(this, SettingActivity.class);
			startActivity(setIntent);

			break;
		default:
			break;
		}

	}

	/**
	 * Created on the main thread as a field initializer, so it runs every network reply and popup
	 * pick on the UI thread, where the view changes below are allowed.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case CHOOES_AREA_D:

				if (pwArea != null) {
					if (pwArea.isShowing()) {
						pwArea.dismiss();
					}
				}

				// The display name comes in obj and is shown on the area button.
				String area_d = (String) msg.obj;
				// The id comes in the data. Choosing a D area clears areaC and distance, so
				// only one area kind is sent with the request.
				areaD = msg.getData().getLong("id");
				btn_area.setText(area_d);
				areaC = 0;
				page = 1;
				distance = 0;
				doScreening();
				mListView.setHeadState(2);
				mListView.changeHeaderViewByState();
				break;
			case CHOOES_AREA_C:

				if (pwArea != null) {
					if (pwArea.isShowing()) {
						pwArea.dismiss();
					}
				}

				String area_c = (String) msg.obj;
				areaC = msg.getData().getLong("id");
				btn_area.setText(area_c);
				areaD = 0;
				page = 1;
				distance = 0;
				doScreening();
				mListView.setHeadState(2);
				mListView.changeHeaderViewByState();

				break;
			case CHOOES_CLASSIFY:

				if (pwClassify != null) {
					if (pwClassify.isShowing()) {
						pwClassify.dismiss();
					}
				}

				String classify = (String) msg.obj;
				categoryA = msg.getData().getLong("id");
				btn_classify.setText(classify);
				page = 1;
				doScreening();
				mListView.setHeadState(2);
				mListView.changeHeaderViewByState();

				break;
			case BUSSINESS:

				if (pwBussiness != null) {
					if (pwBussiness.isShowing()) {
						pwBussiness.dismiss();
					}
				}

				// Unlike the area and category picks, the business value comes in arg1 rather than
				// in the data bundle.
				bussiness = msg.arg1;
				page = 1;
				doScreening();
				mListView.setHeadState(2);
				mListView.changeHeaderViewByState();

				break;
			case NETWORK_ERROR:
				// Restores the area and classify button styles, then shows the error image,
				// message and underlined retry link, and hides the list and filter bar.
				v_line2.setVisibility(View.VISIBLE);
				btn_area.setTextColor(getResources().getColor(
						R.color.hssd_fxct_black));
				v_line3.setVisibility(View.VISIBLE);
				btn_classify.setTextColor(getResources().getColor(
						R.color.hssd_fxct_black));

				iv_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setImageResource(R.drawable.hssd_error);
				tv_info1.setVisibility(View.VISIBLE);
				tv_info1.setText("网络异常");
				tv_info2.setVisibility(View.VISIBLE);
				tv_info2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

				iv_loading.setVisibility(View.GONE);

				ll_shaixuan.setVisibility(View.GONE);
				ll_shaixuan_line.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				break;
			case STOREBYFILTER_SUCCEED:

				@SuppressWarnings("unchecked")
				List<StoreWrap> list = (List<StoreWrap>) msg.obj;

				// A null list counts as empty. A non-empty page shows the list and filter bar and
				// passes the rows on to loadRestaurantDate.
				if (list != null && list.size() > 0) {
					iv_loading.setVisibility(View.GONE);
					ll_abnormal.setVisibility(View.GONE);
					ll_shaixuan.setVisibility(View.VISIBLE);
					ll_shaixuan_line.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.VISIBLE);
					loadRestaurantDate(list);
				} else {
					mListView.onRefreshComplete();
					// On page 1 an empty result shows the no-data image with no retry link. On a
					// later page, page is lowered to undo loadMoreDate: if page 3 comes back
					// empty, page returns to 2 and the next pull asks for 3 again.
					if (page < 2) {
						ll_abnormal.setVisibility(View.VISIBLE);
						iv_abnormal.setVisibility(View.VISIBLE);
						iv_abnormal.setImageResource(R.drawable.hssd_no_date);
						tv_info1.setVisibility(View.VISIBLE);
						tv_info2.setVisibility(View.GONE);
						iv_loading.setVisibility(View.GONE);
						// The filter bar is hidden only when no filter options have loaded;
						// otherwise it stays so the user can widen the filters.
						if (!isShowSx) {
							ll_shaixuan.setVisibility(View.GONE);
							ll_shaixuan_line.setVisibility(View.GONE);
						}
						mListView.setVisibility(View.GONE);
					} else {
						page--;
						Toast.makeText(getApplicationContext(), "暂无更多餐厅数据",
								Toast.LENGTH_LONG).show();
					}
				}
				break;
			case STOREBYFILTER_FAIL:
				// Same error layout as NETWORK_ERROR, with the retry link, but the button styles
				// are left alone.
				ll_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setImageResource(R.drawable.hssd_error);
				tv_info1.setVisibility(View.VISIBLE);
				tv_info1.setText("出错了");
				tv_info2.setVisibility(View.VISIBLE);
				tv_info2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

				iv_loading.setVisibility(View.GONE);

				ll_shaixuan.setVisibility(View.GONE);
				ll_shaixuan_line.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				break;
			case STOREFILTER_SUCCEED:

				RestaurantScreening screening = (RestaurantScreening) msg.obj;
				// A null reply leaves the popups as they were, which means still null on first
				// load, so the area and classify buttons stay inert.
				if (screening != null) {
					isShowSx = true;
					loadScreeningDate(screening);
				} else {
					Toast.makeText(getApplicationContext(), "暂无餐厅筛选数据",
							Toast.LENGTH_LONG).show();
				}
				break;
			case STOREFILTER_FAIL:
				// Without filter options an empty first page hides the filter bar; the button
				// styles are reset to their normal look.
				isShowSx = false;
				v_line2.setVisibility(View.VISIBLE);
				btn_area.setTextColor(getResources().getColor(
						R.color.hssd_fxct_black));
				v_line3.setVisibility(View.VISIBLE);
				btn_classify.setTextColor(getResources().getColor(
						R.color.hssd_fxct_black));
				break;
			case USERPICTURE_SUCCEED:
				// Only a toast is shown; the new avatar was already displayed when the crop result
				// arrived.
				Toast.makeText(getApplicationContext(), "上传成功",
						Toast.LENGTH_LONG).show();
				break;
			case USERPICTURE_FAIL:
				Toast.makeText(getApplicationContext(), "上传失败",
						Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};

	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// On sign-in, the nickname and icon URL are read from stored preferences when the
			// shared fields are empty. Sign-out re-enables the login label and restores the
			// default icon.
			String action = intent.getAction();
			Log.d("wl", "登录--退出广播接收成功----" + action);
			if ("android.intent.action.LOGIN_SUCCEED".equals(action)) {
				tv_login.setEnabled(false);
				if (TextUtils.isEmpty(MyApplication.userNickName)) {
					MyApplication.userNickName = MyApplication
							.getInstance()
							.getSharedPreferences("signinUserInfo",
									MODE_PRIVATE).getString("userName", "");
				}
				tv_login.setText(MyApplication.userNickName);

				if (TextUtils.isEmpty(MyApplication.userIconUrl)) {
					MyApplication.userIconUrl = MyApplication
							.getInstance()
							.getSharedPreferences("signinUserInfo",
									MODE_PRIVATE).getString("userIconUrl", "");
				}
				imageLoader.displayImage(MyApplication.userIconUrl,
						iv_usericon);

			} else if ("android.intent.action.EXIT_LOGIN_SUCCEED".equals(action)) {
				tv_login.setEnabled(true);
				tv_login.setText("登录");
				iv_usericon.setImageResource(R.drawable.hssd_usericon);
			}

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes: 1 is the city picker, 10 the camera, 11 the gallery and 12 the crop; 10
		// and 11 both lead into startPhotoZoom, which returns as 12.
		if (data != null) {
			String city = data.getStringExtra("city");

			if (requestCode == 1) {
				tv_city.setText(city);
			} else if (requestCode == 12) {

				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap photo = extras.getParcelable("data");
					// The cropped bitmap is encoded to a string and uploaded with the current
					// millisecond time as its name and "jpg" as its type; the reply arrives as
					// USERPICTURE_SUCCEED or USERPICTURE_FAIL.
					String file = TransBitmap.bitmaptoString(photo);
					long time = System.currentTimeMillis();
					// A userId of 0 is treated as not loaded yet and is read from the stored
					// sign-in preferences.
					if (MyApplication.userId == 0) {
						MyApplication.userId = MyApplication
								.getInstance()
								.getSharedPreferences("signinUserInfo",
										MODE_PRIVATE).getLong("userId", 0);
					}
					NetUtil.userPicture(mHandler, file, "" + time, "jpg",
							MyApplication.userId, 2);
					if (mPop != null && mPop.isShowing()) {
						mPop.dismiss();
					}
					// Shows the new photo right away and toggles the menu back, as closing the
					// chooser popup does.
					iv_usericon.setImageBitmap(photo);
					menu.toggle();
				}
			}
		}

		if (requestCode == 10) {
			// Must match the EXTRA_OUTPUT path set in the camera button; the camera writes the
			// file there, so the result code is checked here rather than data.
			File temp = new File(Environment.getExternalStorageDirectory()
					+ "/temp.jpg");
			if (resultCode == Activity.RESULT_OK) {
				startPhotoZoom(Uri.fromFile(temp));
			}
		} else if (requestCode == 11) {
			// The gallery returns the chosen image's Uri in data, so nothing is cropped when the
			// picker is cancelled and data is null.
			if (data != null) {
				startPhotoZoom(data.getData());
			}
		}

	}

	/**
	 * Builds the area popup from the filter-options city data; the list adapter is handed
	 * mHandler, and the area cases in handleMessage dismiss this popup.
	 */
	protected void initPopupWindow(CityWrap city) {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.list_popupwindow, null);

		areaListView = (ListView) layout.findViewById(R.id.lv_area);
		ListAreaAdapter areaAdapter = new ListAreaAdapter(city,
				getApplicationContext(), mHandler);
		areaListView.setAdapter(areaAdapter);
		Utility.setListViewHeightBasedOnChildren(areaListView);

		tv_juli1 = (TextView) layout.findViewById(R.id.tv_juli1);
		tv_juli2 = (TextView) layout.findViewById(R.id.tv_juli2);
		tv_popcity = (TextView) layout.findViewById(R.id.tv_city);

		// The distance options set distance to 500 or 1000 and reload from page 1, keeping areaC
		// and areaD as they are.
		tv_juli1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Acts only while the popup is showing, which is the only time the option can be
				// tapped.
				if (pwArea != null) {
					if (pwArea.isShowing()) {
						pwArea.dismiss();
						btn_area.setText(tv_juli1.getText().toString());
						distance = 500;
						page = 1;
						doScreening();
					}
				}
			}
		});

		tv_juli2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pwArea != null) {
					if (pwArea.isShowing()) {
						pwArea.dismiss();
						btn_area.setText(tv_juli2.getText().toString());
						distance = 1000;
						page = 1;
						doScreening();
					}
				}
			}
		});

		// The city entry clears both area ids and reloads from page 1.
		tv_popcity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pwArea != null) {
					if (pwArea.isShowing()) {
						pwArea.dismiss();
						btn_area.setText(tv_popcity.getText().toString());
						areaC = 0;
						areaD = 0;
						page = 1;
						doScreening();
					}
				}
			}
		});

		// Sized to the full display; being focusable lets the back key dismiss it.
		pwArea = new PopupWindow(layout);
		pwArea.setFocusable(true);
		pwArea.setWidth(wm.getDefaultDisplay().getWidth());
		pwArea.setHeight(wm.getDefaultDisplay().getHeight());
		pwArea.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.hssd_pop_bg));
		// Runs on every dismiss, whether from a pick or from back, so the button always returns to
		// its normal look.
		pwArea.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				v_line2.setVisibility(View.VISIBLE);
				btn_area.setTextColor(getResources().getColor(
						R.color.hssd_fxct_black));
				btn_area.setBackgroundResource(R.drawable.hssd_fxct_quyu);
			}
		});
	}

	/**
	 * Builds the category grid: one cell per category, holding its name under "content" and its id
	 * under "categoryA", and the pick reaches mHandler as CHOOES_CLASSIFY.
	 */
	protected void initClassifyPopupWindow(List<Category> categoriy) {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.pop_gridview, null);

		GridView gridView = (GridView) layout.findViewById(R.id.gridview);

		ArrayList<HashMap<String, Object>> arrayListForEveryGridView = new ArrayList<HashMap<String, Object>>();
		for (int j = 0; j < categoriy.size(); j++) {
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("content", categoriy.get(j).getNameCn());
			hashMap.put("categoryA", categoriy.get(j).getId());
			arrayListForEveryGridView.add(hashMap);
		}
		// The "all" cell is appended last with id 0, so three categories give four cells, and
		// picking the last one sends category 0.
		HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
		hashMap2.put("content", "全部");
		hashMap2.put("categoryA", 0L);
		arrayListForEveryGridView.add(hashMap2);

		GridViewAdapter gridViewAdapter = new GridViewAdapter(this,
				arrayListForEveryGridView, mHandler, 2);
		gridView.setAdapter(gridViewAdapter);
		pwClassify = new PopupWindow(layout);
		pwClassify.setFocusable(true);
		pwClassify.setWidth(wm.getDefaultDisplay().getWidth());
		pwClassify.setHeight(wm.getDefaultDisplay().getHeight());
		pwClassify.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.hssd_pop_bg));
		pwClassify.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				v_line3.setVisibility(View.VISIBLE);
				btn_classify.setTextColor(getResources().getColor(
						R.color.hssd_fxct_black));
				btn_classify.setBackgroundResource(R.drawable.hssd_fxct_quyu);
			}
		});
	}

	/**
	 * Two fixed cells, all (0) and reserve (1), posted back as BUSSINESS. This popup is built in
	 * onCreate, so iv_more works before any filter data arrives.
	 */
	protected void initMorePopupWindow() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.pop_gridview, null);

		GridView gridView = (GridView) layout.findViewById(R.id.gridview);

		ArrayList<HashMap<String, Object>> arrayListForEveryGridView = new ArrayList<HashMap<String, Object>>();

		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("content", "全部");
		hashMap.put("bussiness", 0);
		HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
		hashMap2.put("content", "预定");
		hashMap2.put("bussiness", 1);
		arrayListForEveryGridView.add(hashMap);
		arrayListForEveryGridView.add(hashMap2);

		GridViewAdapter gridViewAdapter = new GridViewAdapter(this,
				arrayListForEveryGridView, mHandler, 3);
		gridView.setAdapter(gridViewAdapter);

		pwBussiness = new PopupWindow(layout);
		pwBussiness.setFocusable(true);
		pwBussiness.setWidth(wm.getDefaultDisplay().getWidth());
		pwBussiness.setHeight(wm.getDefaultDisplay().getHeight());
		pwBussiness.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.hssd_pop_bg));
		pwBussiness.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				v_line4.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Builds one list of city-name cells per area into mArrayList, in the same order as
	 * city.getAreaWraps().
	 */
	private void initAreaData(CityWrap city) {

		mArrayList = new ArrayList<ArrayList<HashMap<String, Object>>>();
		List<AreaWrap> areaWraps = city.getAreaWraps();
		for (int i = 0; i < areaWraps.size(); i++) {

			List<City> cities = areaWraps.get(i).getCities();
			ArrayList<HashMap<String, Object>> arrayListForEveryGridView = new ArrayList<HashMap<String, Object>>();
			for (int j = 0; j < cities.size(); j++) {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("content", cities.get(j).getNameCn());
				arrayListForEveryGridView.add(hashMap);
			}
			mArrayList.add(arrayListForEveryGridView);
		}
	}

	private void loadMoreDate() {

		// page is raised before the request; STOREBYFILTER_SUCCEED lowers it again if the page
		// comes back empty.
		page++;
		doScreening();
	}

	private void doScreening() {

		// Sends every current filter field together with the stored location and the page; the 0L
		// and 3L arguments are fixed. The result is handled in mHandler.
		NetUtil.storeByFilter(mHandler, bussiness, isCoupon, 0L, 3L, areaC,
				areaD, distance, MyApplication.mLat, MyApplication.mLng,
				categoryA, 0L, page, num);
	}

	/**
	 * Builds the full-screen photo chooser: tapping the dimmed area or cancel closes it and
	 * reopens the menu, and the camera and gallery buttons start requests 10 and 11.
	 */
	protected void initUserIconPopouwindow() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.pop_usericon, null);

		LinearLayout ll_popbg = (LinearLayout) layout.findViewById(R.id.ll_popbg);
		Button btn_photograph = (Button) layout
				.findViewById(R.id.btn_photograph);
		Button btn_photoalbum = (Button) layout
				.findViewById(R.id.btn_photoalbum);
		Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);

		mPop = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		mPop.setFocusable(true);
		mPop.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.hssd_pop_bg));
		layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mPop != null) {
					if (mPop.isShowing()) {
						mPop.dismiss();
						menu.toggle();
					}
				}
			}
		});
		// Giving the inner panel its own click listener consumes taps on it, so they never reach
		// the outer layout's close handler.
		ll_popbg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtil.d("wl", "usericon--pop区域");
			}
		});
		btn_photograph.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The camera writes to temp.jpg on external storage, the same file
				// onActivityResult reads for request 10.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(), "temp.jpg")));
				startActivityForResult(intent, 10);

			}
		});
		btn_photoalbum.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intent, 11);
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mPop != null) {
					if (mPop.isShowing()) {
						mPop.dismiss();
						menu.toggle();
					}
				}
			}
		});

	}

	public void startPhotoZoom(Uri uri) {
		// Requests a 1:1 crop at 150 by 150 pixels. return-data puts the bitmap in the "data"
		// extra, which onActivityResult reads for request 12.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 12);
	}

}
