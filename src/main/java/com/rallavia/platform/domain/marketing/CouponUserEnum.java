/*
 * Usage codes for a coupon a user holds, 0 for unused and 1 for used, each with a display name.
 */
package com.rallavia.platform.domain.marketing;

/**
 * 用户领到的优惠券的状态
 */
public enum CouponUserEnum {

	NoUse(0, "未使用"),
	USE(1, "已使用");

	private final Integer id;

	private final String name;

	private CouponUserEnum(Integer id, String name) {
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
