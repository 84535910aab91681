package com.rallavia.yanyu_new_android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.CaptureActivity;
import com.google.zxing.camera.CameraManager;
import com.rallavia.platform.domain.configure.CityStatusEnum;
import com.rallavia.platform.domain.configure.entity.City;
import com.rallavia.platform.domain.store.CommodityStatus;
import com.rallavia.platform.domain.store.entity.Commodity;
import com.rallavia.platform.domain.store.entity.CommodityCategory;
import com.rallavia.platform.domain.store.entity.CommodityItem;
import com.rallavia.platform.domain.store.entity.CommodityStoreRelate;
import com.rallavia.platform.domain.store.entity.DinnerTable;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.entity.StoreBusiness;
import com.rallavia.platform.domain.store.entity.StoreMap;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.platform.facade.configure.CityService;
import com.rallavia.platform.facade.store.CommodityCategoryService;
import com.rallavia.platform.facade.store.CommodityService;
import com.rallavia.platform.facade.store.CommodityStoreRelateService;
import com.rallavia.platform.facade.store.DinnerTableService;
import com.rallavia.platform.facade.store.StoreService;
import com.rallavia.yanyu.R;

import java.util.Arrays;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The restaurant, booking and ordering screens, from the home page as a diner uses them, against the app API
 * stand-in and the platform ({@link Servers}); the stores, menus and tables are set up through the platform's
 * facades as a store owner's back office does. The app looks in city 3.
 */
@RunWith(Servers.Runner.class)
public class RestaurantScreensTest {

	private static final long CITY = 3L;

	private final String name = "店" + UUID.randomUUID().toString().substring(0, 8);

	@Before
	public void servers() throws Exception {
		Servers.start();
	}

	@Test
	public void aDinerFindsRestaurantsByDistrictAndOpensOne() throws Exception {
		City district = new City();
		district.setParentId(CITY);
		district.setNameCn("区" + UUID.randomUUID().toString().substring(0, 6));
		district.setStatus(CityStatusEnum.BUSINESS.getId());
		district = Servers.facade(CityService.class, "city").save(district);
		Store near = store(name + "近", district.getId(), 120.01);
		store(name + "远", district.getId(), 120.1);

		HomePageActivity home = home();
		home.findViewById(R.id.ll_find_restaurant).performClick();
		FoundRestaurantActivity found = next(home, FoundRestaurantActivity.class);
		until(() -> found.pwArea != null && !found.mList.isEmpty());
		ListAdapter areas = ((ListView) found.pwArea.getContentView().findViewById(R.id.lv_area)).getAdapter();
		for (int i = 0; i < areas.getCount(); i++) {
			TextView area = (TextView) areas.getView(i, null, null).findViewById(R.id.tv_area);
			if (district.getNameCn().equals(area.getText().toString())) {
				area.performClick();
			}
		}
		until(() -> found.mList.size() == 2 && found.mList.get(1).getStoreView().getName().equals(name + "远"));
		assertEquals(near.getId(), found.mList.get(0).getStoreView().getId());
		found.mListView.performItemClick(null, 1, 0);
		RestaurantDetailsActivity details = next(found, RestaurantDetailsActivity.class);
		until(() -> details.mStoreWrap != null);
		assertEquals(near.getName(), ((TextView) details.findViewById(R.id.tv_restaurant_name)).getText().toString());
	}

	@Test
	public void aDinerSearchesARestaurantByName() throws Exception {
		Store store = store(name, null, 120.0);
		HomePageActivity home = home();
		home.findViewById(R.id.ll_find_restaurant).performClick();
		FoundRestaurantActivity found = next(home, FoundRestaurantActivity.class);
		found.findViewById(R.id.iv_search).performClick();
		SearchRestaurantActivity search = next(found, SearchRestaurantActivity.class);
		type(search, R.id.ed_search, name);
		search.findViewById(R.id.btn_search).performClick();
		until(() -> search.mList.size() == 1 && name.equals(search.mList.get(0).getStoreView().getName()));
		search.mListView.performItemClick(null, 1, 0);
		RestaurantDetailsActivity details = next(search, RestaurantDetailsActivity.class);
		until(() -> details.mStoreWrap != null);
		assertEquals(store.getId(), details.mStoreWrap.getStore().getId());
	}

