/*
 * A serializable bundle of a coupon, its validity period and its cash-coupon details. The three
 * parts are independent references, so setting one leaves the others untouched. Nothing here
 * checks that the details and period belong to this coupon.
 */
package com.rallavia.platform.domain.marketing.wrap;

import com.rallavia.platform.domain.marketing.entity.Coupon;
import com.rallavia.platform.domain.marketing.entity.CouponCash;
import com.rallavia.platform.domain.marketing.entity.MarketingTime;

import java.io.Serializable;

/**
 * 现金券：优惠券、它的有效期和现金券明细
 */
public class CouponCashWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	private Coupon coupon;
	private MarketingTime marketingTime;
	private CouponCash couponCash;

	public Coupon getCoupon() {
		return coupon;
	}

	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}

	public MarketingTime getMarketingTime() {
		return marketingTime;
	}

	public void setMarketingTime(MarketingTime marketingTime) {
		this.marketingTime = marketingTime;
	}

	public CouponCash getCouponCash() {
		return couponCash;
	}

	public void setCouponCash(CouponCash couponCash) {
		this.couponCash = couponCash;
	}
}
