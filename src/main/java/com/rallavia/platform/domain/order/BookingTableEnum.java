/*
 * Its single constant, TYPE_YANYU with id 1, is the typeId for a booking made through the
 * platform.
 */
package com.rallavia.platform.domain.order;

/**
 * 预定的来源（typeId）
 */
public enum BookingTableEnum {

	TYPE_YANYU(1, "平台预定");

	private final Integer id;

	private final String name;

	private BookingTableEnum(Integer id, String name) {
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
