/*
 * A read-side view of one meal as offered in one store. It holds the meal's name and picture,
 * actualyPrice and promotionPrice, perLimit and remainAmount, a status code and the meal's items.
 * Every value is held as set, and no price or amount rule is applied here.
 */
package com.rallavia.platform.domain.marketing.view;

import com.rallavia.platform.common.persistence.BaseEntity;
import com.rallavia.platform.domain.marketing.entity.MealItem;

import java.util.List;

/**
 * 门店的套餐视图（只读）；mealItems 为套餐的商品
 */
public class MealView extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private Long mealId;
	private String name;
	private String picture;
	/**
	 * Both prices are Float, so comparing actualyPrice with promotionPrice should allow for
	 * rounding. For example, 9.9f is stored as about 9.8999996.
	 */
	private Float actualyPrice;
	private Float promotionPrice;
	private Integer perLimit;
	private Integer remainAmount;
	/**
	 * The status code is a Long here, while ActivityView and Sale use Integer. Moving a status
	 * between these classes needs a conversion.
	 */
	private Long statusId;
	/**
	 * This list is null until set. The setter keeps the caller's own list, so later changes to
	 * that list show through this view.
	 */
	private List<MealItem> mealItems;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getMealId() {
		return mealId;
	}

	public void setMealId(Long mealId) {
		this.mealId = mealId;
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
