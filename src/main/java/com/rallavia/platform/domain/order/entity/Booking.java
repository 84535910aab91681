/*
 * Describes a seat booking: who booked, at which store, for what meal time, and which order it
 * belongs to. Status is stored twice, as display text and as a numeric id.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 订座；statusId 见 BookingStatus，tradeCode 为所属订单
 */
public class Booking extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Long storeId;
	private Date mealTime;
	private String tradeCode;
	/**
	 * status and statusId are set through separate setters, and nothing here keeps them in step,
	 * so callers change both together.
	 */
	private String status;
	private Integer statusId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Date getMealTime() {
		return mealTime;
	}

	public void setMealTime(Date mealTime) {
		this.mealTime = mealTime;
	}

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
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
