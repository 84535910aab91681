/*
 * Links a set meal to a category by mealId and categoryId, with a copy of the category name.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 套餐中的分类
 */
public class MealCategory extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long mealId;
	private Long categoryId;
	/**
	 * A copy of the name stored beside categoryId; it does not follow later renames of the
	 * category.
	 */
	private String category;

	public Long getMealId() {
		return mealId;
	}

	public void setMealId(Long mealId) {
		this.mealId = mealId;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
