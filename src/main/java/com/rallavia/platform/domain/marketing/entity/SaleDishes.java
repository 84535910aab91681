/*
 * One dish in a special-price activity. saleId points to the activity, dishesId and dishes carry
 * the dish's id and name, and price and discount are separate nullable Float values.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 特价活动的菜品
 */
public class SaleDishes extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long saleId;
	private Long dishesId;
	/**
	 * The dish name is copied beside dishesId, and nothing here keeps the two in step.
	 */
	private String dishes;
	private Float price;
	private Float discount;

	public Long getSaleId() {
		return saleId;
	}

	public void setSaleId(Long saleId) {
		this.saleId = saleId;
	}

	public Long getDishesId() {
		return dishesId;
	}

	public void setDishesId(Long dishesId) {
		this.dishesId = dishesId;
	}

	public String getDishes() {
		return dishes;
	}

	public void setDishes(String dishes) {
		this.dishes = dishes;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Float getDiscount() {
		return discount;
	}

	public void setDiscount(Float discount) {
		this.discount = discount;
	}
}
