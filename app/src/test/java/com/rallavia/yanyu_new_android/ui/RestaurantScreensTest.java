/*
 * Drives the finding, booking, ordering and scanning screens from the home page against the
 * platform. Each test creates its own stores, owners, tables and menus through the facades, using
 * this test's random name so that searches and district filters find only its data. Helpers chain
 * the screens: details searches for the store, booking opens the table screen, time picks a slot
 * and confirm pays on the confirmation. Each step waits with until for the server's answer.
 * Outcomes are read back from the screens and from the platform's records or cache.
 */
package com.rallavia.yanyu_new_android.ui;

import static com.rallavia.yanyu_new_android.ui.AccountScreensTest.home;
import static com.rallavia.yanyu_new_android.ui.AccountScreensTest.login;
import static com.rallavia.yanyu_new_android.ui.AccountScreensTest.next;
import static com.rallavia.yanyu_new_android.ui.AccountScreensTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.CaptureActivity;
import com.google.zxing.camera.CameraManager;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.domain.configure.CityStatusEnum;
import com.rallavia.platform.domain.configure.entity.City;
import com.rallavia.platform.domain.order.entity.BookingTableSetting;
import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.platform.domain.sns.entity.StoreComments;
import com.rallavia.platform.domain.store.CommodityStatus;
import com.rallavia.platform.domain.store.entity.Commodity;
import com.rallavia.platform.domain.store.entity.CommodityCategory;
import com.rallavia.platform.domain.store.entity.CommodityItem;
import com.rallavia.platform.domain.store.entity.CommodityStoreRelate;
import com.rallavia.platform.domain.store.entity.DinnerTable;
import com.rallavia.platform.domain.store.entity.DinnerTableBusiness;
import com.rallavia.platform.domain.store.entity.DinnerTableType;
import com.rallavia.platform.domain.store.entity.DinnerTableWeek;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.entity.StoreBusiness;
import com.rallavia.platform.domain.store.entity.StoreMap;
import com.rallavia.platform.domain.store.entity.UserStore;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.facade.configure.CacheService;
import com.rallavia.platform.facade.configure.CityService;
import com.rallavia.platform.facade.order.BookingTableSettingService;
import com.rallavia.platform.facade.order.OrdersService;
import com.rallavia.platform.facade.order.TradeNewService;
import com.rallavia.platform.facade.sns.StoreCollectService;
import com.rallavia.platform.facade.sns.StoreCommentsService;
import com.rallavia.platform.facade.store.CommodityCategoryService;
import com.rallavia.platform.facade.store.CommodityService;
import com.rallavia.platform.facade.store.CommodityStoreRelateService;
import com.rallavia.platform.facade.store.DinnerTableBusinessService;
import com.rallavia.platform.facade.store.DinnerTableService;
import com.rallavia.platform.facade.store.DinnerTableTypeService;
import com.rallavia.platform.facade.store.DinnerTableWeekService;
import com.rallavia.platform.facade.store.StoreService;
import com.rallavia.platform.facade.store.UserStoreService;
import com.rallavia.platform.facade.user.UserInfoService;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.MyApplication;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/**
 * The restaurant, booking and ordering screens from the home page ({@link Servers}); owners give the platform their
 * stores, menus and tables through its facades. The app looks in city 3.
 */
@RunWith(Servers.Runner.class)
public class RestaurantScreensTest {

	/**
	 * A random name per test instance, used for the district and stores so that lists match only
	 * this test's data.
	 */
	private final String name = "店" + UUID.randomUUID().toString().substring(0, 8);

	@Before
	public void servers() throws Exception {
		Servers.start();
	}

