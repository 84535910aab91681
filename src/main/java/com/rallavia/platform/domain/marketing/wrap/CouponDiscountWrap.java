/*
 * A serializable bundle of a coupon, its validity period and its discount-coupon details. Each
 * part is null until set and is held by reference. No check ties the details or the period to the
 * coupon they travel with.
 */
package com.rallavia.platform.domain.marketing.wrap;

import com.rallavia.platform.domain.marketing.entity.Coupon;
import com.rallavia.platform.domain.marketing.entity.CouponDiscount;
import com.rallavia.platform.domain.marketing.entity.MarketingTime;

import java.io.Serializable;

/**
 * 折扣券：优惠券、它的有效期和折扣券明细
 */
public class CouponDiscountWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	private Coupon coupon;
	private MarketingTime marketingTime;
	private CouponDiscount couponDiscount;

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

	public CouponDiscount getCouponDiscount() {
		return couponDiscount;
	}

	public void setCouponDiscount(CouponDiscount couponDiscount) {
		this.couponDiscount = couponDiscount;
	}
}
