/*
 * Read model, extending BaseEntity, that joins a table's store id, name and num to its type's
 * lowerLimit and upperLimit, one week entry with weekId, week and a bookingTime string, and a
 * lowerConsume amount. Values are only stored and returned; DinnerTableViewExample filters rows by
 * store_id.
 */
package com.rallavia.platform.domain.store.view;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 桌台视图（只读）：桌台连同类型的人数范围和各星期的可订时段，一个桌台可有多行
 */
public class DinnerTableView extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private String name;
	private Integer num;
	private Long typeId;
	/**
	 * Nothing here checks that lowerLimit is at most upperLimit, or that either is set.
	 */
	private Integer lowerLimit;
	private Integer upperLimit;
	private Long weekId;
	private Integer week;
	/**
	 * bookingTime is held as a String, not a Date, so no parsing or validation happens here.
	 */
	private String bookingTime;
	private Float lowerConsume;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public Long getTypeId() {
		return typeId;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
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

	public Long getWeekId() {
		return weekId;
	}

	public void setWeekId(Long weekId) {
		this.weekId = weekId;
	}

	public Integer getWeek() {
		return week;
	}

	public void setWeek(Integer week) {
		this.week = week;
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
