/*
 * Holds a store's table-booking setting: the store id, free-text notes shown to the booker, and a
 * predicted hold time.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店的订桌设置：须知和预留时间（分钟）
 */
public class BookingTableSetting extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private String details;
	/**
	 * An Integer count of minutes. For example, 30 would hold a table for half an hour; null
	 * leaves it unset.
	 */
	private Integer bookingPredictedTime;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public Integer getBookingPredictedTime() {
		return bookingPredictedTime;
	}

	public void setBookingPredictedTime(Integer bookingPredictedTime) {
		this.bookingPredictedTime = bookingPredictedTime;
	}
}
