package com.rallavia.platform.domain.marketing.wrap;

import com.rallavia.platform.domain.marketing.entity.Coupon;

import java.io.Serializable;

/**
 * 优惠券及其规则
 */
public class CouponCashWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	private Coupon coupon;

	public Coupon getCoupon() {
		return coupon;
	}

	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}
}
