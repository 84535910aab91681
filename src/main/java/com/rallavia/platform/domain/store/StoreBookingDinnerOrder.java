/*
 * Numbers the store-search sort orders 0 to 4, with DEFAULT as 0 and the two per-person price
 * orders as 3 and 4.
 */
package com.rallavia.platform.domain.store;

/**
 * 门店搜索的排序
 */
public enum StoreBookingDinnerOrder {

	DEFAULT(0, "默认排序"),
	DISTANCE(1, "距离最近"),
	SCORE(2, "评分最高"),
	PER_PAY_LOW(3, "人均最低"),
	PER_PAY_HIGH(4, "人均最高");

	private final Integer id;

	private final String name;

	private StoreBookingDinnerOrder(Integer id, String name) {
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
