/*
 * Lists store service types with fixed ids, ALL as 0 through BOOKING_SNACK as 5, plus one dish
 * price type, each exposing its id and name.
 */
package com.rallavia.platform.domain.store;

/**
 * 门店服务类型（搜索门店时按它筛选开通该服务的门店），及菜品现价类型
 */
public enum StoreServiceEnum {

	ALL(0, "全部"),
	BOOKING_DINNER(1, "订餐"),
	BOOKING_TABLE(2, "订桌"),
	LINEUP(3, "排队"),
	SCANNING(4, "扫码点餐"),
	BOOKING_SNACK(5, "小吃外卖"),
	/**
	 * This constant reuses id 1, which BOOKING_DINNER already holds, so an id alone does not tell
	 * the two apart.
	 */
	DISHES_CURRENT_PRICE_TYPE_NORMAL(1, "原价");

	private final Integer id;

	private final String name;

	private StoreServiceEnum(Integer id, String name) {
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
