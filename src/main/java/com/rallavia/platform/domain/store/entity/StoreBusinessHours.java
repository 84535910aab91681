/*
 * Data holder, extending BaseEntity, that pairs a store id and an Integer business id with a start
 * and an end Date; it only stores and returns these values.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 门店各业务的营业时间段
 */
public class StoreBusinessHours extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private Integer businessId;
	private Date startTime;
	private Date endTime;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Integer getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Integer businessId) {
		this.businessId = businessId;
	}

	public Date getStartTime() {
		return startTime;
	}

	/**
	 * Keeps the caller's Date object itself, not a copy, so changing that object later also
	 * changes this record.
	 */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
