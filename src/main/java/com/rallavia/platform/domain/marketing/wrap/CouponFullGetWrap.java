/*
 * A serializable bundle of a coupon, its validity period and its full-amount reduction details.
 * The three references are set and read independently. Nothing in this class links the details or
 * the period to the coupon's identity.
 */
package com.rallavia.platform.domain.marketing.wrap;

import com.rallavia.platform.domain.marketing.entity.Coupon;
import com.rallavia.platform.domain.marketing.entity.CouponFullGet;
import com.rallavia.platform.domain.marketing.entity.MarketingTime;

import java.io.Serializable;

/**
 * 满减券：优惠券、它的有效期和满减明细
 */
public class CouponFullGetWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	private Coupon coupon;
	private MarketingTime marketingTime;
	private CouponFullGet couponFullGet;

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

	public CouponFullGet getCouponFullGet() {
		return couponFullGet;
	}

	public void setCouponFullGet(CouponFullGet couponFullGet) {
		this.couponFullGet = couponFullGet;
	}
}
