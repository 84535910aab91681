/*
 * The home screen: it shows an auto-scrolling advertisement banner, the user's current order and a
 * list of recommended restaurants, and hosts the left sliding menu that moves between the app's
 * sections. Each network request goes through NetUtil and reports back as a message to the single
 * main-thread handler, whose message codes switch the screen between loading, content and error
 * panels. The avatar flow runs as a chain of activity results: camera or gallery, then a crop,
 * then an upload of the cropped bitmap. iBeacon ranging records each sighted store in a local
 * table and uploads a sighting at most once per store every two hours. A background executor
 * advances the banner every two seconds by posting message 1 to the handler.
 */
package com.rallavia.yanyu_new_android.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.CaptureActivity;
import com.rallavia.platform.domain.configure.entity.Advertise;
import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ActivityManager;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.bean.IBeaconLocation;
import com.rallavia.yanyu_new_android.db.IBeaconLocationDbhelper;
import com.rallavia.yanyu_new_android.ui.adapter.RecommendRestaurantListAdapter;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.ui.widget.RigidListView;
import com.rallavia.yanyu_new_android.ui.widget.VerticalScrollView;
import com.rallavia.yanyu_new_android.util.DateTool;
import com.rallavia.yanyu_new_android.util.ExitTimerTask;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.rallavia.yanyu_new_android.util.TransBitmap;
import com.rallavia.yanyu_new_android.util.UserHelper;
import com.rallavia.yanyu_new_android.util.http.NetUtil;
import com.rallavia.yanyu_new_android.util.http.Urls;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.radiusnetworks.ibeacon.IBeacon;
import com.radiusnetworks.ibeacon.IBeaconConsumer;
import com.radiusnetworks.ibeacon.IBeaconManager;
import com.radiusnetworks.ibeacon.RangeNotifier;
import com.radiusnetworks.ibeacon.Region;
import com.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implements IBeaconConsumer so that binding the beacon manager in onCreate later calls
 * onIBeaconServiceConnect, where ranging is started.
 */
