package com.rallavia.platform.domain.marketing.entity;

/**
 * 满减券（couponType 为 CouponEnum.COUPON_TYPE_FULL）：满 reachMomeny 减 minusMomeny。
 * 与它的 CouponNew 同 id，另存一行于 coupon_new_full
 */
public class CouponNewFull extends CouponNew {

	private static final long serialVersionUID = 1L;

	private Float reachMomeny;

	public Float getReachMomeny() {
		return reachMomeny;
	}

	public void setReachMomeny(Float reachMomeny) {
		this.reachMomeny = reachMomeny;
	}
}
