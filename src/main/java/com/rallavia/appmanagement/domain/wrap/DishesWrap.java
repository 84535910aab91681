/*
 * Serializable pair linking a Dishes entity to the StoreWrap of its restaurant; both are plain
 * fields that start null and are reached through getters and setters.
 */
package com.rallavia.appmanagement.domain.wrap;

import com.rallavia.platform.domain.store.entity.Dishes;
import com.rallavia.platform.domain.store.wrap.StoreWrap;

import java.io.Serializable;

public class DishesWrap implements Serializable {
	
	/**
	 * 菜品实体对象
	 */
	private Dishes dishes;
	
	/**
	 * 餐厅实体对象
	 */
	private StoreWrap storeWrap;

	public Dishes getDishes() {
		return dishes;
	}

	public void setDishes(Dishes dishes) {
		this.dishes = dishes;
	}

	public StoreWrap getStoreWrap() {
		return storeWrap;
	}

	public void setStoreWrap(StoreWrap storeWrap) {
		this.storeWrap = storeWrap;
	}

}
