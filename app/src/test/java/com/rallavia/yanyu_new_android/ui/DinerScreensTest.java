/*
 * Drives a signed-in diner's screens against the platform. Before each test, a new user is signed
 * up through the platform and signed in through the app's login screen, and a bookable store is
 * created. Each test then builds its trades, coupons or shares through the platform facades, opens
 * screens with the shared helpers, and waits with until for server answers delivered on the main
 * looper. Results are checked in both the views and the platform's records. The helpers accept
 * either an activity or a view, so list rows and popups are used the same way as screens.
 */
package com.rallavia.yanyu_new_android.ui;

import static com.rallavia.yanyu_new_android.ui.AccountScreensTest.next;
import static com.rallavia.yanyu_new_android.ui.AccountScreensTest.type;
import static com.rallavia.yanyu_new_android.ui.AccountScreensTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.domain.configure.entity.Suggestion;
import com.rallavia.platform.domain.marketing.CouponEnum;
import com.rallavia.platform.domain.marketing.entity.CouponNewCash;
import com.rallavia.platform.domain.order.TradeEnum;
import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.platform.domain.order.entity.TradeTable;
import com.rallavia.platform.domain.store.entity.DinnerTable;
import com.rallavia.platform.domain.store.entity.DinnerTableBusiness;
import com.rallavia.platform.domain.store.entity.DinnerTableType;
import com.rallavia.platform.domain.store.entity.DinnerTableWeek;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.entity.StoreBusiness;
import com.rallavia.platform.domain.store.entity.UserStore;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.facade.configure.CacheService;
import com.rallavia.platform.facade.configure.SuggestionService;
import com.rallavia.platform.facade.marketing.CouponAdapterService;
import com.rallavia.platform.facade.marketing.CouponUserService;
import com.rallavia.platform.facade.order.TradeNewService;
import com.rallavia.platform.facade.store.DinnerTableBusinessService;
import com.rallavia.platform.facade.store.DinnerTableService;
import com.rallavia.platform.facade.store.DinnerTableTypeService;
import com.rallavia.platform.facade.store.DinnerTableWeekService;
import com.rallavia.platform.facade.store.StoreService;
import com.rallavia.platform.facade.store.UserStoreService;
import com.rallavia.platform.facade.user.UserInfoService;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu.wxapi.WXEntryActivity;
import com.rallavia.yanyu.wxapi.WXPayEntryActivity;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.util.http.Exclude;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens of a user signed in from the home page ({@link Servers}); the store, coupon and bookings set up through
 * the platform's facades (a paid one as it records an Alipay payment).
 */
@RunWith(Servers.Runner.class)
public class DinerScreensTest {

	/**
	 * This test's diner, whose id is compared with the app's signed-in id once the login answer
	 * arrives.
	 */
	private final UserInfo user = new UserInfo();
	/**
	 * Home page reached in signIn; most tests open their first screen from it.
	 */
	private HomePageActivity home;
	/**
	 * Store made by store() before each test; bookings, shares and the coupon message refer to it.
	 */
	private Store store;
	/**
	 * Id of the store's owning user, who issues the coupon in the coupon test.
	 */
	private long owner;

	@Before
	public void signIn() throws Exception {
		Servers.start();
		// A fresh 11-digit mobile per test: "136" plus nanoTime mod 10^8 zero-padded, for example
		// a remainder of 4521 gives 13600004521. floorMod keeps the remainder non-negative.
		user.setMobile(String.format("136%08d", Math.floorMod(System.nanoTime(), 100000000L)));
		user.setLoginName(user.getMobile());
		user.setPassword("abc123");
		platform(UserInfoService.class).signup(user);
		home = AccountScreensTest.home();
		LoginActivity login = AccountScreensTest.login(home);
		type(login, R.id.ed_login_username, user.getMobile());
		type(login, R.id.ed_login_pwd, "abc123");
		click(login, R.id.btn_login);
		// Signing in is only finished when the app's static userId equals the platform id of this
		// user.
		until(() -> MyApplication.userId == user.getId());
		// The store comes after sign-in, so the app sees none of it on the home page load.
		store();
	}

