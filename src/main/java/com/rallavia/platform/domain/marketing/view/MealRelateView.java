/*
 * A read-side pairing of one meal id with one store id. A meal linked to several stores appears as
 * several objects, one per store.
 */
package com.rallavia.platform.domain.marketing.view;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 套餐与门店的关系视图（只读）
 */
public class MealRelateView extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long mealId;
	private Long storeId;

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
}
