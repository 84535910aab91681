package com.rallavia.stubs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.rallavia.appmanagement.domain.wrap.AreaWrap;
import com.rallavia.appmanagement.domain.wrap.CityWrap;
import com.rallavia.platform.dal.configure.mapper.CategoryMapper;
import com.rallavia.platform.domain.configure.CategoryEnum;
import com.rallavia.platform.domain.configure.CityStatusEnum;
import com.rallavia.platform.domain.configure.entity.Category;
import com.rallavia.platform.domain.configure.entity.City;
import com.rallavia.platform.domain.store.CommodityStatus;
import com.rallavia.platform.domain.store.StoreEnum;
import com.rallavia.platform.domain.store.entity.Commodity;
import com.rallavia.platform.domain.store.entity.CommodityCategory;
import com.rallavia.platform.domain.store.entity.CommodityItem;
import com.rallavia.platform.domain.store.entity.CommodityStoreRelate;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.entity.StoreBusiness;
import com.rallavia.platform.domain.store.entity.StoreMap;
import com.rallavia.platform.domain.store.wrap.CommodityViewWrap;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.platform.facade.configure.CityService;
import com.rallavia.platform.facade.store.CommodityCategoryService;
import com.rallavia.platform.facade.store.CommodityService;
import com.rallavia.platform.facade.store.CommodityStoreRelateService;
import com.rallavia.platform.facade.store.StoreService;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;

/** The store paths as the find-restaurant, search, home page and ordering screens call them. */
public class StorePathsTest {

	@Test
	public void aDinerFiltersSearchesAndOpensTheMenuOfStoresInACity() throws Exception {
		City city = city(0L, "城" + UUID.randomUUID());
		City district = city(city.getId(), "区" + UUID.randomUUID());
		City circle = city(district.getId(), "商圈" + UUID.randomUUID());
		Category category = new Category();
		category.setParentId(CategoryEnum.STORE.getId());
		category.setNameCn("菜系" + UUID.randomUUID());
		App.PLATFORM.getBean(CategoryMapper.class).insert(category);

		// FoundRestaurantActivity: the categories and the city's districts with their business circles
		JSONObject filter = App.request("GET", "storeFilter?city=" + city.getId()).getJSONObject("resultObject");
		assertTrue(filter.getJSONArray("categoriy").toString().contains(category.getNameCn()));
		AreaWrap area = new Gson().fromJson(filter.getJSONObject("city").toString(), CityWrap.class).getAreaWraps().get(0);
		assertEquals(district.getNameCn(), area.getCity().getNameCn());
		assertEquals(circle.getId(), area.getCities().get(0).getId());

		String name = "店" + UUID.randomUUID();
		Store far = store(name + "远", city, district, category, 120.1, null);
		Store near = store(name + "近", city, district, category, 120.01, StoreEnum.STORE_IS_CHOSEN_Y.getId());
		List<StoreWrap> nearest = App.list(App.request("GET", "storeByFilter?bussiness=0&isCoupon=0&areaA=0&areaB=" + city.getId()
				+ "&areaC=" + district.getId() + "&areaD=0&distance=0.0&latitude=30.0&llongitude=120.0&categoryA=" + category.getId()
				+ "&categoryB=0&page=1&size=10"), StoreWrap.class);
		assertEquals(Arrays.asList(near.getId(), far.getId()), Arrays.asList(nearest.get(0).getStoreView().getId(), nearest.get(1).getStoreView().getId()));
		assertTrue(nearest.get(0).getStoreView().getDistance() < nearest.get(1).getStoreView().getDistance());

		// SearchRestaurantActivity: the key URL-encoded twice; the home page: the chosen stores
		List<StoreWrap> found = App.list(App.request("GET", "storeByKey?city=" + city.getId() + "&key="
				+ URLEncoder.encode(URLEncoder.encode(name + "远", "UTF-8"), "UTF-8") + "&page=1&size=10"), StoreWrap.class);
		assertEquals(far.getId(), found.get(0).getStoreView().getId());
		assertEquals(1, found.size());
		List<StoreWrap> chosen = App.list(App.request("GET", "storeChosen?city=" + city.getId() + "&size=10"), StoreWrap.class);
		assertEquals(near.getName(), chosen.get(0).getStoreView().getName());
		assertEquals(1, chosen.size());

		// RestaurantDetailsActivity, signed out: the store with its lineup state
		JSONObject detail = App.request("GET", "store?storeId=" + near.getId() + "&userId=null");
		StoreWrap wrap = App.DATED.fromJson(detail.getJSONObject("resultObject").toString(), StoreWrap.class);
		assertEquals(near.getName(), wrap.getStore().getName());

		// OrderActivity: the store's online commodities by category
		CommodityCategory drinks = new CommodityCategory();
		drinks.setCategory("饮料" + UUID.randomUUID());
		App.PLATFORM.getBean(CommodityCategoryService.class).insert(drinks);
		Commodity cola = new Commodity();
		cola.setName("可乐");
		cola.setCategoryId(drinks.getId());
		CommodityItem item = new CommodityItem();
		item.setCommodityId(cola.getId());
		item.setPrice(5F);
		item.setStatusId(CommodityStatus.COMMODITY_ONLINE.getId());
		item.setOnlineTime(new Date());
		item.setOfflineTime(new Date(System.currentTimeMillis() + 86400000L));
		item.setTypeId(CommodityStatus.COMMODITY_TYPE_NORMAL.getId());
		cola.setCommodityItems(Arrays.asList(item));
		App.PLATFORM.getBean(CommodityService.class).insert(cola);
		CommodityStoreRelate relate = new CommodityStoreRelate();
		relate.setCommodityId(cola.getId());
		relate.setStoreId(near.getId());
		App.PLATFORM.getBean(CommodityStoreRelateService.class).insertOrUpdate(relate);
		List<CommodityViewWrap> menu = App.list(App.request("GET", "commoditys?storeId=" + near.getId()), CommodityViewWrap.class);
		assertEquals(drinks.getCategory(), menu.get(0).getCategory().getCategory());
		assertEquals(Float.valueOf(5F), menu.get(0).getCommodityViews().get(0).getCommodityItemViews().get(0).getPrice());
	}

	private static City city(Long parentId, String name) {
		City city = new City();
		city.setParentId(parentId);
		city.setNameCn(name);
		city.setStatus(CityStatusEnum.BUSINESS.getId());
		return App.PLATFORM.getBean(CityService.class).save(city);
	}

	private static Store store(String name, City city, City district, Category category, double longitude, Integer chosen) {
		Store store = new Store();
		store.setName(name);
		store.setAreaBId(city.getId());
		store.setAreaCId(district.getId());
		store.setCategoryAId(category.getId());
		store.setIsChosen(chosen);
		StoreMap map = new StoreMap();
		map.setLongitude(longitude);
		map.setLatitude(30.0);
		StoreBusiness business = new StoreBusiness();
		business.setLineup(1);
		StoreWrap wrap = new StoreWrap();
		wrap.setStore(store);
		wrap.setStoreBusiness(business);
		wrap.setStoreMap(map);
		return App.PLATFORM.getBean(StoreService.class).save(wrap).getStore();
	}
}