	@Test
	public void aDinerFindsRestaurantsByDistrictAndOpensOne() throws Exception {
		City district = new City();
		// A district under city 3 with business status, so the area list offers it.
		district.setParentId(3L);
		district.setNameCn(name);
		district.setStatus(CityStatusEnum.BUSINESS.getId());
		district = platform(CityService.class).save(district);
		// At latitude 30, the store at longitude 120.01 is nearer than the one at 120.1, so it
		// should list first.
		Store near = store(name + "近", district.getId(), 120.01, 1);
		store(name + "远", district.getId(), 120.1, 1);

		HomePageActivity home = home();
		home.ll_find_restaurant.performClick();
		FoundRestaurantActivity found = next(home, FoundRestaurantActivity.class);
		until(() -> found.pwArea != null && !found.mList.isEmpty());
		ListAdapter areas = ((ListView) found.pwArea.getContentView().findViewById(R.id.lv_area)).getAdapter();
		for (int i = 0; i < areas.getCount(); i++) {
			TextView area = (TextView) areas.getView(i, null, null).findViewById(R.id.tv_area);
			// Clicks only the area named like this test's district.
			if (name.equals(area.getText().toString())) {
				area.performClick();
			}
		}
		// Waits until the filter leaves both stores, with the far one second.
		until(() -> found.mList.size() == 2 && found.mList.get(1).getStoreView().getName().equals(name + "远"));
		// List position 1 is mList index 0, the near store.
		found.mListView.performItemClick(null, 1, 0);
		// The cast makes both arguments objects, so assertEquals(Object, Object) is chosen.
		assertEquals(near.getId(), (Long) next(found, RestaurantDetailsActivity.class).storeId);
	}

	@Test
	public void aDinerSearchesARestaurantReadsItsCommentCountAndCollectsIt() throws Exception {
		Store store = store(name, null, 120.0, 1);
		StoreComments comment = new StoreComments();
		comment.setStoreId(store.getId());
		// One comment on the store, so the details show a review count of "1".
		platform(StoreCommentsService.class).save(comment);
		HomePageActivity home = home();
		long userId = signIn(home);
		RestaurantDetailsActivity details = details(home, name);
		until(() -> "1".equals(details.tv_reviewnum.getText().toString()));
		details.ll_collection.performClick();
		// The collect icon's tag becomes 1 once collecting succeeds, and the platform must agree.
		until(() -> Integer.valueOf(1).equals(details.iv_collection.getTag()));
		assertTrue(platform(StoreCollectService.class).isCollect(userId, store.getId()));
	}

	@Test
	public void aDinerBooksATableForTomorrowFromTheCalendar() throws Exception {
		// partner is 0, so the booking goes straight to confirmation without dishes.
		Store store = store(name, null, 120.0, 0);
		tables(store);
		HomePageActivity home = home();
		signIn(home);
		BookingTableActivity booking = booking(details(home, name));
		booking.iv_calendar.performClick();
		CalendarActivity calendar = next(booking, CalendarActivity.class);
		Date tomorrow = DateUtil.addDays(new Date(), 1);
		// The calendar's first month is 0; tomorrow falls in month 1 only when today is the
		// month's last day.
		int month = String.format("%tm", tomorrow).equals(String.format("%tm", new Date())) ? 0 : 1;
		ListAdapter days = ((GridView) calendar.listView.getAdapter().getView(month, null, null).findViewById(R.id.gridView1)).getAdapter();
		// The day is found by its two-digit text, for example "07", in that month's list of days.
		int day = ((List<?>) calendar.listView.getAdapter().getItem(month)).indexOf(String.format("%td", tomorrow));
		days.getView(day, null, null).findViewById(R.id.item_text).performClick();
		until(calendar::isFinishing);
		// The calendar's result is handed back to the booking screen by hand, with request code
		// 100 and result code 10.
		booking.onActivityResult(100, 10, shadowOf(calendar).getResultIntent());
		time(booking).performClick();
		ConfirmationOrderActivity confirm = confirm(booking);
		next(confirm, BookingTableSucceedActivity.class);
		TradeNew trade = platform(TradeNewService.class).findByTradeCode(confirm.trade.getCode());
		// The trade's table type and its meal time in 24-hour form must be "小桌 18:30".
		assertEquals("小桌 18:30", trade.getTradeTable().getTableType() + " " + String.format("%tR", trade.getMealDate()));
	}

