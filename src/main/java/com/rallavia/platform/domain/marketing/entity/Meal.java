/*
 * Holds a set meal: its owner and store, name and picture, regular and promotional prices,
 * purchase limits, sale window, status and item list.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;
import java.util.List;

/**
 * 套餐；mealItems 为它的商品
 */
public class Meal extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Long storeId;
	private String name;
	private String picture;
	/**
	 * Both prices are Float. This class does not check that promotionPrice is below actualyPrice.
	 */
	private Float actualyPrice;
	private Float promotionPrice;
	/**
	 * perLimit and remainAmount are plain counts. Nothing here decrements remainAmount or enforces
	 * perLimit.
	 */
	private Integer perLimit;
	private Integer remainAmount;
	private Date startTime;
	private Date endTime;
	/**
	 * status is a String, but statusId here is a Long, not the Integer used in the other entities,
	 * so comparing it by equals with an Integer is always false.
	 */
	private String status;
	private Long statusId;
	/**
	 * The getter and setter pass the same list reference, so a caller that changes the returned
	 * list changes this meal's items.
	 */
	private List<MealItem> mealItems;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public Float getActualyPrice() {
		return actualyPrice;
	}

	public void setActualyPrice(Float actualyPrice) {
		this.actualyPrice = actualyPrice;
	}

	public Float getPromotionPrice() {
		return promotionPrice;
	}

	public void setPromotionPrice(Float promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

	public Integer getPerLimit() {
		return perLimit;
	}

	public void setPerLimit(Integer perLimit) {
		this.perLimit = perLimit;
	}

	public Integer getRemainAmount() {
		return remainAmount;
	}

	public void setRemainAmount(Integer remainAmount) {
		this.remainAmount = remainAmount;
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

	public Long getStatusId() {
		return statusId;
	}

	public void setStatusId(Long statusId) {
		this.statusId = statusId;
	}

	public List<MealItem> getMealItems() {
		return mealItems;
	}

	public void setMealItems(List<MealItem> mealItems) {
		this.mealItems = mealItems;
	}
}