	/**
	 * Four bookings: one unpaid, one unpaid with two bowls of noodles, and two paid, of which the
	 * first is cancelled and the second refunded.
	 */
	@Test
	public void ordersShowStatesUnpaidOnesArePaidAndPaidOnesGivenBack() throws Exception {
		Orders dish = new Orders();
		dish.setTypeId(500L);
		dish.setItemTitle("面");
		dish.setNum(2);
		dish.setPrice(12f);
		dish.setPayment(12f);
		// The three bookings are made left to right, so the codes keep this order.
		String unpaid = booking(), dished = booking(dish), cancelled = paid(booking());
		paid(booking());
		OrdersListActivity orders = orders(4);
		for (int i = 0; i < 4; i++) {
			// Rows are told apart by trade code because the test doesn't depend on the list's
			// order.
			String code = orders.mList.get(i).getCode();
			boolean pay = code.equals(unpaid) || code.equals(dished);
			// Adapter position i + 1 is the row of mList index i.
			View row = orders.mListView.getAdapter().getView(i + 1, null, null);
			// State and button text joined, for example "未付款" + "付款" for an unpaid booking.
			assertEquals(pay ? "未付款付款" : "已付款下单", text(row, R.id.tv_order_state) + text(row, R.id.button));
			if (pay) {
				// 付款 opens the confirmation with the booking's dishes (none: [])
				click(row, R.id.button);
				// The dished booking's confirmation carries its one dish and the plain one none.
				assertEquals(code.equals(dished) ? 1 : 0, next(orders, ConfirmationOrderActivity.class).mOrders.size());
			} else {
				orders.mListView.performItemClick(null, i + 1, 0);
				OrdersDetailActivity detail = next(orders, OrdersDetailActivity.class);
				until(() -> detail.ll_unbooking.isShown());
				type(detail, R.id.ed_details, "有事");
				// The cancelled booking uses the cancel button, the other paid one the refund
				// button; both must end in the refund-requested state.
				click(detail, code.equals(cancelled) ? R.id.btn_apply_cancel : R.id.btn_refund);
				until(() -> "申请退款".equals(text(detail, R.id.tv_order_state)));
				TradeNew kept = platform(TradeNewService.class).findByTradeCode(code);
				// The saved status and the typed reason are joined, so both are checked in one
				// assertion.
				assertEquals("申请退款有事", kept.getStatus() + kept.getRefundDetail());
			}
		}
	}

	@Test
	public void aPaidBookingIsGivenBackWithAReasonOfSeveralWords() throws Exception {
		String code = paid(booking());
		OrdersListActivity orders = orders(1);
		orders.mListView.performItemClick(null, 1, 0);
		OrdersDetailActivity detail = next(orders, OrdersDetailActivity.class);
		until(() -> detail.ll_unbooking.isShown());
		// Spaces and a comma in the reason must come back unchanged from the platform.
		type(detail, R.id.ed_details, "明天 有事, 改天再约");
		click(detail, R.id.btn_apply_cancel);
		until(() -> "申请退款".equals(text(detail, R.id.tv_order_state)));
		assertEquals("明天 有事, 改天再约", platform(TradeNewService.class).findByTradeCode(code).getRefundDetail());
	}