	@Test
	public void aScannedTableCodeOpensItsTablesOrderWhereADishIsSearched() throws Exception {
		Store store = store(name, null, 120.0);
		menu(store);
		DinnerTable table = new DinnerTable();
		table.setStoreId(store.getId());
		table.setName("A1");
		table.setNum(4);
		DinnerTableService tables = Servers.facade(DinnerTableService.class, "dinnerTable");
		tables.save(table);
		tables.genQRcode(store.getId());
		CameraManager.placeInView(BitmapFactory.decodeFile("target/pictures" + tables.find(table.getId()).getqCode()));

		HomePageActivity home = home();
		home.findViewById(R.id.iv_scan).performClick();
		CaptureActivity capture = next(home, CaptureActivity.class);
		until(capture::isFinishing);
		OrderActivity order = next(capture, OrderActivity.class);
		assertEquals(table.getId(), order.mTradeTable.getTableId());
		assertEquals(name, ((TextView) order.findViewById(R.id.tv_titlename)).getText().toString());
		until(() -> order.list != null);
		order.findViewById(R.id.iv_search).performClick();
		SearchDishesActivity search = next(order, SearchDishesActivity.class);
		type(search, R.id.autoCompleteTextView1, "红烧");
		search.findViewById(R.id.btn_search).performClick();
		search.adapter.getView(0, null, search.mListView).findViewById(R.id.ll_putong2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("红烧肉(大份)", OrderActivity.selectedList.get(0).getItemTitle());
		order.onBackPressed();
	}

	/** The store's menu: one dish in a category of its own, in two norms. */
	private void menu(Store store) throws Exception {
		CommodityCategory category = new CommodityCategory();
		category.setCategory("热菜" + UUID.randomUUID());
		Servers.facade(CommodityCategoryService.class, "commodityCategory").insert(category);
		Commodity dish = new Commodity();
		dish.setName("红烧肉");
		dish.setCategoryId(category.getId());
		dish.setUnit("份");
		dish.setCommodityItems(Arrays.asList(item(dish, "大份", 30F), item(dish, "小份", 20F)));
		Servers.facade(CommodityService.class, "commodity").insert(dish);
		CommodityStoreRelate relate = new CommodityStoreRelate();
		relate.setCommodityId(dish.getId());
		relate.setStoreId(store.getId());
		Servers.facade(CommodityStoreRelateService.class, "commodityStoreRelate").insertOrUpdate(relate);
	}

	private static CommodityItem item(Commodity dish, String norms, float price) {
		CommodityItem item = new CommodityItem();
		item.setCommodityId(dish.getId());
		item.setNormsName(norms);
		item.setPrice(price);
		item.setPerLimit(10);
		item.setStatusId(CommodityStatus.COMMODITY_ONLINE.getId());
		item.setTypeId(CommodityStatus.COMMODITY_TYPE_NORMAL.getId());
		item.setOnlineTime(new Date());
		item.setOfflineTime(new Date(System.currentTimeMillis() + 86400000L));
		return item;
	}

	/** A store in the app's city, in the district if given, at 30° north and the longitude. */
	private Store store(String storeName, Long district, double longitude) throws Exception {
		Store store = new Store();
		store.setName(storeName);
		store.setAreaBId(CITY);
		store.setAreaCId(district);
		store.setPerPay(50F);
		store.setTel("0755-1234567");
		store.setIsPartner(1);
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
		return Servers.facade(StoreService.class, "store").save(wrap).getStore();
	}

	/** The app from its launcher: the start page, on a first run the guide, then the home page. */
	private HomePageActivity home() {
		Activity start = Robolectric.buildActivity(YanYuStartActivity.class).setup().get();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		GuideActivity guide = next(start, GuideActivity.class);
		guide.findViewById(R.id.btn_start).performClick();
		return next(guide, HomePageActivity.class);
	}

	/** The screen the activity opened, which must be of the type. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Runs the main looper, where Volley delivers the answers, until the condition holds (30 s at most). */
	private static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}
}
