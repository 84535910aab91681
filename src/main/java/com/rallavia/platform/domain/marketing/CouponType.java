/*
 * Coupon type codes with display names; cash and full-reduction share 100 and 101 with
 * CouponEnum's type constants.
 */
package com.rallavia.platform.domain.marketing;

/**
 * 优惠券（Coupon）的类型，与 CouponNew 的类型同值
 */
public enum CouponType {

	CASH(100, "现金券"),
	FULLGET(101, "满减券"),
	DISCOUNT(103, "折扣券");

	private final Integer id;

	private final String name;

	private CouponType(Integer id, String name) {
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
