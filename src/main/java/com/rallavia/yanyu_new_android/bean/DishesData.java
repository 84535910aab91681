/*
 * A serializable search entry that holds either a single dish or a set meal, told apart by typeId.
 */
package com.rallavia.yanyu_new_android.bean;

import com.rallavia.platform.domain.marketing.view.MealView;
import com.rallavia.platform.domain.store.view.CommodityView;

import java.io.Serializable;

/**
 * 搜索用菜品数据：分类类型（501为套餐）及菜品或套餐
 */
public class DishesData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the category type code. Per the class note, 501 marks a set meal, for which mealView
	 * is the relevant field.
	 */
	private int typeId;
	private CommodityView commodityView;
	private MealView mealView;

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public CommodityView getCommodityView() {
		return commodityView;
	}

	public void setCommodityView(CommodityView commodityView) {
		this.commodityView = commodityView;
	}

	public MealView getMealView() {
		return mealView;
	}

	public void setMealView(MealView mealView) {
		this.mealView = mealView;
	}
}
