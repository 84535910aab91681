/*
 * Holds one item of a set meal: mealId links it to its Meal, and the item is described only by
 * stored product, spec and unit names.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 套餐中的商品
 */
public class MealItem extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long mealId;
	/**
	 * All three are text copies with no ids next to them, so the item keeps the names it was saved
	 * with even if the product is renamed.
	 */
	private String commodityName;
	private String normsName;
	private String unitName;

	public Long getMealId() {
		return mealId;
	}

	public void setMealId(Long mealId) {
		this.mealId = mealId;
	}

	public String getCommodityName() {
		return commodityName;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	public String getNormsName() {
		return normsName;
	}

	public void setNormsName(String normsName) {
		this.normsName = normsName;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
}
