/*
 * Holds one store's activity message: its text, start and end times, and status. Callers and the
 * persistence layer move data through plain getters and setters, which do no checks.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 门店活动消息
 */
public class ActivityMessage extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * All fields are boxed types, so a value that was never set reads as null rather than 0.
	 */
	private Long storeId;
	private String details;
	private Date startTime;
	private Date endTime;
	/**
	 * status and statusId are independent fields, and setting one leaves the other unchanged, so
	 * the caller must keep the label and its code matching.
	 */
	private String status;
	private Integer statusId;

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}
}
