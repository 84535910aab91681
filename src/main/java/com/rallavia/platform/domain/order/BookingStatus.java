/*
 * Its only constant, DELETE with id 0, is the statusId value that marks a booking as deleted.
 */
package com.rallavia.platform.domain.order;

/**
 * 订座、订餐的状态（statusId）
 */
public enum BookingStatus {

	DELETE(0, "删除");

	private final Integer id;

	private final String name;

	private BookingStatus(Integer id, String name) {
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
