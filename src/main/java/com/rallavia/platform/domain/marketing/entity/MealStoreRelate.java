/*
 * Records one meal's link to one store, with a userId stored alongside it. A meal in three stores
 * needs three objects. All ids are nullable Long values, and the setters accept any value.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 套餐适用的门店
 */
public class MealStoreRelate extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long mealId;
	private Long storeId;
	private Long userId;

	public Long getMealId() {
		return mealId;
	}

	public void setMealId(Long mealId) {
		this.mealId = mealId;
	}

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
}
