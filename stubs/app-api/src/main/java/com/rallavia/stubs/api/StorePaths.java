package com.rallavia.stubs.api;

import com.rallavia.appmanagement.domain.wrap.AreaWrap;
import com.rallavia.appmanagement.domain.wrap.CityWrap;
import com.rallavia.platform.domain.configure.entity.Category;
import com.rallavia.platform.domain.configure.entity.City;
import com.rallavia.platform.domain.store.view.StoreView;
import com.rallavia.platform.facade.configure.CategoryService;
import com.rallavia.platform.facade.configure.CityService;
import com.rallavia.platform.facade.store.CommodityService;
import com.rallavia.platform.facade.store.StoreService;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's paths for finding stores and their menus, answered by the platform's store area (and the
 * configure area's categories and cities): storeFilter, storeByFilter, storeByKey, storeChosen, store
 * and commoditys. The app sends 0 for an area or category it leaves open.
 */
public class StorePaths extends PathGroup {

	public StorePaths(Platform platform) {
		final StoreService store = platform.facade(StoreService.class, "store");
		final CommodityService commodity = platform.facade(CommodityService.class, "commodity");
		final CategoryService category = platform.facade(CategoryService.class, "category");
		final CityService city = platform.facade(CityService.class, "city");

		// the store categories and the city's districts with their business circles; the app reads them with a plain Gson
		path("storeFilter", p -> {
			Long cityId = p.requiredLong("city");
			List<AreaWrap> areas = new ArrayList<AreaWrap>();
			for (City district : city.findByParentId(cityId)) {
				AreaWrap area = new AreaWrap();
				area.setCity(district);
				area.setCities(city.findByParentId(district.getId()));
				areas.add(area);
			}
			Screening screening = new Screening();
			screening.categoriy = category.findStoreCategory();
			screening.city = new CityWrap();
			screening.city.setAreaWraps(areas);
			return Reply.ok(screening, Reply.PLAIN);
		});

		// nearest first; the platform's search matches the city (areaB), the district (areaC), the category
		// and the position, not areaA, areaD, categoryB, a radius (distance), isCoupon or bussiness
		path("storeByFilter", p -> {
			StoreView view = new StoreView();
			view.setAreaBId(chosen(p.longValue("areaB")));
			view.setAreaCId(chosen(p.longValue("areaC")));
			view.setCategoryAId(chosen(p.longValue("categoryA")));
			view.setLatitude(p.doubleValue("latitude"));
			view.setLongitude(p.doubleValue("llongitude"));
			return Reply.ok(store.findPageWithDistanceByKey(p.<StoreView>page(), view, null).getContent());
		});

		path("storeByKey", p -> {
			StoreView view = new StoreView();
			view.setAreaBId(p.longValue("city"));
			return Reply.ok(store.findPageWithDistanceByKey(p.<StoreView>page(), view, p.encodedTwice("key")).getContent());
		});

		path("storeChosen", p -> Reply.ok(store.findChosen(p.requiredLong("city"), p.integer("size"))));

		// with the store's coupons, whether a signed-in user collects it (sns area) and its lineup state (order area)
		path("store", p -> Reply.ok(store.findWrapForYanyuByStoreId(p.requiredLong("storeId"), p.longValue("userId"))));

		path("commoditys", p -> Reply.ok(commodity.selectByStoreId(p.requiredLong("storeId"))));
	}

	/** An id the app sends as 0 when nothing is chosen. */
	private static Long chosen(Long value) {
		return value == null || value == 0 ? null : value;
	}

	/** What the app's storeFilter reads (its RestaurantScreening; the member name is the app's). */
	static class Screening {
		List<Category> categoriy;
		CityWrap city;
	}
}
