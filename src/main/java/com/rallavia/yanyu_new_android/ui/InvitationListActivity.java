/*
 * Shows the user's invitations read from a local database in a pull-to-refresh list, inside a left
 * sliding menu that moves between the app's top-level screens. onCreate binds the views, builds
 * the menu and the avatar popup, then calls initDate, which either fills the list or shows an
 * empty panel. The field page chooses whether a load replaces the list or appends to it. Static
 * fields on MyApplication (menuItem, isShow, userNickName, userIconUrl, userId) are shared with
 * other screens and drive menu highlighting and back handling. Changing the avatar runs camera or
 * album (request 10 or 11), then a crop (12), then an upload whose result goes to mHandler.
 */
package com.rallavia.yanyu_new_android.ui;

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
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ActivityManager;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.bean.CouponUser;
import com.rallavia.yanyu_new_android.db.InvitationInfoDbHelper;
import com.rallavia.yanyu_new_android.ui.adapter.ListCouponsAdapter;
import com.rallavia.yanyu_new_android.ui.adapter.ListInvitationAdapter;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.ui.widget.PullToRefreshListView;
import com.rallavia.yanyu_new_android.util.ExitTimerTask;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.rallavia.yanyu_new_android.util.TransBitmap;
import com.rallavia.yanyu_new_android.util.UserHelper;
import com.rallavia.yanyu_new_android.util.http.NetUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * 邀请函列表
 */
public class InvitationListActivity extends BaseActivity {

	TextView tv_titlename;

	RelativeLayout rl_coupons;

	LinearLayout ll_start_yanyu, ll_find_restaurant, ll_reservation,
			ll_invitation, ll_voucher, ll_abnormal;

	TextView tv_juli1, tv_juli2;
	ImageView iv_choose_city, iv_usericon, iv_abnormal, iv_loading, iv_search,
			iv_more;

	PullToRefreshListView mListView;

	/**
	 * Values of Message.what that mHandler switches on; COUPONUSER_FAIL and NETWORK_ERROR both
	 * show the error panel, while COUPONUSER_SUCCEED leaves the screen unchanged.
	 */
	public static final int COUPONUSER_SUCCEED = 1;
	public static final int COUPONUSER_FAIL = 2;
	public static final int NETWORK_ERROR = 3;

	ImageLoader imageLoader = ImageLoader.getInstance();

	TextView tv_login, tv_setting, tv_feedback, tv_city, tv_start_yanyu,
			tv_reservation, tv_order, tv_find_restaurant, tv_voucher,
			tv_invitation, tv_info1, tv_info2, tv_popcity;

	DisplayImageOptions optionsIcon;

	private SlidingMenu menu;

	/**
	 * A value of 1 makes initDate replace the list and build a new adapter; above 1 it appends to
	 * the existing one. Pull-down and the retry link reset it to 1, and pull-up increments it.
	 */
	int page = 1;

	int num = 10;

	/**
	 * Built once in initUserIconPopouwindow during onCreate; the avatar click shows it without a
	 * null check, so that call has to run before any click can arrive.
	 */
	private PopupWindow mPop;

	ListCouponsAdapter adapter;
	/** 间隔退出app，退出时间 */
	private Timer tExit = new Timer();
	/** 退出时间监听类 */
	private ExitTimerTask exitTimerTask = new ExitTimerTask();

	List<CouponUser> mList = new ArrayList<CouponUser>();

	/**
	 * Backing list handed to ListInvitationAdapter and indexed by item clicks, so it must stay in
	 * step with what the adapter displays.
	 */
	List<TradeNew> mTradeNews = new ArrayList<TradeNew>();