public class HomePageActivity extends BaseActivity implements
		IBeaconConsumer {
	/**
	 * Advertisements from the last INDEXADVERTISE_SUCCEED. The banner click handler indexes this
	 * by page position, so it has to stay in step with imageUrls, which is built from it in the
	 * same order.
	 */
	List<Advertise> adverlist;
	RigidListView mListView;
	RelativeLayout rl_orderinfo;
	RelativeLayout rl_start_yanyu;
	RelativeLayout rl_find_restaurant;
	RelativeLayout rl_menu1;
	RelativeLayout rl_menu2;
	RelativeLayout rl_menu3;
	RelativeLayout rl_menu4;
	ImageView iv_loading;
	ImageView iv_abnormal;
	LinearLayout ll_abnormal;
	TextView tv_info1;
	TextView tv_info2;
	TextView textView;
	ImageView iv_scan;
	TextView tv_time;
	TextView tv_trade_state;
	TextView tv_trade_name;
	Button btn_login;
	Button btn_register;

	TextView tv_login;
	TextView tv_setting;
	TextView tv_feedback;

	ImageView iv_choose_city;
	ImageView iv_usericon;
	TextView tv_city;

	TextView tv_start_yanyu;
	TextView tv_reservation;
	TextView tv_order;
	TextView tv_find_restaurant;
	TextView tv_voucher;
	TextView tv_invitation;

	LinearLayout ll_start_yanyu;
	LinearLayout ll_find_restaurant;
	LinearLayout ll_reservation;
	LinearLayout ll_voucher;
	LinearLayout ll_invitation;

	private PopupWindow mPop;
	/**
	 * Restaurants from the last STORECHOSEN_SUCCEED. The list's item click reads this by position,
	 * so it must hold the same entries as the adapter built in loadRestaurantData.
	 */
	List<StoreWrap> list;

	/**
	 * The current order from TRADETABLECURR_SUCCEED. The order row's click listener reads it when
	 * clicked, not when the listener is set.
	 */
	TradeNew mTradeNew;
	private SlidingMenu menu;
	private ViewPager viewPager;
	private FrameLayout flAD;
	/**
	 * The three banner indicator views, indexed by page position in MyPageChangeListener.
	 */
	private List<View> dots;

	/**
	 * Drives the banner auto-scroll. It is replaced in initImageDate and shut down in onDestroy.
	 */
	private ScheduledExecutorService scheduledExecutorService;

	View menuView;

	TextView tv1;
	TextView tv2;
	TextView tv3;
	TextView tv4;
	GridView menuGrid;
	GridView toolbarGrid;
	VerticalScrollView scrollView;

	/**
	 * Bundle key that carries the banner page across activity recreation.
	 */
	private static final String STATE_POSITION = "STATE_POSITION";

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	DisplayImageOptions optionsIcon;
	/**
	 * Page shown first when the banner adapter is set. It is 0 unless restored from
	 * STATE_POSITION.
	 */
	int pagerPosition = 0;
	/**
	 * Next banner page. ScrollTask advances it off the UI thread and handler case 1 applies it.
	 * onPageSelected overwrites it on a manual swipe, so auto-scroll continues from the page the
	 * user chose.
	 */
	private int currentItem = 0;
	/**
	 * Banner image URLs, one per advertisement. ScrollTask uses the array length as the modulus.
	 */
	String[] imageUrls = null;
	/**
	 * Cleared when the advertisement request fails. STORECHOSEN_SUCCEED then shows the error panel
	 * instead of the list. initHomePage sets it back to true before retrying.
	 */
	boolean isShowUi = true;
	/**
	 * Scratch copy of each ranging batch. It is refilled on every non-empty callback.
	 */
	private ArrayList<IBeacon> arrayL = new ArrayList<IBeacon>();

	private IBeaconManager iBeaconManager = IBeaconManager
			.getInstanceForApplication(this); 
	/**
	 * Timer and task behind the press-back-twice-to-exit window in onBackPressed.
	 */
	private Timer tExit = new Timer();
	private ExitTimerTask exitTimerTask = new ExitTimerTask();

	/**
	 * Message codes the handler switches on. Codes 1 and 8 are posted from inside this activity
	 * rather than by NetUtil.
	 */
	public static final int INDEXADVERTISE_SUCCEED = 5;// 获取广告接口返回成功
	public static final int INDEXADVERTISE_FAIL = 6;// 获取广告接口返回失败
	public static final int NETWORK_ERROR = 7;// 网络异常
	public static final int STORECHOSEN_SUCCEED = 9;// 获取餐厅列表成功
	public static final int STORECHOSEN_FAIL = 10;// 获取餐厅列表失败
	public static final int USERPICTURE_SUCCEED = 11;// 上传成功
	public static final int USERPICTURE_FAIL = 12;// 上传失败
	public static final int TRADETABLECURR_SUCCEED = 13;// 获取当前订单成功
	public static final int TRADETABLECURR_FAIL = 14;// 获取当前订单失败

	/**
	 * Keeps the menu header in step with login state. It is registered in onCreate and
	 * unregistered in onDestroy. On login it shows the nickname and avatar; on logout it restores
	 * the default text and icon.
	 */
	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.d("wl", "登录--退出广播接收成功----" + action);
			if ("android.intent.action.LOGIN_SUCCEED".equals(action)) {
				tv_login.setEnabled(false);
				// The static nickname can be empty, for example after the process restarts, so it
				// is reloaded from the saved sign-in preferences. It stays empty if nothing was
				// stored.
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

				imageLoader.displayImage(MyApplication.userIconUrl,
						iv_usericon);
			} else if ("android.intent.action.EXIT_LOGIN_SUCCEED"
					.equals(action)) {
				// Re-enabled so that tapping the text opens LoginActivity again through onClick.
				tv_login.setEnabled(true);
				tv_login.setText("登录");
				iv_usericon.setImageResource(R.drawable.hssd_usericon);
			}

		}
	};

	boolean isShow = false;

	/**
	 * The order of steps matters. The layout must be set before any findViewById. pagerPosition
	 * and userId must be ready before the requests whose results use them. dots must exist before
	 * ads arrive, because the page listener indexes it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UmengUpdateAgent.update(this);

		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(
						R.drawable.hssd_fxct_ctxq_zwt) 
				.showImageOnFail(R.drawable.hssd_fxct_ctxq_zwt)
				.resetViewBeforeLoading().cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		// initSlidingMenu and initView both look up views from this layout, so it has to be set
		// first.
		setContentView(R.layout.tab_homepage); 
		// Binding is asynchronous. Ranging only starts once onIBeaconServiceConnect is called.
		iBeaconManager.bind(this);
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}
		// A userId of 0 means it is not loaded yet, so it is read from preferences. It stays 0 if
		// no user is stored, and that value is then passed to the user-bound requests.
		if (MyApplication.userId == 0) {
			MyApplication.userId = MyApplication.getInstance()
					.getSharedPreferences("signinUserInfo",
							Context.MODE_PRIVATE)
					.getLong("userId", 0);
		}

		// The menu must attach to the activity before its own views (tv_login, tv_city and so on)
		// can be found through findViewById.
		initSlidingMenu(); 
		initView(); 
		dots = new ArrayList<View>();
		dots.add(findViewById(R.id.v_dot0));
		dots.add(findViewById(R.id.v_dot1));
		dots.add(findViewById(R.id.v_dot2));
		// Both calls only start requests. The screen stays in the loading state until their
		// messages reach the handler.
		initAdvertiseDate();
		loadDate();
		// The avatar popup is built once here. initHomePage builds a new one on each retry.
		initUserIconPopouwindow();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.LOGIN_SUCCEED");
		filter.addAction("android.intent.action.EXIT_LOGIN_SUCCEED");
		registerReceiver(loginReceiver, filter);
	}

	/**
	 * Registers the range notifier and then starts ranging in a region with no UUID, major or
	 * minor, so every beacon in range is reported.
	 */
	@Override
	public void onIBeaconServiceConnect() {
		iBeaconManager.setRangeNotifier(new RangeNotifier() {

			/**
			 * 
			 * collection 热点信息集合lists 获得每个热点的RSSI accuracy hashCode 获得ID
			 * proximityUUID major 商家 ID minor flag
			 */
			@Override
			public void didRangeBeaconsInRegion(
					Collection<IBeacon> iBeacons, Region region) {

				// Empty batches are skipped, so no database work or upload happens when no beacon
				// is in range.
				if (iBeacons.size() > 0) {
					arrayL.clear();
					arrayL.addAll((ArrayList) iBeacons);
					for (int i = 0; i < arrayL.size(); i++) {
						long dq_time = System.currentTimeMillis();
						// The beacon's major value is used as the store id, both for the database
						// key and for the upload.
						long storeId = arrayL.get(i).getMajor();
						// A stored time of 0 means the store has no row yet. That is the insert
						// case below.
						long time = IBeaconLocationDbhelper.getInstance()
								.getIBeaconLocationTime(
										String.valueOf(storeId));
						// Two hours in milliseconds: 2 × 60 × 60 × 1000 = 7,200,000.
						long count = 2 * 60 * 60 * 1000;
						IBeaconLocation iBeaconLocation = new IBeaconLocation(
								storeId, dq_time);
						// Example: stored 10:00, seen at 12:30, so the difference is 9,000,000 ms,
						// which exceeds 7,200,000. The row is updated and message 8 asks the
						// handler to upload. Seen at 11:00 instead, nothing is written or sent.
						// The upload itself runs in the handler, on the main thread.
						if (time != 0
								&& dq_time - time > count) {
							boolean isOK = IBeaconLocationDbhelper.getInstance()
									.updateIBeaconLocation(iBeaconLocation);
							android.os.Message msg = android.os.Message.obtain();
							msg.what = 8;
							msg.obj = storeId;
							handler.sendMessage(msg);
							LogUtil.d("wl", "数据表更新操作：" + isOK);
						} else if (time == 0) {
							boolean isOK = IBeaconLocationDbhelper.getInstance()
									.insertIBeaconLocation(iBeaconLocation);
							android.os.Message msg = android.os.Message.obtain();
							msg.what = 8;
							msg.obj = storeId;
							handler.sendMessage(msg);
							LogUtil.d("wl", "数据表添加操作：" + isOK);
						}

					}
				}
				LogUtil.d("wl", "ibeacon绑定成功");
			}

		});
		// If the service call fails, the exception is dropped and no ranging takes place.
		try {
			iBeaconManager.startRangingBeaconsInRegion(new Region(
					"com.aprilbrother.myRegion", null, null, null));
		} catch (RemoteException e) {
		}
	}

	/**
	 * Stores the visible banner page so onCreate can restore it into pagerPosition.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_POSITION, viewPager.getCurrentItem());
	}

	/**
	 * Undoes what onCreate and initImageDate set up. Resetting the exit flag means the next
	 * instance again needs two presses to exit.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(loginReceiver);
		iBeaconManager.unBind(this);
		tExit.cancel();
		UserHelper.setIsExit(false);
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
		isShow = false;
		super.onDestroy();
	}

	/**
	 * Sets the starting state: menu marked closed, loading spinner running, order row hidden until
	 * a current order arrives. Clicks on the registered views go to onClick.
	 */
	private void initView() {
		MyApplication.isShow = false;
		ll_abnormal = (LinearLayout) findViewById(R.id.ll_abnormal);
		iv_abnormal = (ImageView) findViewById(R.id.iv_abnormal);
		iv_loading = (ImageView) findViewById(R.id.iv_loading);

		// The loading image's background is an AnimationDrawable, which does not animate until
		// start() is called.
		AnimationDrawable spinner = (AnimationDrawable) iv_loading
				.getBackground();
		spinner.start();

		tv_info1 = (TextView) findViewById(R.id.tv_info1);
		tv_info2 = (TextView) findViewById(R.id.tv_info2);
		iv_scan = (ImageView) findViewById(R.id.iv_scan);
		rl_orderinfo = (RelativeLayout) findViewById(R.id.rl_orderinfo);
		rl_orderinfo.setVisibility(View.GONE);
		textView = (TextView) findViewById(R.id.textView7);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_trade_state = (TextView) findViewById(R.id.tv_trade_state);
		tv_trade_name = (TextView) findViewById(R.id.tv_trade_name);
		rl_start_yanyu = (RelativeLayout) findViewById(R.id.rl_start_yanyu);
		rl_find_restaurant = (RelativeLayout) findViewById(R.id.rl_find_restaurant);
		mListView = (RigidListView) findViewById(R.id.lv_restaurant_list);
		mListView.setItemSelector(android.R.color.transparent);
		viewPager = (ViewPager) findViewById(R.id.vp);
		flAD = (FrameLayout) findViewById(R.id.ad_fl);
		scrollView = (VerticalScrollView) findViewById(R.id.scrollView1);
		viewPager.setOnClickListener(this); 
		flAD.setOnClickListener(this);

		tv_info2.setOnClickListener(this);
		iv_scan.setOnClickListener(this);
		rl_start_yanyu.setOnClickListener(this);
		rl_find_restaurant.setOnClickListener(this);

		// The position indexes the list field from the last STORECHOSEN_SUCCEED and opens that
		// store's detail page.
		mListView.setOnItemClickListener(new RigidListView.OnItemClickListener() {

			@Override
			public void onItemClick(View view, ListAdapter adpater,
					int position) {

				MobclickAgent.onEvent(HomePageActivity.this,
						"storeSelectionEvert");
				long storeId = list.get(position).getStoreView()
						.getId();
				Intent intent = new Intent(getApplicationContext(),
						RestaurantDetailsActivity.class);
				intent.putExtra("storeId", storeId);
				startActivity(intent);
			}
		});

	}

	/**
	 * Highlights one menu entry in red and sets the other four to black. 1 is start, 2 find
	 * restaurant, 3 invitation, 4 reservation, 5 voucher. Any other value leaves the colours
	 * unchanged.
	 */
	private void initMenuState(int item) {
		switch (item) {
		case 1:
			tv_start_yanyu.setTextColor(getResources().getColor(
					R.color.hssd_red));
			tv_find_restaurant.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_invitation.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_reservation.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_voucher.setTextColor(getResources().getColor(
					R.color.hssd_black));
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
			tv_voucher.setTextColor(getResources().getColor(
					R.color.hssd_black));
			break;
		case 3:
			tv_start_yanyu.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_find_restaurant.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_invitation.setTextColor(getResources().getColor(
					R.color.hssd_red));
			tv_reservation.setTextColor(getResources().getColor(
					R.color.hssd_black));
			tv_voucher.setTextColor(getResources().getColor(
					R.color.hssd_black));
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
			tv_voucher.setTextColor(getResources().getColor(
					R.color.hssd_black));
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
			tv_voucher.setTextColor(getResources().getColor(
					R.color.hssd_red));
			break;
		}
	}

	/**
	 * The result comes back as INDEXADVERTISE_SUCCEED or INDEXADVERTISE_FAIL.
	 */
	private void initAdvertiseDate() {
		NetUtil.indexAdvertise(handler, 101, 100);
	}

	/**
	 * Only called from initSlidingMenu when preferences say the user is logged in.
	 */
	private void loadUserDate() {
		NetUtil.userinfo(handler, MyApplication.userId);
	}

	/**
	 * Two independent requests. Their results (TRADETABLECURR_* and STORECHOSEN_*) can reach the
	 * handler in either order.
	 */
	private void loadDate() {
		NetUtil.tradeTableCurr(handler, MyApplication.userId);
		NetUtil.storeChosen(handler, 3L, 10, 1);

	}


	/**
	 * Sets up the banner with the current imageUrls. Any earlier executor is shut down first, so
	 * only one ScrollTask keeps running. The first advance comes after 1 second, then every 2
	 * seconds.
	 */
	private void initImageDate() {
		viewPager.setAdapter(new ImagePagerAdapter(imageUrls));
		viewPager.setCurrentItem(pagerPosition);

		viewPager.setOnPageChangeListener(new MyPageChangeListener());
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
		scheduledExecutorService = Executors
				.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1,
				2, TimeUnit.SECONDS);

	}

	/**
	 * Builds the left menu and its header. optionsIcon falls back to the default avatar when the
	 * URL is empty or the load fails. Login state is read from the sign-in preferences, not from
	 * MyApplication.
	 */
	private void initSlidingMenu() {
		optionsIcon = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(
						R.drawable.hssd_usericon)
				.showImageOnFail(R.drawable.hssd_usericon)
				.resetViewBeforeLoading().cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

		// 设置滑动菜单阴影宽度
		menu.setShadowWidthRes(R.dimen.shadow_width);

		// 设置滑动菜单阴影drawable
		menu.setShadowDrawable(R.drawable.hssd_cbl_yy);

		// 设置划动菜单视图后的视图偏移
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

		// 设置渐变的程度
		menu.setFadeDegree(0.35f);

		// 附加到activity的内容区域
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		menu.setMenu(R.layout.list_slidingmenu);

		tv_login = (TextView) findViewById(R.id.tv_login);
		tv_setting = (TextView) findViewById(R.id.tv_setting);
		tv_feedback = (TextView) findViewById(R.id.tv_feedback);
		iv_choose_city = (ImageView) findViewById(R.id.iv_choose_city);
		iv_usericon = (ImageView) findViewById(R.id.iv_usericon);
		tv_city = (TextView) findViewById(R.id.tv_city);
		tv_city.setText(MyApplication.city);
		tv_start_yanyu = (TextView) findViewById(R.id.tv_start_yanyu);
		tv_reservation = (TextView) findViewById(R.id.tv_reservation);
		tv_order = (TextView) findViewById(R.id.tv_reservation);
		tv_find_restaurant = (TextView) findViewById(R.id.tv_find_restaurant);
		tv_voucher = (TextView) findViewById(R.id.tv_voucher);
		tv_invitation = (TextView) findViewById(R.id.tv_invitation);

		ll_start_yanyu = (LinearLayout) findViewById(R.id.ll_start_yanyu);
		ll_find_restaurant = (LinearLayout) findViewById(R.id.ll_find_restaurant);
		ll_reservation = (LinearLayout) findViewById(R.id.ll_reservation);
		ll_voucher = (LinearLayout) findViewById(R.id.ll_voucher);
		ll_invitation = (LinearLayout) findViewById(R.id.ll_invitation);

		SharedPreferences userPre = MyApplication.getInstance()
				.getSharedPreferences("signinUserInfo",
						Context.MODE_PRIVATE);
		boolean isLogin = userPre.getBoolean("isLogin",
				false);

		
		// Logged in: the nickname and avatar are taken from preferences into MyApplication, and
		// the header text is disabled so tapping it does not open login. User info is then
		// refreshed from the server.
		if (isLogin) {
			MyApplication.userNickName = userPre.getString("userName",
					"");
			tv_login.setEnabled(false);
			tv_login.setText(MyApplication.userNickName);

			MyApplication.userIconUrl = userPre.getString(
					"userIconUrl", "");
			imageLoader.displayImage(MyApplication.userIconUrl,
					iv_usericon, optionsIcon);
			LogUtil.d("wl", "加载头像：" + MyApplication.userIconUrl);
			loadUserDate();

		}

		tv_login.setOnClickListener(this);
		tv_setting.setOnClickListener(this);
		tv_feedback.setOnClickListener(this);
		ll_start_yanyu.setOnClickListener(this);
		ll_find_restaurant.setOnClickListener(this);
		ll_reservation.setOnClickListener(this);
		ll_invitation.setOnClickListener(this);
		ll_voucher.setOnClickListener(this);
		iv_choose_city.setOnClickListener(this);
		iv_usericon.setOnClickListener(this);

		// These listeners keep MyApplication.isShow matching the menu's real state. onBackPressed
		// relies on that flag.
		menu.setOnCloseListener(new SlidingMenu.OnCloseListener() {

			@Override
			public void onClose() {
				MyApplication.isShow = false;
			}
		});

		menu.setOnOpenListener(new SlidingMenu.OnOpenListener() {

			@Override
			public void onOpen() {
				// menuItem decides which entry is highlighted each time the menu opens.
				initMenuState(MyApplication.menuItem);
				MyApplication.isShow = true;
			}
		});

	}

	/**
	 * The home entry is marked current every time this screen returns to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		this.isGestureDetectorBack = false;
		MyApplication.menuItem = 1;
	}

	/**
	 * Back with the menu closed opens it. With the menu open, the first press sets the exit flag,
	 * shows a toast and schedules ExitTimerTask for 2000 ms. A second press while the flag is
	 * still set finishes every activity. Any pending task is cancelled first, so only one is
	 * scheduled.
	 */
	@Override
	public void onBackPressed() {
		Log.d("wl", "33333" + MyApplication.isShow);
		if (!MyApplication.isShow) {
			menu.toggle();
			initMenuState(MyApplication.menuItem);
			MyApplication.isShow = true;
		} else {
			
			if (!UserHelper.getIsExit()) {
				UserHelper.setIsExit(true);
				Toast.makeText(getApplicationContext(),
						R.string.press_once_again_exit, Toast.LENGTH_SHORT)
						.show();
				if (null != tExit) {
					if (exitTimerTask != null) {
						exitTimerTask.cancel();
					}
					exitTimerTask = new ExitTimerTask();
					tExit.schedule(exitTimerTask, 2000);
				}
			} else {
				MyApplication.menuItem = 0;
				UserHelper.setIsExit(false);
				finish();
				// Clearing menuItem and the exit flag before exiting leaves no stale state for a
				// later launch.
				ActivityManager.getInstance().exit();
			}
		}
	}

	/**
	 * One handler for the content views and the menu views. Entries that open another section call
	 * finish(), so moving between sections replaces this screen instead of stacking it.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The home entry opens the menu with "start" highlighted.
		case R.id.rl_start_yanyu:
			MyApplication.menuItem = 1;
			menu.toggle();
			initMenuState(MyApplication.menuItem);
			MyApplication.isShow = true;
			break;

		case R.id.iv_scan:
			Intent scanIntent = new Intent(this,
					CaptureActivity.class);
			startActivity(scanIntent);
			break;
		case R.id.tv_login:
			Intent intentLogin = new Intent(getApplicationContext(),
					LoginActivity.class);
			startActivity(intentLogin);
			break;
		// The underlined retry text on the error panel reloads everything through initHomePage.
		case R.id.tv_info2:
			initHomePage();
			break;
		case R.id.rl_find_restaurant:
		case R.id.ll_find_restaurant:
			MyApplication.menuItem = 2;
			Intent foundIntent = new Intent(getApplicationContext(),
					FoundRestaurantActivity.class);
			startActivity(foundIntent);
			finish();
			break;

		// Logged-in users get the avatar popup, after the menu is toggled closed. Anyone else is
		// sent to login.
		case R.id.iv_usericon:
			boolean isLogin = MyApplication.getInstance()
					.getSharedPreferences("signinUserInfo",
							Context.MODE_PRIVATE)
					.getBoolean("isLogin", false);
			if (isLogin) {
				menu.toggle();
				mPop.showAtLocation(LayoutInflater.from(
						getApplicationContext()).inflate(
						R.layout.tab_homepage, null),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

			} else {
				Intent intentLogin2 = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(intentLogin2);
			}

			break;
		case R.id.iv_choose_city:
			Intent cityIntent = new Intent(this,
					ChooseCityActivity.class);
			// Request code 1 is handled in onActivityResult, which shows the returned city.
			startActivityForResult(cityIntent, 1);
			break;

		// Already on the home section, so this only closes the menu.
		case R.id.ll_start_yanyu:
			MyApplication.menuItem = 1;
			menu.toggle();
			break;

		case R.id.ll_invitation:
			MyApplication.menuItem = 3;
			Intent invitationIntent = new Intent(getApplicationContext(),
					InvitationListActivity.class);
			startActivity(invitationIntent);
			finish();
			
			break;

		// Orders need a logged-in user. Without one, a toast is shown and login opens with item 0.
		case R.id.ll_reservation:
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
			Intent feedIntent = new Intent(this,
					FeedBackActivity.class);
			startActivity(feedIntent);
			break;

		case R.id.tv_setting:
			Intent setIntent = new Intent(this,
					SettingActivity.class);
			startActivity(setIntent);
			break;

		}

	}

	/**
	 * Request codes form a chain. 10 (camera) and 11 (gallery) both lead into startPhotoZoom, and
	 * the crop returns as 12 with the bitmap in the "data" extra, which is then uploaded. Code 1
	 * returns the chosen city.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (requestCode == 1) {
				String city = data.getStringExtra("city");
				tv_city.setText(city);
			} else if (requestCode == 12) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap photo = extras.getParcelable("data");

					// The cropped bitmap is sent as an encoded string, with the current time in
					// milliseconds as its file name and "jpg" as its type.
					String file = TransBitmap.bitmaptoString(photo);
					long time = System.currentTimeMillis();

					if (MyApplication.userId == 0) {
						MyApplication.userId = MyApplication.getInstance()
								.getSharedPreferences("signinUserInfo",
										Context.MODE_PRIVATE)
								.getLong("userId", 0);
					}

					// The outcome arrives as USERPICTURE_SUCCEED or USERPICTURE_FAIL. The avatar
					// below is replaced locally without waiting for it.
					NetUtil.userPicture(handler, file, "" + time, "jpg",
							MyApplication.userId, 1);

					if (null != mPop && mPop.isShowing()) {
						mPop.dismiss();
					}
					iv_usericon.setImageBitmap(photo);
					menu.toggle();
				}
			}
		}
		// The camera writes to the file named in btn_photograph's EXTRA_OUTPUT and may return no
		// data, so this case is checked outside the data != null block and uses resultCode.
		if (requestCode == 10) {
			File temp = new File(Environment.getExternalStorageDirectory()
					+ "/temp.jpg");
			if (resultCode == RESULT_OK) {
				startPhotoZoom(Uri.fromFile(temp));
			}

		} else if (requestCode == 11) {
			// The gallery returns the picked image as the intent's data URI.
			if (data != null) {
				startPhotoZoom(data.getData());
			}

		}
	}

	/**
	 * 初始化头像上传的poupwindow
	 */
	protected void initUserIconPopouwindow() {
		// The popup fills the screen. A tap on the root layout, outside the panel, dismisses it
		// and toggles the menu. ll_popbg takes taps on the panel itself, so they do not reach that
		// root listener.
		View layout = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.pop_usericon, null);
		LinearLayout ll_popbg = (LinearLayout) layout
				.findViewById(R.id.ll_popbg);
		Button btn_photograph = (Button) layout
				.findViewById(R.id.btn_photograph);
		Button btn_photoalbum = (Button) layout
				.findViewById(R.id.btn_photoalbum);
		Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);

		mPop = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mPop.setFocusable(true); 
		mPop.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.hssd_pop_bg)); 

		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != mPop && mPop.isShowing()) {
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
				// The full-size photo goes to temp.jpg on external storage, the same path
				// onActivityResult reads for request 10.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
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
				Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT, null);
				intent1.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intent1, 11);
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != mPop && mPop.isShowing()) {
					mPop.dismiss();
					menu.toggle();
				}
			}
		});
	}

	/**
	 * Starts the system crop action on the image. It asks for a square 150×150 result returned
	 * inline, which arrives as request 12.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY是剪裁图片的宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 12);
	}

	/**
	 * A new adapter is built for each result instead of updating an existing one.
	 */
	private void loadRestaurantData(List<StoreWrap> list) {
		RecommendRestaurantListAdapter adapter = new RecommendRestaurantListAdapter(
				getApplicationContext(), list);
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * With an order, the row and its heading show the creation date, status and store name.
	 * Without one, both are hidden.
	 */
	private void loadTradeTableCurrData() {
		if (mTradeNew != null) {
			textView.setVisibility(View.VISIBLE);
			rl_orderinfo.setVisibility(View.VISIBLE);
			tv_time.setText(DateTool.DateToStr(mTradeNew.getCreateTime(),
					"下单时间: yyyy-MM-dd"));
			tv_trade_state.setText(mTradeNew.getStatus());
			tv_trade_name.setText(mTradeNew.getStoreName());
		} else {
			textView.setVisibility(View.GONE);
			rl_orderinfo.setVisibility(View.GONE);
		}

		// The row is clickable only while visible, which happens only after a non-null order was
		// loaded. The order's code and store id open its detail page.
		rl_orderinfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String tradeCode = mTradeNew.getCode();
				Intent detailIntent = new Intent(getApplicationContext(),
						OrdersDetailActivity.class);
				detailIntent.putExtra("tradeCode", tradeCode);
				detailIntent.putExtra("storeId", mTradeNew.getStoreId());
				startActivity(detailIntent);
			}
		});

	}

	/**
	 * Retry from the error panel: it puts the screen back into the loading state, clears the ad
	 * failure through isShowUi, and repeats the same requests onCreate made.
	 */
	private void initHomePage() {
		isShowUi = true;
		ll_abnormal.setVisibility(View.VISIBLE);
		iv_abnormal.setVisibility(View.GONE);
		iv_abnormal.setImageResource(R.drawable.hssd_error);

		tv_info1.setVisibility(View.GONE);
		tv_info1.setText("网络异常，请检查网络");

		tv_info2.setVisibility(View.GONE);
		tv_info2.getPaint().setFlags(8);
		iv_loading.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.GONE);

		AnimationDrawable spinner = (AnimationDrawable) iv_loading
				.getBackground();
		spinner.start();

		initAdvertiseDate();
		loadDate();
		initUserIconPopouwindow();
	}

	/**
	 * Created on the main thread, so every case runs on the UI thread. That includes messages
	 * posted from the beacon callback and from ScrollTask.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			// Posted by ScrollTask. It moves the banner to the page that ScrollTask computed.
			case 1:
				viewPager.setCurrentItem(currentItem);

				break;
			case INDEXADVERTISE_SUCCEED:
				// Each URL is a fixed host prefix, the picture path and a size query. Index i in
				// imageUrls matches index i in adverlist.
				adverlist = (List<Advertise>) msg.obj;
				imageUrls = new String[adverlist.size()];
				for (int i = 0; i < adverlist.size(); i++) {
					String url = "http://files.restaurant-app.example/"
							+ adverlist.get(i).getPicture()
							+ "?h=1100&w=1100";
					imageUrls[i] = url;
				}

				initImageDate();
				break;

			// A failed ad load only sets the flag and shows a toast. The restaurant result then
			// decides the screen, see STORECHOSEN_SUCCEED.
			case INDEXADVERTISE_FAIL:

				isShowUi = false;
				Toast.makeText(getApplicationContext(), "广告加载失败",
						Toast.LENGTH_SHORT).show();

				break;

			case 4:
				viewPager.setAdapter(new ImagePagerAdapter(imageUrls));
				viewPager.setCurrentItem(pagerPosition);

				viewPager.setOnPageChangeListener(new MyPageChangeListener());
				scheduledExecutorService = Executors
						.newSingleThreadScheduledExecutor();
				scheduledExecutorService.scheduleAtFixedRate(
						new ScrollTask(), 1, 2, TimeUnit.SECONDS);
				break;
			// Shows the error panel with the network message and the underlined retry text, and
			// hides the content.
			case NETWORK_ERROR:
				ll_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setImageResource(R.drawable.hssd_error);

				tv_info1.setVisibility(View.VISIBLE);
				tv_info1.setText("网络异常，请检查网络");

				tv_info2.setVisibility(View.VISIBLE);
				tv_info2.getPaint().setFlags(8);
				iv_loading.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
				break;
			// Posted by the range notifier with the store id as a Long.
			case 8:
				// 上传ibeacon位置
				NetUtil.iBeaconLocation(handler, (Long) msg.obj, MyApplication.channelId, MyApplication.clientId);
				LogUtil.d("wl", "上传ibeacon位置");
				break;
			case TRADETABLECURR_SUCCEED:
				mTradeNew = (TradeNew) msg.obj;
				loadTradeTableCurrData();
				break;

			case TRADETABLECURR_FAIL:
				textView.setVisibility(View.GONE);
				rl_orderinfo.setVisibility(View.GONE);
				break;

			// Three outcomes. A non-empty list with ads loaded shows the content. A non-empty list
			// after an ad failure shows the error panel. A null or empty list shows the error
			// panel plus a toast.
			case STORECHOSEN_SUCCEED:
				list = (List<StoreWrap>) msg.obj;
				if (list != null && list.size() > 0) {
					if (isShowUi) {
						iv_loading.setVisibility(View.GONE);
						ll_abnormal.setVisibility(View.GONE);
						scrollView.setVisibility(View.VISIBLE);
						loadRestaurantData(list);
					} else {
						ll_abnormal.setVisibility(View.VISIBLE);
						iv_abnormal.setVisibility(View.VISIBLE);
						tv_info1.setVisibility(View.VISIBLE);
						tv_info1.setText("出错了");
						tv_info2.setVisibility(View.VISIBLE);
						iv_loading.setVisibility(View.GONE);
					}

				} else {
					ll_abnormal.setVisibility(View.VISIBLE);
					iv_abnormal.setVisibility(View.VISIBLE);
					iv_abnormal.setImageResource(R.drawable.hssd_error);

					tv_info1.setVisibility(View.VISIBLE);
					tv_info1.setText("出错了");

					tv_info2.setVisibility(View.VISIBLE);
					tv_info2.getPaint().setFlags(8);
					iv_loading.setVisibility(View.GONE);
					scrollView.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "暂无精选餐厅数据",
							Toast.LENGTH_LONG).show();
				}
				break;

			// Same error panel as NETWORK_ERROR, with the generic error text.
			case STORECHOSEN_FAIL:
				ll_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setImageResource(R.drawable.hssd_error);

				tv_info1.setVisibility(View.VISIBLE);
				tv_info1.setText("出错了");

				tv_info2.setVisibility(View.VISIBLE);
				tv_info2.getPaint().setFlags(8);
				iv_loading.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
				break;
			case USERPICTURE_SUCCEED:
				Toast.makeText(getApplicationContext(), "上传成功",
						Toast.LENGTH_LONG).show();
				break;
			case USERPICTURE_FAIL:
				Toast.makeText(getApplicationContext(), "上传失败",
						Toast.LENGTH_LONG).show();
				break;

			}
		}
	};




	/**
	 * One page per image URL. Pages are inflated on demand in instantiateItem and removed in
	 * destroyItem.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		private String[] images;
		private LayoutInflater inflater;

		ImagePagerAdapter(String[] images) {
			this.images = images;
			inflater = getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return images.length;
		}

		/**
		 * Each page loads its image with the shared options and shows the page's progress bar
		 * while loading. The click looks up the advertisement at this position: type 500 opens a
		 * store by its item id, type 501 opens a web page at URL_AD plus the advertisement's url,
		 * and any other type does nothing.
		 */
		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			View imageLayout = inflater.inflate(
					R.layout.item_pager_image, view, false);
			
			
			ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout
					.findViewById(R.id.loading);

			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					viewPager.getCurrentItem();
					System.out.println("--------current=="
							+ viewPager.getCurrentItem());
					int itemtype = adverlist.get(position)
							.getItemTypeId();
					long id = adverlist.get(position).getItemId();

					switch (itemtype) {
					case 500:
						Intent restaurantDetailsIntent = new Intent(
								getApplicationContext(),
								RestaurantDetailsActivity.class);
						restaurantDetailsIntent.putExtra("storeId", id);
						startActivity(restaurantDetailsIntent);
						break;
					case 501:
						String url = Urls.URL_AD
								+ adverlist.get(position).getUrl();
						if (!TextUtils.isEmpty(url)) {
							Log.d("wl", "广告url:" + url);
							Intent aDDetailsHtmlIntent = new Intent(
									getApplicationContext(),
									AdvertHtmlActivity.class);
							aDDetailsHtmlIntent
									.putExtra("url", url);
							startActivity(aDDetailsHtmlIntent);
						} else {
							Toast.makeText(getApplicationContext(),
									"访问不到该广告网页", Toast.LENGTH_SHORT).show();
						}

						break;
					}

				}
			});

			imageLoader.displayImage(images[position], imageView, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri,
								View view) {
							spinner.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							spinner.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							spinner.setVisibility(View.GONE);
						}
					});

			((ViewPager) view).addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key object, so identity is a
			// plain equality check.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Nothing is saved here. The page survives recreation through STATE_POSITION.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	/**
	 * Moves the focus dot to the selected page and records it in currentItem. oldPosition starts
	 * at 0, matching the initial page when none was restored.
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		private int oldPosition = 0;

		@Override
		public void onPageSelected(int position) {

			currentItem = position;
			// Example: going from page 0 to page 2 resets dot 0 to normal and sets dot 2 to
			// focused. oldPosition then becomes 2.
			dots.get(oldPosition).setBackgroundResource(
					R.drawable.dot_normal);
			dots.get(position).setBackgroundResource(
					R.drawable.dot_focused);
			oldPosition = position;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			Log.d("wl", "--------------" + arg0 + "---" + currentItem);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

	}

	/**
	 * Scheduled by initImageDate.
	 */
	private class ScrollTask implements Runnable {

		@Override
		public void run() {
			synchronized (viewPager) {

				// Runs on the executor thread, not the UI thread. It only advances the shared
				// counter and posts message 1, so the pager itself is moved in the handler on the
				// main thread. With three advertisements the counter cycles 0, 1, 2, 0.
				currentItem = (currentItem + 1)
						% imageUrls.length;
				android.os.Message msg = new android.os.Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}

		}

	}
}
