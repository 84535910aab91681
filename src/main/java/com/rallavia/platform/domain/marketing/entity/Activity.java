/*
 * Persistent store activity record: the store and user it belongs to, a name, the commodity
 * categories it covers, a discount, a start and end time, and a status kept both as text and as an
 * Integer code.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 门店活动：按商品分类（commodityCategoryId）打折（discount）
 */
public class Activity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private Long userId;
	private String name;
	/**
	 * Held as a String, unlike the Long storeId and userId, and not parsed in this class.
	 */
	private String commodityCategoryId;
	/**
	 * Boxed Float, so null means no discount value has been set.
	 */
	private Float discount;
	/**
	 * startTime and endTime are mutable Dates stored and returned by reference, so a caller that
	 * edits one changes the activity.
	 */
	private Date startTime;
	private Date endTime;
	/**
	 * status and statusId are separate fields; setting one never updates the other.
	 */
	private String status;
	private Integer statusId;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCommodityCategoryId() {
		return commodityCategoryId;
	}

	public void setCommodityCategoryId(String commodityCategoryId) {
		this.commodityCategoryId = commodityCategoryId;
	}

	public Float getDiscount() {
		return discount;
	}

	public void setDiscount(Float discount) {
		this.discount = discount;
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