	@Test
	public void aDinerBookingAtAPartnerSearchesAndOrdersDishesInTwoNormsAndConfirms() throws Exception {
		// A partner store, so booking leads on to ordering dishes.
		Store store = store(name, null, 120.0, 1);
		menu(store);
		tables(store);
		HomePageActivity home = home();
		signIn(home);
		BookingTableActivity booking = booking(details(home, name));
		booking.ll_tomorrow.performClick();
		time(booking).performClick();
		// The payment view exists only after a slot is chosen and answered.
		until(() -> booking.tv_payment != null);
		booking.tv_payment.performClick();
		OrderActivity order = next(booking, OrderActivity.class);
		until(() -> order.list != null);
		order.iv_search.performClick();
		SearchDishesActivity search = next(order, SearchDishesActivity.class);
		search.mAutoCompleteTextView.setText("红烧");
		search.btn_search.performClick();
		// One norm is picked from the search result.
		search.adapter.getView(0, null, null).findViewById(R.id.ll_putong2).performClick();
		((ListView) order.expandableAdapter.getChildView(0, 0, true, null, null).findViewById(R.id.lv_putong)).getAdapter().getView(0, null, null).findViewById(R.id.imageView1).performClick();
		until(() -> OrderActivity.selectedList.size() == 2);
		order.btn_conmit.performClick();
		ConfirmationOrderActivity confirm = confirm(order);
		Orders key = new Orders();
		key.setCode(confirm.trade.getCode());
		// Sorted norms of the trade's saved dishes; 大 sorts before 小, so both norms must be there
		// exactly once.
		assertEquals("[大份, 小份]", Arrays.toString(platform(OrdersService.class).findByKey(key).stream().map(Orders::getNorm).sorted().toArray()));
	}

	@Test
	public void aDinerConfirmsAPartnersBookingDepositWithNoDiscount() throws Exception {
		Store store = store(name, null, 120.0, 1);
		tables(store);
		HomePageActivity home = home();
		signIn(home);
		BookingTableActivity booking = booking(details(home, name));
		booking.ll_tomorrow.performClick();
		time(booking).performClick();
		// tv_cancel confirms the partner's booking without ordering dishes.
		until(() -> booking.tv_cancel != null);
		booking.tv_cancel.performClick();
		String code = confirm(booking).trade.getCode();
		// the coupon and discount that the platform stores with the trade once it is paid
		CacheService cache = Servers.facade(CacheService.class, "ccache");
		// Waits for the paid trade's cache entry, whose discountFee must be 0 with no coupon.
		until(() -> cache.get(code) != null);
		assertEquals(0, new JSONObject((String) cache.get(code)).getDouble("discountFee"), 0);
	}

	@Test
	public void aScannedTableCodeOpensItsTablesOrderWithTheMenu() throws Exception {
		Store store = store(name, null, 120.0, 1);
		menu(store);
		DinnerTable table = tables(store);
		DinnerTableService tables = platform(DinnerTableService.class);
		// QR codes are generated for the store's tables; the table's picture path is read back
		// from the platform.
		tables.genQRcode(store.getId());
		// The decoded picture is given to CameraManager before the scanner opens.
		CameraManager.placeInView(BitmapFactory.decodeFile("target/pictures" + tables.find(table.getId()).getqCode()));

		HomePageActivity home = home();
		home.iv_scan.performClick();
		CaptureActivity capture = next(home, CaptureActivity.class);
		until(capture::isFinishing);
		OrderActivity order = next(capture, OrderActivity.class);
		// The scanned code must lead to this very table's order.
		assertEquals(table.getId(), order.mTradeTable.getTableId());
		until(() -> order.list != null);
		// The first category's first dish is the menu's only one.
		assertEquals("红烧肉", order.list.get(0).getCommodityViews().get(0).getName());
	}

