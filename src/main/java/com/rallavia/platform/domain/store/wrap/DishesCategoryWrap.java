/*
 * Serializable pair of one DishesCategory with a List of Dishes, set and read through plain
 * accessors.
 */
package com.rallavia.platform.domain.store.wrap;

import com.rallavia.platform.domain.store.entity.Dishes;
import com.rallavia.platform.domain.store.entity.DishesCategory;

import java.io.Serializable;
import java.util.List;

/**
 * 一个菜品分类及其菜品
 */
public class DishesCategoryWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	private DishesCategory dishesCategory;
	/**
	 * Java serialization writes this list and its elements too, so it throws
	 * NotSerializableException if the list class, Dishes or DishesCategory is not Serializable.
	 */
	private List<Dishes> dishes;

	public DishesCategory getDishesCategory() {
		return dishesCategory;
	}

	public void setDishesCategory(DishesCategory dishesCategory) {
		this.dishesCategory = dishesCategory;
	}

	public List<Dishes> getDishes() {
		return dishes;
	}

	public void setDishes(List<Dishes> dishes) {
		this.dishes = dishes;
	}
}
