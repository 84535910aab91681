/*
 * Shows the signed-in user's table-booking orders in a pull-to-refresh list and lets the user
 * confirm an order, change the city, pick a new avatar or move to other screens from a left
 * sliding menu. Pages of orders are requested through NetUtil.tradeTablePage, and the results
 * arrive on mHandler, which switches the screen between the list, a loading spinner and an error
 * or empty panel. A PLACE_AN_ORDER message stores a row position in index and opens a confirm
 * popup; its button calls tradeTablePreOrder, and a success result updates that row in mList. The
 * avatar flow runs camera (request 10) or album (request 11), then crop (request 12), then upload,
 * all through onActivityResult. State shared across methods includes page, index and mList, plus
 * the static MyApplication fields menuItem, isShow and userId.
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
import com.rallavia.yanyu_new_android.ui.adapter.ListOrdersAdapter;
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
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class OrdersListActivity extends BaseActivity {

	/**
	 * Shared image loader singleton, used to show the avatar from the stored icon URL.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	ImageView iv_usericon, iv_loading, iv_abnormal, iv_more, iv_search, iv_choose_city;
	TextView tv_setting, tv_feedback, tv_start_yanyu, tv_reservation, tv_order, tv_find_restaurant, tv_invitation,
			tv_voucher, tv_login, tv_city, tv_info1, tv_info2, tv_popcity, tv_juli1, tv_juli2;
	LinearLayout ll_start_yanyu, ll_reservation, ll_find_restaurant, ll_voucher, ll_invitation, ll_abnormal;
	PullToRefreshListView mListView;
	RelativeLayout rl_orders;
	private PopupWindow mPop;
	private PopupWindow popOrder;
	private SlidingMenu menu;
	DisplayImageOptions optionsIcon;

	/**
	 * Timer for the press-back-twice-to-exit flow; onBackPressed schedules exitTimerTask on it
	 * 2000 ms after the first press, and onDestroy cancels it.
	 */
	private Timer tExit = new Timer();
	private ExitTimerTask exitTimerTask = new ExitTimerTask();

	/**
	 * page is the 1-based page number sent to the server; loadMoreData raises it,
	 * refreshOrdersData resets it to 1, and an empty later page lowers it again.
	 */
	int page = 1;
	/**
	 * Page size sent with every order request.
	 */
	int num = 10;
	/**
	 * Position in mList of the order the confirm popup acts on; set from arg1 of PLACE_AN_ORDER
	 * and read by the confirm button and TRADETABLEPREORDER_SUCCEED.
	 */
	int index = 0;
	/**
	 * Backing list handed to ListOrdersAdapter; showOrders changes it in place so the adapter sees
	 * new pages after notifyDataSetChanged.
	 */
	List<TradeNew> mList = new ArrayList<TradeNew>();
	/**
	 * Message codes handled by mHandler: 1 to 3 report a page load, 4 opens the order popup, and 5
	 * to 6 report the pre-order result.
	 */
	public static final int TRADETABLEPAGE_SUCCEED = 1;
	public static final int TRADETABLEPAGE_FAIL = 2;
	public static final int NETWORK_ERROR = 3;
	public static final int PLACE_AN_ORDER = 4;
	public static final int TRADETABLEPREORDER_SUCCEED = 5;
	public static final int TRADETABLEPREORDER_FAIL = 6;

	ListOrdersAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list);
		initView();
		initOrdersPopouwindow();
		initUserIconPopouwindow();
		initSlidingMenu();
		initDate();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 4 is the value initMenuState uses to highlight the reservation entry, so the menu marks
		// this screen whenever it comes back to the front.
		MyApplication.menuItem = 4;

	}

	private void initView() {
		rl_orders = (RelativeLayout) findViewById(R.id.rl_orders);
		mListView = (PullToRefreshListView) findViewById(R.id.lv_orders);
		ll_abnormal = (LinearLayout) findViewById(R.id.ll_abnormal);
		iv_abnormal = (ImageView) findViewById(R.id.iv_abnormal);
		iv_loading = (ImageView) findViewById(R.id.iv_loading);
		// The spinner is started here because the first page load begins as soon as onCreate ends.
		AnimationDrawable spinner = (AnimationDrawable) iv_loading.getBackground();
		spinner.start();
		tv_info1 = (TextView) findViewById(R.id.tv_info1);
		tv_info2 = (TextView) findViewById(R.id.tv_info2);

		// The activity itself is the click listener; clicks are handled by id in onClick.
		rl_orders.setOnClickListener(this);
		tv_info2.setOnClickListener(this);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MobclickAgent.onEvent(OrdersListActivity.this, "bookingTableDetail");
				// The clicked position is shifted down by one to index mList, so list position 1
				// maps to the first order.
				String tradeCode = mList.get(position - 1).getCode();
				Intent detailIntent = new Intent(getApplicationContext(), OrdersDetailActivity.class);
				detailIntent.putExtra("tradeCode", tradeCode);
				detailIntent.putExtra("storeId", mList.get(position - 1).getStoreId());
				startActivity(detailIntent);

			}
		});

		// Registered here and unregistered in onDestroy; the pair must stay matched, since
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		IntentFilter filter = new IntentFilter();// 广播接收器
		filter.addAction("android.intent.action.LOGIN_SUCCEED");
		filter.addAction("android.intent.action.EXIT_LOGIN_SUCCEED");
		registerReceiver(loginReceiver, filter);

		mListView.setOnRefreshListener(new PullToRefreshListView.OnPullRefreshListener() {

			@Override
			public void onMoveRefresh() {

			}

			@Override
			public void onHeadRefresh() {
				// Pulling down reloads from page 1; pulling up below asks for the next page.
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
		// Cancelling the timer and clearing the exit flag makes the next screen start again at the
		// first back press.
		unregisterReceiver(loginReceiver);
		tExit.cancel();
		UserHelper.setIsExit(false);

		super.onDestroy();
	}

	/**
	 * Falls back to the userId kept in the "signinUserInfo" preferences when the static field is
	 * still 0, then requests the current page, so a retry from tv_info2 asks for whatever page was
	 * last set.
	 */
	private void initDate() {
		if (MyApplication.userId == 0) {
			MyApplication.userId = MyApplication.getInstance().getSharedPreferences("signinUserInfo", 0)
					.getLong("userId", 0);
		}
		NetUtil.tradeTablePage(mHandler, MyApplication.userId, page, num);
	}

	private void initSlidingMenu() {
		// The default avatar drawable is used both when the URL is empty and when loading fails.
		optionsIcon = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.hssd_usericon)
				.showImageOnFail(R.drawable.hssd_usericon).resetViewBeforeLoading().cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		// 设置SlidingMenu的一些属性
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		// 设置触摸屏幕的模式
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		// 设置阴影的大小
		menu.setShadowWidthRes(R.dimen.shadow_width);
		// 设置阴影的图片
		menu.setShadowDrawable(R.drawable.hssd_cbl_yy);
		// 设置SlidingMenu滑动时在主界面剩余的大小
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		// setMenu inflates the menu layout into the window, so the findViewById calls for menu
		// views below only work after these two lines.
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.list_slidingmenu);

		// 获取SlidingMenu界面上的控件，并设置各自的值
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

		// When the stored login flag is set, the nickname replaces the login text and tv_login is
		// disabled so tapping it no longer opens LoginActivity.
		SharedPreferences userPre = MyApplication.getInstance().getSharedPreferences("signinUserInfo", 0);
		boolean isLogin = userPre.getBoolean("isLogin", false);
		if (isLogin) {
			MyApplication.userNickName = userPre.getString("userName", "");
			tv_login.setEnabled(false);
			tv_login.setText(MyApplication.userNickName);
			MyApplication.userIconUrl = userPre.getString("userIconUrl", "");
			imageLoader.displayImage(MyApplication.userIconUrl, iv_usericon, optionsIcon);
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
		// Closing the menu while logged out sends the user to LoginActivity with item 0.
		menu.setOnCloseListener(new SlidingMenu.OnCloseListener() {
			public void onClose() {
				MyApplication.isShow = false;
				if (!MyApplication.getInstance().isLogin()) {
					Toast.makeText(getApplicationContext(), "用户未登录", Toast.LENGTH_LONG).show();
					Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
					loginIntent.putExtra("item", 0);
					startActivity(loginIntent);
				}
			}
		});
		// isShow is set true on open and false on close; onBackPressed reads it to decide between
		// opening the menu and exiting.
		menu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
			@Override
			public void onOpen() {
				initMenuState(MyApplication.menuItem);
				MyApplication.isShow = true;
			}

		});

	}

	/**
	 * Colours exactly one entry red and the other four black: 1 start, 2 find restaurant, 3
	 * invitation, 4 reservation, 5 voucher; any other value leaves the colours as they were. For
	 * example, item 4 turns tv_reservation red.
	 */
	private void initMenuState(int item) {
		switch (item) {
		case 1:
			tv_start_yanyu.setTextColor(getResources().getColor(R.color.hssd_red));
			tv_find_restaurant.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_invitation.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_reservation.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_voucher.setTextColor(getResources().getColor(R.color.hssd_black));
			break;
		case 2:
			tv_start_yanyu.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_find_restaurant.setTextColor(getResources().getColor(R.color.hssd_red));
			tv_invitation.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_reservation.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_voucher.setTextColor(getResources().getColor(R.color.hssd_black));
			break;
		case 3:
			tv_start_yanyu.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_find_restaurant.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_invitation.setTextColor(getResources().getColor(R.color.hssd_red));
			tv_reservation.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_voucher.setTextColor(getResources().getColor(R.color.hssd_black));
			break;
		case 4:
			tv_start_yanyu.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_find_restaurant.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_invitation.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_reservation.setTextColor(getResources().getColor(R.color.hssd_red));
			tv_voucher.setTextColor(getResources().getColor(R.color.hssd_black));
			break;
		case 5:
			tv_start_yanyu.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_find_restaurant.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_invitation.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_reservation.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_voucher.setTextColor(getResources().getColor(R.color.hssd_red));
			break;
		default:
			break;
		}
	}

	/**
	 * On login the nickname and icon URL are read from preferences only when the static fields are
	 * empty; on logout the login text and default icon come back and tv_login is enabled again.
	 */
	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.d("wl", "登录--退出广播接收成功----" + action);
			if ("android.intent.action.LOGIN_SUCCEED".equals(action)) {
				tv_login.setEnabled(false);
				if (TextUtils.isEmpty(MyApplication.userNickName)) {
					MyApplication.userNickName = MyApplication.getInstance()
							.getSharedPreferences("signinUserInfo", 0)
							.getString("userName", "");
				}
				tv_login.setText(MyApplication.userNickName);
				if (TextUtils.isEmpty(MyApplication.userIconUrl)) {
					MyApplication.userIconUrl = MyApplication.getInstance()
							.getSharedPreferences("signinUserInfo", 0)
							.getString("userIconUrl", "");
				}
				// This call passes no display options, so the empty-URL and failure fallbacks set
				// in optionsIcon do not apply here.
				imageLoader.displayImage(MyApplication.userIconUrl, iv_usericon);
			} else if ("android.intent.action.EXIT_LOGIN_SUCCEED".equals(action)) {
				tv_login.setEnabled(true);
				tv_login.setText("登录");
				iv_usericon.setImageResource(R.drawable.hssd_usericon);
			}
		}
	};

	/**
	 * Created in a field initializer on the main thread, so handleMessage runs on the UI thread
	 * and may touch views directly.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case TRADETABLEPAGE_SUCCEED:
				@SuppressWarnings("unchecked")
				List<TradeNew> tradeTableViews = (List<TradeNew>) msg.obj;
				// A non-empty page hides the spinner and the abnormal panel and hands the rows to
				// showOrders.
				if (tradeTableViews != null && tradeTableViews.size() > 0) {
					iv_loading.setVisibility(View.GONE);
					ll_abnormal.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					showOrders(tradeTableViews);
				} else {
					mListView.onRefreshComplete();
					// An empty first page shows the no-data panel; an empty later page rolls page
					// back, so with page 3 empty, page returns to 2 and the next pull-up asks for
					// 3 again.
					if (page < 2) {
						ll_abnormal.setVisibility(View.VISIBLE);
						iv_abnormal.setVisibility(View.VISIBLE);
						iv_abnormal.setImageResource(R.drawable.hssd_no_date);
						tv_info1.setVisibility(View.VISIBLE);
						tv_info1.setText("暂无订单数据");
						tv_info2.setVisibility(View.VISIBLE);
						iv_loading.setVisibility(View.GONE);
						mListView.setVisibility(View.GONE);
					} else {
						page--;
						Toast.makeText(getApplicationContext(), "暂无更多订单数据", Toast.LENGTH_LONG).show();
					}
				}
				break;
			// Server failure and network error show the same panel and differ only in the toast;
			// tv_info2 is underlined to act as the retry link handled in onClick.
			case TRADETABLEPAGE_FAIL:
				ll_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setImageResource(R.drawable.hssd_error);
				tv_info1.setVisibility(View.VISIBLE);
				tv_info1.setText("出错了");
				tv_info2.setVisibility(View.VISIBLE);
				tv_info2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

				iv_loading.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "服务器异常", Toast.LENGTH_LONG).show();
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
				Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_LONG).show();
				break;
			case PLACE_AN_ORDER:
				// The row position is kept so the popup's confirm button knows which order to
				// send.
				index = msg.arg1;
				popOrder.showAtLocation(getWindow().getDecorView(),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case TRADETABLEPREORDER_SUCCEED:
				if (popOrder != null && popOrder.isShowing()) {
					popOrder.dismiss();
				}
				// Only the local row's status text and id change and the adapter is redrawn; no
				// page is reloaded.
				mList.get(index).setStatus("已下单");
				mList.get(index).setStatusId(107);
				adapter.notifyDataSetChanged();
				Toast.makeText(getApplicationContext(), "下单成功", Toast.LENGTH_LONG).show();
				break;
			case TRADETABLEPREORDER_FAIL:
				Toast.makeText(getApplicationContext(), "下单失败", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}

	};

	@Override
	public void onBackPressed() {
		// The menu opens on the first back press; only while it is shown do presses count toward
		// exit.
		Log.d("wl", "33333" + MyApplication.isShow);
		if (!MyApplication.isShow) {
			menu.toggle();
			initMenuState(MyApplication.menuItem);
			MyApplication.isShow = true;
			
		} else {
			// The first press sets the exit flag and shows a toast; a second press while the flag
			// is still set resets menuItem, finishes and closes every activity via
			// ActivityManager.
			if (!UserHelper.getIsExit()) {
				UserHelper.setIsExit(true);
				Toast.makeText(getApplicationContext(), R.string.press_once_again_exit, Toast.LENGTH_SHORT)
				.show();
				if (null != tExit) {
					// A TimerTask cannot be scheduled twice, so the old one is cancelled and a new
					// one made on each first press.
					if (null != exitTimerTask)
						exitTimerTask.cancel();
					exitTimerTask = new ExitTimerTask();
					tExit.schedule(exitTimerTask, 2000);
				}
			} else {
				MyApplication.menuItem = 0;
				UserHelper.setIsExit(false);
				finish();
				ActivityManager.getInstance().exit();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// BaseActivity gets the click first, then the ids below are handled here.
		super.onClick(v);
		Intent intentLogin;
		switch (v.getId()) {
		case R.id.tv_login:// 登录
			intentLogin = new Intent(getApplicationContext(), LoginActivity.class);
			startActivity(intentLogin);
			break;
		// Retry hides the panel contents, shows only the spinning loader and reissues the request
		// through initDate.
		case R.id.tv_info2:// 点击刷新
			ll_abnormal.setVisibility(View.VISIBLE);
			iv_abnormal.setVisibility(View.GONE);
			iv_abnormal.setImageResource(R.drawable.hssd_error);
			tv_info1.setVisibility(View.GONE);
			tv_info2.setVisibility(View.GONE);
			tv_info2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			iv_loading.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			AnimationDrawable spinner = (AnimationDrawable) iv_loading.getBackground();
			spinner.start();
			initDate();
			break;

		// When logged in, the menu is toggled shut and the avatar popup is shown; its dismiss
		// handlers toggle the menu back.
		case R.id.iv_usericon:
			boolean isLogin = MyApplication.getInstance().getSharedPreferences("signinUserInfo", 0)
					.getBoolean("isLogin", false);
			if (isLogin) {
				menu.toggle();
				mPop.showAtLocation(getWindow().getDecorView(),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			} else {
				Intent intentLogin2 = new Intent(getApplicationContext(), LoginActivity.class);
				startActivity(intentLogin2);
			}
			break;
		// Request code 1 makes onActivityResult put the returned "city" extra into tv_city.
		case R.id.iv_choose_city:// 点击更换城市
			Intent cityIntent = new Intent(this, ChooseCityActivity.class);
			startActivityForResult(cityIntent, 1);

			break;
		// Each navigation entry records its menuItem number before starting the target and
		// finishing this screen.
		case R.id.ll_start_yanyu:
			MyApplication.menuItem = 1;
			Intent startIntent = new Intent(getApplicationContext(), HomePageActivity.class);
			startActivity(startIntent);
			finish();
			break;
		case R.id.ll_find_restaurant:
			MyApplication.menuItem = 2;
			Intent findIntent = new Intent(getApplicationContext(), FoundRestaurantActivity.class);
			startActivity(findIntent);
			finish();
			break;
		case R.id.ll_invitation:
			MyApplication.menuItem = 3;
			Intent invitationIntent = new Intent(getApplicationContext(), InvitationListActivity.class);
			startActivity(invitationIntent);
			finish();
			break;
		// Reservation is this screen, so a logged-in user only toggles the menu instead of
		// starting an activity.
		case R.id.ll_reservation:
			MyApplication.menuItem = 4;
			if (MyApplication.getInstance().isLogin()) {
				menu.toggle();
			} else {
				Toast.makeText(getApplicationContext(), "用户未登录", Toast.LENGTH_LONG).show();
				Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
				loginIntent.putExtra("item", 2);
				startActivity(loginIntent);
			}
			break;
		case R.id.ll_voucher:
			if (MyApplication.getInstance().isLogin()) {
				MyApplication.menuItem = 5;
				Intent voucherIntent = new Intent(getApplicationContext(), CouponsListActivity.class);
				startActivity(voucherIntent);
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "用户未登录", Toast.LENGTH_LONG).show();
				Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
				loginIntent.putExtra("item", 0);
				startActivity(loginIntent);
			}
			break;
		case R.id.tv_feedback:// 点击反馈建议
			Intent feedIntent = new Intent(this, FeedBackActivity.class);
			startActivity(feedIntent);
			break;
		case R.id.tv_setting:// 点击设置
			Intent setIntent = new Intent(this, SettingActivity.class);
			startActivity(setIntent);
			break;

		// Tapping the orders header opens the menu with the reservation entry highlighted, just as
		// the first back press does.
		case R.id.rl_orders:
			MyApplication.menuItem = 4;
			menu.toggle();
			initMenuState(MyApplication.menuItem);
			MyApplication.isShow = true;
			break;

		default:
			break;
		}
	}

	/**
	 * Page 1 replaces the contents of mList and attaches a new adapter; later pages append and
	 * notify, so 10 rows on page 2 grow mList from 10 to 20. Both paths end the refresh animation.
	 */
	private void showOrders(List<TradeNew> list) {
		if (page == 1) {
			mList.clear();
			mList.addAll(list);
			adapter = new ListOrdersAdapter(mList, this, mHandler);
			mListView.setAdapter(adapter);
		} else if (page > 1) {
			mList.addAll(list);
			adapter.notifyDataSetChanged();
		}
		mListView.onRefreshComplete();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results that carry an Intent reach the city and crop branches; the camera branch
		// below sits outside this check because a capture saved to a file can return without data.
		if (data != null) {
			String city = data.getStringExtra("city");
			if (requestCode == 1) {
				tv_city.setText(city);
			} else if (requestCode == 12) {

				Bundle extras = data.getExtras();
				if (extras != null) {
					// The crop step returns the bitmap in the "data" extra because startPhotoZoom
					// sets return-data to true.
					Bitmap photo = extras.getParcelable("data");
					String file = TransBitmap.bitmaptoString(photo);
					long time = System.currentTimeMillis();
					if (MyApplication.userId == 0) {
						MyApplication.userId = MyApplication.getInstance()
								.getSharedPreferences("signinUserInfo", 0).getLong("userId", 0);
					}
					// The photo is sent as an encoded string named by the current time in
					// milliseconds with type "jpg"; the popup is closed and the new picture shown
					// at once, without waiting for the upload result.
					NetUtil.userPicture(mHandler, file, time + "", "jpg", MyApplication.userId, 2);
					if (mPop != null && mPop.isShowing()) {
						mPop.dismiss();
					}
					iv_usericon.setImageBitmap(photo);
					menu.toggle();
				}
			}
		}

		if (requestCode == 10) {
			File temp = new File(Environment.getExternalStorageDirectory() + "/" + "temp.jpg");
			// -1 is Activity.RESULT_OK; the photo was written to temp.jpg by the camera intent,
			// and only then is it sent on to cropping.
			if (resultCode == -1) {
				startPhotoZoom(Uri.fromFile(temp));
			}
		} else if (requestCode == 11) {
			if (data != null) {
				// The album picker returns the chosen image as the Intent's data Uri.
				startPhotoZoom(data.getData());
			}
		}
	}

	/**
	 * Builds the full-screen confirm popup; a tap on the root layout closes it, while the click
	 * listener on ll_popbg consumes taps on the dialog body so they do not reach the root.
	 */
	protected void initOrdersPopouwindow() {
		View layout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.pop_order, null);
		LinearLayout ll_popbg = (LinearLayout) layout.findViewById(R.id.ll_popbg);
		Button btn_order_conmit = (Button) layout.findViewById(R.id.btn_order_conmit);
		Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);

		popOrder = new PopupWindow(layout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		popOrder.setFocusable(true);
		popOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.hssd_pop_bg));
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popOrder != null && popOrder.isShowing()) {
					popOrder.dismiss();
				}
			}
		});
		ll_popbg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtil.d("wl", "usericon--pop区域");
			}
		});
		btn_order_conmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the pre-order for the row stored in index; the outcome comes back on
				// mHandler as code 5 or 6.
				NetUtil.tradeTablePreOrder(mHandler, mList.get(index).getCode());
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popOrder != null && popOrder.isShowing()) {
					popOrder.dismiss();
				}
			}
		});
	}

	/**
	 * Same structure as the order popup, but each dismiss also toggles the menu back, since
	 * opening the popup closed the menu.
	 */
	protected void initUserIconPopouwindow() {
		View layout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.pop_usericon, null);
		LinearLayout ll_popbg = (LinearLayout) layout.findViewById(R.id.ll_popbg);
		Button btn_photograph = (Button) layout.findViewById(R.id.btn_photograph);
		Button btn_photoalbum = (Button) layout.findViewById(R.id.btn_photoalbum);
		Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
		mPop = new PopupWindow(layout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		mPop.setFocusable(true);
		mPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.hssd_pop_bg));
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPop != null && mPop.isShowing()) {
					mPop.dismiss();
					menu.toggle();
				}
			}
		});
		ll_popbg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtil.d("wl", "usericon--pop区域");
			}
		});
		btn_photograph.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The camera writes its picture to temp.jpg on external storage, the same file
				// read back under request code 10.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
				startActivityForResult(intent, 10);

			}
		});
		btn_photoalbum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens an image picker over the external media store; the pick returns under
				// request code 11.
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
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

	/**
	 * Asks for a square 150 by 150 crop of the given image and returns it under request code 12.
	 */
	public void startPhotoZoom(Uri uri) {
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

	private void refreshOrdersData() {
		// Resetting to 1 makes showOrders replace the list rather than append to it.
		page = 1;
		NetUtil.tradeTablePage(mHandler, MyApplication.userId, page, num);
	}

	private void loadMoreData() {
		// The page is raised before the request; if that page comes back empty the handler lowers
		// it again.
		page++;
		NetUtil.tradeTablePage(mHandler, MyApplication.userId, page, num);
	}

}
