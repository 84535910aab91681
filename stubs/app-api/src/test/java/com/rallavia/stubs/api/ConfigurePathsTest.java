package com.rallavia.stubs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rallavia.platform.domain.configure.AdvertiseEnum;
import com.rallavia.platform.domain.configure.CityStatusEnum;
import com.rallavia.platform.domain.configure.entity.Advertise;
import com.rallavia.platform.domain.configure.entity.City;
import com.rallavia.platform.domain.configure.entity.Configure;
import com.rallavia.platform.domain.configure.entity.Suggestion;
import com.rallavia.platform.domain.member.ConfigureEnum;
import com.rallavia.platform.facade.configure.AdvertiseService;
import com.rallavia.platform.facade.configure.CacheService;
import com.rallavia.platform.facade.configure.CityService;
import com.rallavia.platform.facade.configure.ConfigureService;
import com.rallavia.platform.facade.configure.SuggestionService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;

/** The configure paths as the home page, the feedback and the order confirmation screens call them. */
public class ConfigurePathsTest {

	@Test
	public void advertisementsCitiesBookingNoticeSuggestionAndCache() throws Exception {
		int versionType = (int) (System.nanoTime() % 1000000000L);
		Advertise advertise = new Advertise();
		advertise.setAdvertisingId(AdvertiseEnum.ADVERTISING_INDEX.getId());
		advertise.setProductTypeId(versionType);
		advertise.setPicture(UUID.randomUUID() + ".jpg");
		App.PLATFORM.getBean(AdvertiseService.class).save(advertise);
		JSONObject ads = App.request("GET", "indexAdvertise?versionType=" + versionType + "&advertisingId=" + advertise.getAdvertisingId());
		assertTrue(App.ok(ads));
		List<Advertise> list = new Gson().fromJson(ads.getJSONArray("resultObject").toString(), new TypeToken<List<Advertise>>() {
		}.getType());
		assertEquals(1, list.size());
		assertEquals(advertise.getPicture(), list.get(0).getPicture());

		City city = new City();
		city.setNameCn(UUID.randomUUID().toString());
		city.setStatus(CityStatusEnum.BUSINESS.getId());
		city.setParentId(0L);
		App.PLATFORM.getBean(CityService.class).save(city);
		assertTrue(App.request("GET", "businessCity").getJSONArray("resultObject").toString().contains(city.getNameCn()));

		Configure notice = new Configure();
		notice.setTypeId(ConfigureEnum.TYPE_CONTENT.getId().intValue());
		notice.setcGroupId(ConfigureEnum.GROUP_BOOKING_TABLE.getId().intValue());
		notice.setDetails("订座须知");
		App.PLATFORM.getBean(ConfigureService.class).save(notice);
		JSONObject booking = App.request("GET", "configureBookingTable");
		Configure read = new Gson().fromJson(booking.getJSONObject("resultObject").toString(), Configure.class);
		assertEquals(notice.getcGroupId(), read.getcGroupId());

		// FeedBackActivity posts a form; the app spells the text's key "datails"
		String details = "意见" + UUID.randomUUID();
		Map<String, String> form = new HashMap<String, String>();
		form.put("userId", "null");
		form.put("mobile", "13900000000");
		form.put("datails", details);
		form.put("versionsNumber", "1.1.0.0");
		form.put("versionsType", "101");
		assertTrue(App.ok(App.form("suggestion", form)));
		Suggestion suggestion = new Suggestion();
		suggestion.setDetails(details);
		assertEquals("1.1.0.0", App.PLATFORM.getBean(SuggestionService.class).findByKey(suggestion).get(0).getVersionsNumber());

		// ConfirmationOrderActivity puts unencoded JSON in the query
		String key = UUID.randomUUID().toString();
		String value = "{\"userId\":6,\"couponId\":\"\",\"discountFee\":12.5}";
		assertTrue(App.ok(App.request("POST", "cache?key=" + key + "&value=" + value)));
		assertEquals(value, App.PLATFORM.getBean(CacheService.class).get(key));
	}
}
