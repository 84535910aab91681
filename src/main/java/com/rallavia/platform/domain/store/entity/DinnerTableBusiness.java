/*
 * Holds a bookable slot for one table on one weekday: the store and table ids, a week id, a
 * business id, the booking time as text and a lowerConsume amount.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 桌台在星期 weekId 的可订时段
 */
public class DinnerTableBusiness extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private Long tableId;
	private Long weekId;
	private Long businessId;
	/**
	 * bookingTime is a String rather than a Date, so its format is whatever the caller stores;
	 * this class does not parse or check it.
	 */
	private String bookingTime;
	/**
	 * lowerConsume is a Float that may be null; no range is enforced here.
	 */
	private Float lowerConsume;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getTableId() {
		return tableId;
	}

	public void setTableId(Long tableId) {
		this.tableId = tableId;
	}

	public Long getWeekId() {
		return weekId;
	}

	public void setWeekId(Long weekId) {
		this.weekId = weekId;
	}

	public Long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
	}

	public String getBookingTime() {
		return bookingTime;
	}

	public void setBookingTime(String bookingTime) {
		this.bookingTime = bookingTime;
	}

	public Float getLowerConsume() {
		return lowerConsume;
	}

	public void setLowerConsume(Float lowerConsume) {
		this.lowerConsume = lowerConsume;
	}
}
