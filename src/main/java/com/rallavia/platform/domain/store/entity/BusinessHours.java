/*
 * Holds one opening period of a store as a start and an end Date, plus a string form of each kept
 * in separate fields.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 门店营业时间段；startTimes、endTimes 为 "HH-mm" 形式，由 findByStoreId 合并各时段时填写
 */
public class BusinessHours extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private Date startTime;
	private Date endTime;
	/**
	 * The strings are not derived from startTime and endTime inside this class; each setter writes
	 * only its own field, so the two forms can differ until a caller fills both.
	 */
	private String startTimes;
	private String endTimes;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getStartTimes() {
		return startTimes;
	}

	public void setStartTimes(String startTimes) {
		this.startTimes = startTimes;
	}

	public String getEndTimes() {
		return endTimes;
	}

	public void setEndTimes(String endTimes) {
		this.endTimes = endTimes;
	}
}