	/** The store's menu: a dish in two norms. */
	private void menu(Store store) throws Exception {
		CommodityCategory category = new CommodityCategory();
		// The category is saved first so its id can go on the dish.
		category.setCategory("热菜");
		platform(CommodityCategoryService.class).insert(category);
		Commodity dish = new Commodity();
		dish.setName("红烧肉");
		dish.setCategoryId(category.getId());
		// Two norms of one dish, 大份 at 30 and 小份 at 20.
		dish.setCommodityItems(Arrays.asList(item(dish, "大份", 30F), item(dish, "小份", 20F)));
		platform(CommodityService.class).insert(dish);
		CommodityStoreRelate relate = new CommodityStoreRelate();
		relate.setCommodityId(dish.getId());
		relate.setStoreId(store.getId());
		platform(CommodityStoreRelateService.class).insertOrUpdate(relate);
	}

	private static CommodityItem item(Commodity dish, String norms, float price) {
		CommodityItem item = new CommodityItem();
		item.setCommodityId(dish.getId());
		item.setNormsName(norms);
		item.setPrice(price);
		// Each norm is online from now until tomorrow, with a limit of 10 per order.
		item.setPerLimit(10);
		item.setStatusId(CommodityStatus.COMMODITY_ONLINE.getId());
		item.setTypeId(CommodityStatus.COMMODITY_TYPE_NORMAL.getId());
		item.setOnlineTime(new Date());
		item.setOfflineTime(DateUtil.addDays(new Date(), 1));
		return item;
	}

	/** An owner's store in the app's city (and district); a partner's bookings order dishes. */
	static Store store(String storeName, Long district, double longitude, int partner) throws Exception {
		Store store = new Store();
		store.setName(storeName);
		// Area B is the app's city 3; area C is the district, which may be null.
		store.setAreaBId(3L);
		store.setAreaCId(district);
		store.setPerPay(50F);
		// 1 makes the store a partner, 0 not.
		store.setIsPartner(partner);
		StoreMap map = new StoreMap();
		map.setLongitude(longitude);
		map.setLatitude(30.0);
		StoreBusiness business = new StoreBusiness();
		business.setBookingTable(1);
		business.setLineup(0);
		StoreWrap wrap = new StoreWrap();
		wrap.setStore(store);
		wrap.setStoreBusiness(business);
		wrap.setStoreMap(map);
		platform(StoreService.class).save(wrap);
		UserInfo owner = new UserInfo();
		// The owner's login name includes the store's id, so each store gets its own owner.
		owner.setLoginName("owner" + store.getId());
		owner.setPassword("secret");
		UserStore userStore = new UserStore();
		userStore.setStoreId(store.getId());
		userStore.setBusinessUserId(platform(UserInfoService.class).save(owner).getId());
		platform(UserStoreService.class).save(userStore);
		return store;
	}

	/** The store's table for 2 to 4, bookable tomorrow at 18:30 from 40 yuan. */
	private static DinnerTable tables(Store store) throws Exception {
		DinnerTableType type = new DinnerTableType();
		type.setStoreId(store.getId());
		type.setName("小桌");
		type.setLowerLimit(2);
		type.setUpperLimit(4);
		platform(DinnerTableTypeService.class).save(type);
		DinnerTable table = new DinnerTable();
		table.setStoreId(store.getId());
		table.setName("B8");
		table.setTypeId(type.getId());
		platform(DinnerTableService.class).save(table);
		DinnerTableWeek week = new DinnerTableWeek();
		week.setWeek(DateUtil.getWeekFromDate(DateUtil.addDays(new Date(), 1)));
		platform(DinnerTableWeekService.class).insert(week);
		DinnerTableBusiness time = new DinnerTableBusiness();
		time.setStoreId(store.getId());
		time.setTableId(table.getId());
		time.setWeekId(week.getId());
		time.setBookingTime("18:30:00");
		// A minimum spend of 40 for tomorrow's 18:30 slot.
		time.setLowerConsume(40F);
		platform(DinnerTableBusinessService.class).insert(time);
		BookingTableSetting setting = new BookingTableSetting();
		// An empty booking setting for the store, saved with the table data.
		setting.setStoreId(store.getId());
		platform(BookingTableSettingService.class).insert(setting);
		return table;
	}