	@Test
	public void aServedOrderIsReviewedAndReviewsRead() throws Exception {
		// A paid booking confirmed by the platform is served, so its row button leads to the
		// review screen.
		platform(TradeNewService.class).confirmOrder(paid(booking()));
		OrdersListActivity orders = orders(1);
		click(orders.mListView.getAdapter().getView(1, null, null), R.id.button);
		OrderReviewActivity review = next(orders, OrderReviewActivity.class);
		click(review, R.id.btn_general);
		type(review, R.id.ed_review, "味道一般");
		// a photo taken (to temp.jpg) and cropped
		ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
		click(review, R.id.iv_showimage1);
		click(review.mPop.getContentView(), R.id.btn_photograph);
		// The first started-for-result intent, the camera, is answered with no data.
		shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		// The next one, the crop, returns a 128x128 bitmap under "data".
		// getNextStartedActivityForResult takes each intent off the queue, so the two answers go
		// in this order.
		shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888)));
		click(review, R.id.btn_conmit);
		until(review::isFinishing);
		ReviewConmitSucceedActivity done = next(review, ReviewConmitSucceedActivity.class);
		// btn_general gives the "中评" label, followed by the written text.
		assertEquals("中评味道一般", text(done, R.id.tv_result) + text(done, R.id.textView2));

		// The store's reviews are reached from its details, opened as a WeChat share.
		ReviewListActivity reviews = open(sharedStore(), R.id.rl_review, ReviewListActivity.class);
		until(() -> reviews.mList.size() == 1);
		View row = reviews.mListView.getAdapter().getView(1, null, null);
		assertEquals(user.getMobile() + "中评味道一般", text(row, R.id.tv_phonenum) + text(row, R.id.tv_state) + text(row, R.id.tv_contect));
		click(row, R.id.iv_show_image1);
		assertTrue(next(reviews, ReviewShowImageActivity.class).imageUrls[0].endsWith(".jpg"));
	}

	@Test
	public void aCouponIsReceivedListedAndUsed() throws Exception {
		// A cash coupon worth 10 from the store's owner, 5 left to hand out, at most 1 per user.
		CouponNewCash cash = new CouponNewCash();
		cash.setUserId(owner);
		cash.setCouponName("立减10元");
		cash.setCouponType(CouponEnum.COUPON_TYPE_CASH.getId());
		cash.setMinusMomeny(10F);
		cash.setRemainAmount(5);
		cash.setPerGetLimit(1);
		platform(CouponAdapterService.class).insertCouponNew(cash, cash.getCouponType());
		RestaurantDetailsActivity details = sharedStore();
		// The first row of the store's coupon list is this coupon.
		details.rigidListView.getChildAt(0).performClick();
		CoupondetailsActivity coupon = next(details, CoupondetailsActivity.class);
		until(() -> coupon.mCouponNew != null);
		click(coupon, R.id.btn_receive);
		until(coupon::isFinishing);
		ReceiveCouponSucceedActivity received = next(coupon, ReceiveCouponSucceedActivity.class);
		assertEquals("您成功领取了'" + store.getName() + "'的立减10元", text(received, R.id.textView2));
		CouponsListActivity coupons = open(received, R.id.tv_coupon, CouponsListActivity.class);
		until(() -> coupons.mList.size() == 1);
		// Price text and state of the only coupon, joined.
		assertEquals("￥10未使用", text(coupons.mListView.getAdapter().getView(1, null, null), R.id.tv_price) + coupons.mList.get(0).getState());
		// shown at the store, which takes it
		platform(CouponUserService.class).use(user.getId(), cash.getId());
		// Once used, the coupon no longer lists, and the empty text shows.
		CouponsListActivity none = open(home, R.id.ll_voucher, CouponsListActivity.class);
		until(() -> "暂无优惠券数据".equals(text(none, R.id.tv_info1)));
	}

	@Test
	public void afterARestartTheKeptSignInListsTheBookingsAndCoupons() throws Exception {
		String code = booking();
		// the app started anew: the sign-in is kept in its preferences only
		MyApplication.userId = 0;
		assertEquals(code, orders(1).mList.get(0).getCode());
		// Cleared again so the coupons screen starts without the id as well.
		MyApplication.userId = 0;
		CouponsListActivity coupons = open(home, R.id.ll_voucher, CouponsListActivity.class);
		until(() -> "暂无优惠券数据".equals(text(coupons, R.id.tv_info1)));
	}

	@Test
	public void aBookingSharedOnWeChatIsAnInvitationAndAPullListsNewOnes() throws Exception {
		InvitationListActivity list = null;
		// Two bookings are shared in turn; the list is opened after the first, so the second
		// arrives while it is open.
		for (int shared = 1; shared <= 2; shared++) {
			TradeNew trade = platform(TradeNewService.class).findByTradeCode(booking());
			// The copy that is shared gets a user id other than this diner's; the platform's
			// record is not updated.
			trade.setUserId(System.nanoTime());
			// Type "102" carries the trade as JSON, built with the Exclude strategy and an
			// ISO-like date format. The invitation screen must show the store's name.
			assertEquals(store.getName(), text(fromWeChat(new JSONObject().put("type", "102").put("trade", new GsonBuilder().setExclusionStrategies(
					new Exclude()).setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create().toJson(trade)), InvitationDetailActivity.class), R.id.tv_storename));
			if (list == null) {
				list = open(home, R.id.ll_invitation, InvitationListActivity.class);
				assertEquals(trade.getCode(), list.mTradeNews.get(0).getCode());
			}
		}
		// the second, shared while the list is open, comes in when the list is pulled down
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 300 }, { MotionEvent.ACTION_UP, 300 } }) {
			// A pull at x = 50 from y = 10 down to 300, then release, which refreshes the list.
			list.mListView.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 50, step[1], 0));
		}
		assertEquals(2, list.mTradeNews.size());
		View head = ((HeaderViewListAdapter) list.mListView.getAdapter()).getView(0, null, list.mListView);
		// After the refresh the header's first child is hidden again.
		assertEquals(View.GONE, ((ViewGroup) head).getChildAt(0).getVisibility());
	}

	@Test
	public void feedbackIsSent() throws Exception {
		FeedBackActivity feedback = open(home, R.id.tv_feedback, FeedBackActivity.class);
		type(feedback, R.id.ed_content, "上菜快一点");
		click(feedback, R.id.btn_conmit);
		until(feedback::isFinishing);
		next(feedback, FeedBackSucceedActivity.class);
		Suggestion sent = new Suggestion();
		sent.setUserId(user.getId());
		// The feedback is found by this user's id, and the app's version is sent with it.
		sent = platform(SuggestionService.class).findByKey(sent).get(0);
		assertEquals("上菜快一点1.0", sent.getDetails() + sent.getVersionsNumber());
	}

	@Test
	public void settingsCleanTheCacheAndShareAsksUmeng() throws Exception {
		SettingActivity setting = open(home, R.id.tv_setting, SettingActivity.class);
		// A file put in the cache directory must be gone after rl_clear, leaving the directory
		// empty.
		assertTrue(new File(setting.getCacheDir(), "page.tmp").createNewFile());
		click(setting, R.id.rl_clear);
		assertEquals(0, setting.getCacheDir().list().length);
		// The about screen's version text uses a full-width colon.
		assertEquals("Ver：1.0", text(open(setting, R.id.rl_about, AboutYanYuActivity.class), R.id.tv_version));
		ShareSettingActivity share = open(setting, R.id.rl_share, ShareSettingActivity.class);
		click(share, R.id.rl_xl_weibo);
		// Sharing to Weibo without authorization gives a failure toast and leaves the state at
		// unauthorized.
		assertEquals("授权失败未授权", ShadowToast.getTextOfLatestToast() + text(share, R.id.tv_xl_state));
	}

	@Test
	public void weChatPaymentAnswersUnpaid() throws Exception {
		// An empty payment request is accepted and starts the pay entry screen, which finishes at
		// once and leaves its static result flag at 2.
		assertTrue(MyApplication.getInstance().getIwxapi().sendReq(new PayReq()));
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(MyApplication.getInstance()).getNextStartedActivity()).setup().get()
				.isFinishing());
		assertEquals(2, WXPayEntryActivity.isWxPaySucceed);
	}

	@Test
	public void aPushMessageOpensTheApp() throws Exception {
		MyApplication.getInstance().sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string", "欢迎"));
		// The condition is true at once, but until first runs the main looper, so the push
		// receiver has run before the started activity is read.
		until(() -> true);
		Intent app = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
		assertEquals(YanYuStartActivity.class.getName() + "欢迎", app.getComponent().getClassName() + app.getStringExtra("message"));
	}

	private void store() throws Exception {
		// The owner has only a password; the platform gives the id.
		UserInfo user = new UserInfo();
		user.setPassword("abc123");
		owner = platform(UserInfoService.class).save(user).getId();
		StoreWrap wrap = new StoreWrap();
		wrap.setStore(new Store());
		// nanoTime makes the store's name differ between tests.
		wrap.getStore().setName("店" + System.nanoTime());
		wrap.getStore().setPerPay(50F);
		wrap.setStoreBusiness(new StoreBusiness());
		wrap.getStoreBusiness().setLineup(0);
		wrap.getStoreBusiness().setBookingTable(1);
		store = platform(StoreService.class).save(wrap).getStore();
		UserStore userStore = new UserStore();
		userStore.setUserId(owner);
		userStore.setBusinessUserId(owner);
		userStore.setStoreId(store.getId());
		platform(UserStoreService.class).save(userStore);
		// One table type for 2 to 4 diners and table B8 of that type.
		DinnerTableType type = new DinnerTableType();
		type.setLowerLimit(2);
		type.setUpperLimit(4);
		platform(DinnerTableTypeService.class).save(type);
		DinnerTable table = new DinnerTable();
		table.setStoreId(store.getId());
		table.setTypeId(type.getId());
		table.setName("B8");
		platform(DinnerTableService.class).save(table);
		DinnerTableWeek week = new DinnerTableWeek();
		// The slot's weekday is tomorrow's, matching the meal date that booking() sets.
		week.setWeek(DateUtil.getWeekFromDate(DateUtil.addDays(new Date(), 1)));
		platform(DinnerTableWeekService.class).insert(week);
		DinnerTableBusiness time = new DinnerTableBusiness();
		time.setTableId(table.getId());
		time.setWeekId(week.getId());
		time.setBookingTime("18:30:00");
		// 18:30 with a minimum spend of 100, which booking() repeats.
		time.setLowerConsume(100f);
		platform(DinnerTableBusinessService.class).insert(time);
	}

	private String booking(Orders... dishes) throws Exception {
		TradeTable booking = new TradeTable();
		booking.setTypeId(TradeEnum.TYPE_BOOKING_TABLE.getId().longValue());
		booking.setStoreId(store.getId());
		booking.setUserId(user.getId());
		// The date pattern keeps tomorrow's day and fixes the time text at 18:30:00.
		booking.setMealDate(DateUtil.parseDateNewFormat(DateUtil.format(DateUtil.addDays(new Date(), 1), "yyyy-MM-dd 18:30:00")));
		// "2-4" names the table size from store().
		booking.setTableNum("2-4");
		booking.setLowerConsume(100f);
		booking.setPayment(100f);
		booking.setSexId(TradeEnum.TRADE_SEX_B.getId());
		// The dishes are copied into an ArrayList before saving; none gives an empty list. The
		// trade code is returned.
		return platform(TradeNewService.class).save(booking, new ArrayList<>(Arrays.asList(dishes))).getCode();
	}

	private String paid(String booking) throws Exception {
		// The cache entry, keyed by the trade code, holds the user id with empty coupon and
		// discount, and is written before the payment is recorded.
		Servers.facade(CacheService.class, "ccache").cache(booking, "{\"userId\":" + user.getId() + ",\"couponId\":\"\",\"discountFee\":\"\"}");
		platform(TradeNewService.class).savePay(booking, TradeEnum.PAY_CHANNEL_AYLI.getId(), 100f);
		return booking;
	}

	private OrdersListActivity orders(int count) throws Exception {
		OrdersListActivity orders = open(home, R.id.ll_reservation, OrdersListActivity.class);
		// Waits for exactly count trades, so a partial load fails rather than passing early.
		until(() -> orders.mList.size() == count);
		return orders;
	}

	private RestaurantDetailsActivity sharedStore() throws Exception {
		// Type "100" with the store's id opens its details; the wait is for the store to load.
		RestaurantDetailsActivity details = fromWeChat(new JSONObject().put("type", "100").put("storeId", store.getId()), RestaurantDetailsActivity.class);
		until(() -> details.mStoreWrap != null);
		return details;
	}

	/** The screen opened when WeChat (its stand-in) shows the app a message with app data. */
	private static <T extends Activity> T fromWeChat(JSONObject extInfo, Class<T> type) {
		// Builds the request WeChat would send, writes it into a bundle, and starts the app's
		// WeChat entry screen with it; the screen that entry starts must be of the type.
		ShowMessageFromWX.Req shown = new ShowMessageFromWX.Req();
		shown.message = new WXMediaMessage(new WXAppExtendObject(extInfo.toString(), null));
		Bundle extras = new Bundle();
		shown.toBundle(extras);
		return next(Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup().get(), type);
	}

	/** The platform's facade (TradeNewService: /tradeNew). */
	private static <T> T platform(Class<T> type) throws Exception {
		// For example, CouponUserService becomes CouponUser, then couponUser.
		String name = type.getSimpleName().replace("Service", "");
		return Servers.facade(type, Character.toLowerCase(name.charAt(0)) + name.substring(1));
	}

	private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
		click(from, id);
		return next(from, type);
	}

	private static View view(Object screen, int id) {
		// Takes an activity or a view such as a list row or popup content; any other object throws
		// ClassCastException.
		return screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
	}

	private static void click(Object screen, int id) {
		view(screen, id).performClick();
	}

	private static String text(Object screen, int id) {
		// The view must be a TextView.
		return ((TextView) view(screen, id)).getText().toString();
	}
}
