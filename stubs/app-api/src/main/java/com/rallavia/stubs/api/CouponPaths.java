package com.rallavia.stubs.api;

import com.rallavia.platform.domain.marketing.entity.CouponNew;
import com.rallavia.platform.domain.marketing.entity.CouponUser;
import com.rallavia.platform.facade.marketing.CouponAdapterService;
import com.rallavia.platform.facade.marketing.CouponUserService;

/**
 * The app's paths for a diner's coupons, answered by the platform's marketing area: couponWithUser,
 * saveCouponUser, calcCouponUser and couponUser, and the coupon trades tradeCode and saveCouponTrade.
 */
public class CouponPaths extends PathGroup {

	public CouponPaths(Platform platform) {
		final CouponAdapterService couponAdapter = platform.facade(CouponAdapterService.class, "couponAdapter");
		final CouponUserService couponUser = platform.facade(CouponUserService.class, "couponUser");

		// resultCode.msg is the coupon's type (100 cash, 101 full, 102 voucher), which tells the app its class;
		// isGet says whether the user may still take it
		path("couponWithUser", p -> {
			CouponNew coupon = couponAdapter.find(p.requiredLong("couponId"), p.longValue("userId"));
			return Reply.msg(String.valueOf(coupon.getCouponType()), coupon);
		});

		path("saveCouponUser", p -> {
			couponUser.save(p.requiredLong("userId"), p.requiredLong("couponId"), p.requiredLong("storeId"));
			return Reply.ok(null);
		});

		// the user's unused coupons of the store that apply to the money, each with what it takes off (discountFee)
		path("calcCouponUser", p -> Reply.ok(couponUser.findCalcCouponUserByUserId(p.requiredLong("userId"),
				p.requiredLong("storeId"), Float.valueOf(p.required("money")))));

		// the user's unused coupons, with the coupon each is of
		path("couponUser", p -> Reply.ok(couponUser.findPageByUserId(p.<CouponUser>page(), p.requiredLong("userId")).getContent()));

		// num of the coupon kept from its stock for the user under a fresh trade code (CP...), for the app to pay
		path("tradeCode", p -> Reply.ok(couponAdapter.findCouponTradeCode(p.requiredLong("couponId"), p.requiredLong("userId"), p.integer("num"))));

		// the user takes the coupon with a coupon trade of its own
		path("saveCouponTrade", p -> {
			couponUser.saveTradeCouponUser(p.requiredLong("userId"), p.requiredLong("couponId"), p.requiredLong("storeId"), p.string("tradeCode"));
			return Reply.ok(null);
		});
	}
}