	/** A new user, signed in from the home page's menu; their id. */
	private static long signIn(HomePageActivity home) throws Exception {
		// A new AccountScreensTest instance brings a new random mobile and nickname, so every call
		// signs up a different user.
		AccountScreensTest account = new AccountScreensTest();
		account.user("abc123");
		LoginActivity login = login(home);
		account.signIn(login, "abc123");
		until(login::isFinishing);
		// Read after the login screen finishes, when the app holds the signed-in id.
		return MyApplication.userId;
	}

	/** A restaurant's details, found by name from the find-restaurant screen. */
	private static RestaurantDetailsActivity details(HomePageActivity home, String storeName) throws Exception {
		home.ll_find_restaurant.performClick();
		FoundRestaurantActivity found = next(home, FoundRestaurantActivity.class);
		found.iv_search.performClick();
		SearchRestaurantActivity search = next(found, SearchRestaurantActivity.class);
		// Waits for the first load, or its empty toast, before the name is typed, so that load
		// doesn't replace the search results.
		until(() -> !search.mList.isEmpty() || ShadowToast.showedToast("暂无更多餐厅数据"));
		search.ed_search.setText(storeName);
		search.btn_search.performClick();
		// Exactly one result with the exact name.
		until(() -> search.mList.size() == 1 && storeName.equals(search.mList.get(0).getStoreView().getName()));
		// List position 1 is the first result.
		search.mListView.performItemClick(null, 1, 0);
		RestaurantDetailsActivity details = next(search, RestaurantDetailsActivity.class);
		until(() -> details.mStoreWrap != null);
		return details;
	}

	private static BookingTableActivity booking(RestaurantDetailsActivity details) throws Exception {
		details.btn_booktable.performClick();
		BookingTableActivity booking = next(details, BookingTableActivity.class);
		// Waits until the bookable dates have loaded.
		until(() -> booking.mBookingTableDateWrap != null);
		return booking;
	}

	/** The first time of the first table size (after the header) of the day shown. */
	private static View time(BookingTableActivity booking) throws Exception {
		until(() -> booking.mListView.getAdapter() != null);
		// Adapter position 1 is the first table size; its grid's first cell is the earliest time.
		return ((GridView) booking.mListView.getAdapter().getView(1, null, null).findViewById(R.id.gridview)).getAdapter().getView(0, null, null).findViewById(R.id.item_text);
	}

	/** The order confirmation opened, confirmed once the platform has the trade. */
	private static ConfirmationOrderActivity confirm(Activity from) throws Exception {
		// The confirmation starts only after a server answer; peek leaves the intent for next to
		// take.
		until(() -> shadowOf(from).peekNextStartedActivity() != null);
		ConfirmationOrderActivity confirm = next(from, ConfirmationOrderActivity.class);
		confirm.btn_payment.performClick();
		// trade is set once the platform has answered the payment click.
		until(() -> confirm.trade != null);
		return confirm;
	}

	/** The platform's facade, served under its type's name (StoreService: store). */
	private static <T> T platform(Class<T> type) throws Exception {
		// For example, DinnerTableService becomes DinnerTable, then dinnerTable.
		String name = type.getSimpleName().replace("Service", "");
		return Servers.facade(type, Character.toLowerCase(name.charAt(0)) + name.substring(1));
	}
}
