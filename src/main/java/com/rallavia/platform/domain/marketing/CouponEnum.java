/*
 * Mixes several coupon code sets in one enum, so ids repeat across constants: IS_DELETE_N and
 * COUPON_IS_GET_N are both 0, and GIVE_OUT_STORE and COUPON_IS_GET_Y are both 1. Compare a stored
 * value only with constants from the set that column uses.
 */
package com.rallavia.platform.domain.marketing;

/**
 * 优惠券的取值：删除标记、发放方、CouponNew 的类型（couponType）、可否领取、过期状态
 */
public enum CouponEnum {

	IS_DELETE_N(0, "未删除"),
	GIVE_OUT_STORE(1, "商户发放"),
	GIVE_OUT_USER(2, "用户发放"),
	COUPON_TYPE_CASH(100, "现金券"),
	COUPON_TYPE_FULL(101, "满减券"),
	COUPON_TYPE_VOUCHER(102, "代金券"),
	COUPON_IS_GET_N(0, "不可领取"),
	COUPON_IS_GET_Y(1, "可领取"),
	COUPON_STATE_EXPIRED(3, "已过期");

	private final Integer id;

	private final String name;

	private CouponEnum(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
