/*
 * Stores one named price for a dish, keyed by the dish id, so a dish can have several of these
 * with different names.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 菜品价格
 */
public class DishesPrice extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long dishesId;
	private String name;
	private Float price;

	public Long getDishesId() {
		return dishesId;
	}

	public void setDishesId(Long dishesId) {
		this.dishesId = dishesId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}
}
