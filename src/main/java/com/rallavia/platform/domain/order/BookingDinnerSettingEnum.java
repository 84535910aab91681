/*
 * Maps whether a dinner booking takes a deposit to the stored frontMoneyTypeId: 1 means a deposit
 * is taken, 0 means none.
 */
package com.rallavia.platform.domain.order;

/**
 * 订餐是否收订金（frontMoneyTypeId）
 */
public enum BookingDinnerSettingEnum {

	FRONT_MONEY_TYPE_Y(1, "收订金"),
	FRONT_MONEY_TYPE_N(0, "不收订金");

	private final Integer id;

	private final String name;

	private BookingDinnerSettingEnum(Integer id, String name) {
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
