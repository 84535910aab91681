package com.rallavia.stubs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallavia.platform.domain.marketing.CouponEnum;
import com.rallavia.platform.domain.marketing.CouponUserEnum;
import com.rallavia.platform.domain.marketing.entity.CouponNewCash;
import com.rallavia.platform.domain.marketing.entity.CouponUser;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.facade.marketing.CouponAdapterService;
import com.rallavia.platform.facade.store.StoreService;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;

/** The coupon paths as the coupon, coupon list and order confirmation screens call them, and the coupon trades. */
public class CouponPathsTest {

	@Test
	public void aDinerTakesACouponOnceAndSeesWhatItTakesOffABill() throws Exception {
		Store store = new Store();
		store.setName("店" + UUID.randomUUID());
		App.PLATFORM.getBean(StoreService.class).save(store);
		CouponNewCash cash = new CouponNewCash();
		cash.setCouponType(CouponEnum.COUPON_TYPE_CASH.getId());
		cash.setMinusMomeny(10F);
		cash.setRemainAmount(5);
		cash.setPerGetLimit(1);
		cash.setStartTime(new Date(System.currentTimeMillis() / 1000 * 1000));
		cash.setEndTime(new Date(cash.getStartTime().getTime() + 86400000L));
		App.PLATFORM.getBean(CouponAdapterService.class).insertCouponNew(cash, cash.getCouponType());
		long userId = System.nanoTime();

		// resultCode.msg is the type that tells the app the coupon's class
		JSONObject coupon = App.request("POST", "couponWithUser?userId=" + userId + "&couponId=" + cash.getId());
		assertEquals(100, coupon.getJSONObject("resultCode").getInt("msg"));
		CouponNewCash read = App.DATED.fromJson(coupon.getJSONObject("resultObject").toString(), CouponNewCash.class);
		assertEquals(Float.valueOf(10F), read.getMinusMomeny());
		assertEquals(CouponEnum.COUPON_IS_GET_Y.getId(), read.getIsGet());

		String save = "saveCouponUser?couponId=" + cash.getId() + "&userId=" + userId + "&storeId=" + store.getId();
		assertTrue(App.ok(App.request("POST", save)));
		assertFalse("taken twice", App.ok(App.request("POST", save)));
		JSONObject taken = App.request("POST", "couponWithUser?userId=" + userId + "&couponId=" + cash.getId());
		assertEquals(CouponEnum.COUPON_IS_GET_N.getId().intValue(), taken.getJSONObject("resultObject").getInt("isGet"));

		// ConfirmationOrderActivity: the coupons that apply to the bill
		String calc = "calcCouponUser?userId=" + userId + "&storeId=" + store.getId() + "&money=";
		List<CouponUser> applying = App.list(App.request("POST", calc + "50.0"), CouponUser.class);
		assertEquals(Float.valueOf(10F), applying.get(0).getDiscountFee());
		assertEquals(0, App.list(App.request("POST", calc + "5.0"), CouponUser.class).size());

		// CouponsListActivity: the user's unused coupons with their coupon's amount and dates
		List<CouponUser> mine = App.list(App.request("POST", "couponUser?userId=" + userId + "&page=1&size=10"), CouponUser.class);
		assertEquals(1, mine.size());
		assertEquals(store.getName(), mine.get(0).getStoreName());
		assertEquals(CouponUserEnum.NoUse.getName(), mine.get(0).getState());
		assertEquals(Float.valueOf(10F), mine.get(0).getCouponNew().getMinusMomeny());
		assertEquals(cash.getStartTime(), mine.get(0).getCouponNew().getStartTime());

		// bought: two of the four left kept for another diner under a trade code to pay, no more than are left
		String buy = "tradeCode?couponId=" + cash.getId() + "&userId=" + (userId + 1) + "&storeId=" + store.getId() + "&num=";
		String code = App.request("GET", buy + 2).getString("resultObject");
		assertTrue(code, code.startsWith("CP"));
		assertEquals(2, App.PLATFORM.getBean(CouponAdapterService.class).selectByPrimaryKey(cash.getId()).getRemainAmount().intValue());
		assertFalse(App.ok(App.request("GET", buy + 3)));
		assertTrue(App.ok(App.request("POST", "saveCouponTrade?couponId=" + cash.getId() + "&userId=" + (userId + 1) + "&tradeCode=" + code
				+ "&storeId=" + store.getId())));
		assertEquals(1, App.list(App.request("POST", "couponUser?userId=" + (userId + 1) + "&page=1&size=10"), CouponUser.class).size());
	}
}
