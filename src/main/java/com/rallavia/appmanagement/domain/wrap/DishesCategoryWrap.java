/*
 * Serializable grouping of one DishesCategory with the Dishes that belong to it.
 */
package com.rallavia.appmanagement.domain.wrap;

import com.rallavia.platform.domain.store.entity.Dishes;
import com.rallavia.platform.domain.store.entity.DishesCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DishesCategoryWrap implements Serializable {

	private static final long serialVersionUID = -9038044665654968905L;

	/** 餐品类别对象 */
	private DishesCategory dishesCategory;

	/** 餐品对象集合 */
	private List<Dishes> dishesList = new ArrayList<Dishes>();

	public DishesCategory getDishesCategory() {
		return dishesCategory;
	}

	public void setDishesCategory(DishesCategory dishesCategory) {
		this.dishesCategory = dishesCategory;
	}

	/**
	 * There is no setter, so callers fill the category by adding to this returned list, which
	 * starts as an empty ArrayList rather than null.
	 */
	public List<Dishes> getDishesList() {
		return dishesList;
	}

}