	/**
	 * Created only on the page 1 path of initDate; the append path calls notifyDataSetChanged on
	 * it and so depends on a page 1 load having run first.
	 */
	ListInvitationAdapter invitationAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupons_list);

		// initView and initSlidingMenu bind views before initDate toggles their visibility, and
		// the popup exists before any click can show it.
		initView();
		initSlidingMenu();
		initUserIconPopouwindow();// 个人中心
		initDate();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Marks the invitation entry (3) as current, so when the menu opens initMenuState paints
		// that entry red.
		MyApplication.menuItem = 3;

	}

	private void initView() {
		tv_titlename = (TextView) findViewById(R.id.tv_titlename);
		tv_titlename.setText("邀请函");

		rl_coupons = (RelativeLayout) findViewById(R.id.rl_coupons);

		mListView = (PullToRefreshListView) findViewById(R.id.lv_coupons);
		ll_abnormal = (LinearLayout) findViewById(R.id.ll_abnormal);
		iv_abnormal = (ImageView) findViewById(R.id.iv_abnormal);
		iv_loading = (ImageView) findViewById(R.id.iv_loading);
		// The loading animation starts here and keeps running until initDate hides the indicator;
		// that load is synchronous, so it ends within the same onCreate.
		AnimationDrawable spinner = (AnimationDrawable) iv_loading
				.getBackground();
		spinner.start();

		tv_info1 = (TextView) findViewById(R.id.tv_info1);
		tv_info2 = (TextView) findViewById(R.id.tv_info2);

		rl_coupons.setOnClickListener(this);
		tv_info2.setOnClickListener(this);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 列表带有下拉刷新头部，位置需减一
				Intent invitationIntent = new Intent(getApplicationContext(),
						InvitationDetailActivity.class);
				// With the pull-to-refresh header taking position 0, the first invitation row is
				// position 1, which maps to mTradeNews index 0.
				invitationIntent.putExtra("tradeNew",
						mTradeNews.get(position - 1));
				startActivity(invitationIntent);
			}
		});

		// Login and logout broadcasts update the menu header while this screen is alive; the
		// receiver is unregistered in onDestroy, so the two calls must stay paired.
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.LOGIN_SUCCEED");
		filter.addAction("android.intent.action.EXIT_LOGIN_SUCCEED");
		registerReceiver(loginReceiver, filter);

		// Pull-down reloads from page 1 and pull-up goes through loadMoreData; moving the list
		// needs no action.
		mListView.setOnRefreshListener(new PullToRefreshListView.OnPullRefreshListener() {

			@Override
			public void onMoveRefresh() {
			}

			@Override
			public void onHeadRefresh() {
				refreshOrdersData();
			}

			@Override
			public void onFootRefresh() {
				loadMoreData();

			}
		});
	}

	@Override
	protected void onDestroy() {
		// 注销广播接收器
		unregisterReceiver(loginReceiver);
		// Cancelling the timer drops any pending exit task, and clearing the exit flag keeps a
		// back press on the next screen from being read as the second press of a double-back exit.
		tExit.cancel();
		UserHelper.setIsExit(false);

		super.onDestroy();
	}

	private void initDate() {

		// The current time in epoch milliseconds is passed to the database helper as a decimal
		// string; the list holds whatever that query returns for that value.
		List<TradeNew> tradeNews = InvitationInfoDbHelper.getInstance()
				.getInvitationInfo(String.valueOf(new Date().getTime()));

		// A non-empty result hides the loading and empty panels and shows the list.
		if (tradeNews.size() > 0) {
			iv_loading.setVisibility(View.GONE);
			ll_abnormal.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);

			// Page 1 clears and refills mTradeNews and attaches a fresh adapter, while a later
			// page appends and notifies the existing adapter.
			if (page == 1) {
				mTradeNews.clear();
				mTradeNews.addAll(tradeNews);
				invitationAdapter = new ListInvitationAdapter(mTradeNews, this);
				mListView.setAdapter(invitationAdapter);
			} else if (page > 1) {

				mTradeNews.addAll(tradeNews);
				invitationAdapter.notifyDataSetChanged();
			}

		} else {
			// An empty result shows the no-data image and message, hides the retry link and
			// spinner, and hides the list.
			ll_abnormal.setVisibility(View.VISIBLE);
			iv_abnormal.setVisibility(View.VISIBLE);
			iv_abnormal.setImageResource(R.drawable.hssd_no_date);
			tv_info1.setVisibility(View.VISIBLE);
			tv_info1.setText("暂无邀请函");
			tv_info2.setVisibility(View.GONE);
			iv_loading.setVisibility(View.GONE);
			mListView.setVisibility(View.GONE);
		}

	}

	private void initSlidingMenu() {

		// Avatar loads fall back to the default user icon when the URL is empty or the load fails,
		// decode as RGB_565 and fade in over 300 ms.
		optionsIcon = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.hssd_usericon)
				.showImageOnFail(R.drawable.hssd_usericon)
				.resetViewBeforeLoading().cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		// The menu slides in from the left, opens only from a touch at the screen edge, and wraps
		// the activity content; the lookups below run after setMenu, which inflates the layout
		// that holds those views.
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.hssd_cbl_yy);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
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

		// Login state comes from the "signinUserInfo" preferences; when logged in, the stored name
		// and icon URL are copied into MyApplication, and the login label is disabled and shows
		// the nickname.
		SharedPreferences userPre = MyApplication.getInstance()
				.getSharedPreferences("signinUserInfo", Context.MODE_PRIVATE);
		boolean isLogin = userPre.getBoolean("isLogin", false);

		if (isLogin) {

			MyApplication.userNickName = userPre.getString("userName",
					"");

			tv_login.setEnabled(false);
			tv_login.setText(MyApplication.userNickName);
			MyApplication.userIconUrl = userPre.getString(
					"userIconUrl", "");
			imageLoader.displayImage(MyApplication.userIconUrl, iv_usericon,
					optionsIcon);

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

		// Both listeners keep MyApplication.isShow in step with the menu, which onBackPressed
		// reads, and opening also repaints the highlight for the current entry.
		menu.setOnCloseListener(new SlidingMenu.OnCloseListener() {

			@Override
			public void onClose() {
				MyApplication.isShow = false;
			}
		});

		menu.setOnOpenListener(new SlidingMenu.OnOpenListener() {

			@Override
			public void onOpen() {
				initMenuState(MyApplication.menuItem);
				MyApplication.isShow = true;
			}
		});
	}

	/**
	 * 设置item被选中时图标字体的状态
	 */
	private void initMenuState(int item) {
		// Items 1 to 5 select start, find restaurant, invitation, reservation and voucher; the
		// chosen label turns red and the other four turn black. Item 3, for example, reddens only
		// tv_invitation, and any other value leaves the colours as they are.
		switch (item) {
		case 1:
			tv_start_yanyu
					.setTextColor(getResources().getColor(R.color.hssd_red));
			tv_find_restaurant.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_invitation.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_reservation.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_voucher.setTextColor(getResources()
					.getColor(R.color.hssd_black));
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
			tv_voucher.setTextColor(getResources()
					.getColor(R.color.hssd_black));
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
			tv_voucher.setTextColor(getResources()
					.getColor(R.color.hssd_black));
			break;
		case 4:
			tv_start_yanyu.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_find_restaurant.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_invitation.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_reservation.setTextColor(getResources().getColor(
					R.color.hssd_red));
			tv_voucher.setTextColor(getResources()
					.getColor(R.color.hssd_black));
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
			tv_voucher.setTextColor(getResources()
					.getColor(R.color.hssd_red));
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {

		Log.d("wl", "33333" + MyApplication.isShow);

		// When the menu is hidden, back opens it instead of leaving; only with the menu open does
		// the double-press exit logic below apply.
		if (!MyApplication.isShow) {
			menu.toggle();
			initMenuState(MyApplication.menuItem);
			MyApplication.isShow = true;
		} else {
			// The first press sets the exit flag, shows a toast and schedules an ExitTimerTask to
			// run after 2000 ms; a second press while the flag is still set exits the app.
			if (!UserHelper.getIsExit()) {
				UserHelper.setIsExit(true);
				Toast.makeText(getApplicationContext(),
						R.string.press_once_again_exit, Toast.LENGTH_SHORT)
						.show();
				if (tExit != null) {
					if (exitTimerTask != null) {
						exitTimerTask.cancel();
					}
					// A cancelled TimerTask cannot be scheduled again, so any earlier task is
					// cancelled and a new instance is scheduled each time.
					exitTimerTask = new ExitTimerTask();
					tExit.schedule(exitTimerTask, 2000);
				}
			} else {
				// Before exiting, menuItem goes back to 0 and the flag is cleared, then this
				// activity and the ones ActivityManager tracks are closed.
				MyApplication.menuItem = 0;
				UserHelper.setIsExit(false);
				finish();
				ActivityManager.getInstance().exit();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// BaseActivity gets the click first, and then the ids below are matched.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_login:
			Intent intentLogin = new Intent(getApplicationContext(),
					LoginActivity.class);
			startActivity(intentLogin);
			break;
		case R.id.tv_info2:
			// The retry link shows the spinner, hides the list and message, and reloads from page
			// 1.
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
			page = 1;
			initDate();
			break;

		case R.id.rl_coupons:
			// Tapping the title area opens the menu with the invitation entry highlighted and
			// marks the menu as shown.
			MyApplication.menuItem = 3;

			menu.toggle();
			initMenuState(MyApplication.menuItem);
			MyApplication.isShow = true;
			break;

		case R.id.iv_usericon:
			SharedPreferences userPrefer = MyApplication.getInstance()
					.getSharedPreferences("signinUserInfo",
							Context.MODE_PRIVATE);
			boolean isLogin = userPrefer.getBoolean("isLogin", false);
			// Logged-in users get the menu closed and the avatar popup shown at the bottom; anyone
			// else is sent to the login screen.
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
			// Request code 1 comes back through onActivityResult, which copies the returned "city"
			// extra into tv_city.
			startActivityForResult(cityIntent, 1);
			break;
		case R.id.ll_start_yanyu:
			// The menu index is set before switching screens, and this activity finishes so that
			// only the chosen top-level screen remains.
			MyApplication.menuItem = 1;
			Intent startIntent = new Intent(getApplicationContext(),
					HomePageActivity.class);
			startActivity(startIntent);
			finish();
			break;
		case R.id.ll_find_restaurant:
			MyApplication.menuItem = 2;
			Intent findIntent = new Intent(getApplicationContext(),
					FoundRestaurantActivity.class);
			startActivity(findIntent);
			finish();
			break;
		case R.id.ll_invitation:
			// This screen is already the invitation screen, so the entry only closes the menu.
			MyApplication.menuItem = 3;
			menu.toggle();
			break;
		case R.id.ll_reservation:
			// Reservations need a logged-in user; otherwise a toast is shown and login opens with
			// "item" 0, where the voucher path passes 2.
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
			// The voucher entry only closes the menu here when the user is logged in; otherwise
			// login opens with "item" 2.
			MyApplication.menuItem = 5;

			if (MyApplication.getInstance().isLogin()) {
				menu.toggle();
			} else {
				Toast.makeText(getApplicationContext(), "用户未登录",
						Toast.LENGTH_LONG).show();
				Intent loginIntent = new Intent(getApplicationContext(),
						LoginActivity.class);
				loginIntent.putExtra("item", 2);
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

	protected void initUserIconPopouwindow() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The popup fills the screen and takes focus; its background drawable is set so that it
		// can be dismissed by touches and the back key.
		View layout = inflater.inflate(R.layout.pop_usericon, null);

		LinearLayout ll_popbg = (LinearLayout) layout
				.findViewById(R.id.ll_popbg);
		Button btn_photograph = (Button) layout
				.findViewById(R.id.btn_photograph);
		Button btn_photoalbum = (Button) layout
				.findViewById(R.id.btn_photoalbum);
		Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
		mPop = new PopupWindow(layout, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		mPop.setFocusable(true);
		mPop.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.hssd_pop_bg));

		// A tap on the outer area dismisses the popup and toggles the menu back.
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPop != null && mPop.isShowing()) {
					mPop.dismiss();
					menu.toggle();
				}
			}
		});
		// The inner panel has its own listener, which only logs, so taps on the panel are consumed
		// there and do not reach the dismissing listener on the outer layout.
		ll_popbg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtil.d("wl", "usericon--pop区域");
			}
		});
		btn_photograph.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes the full photo to temp.jpg at the root of external storage,
				// and request 10 then crops that file.
				intent.putExtra(
						MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(), "temp.jpg")));
				startActivityForResult(intent, 10);
			}
		});
		btn_photoalbum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An album pick returns a content Uri under request 11, which is then passed to
				// the crop step.
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intent, 11);
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPop != null && mPop.isShowing()) {
					mPop.dismiss();
					menu.toggle();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null) {
			// The "city" extra is read for any non-null result but used only for request 1.
			String city = data.getStringExtra("city");

			if (requestCode == 1) {
				tv_city.setText(city);
			} else if (requestCode == 12) {
				Bundle extras = data.getExtras();
				if (extras != null) {

					// Because the crop was started with return-data true, the cropped bitmap comes
					// back in the "data" extra.
					Bitmap photo = extras.getParcelable("data");

					String file = TransBitmap.bitmaptoString(photo);

					long time = System.currentTimeMillis();

					// When the static userId is still 0, it is reloaded from the "signinUserInfo"
					// preferences, which also default to 0.
					if (MyApplication.userId == 0) {
						MyApplication.userId = MyApplication
								.getInstance()
								.getSharedPreferences("signinUserInfo",
										Context.MODE_PRIVATE)
								.getLong("userId", 0);
					}
					// Uploads the Base64-style string produced by TransBitmap, named with the
					// current millisecond time and the type "jpg", with the result posted to
					// mHandler.
					NetUtil.userPicture(mHandler, file, "" + time, "jpg",
							MyApplication.userId, 2);

					if (mPop != null && mPop.isShowing()) {
						mPop.dismiss();
					}

					// The new avatar is shown locally at once, without waiting for the upload
					// result.
					iv_usericon.setImageBitmap(photo);
					menu.toggle();
				}
			}
		}

		// The camera result carries no data because the image was written to temp.jpg, so only
		// RESULT_OK is checked before cropping that file.
		if (requestCode == 10) {
			File temp = new File(Environment.getExternalStorageDirectory()
					+ "/temp.jpg");
			if (resultCode == RESULT_OK) {
				startPhotoZoom(Uri.fromFile(temp));
			}
		} else if (requestCode == 11) {
			if (data != null) {
				startPhotoZoom(data.getData());
			}
		}
	}

	public void startPhotoZoom(Uri uri) {
		// Requests a square 1:1 crop scaled to 150 by 150 pixels and returned inline, which
		// onActivityResult handles as request 12.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);

		intent.putExtra("return-data", true);
		startActivityForResult(intent, 12);
	}

	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.d("wl", "登录--退出广播接收成功----" + action);
			// On login, the nickname and icon URL are filled from preferences only when the static
			// values are empty, and then the header is updated.
			if ("android.intent.action.LOGIN_SUCCEED".equals(action)) {
				tv_login.setEnabled(false);

				if (TextUtils.isEmpty(MyApplication.userNickName)) {
					MyApplication.userNickName = MyApplication
							.getInstance()
							.getSharedPreferences("signinUserInfo",
									Context.MODE_PRIVATE)
							.getString("userName", "");
				}
				tv_login.setText(MyApplication.userNickName);
				if (TextUtils.isEmpty(MyApplication.userIconUrl)) {
					MyApplication.userIconUrl = MyApplication
							.getInstance()
							.getSharedPreferences("signinUserInfo",
									Context.MODE_PRIVATE)
							.getString("userIconUrl", "");
				}
				imageLoader.displayImage(MyApplication.userIconUrl, iv_usericon);
			} else if ("android.intent.action.EXIT_LOGIN_SUCCEED".equals(action)) {
				// On logout, the login label is enabled again and the avatar goes back to the
				// default icon.
				tv_login.setEnabled(true);
				tv_login.setText("登录");
				iv_usericon.setImageResource(R.drawable.hssd_usericon);
			}
		}
	};

	/**
	 * 处理网络请求的结果
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case COUPONUSER_SUCCEED:
				break;
			case COUPONUSER_FAIL:

				// A failed request shows the error image, the "出错了" message and the underlined
				// retry link, and hides the spinner and list.
				ll_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setImageResource(R.drawable.hssd_error);
				tv_info1.setVisibility(View.VISIBLE);
				tv_info1.setText("出错了");
				tv_info2.setVisibility(View.VISIBLE);
				tv_info2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				iv_loading.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				break;

			case NETWORK_ERROR:
				ll_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setImageResource(R.drawable.hssd_error);
				tv_info1.setVisibility(View.VISIBLE);
				tv_info1.setText("出错了");
				tv_info2.setVisibility(View.VISIBLE);
				tv_info2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				iv_loading.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		};
	};

	/**
	 * Pull-down resets to page 1 and reads the invitations from the local database again.
	 */
	private void refreshOrdersData() {
		page = 1;

		initDate();
		// The reload in initDate is synchronous, so the refresh header can be closed straight
		// after it.
		mListView.onRefreshComplete();
	}

	private void loadMoreData() {
		// The local database gives every invitation on page 1, so pull-up has nothing more to add.
		page++;

		// The footer's loading state is closed at once, because no further data is requested here.
		mListView.onRefreshComplete();
	}
}
