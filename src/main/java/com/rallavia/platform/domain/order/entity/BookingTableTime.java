/*
 * Describes one bookable time slot: a party-size range, a minimum spend, and the tables free in
 * that slot. It implements Serializable directly instead of extending BaseEntity, so it carries
 * only these six fields.
 */
package com.rallavia.platform.domain.order.entity;

import java.io.Serializable;

/**
 * 某天可订的桌台时段：人数范围、最低消费及可订桌台的 id 和名称（逗号相连）
 */
public class BookingTableTime implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a String rather than a Date, so no parsing or formatting happens in this class.
	 */
	private String bookingTime;
	private Integer lowerLimit;
	/**
	 * lowerLimit and upperLimit bound the party size. For example, 2 and 4 would fit parties of
	 * two to four, but nothing here checks that lower is not above upper.
	 */
	private Integer upperLimit;
	private Float lowerConsume;
	/**
	 * Both are single comma-joined strings. For example, "3,7" in tableIds splits into two table
	 * ids, and a reader does the splitting.
	 */
	private String tableIds;
	private String tableCodes;

	public String getBookingTime() {
		return bookingTime;
	}

	public void setBookingTime(String bookingTime) {
		this.bookingTime = bookingTime;
	}

	public Integer getLowerLimit() {
		return lowerLimit;
	}

	public void setLowerLimit(Integer lowerLimit) {
		this.lowerLimit = lowerLimit;
	}

	public Integer getUpperLimit() {
		return upperLimit;
	}

	public void setUpperLimit(Integer upperLimit) {
		this.upperLimit = upperLimit;
	}

	public Float getLowerConsume() {
		return lowerConsume;
	}

	public void setLowerConsume(Float lowerConsume) {
		this.lowerConsume = lowerConsume;
	}

	public String getTableIds() {
		return tableIds;
	}

	public void setTableIds(String tableIds) {
		this.tableIds = tableIds;
	}

	public String getTableCodes() {
		return tableCodes;
	}

	public void setTableCodes(String tableCodes) {
		this.tableCodes = tableCodes;
	}
}
