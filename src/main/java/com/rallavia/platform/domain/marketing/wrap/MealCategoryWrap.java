/*
 * A serializable holder of one meal category row plus a list of category rows. The single row and
 * the list are separate references, the list is null until set, and neither is checked against the
 * other.
 */
package com.rallavia.platform.domain.marketing.wrap;

import com.rallavia.platform.domain.marketing.entity.MealCategory;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐的一个分类：代表行及与它同分类、同套餐的各行
 */
public class MealCategoryWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	private MealCategory mealCategory;
	private List<MealCategory> mealCategories;

	public MealCategory getMealCategory() {
		return mealCategory;
	}

	public void setMealCategory(MealCategory mealCategory) {
		this.mealCategory = mealCategory;
	}

	public List<MealCategory> getMealCategories() {
		return mealCategories;
	}

	public void setMealCategories(List<MealCategory> mealCategories) {
		this.mealCategories = mealCategories;
	}
}
