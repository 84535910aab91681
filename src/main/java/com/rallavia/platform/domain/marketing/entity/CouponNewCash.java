package com.rallavia.platform.domain.marketing.entity;

/**
 * 现金券（couponType 为 CouponEnum.COUPON_TYPE_CASH）：消费不少于 minusMomeny 时抵 minusMomeny。
 * 与它的 CouponNew 同 id，另存一行于 coupon_new_cash
 */
public class CouponNewCash extends CouponNew {

	private static final long serialVersionUID = 1L;
}
