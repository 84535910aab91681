package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

public class BookingTableSetting extends BaseEntity {
	private static final long serialVersionUID = 1L;

	private Integer bookingPredictedTime;
	private String details;

	public Integer getBookingPredictedTime() {
		return bookingPredictedTime;
	}

	public void setBookingPredictedTime(Integer bookingPredictedTime) {
		this.bookingPredictedTime = bookingPredictedTime;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}
}
