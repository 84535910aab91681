/*
 * Links one dish to a discount and holds that dish's own discount value. It has only accessors.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 折扣活动的菜品
 */
public class DiscountDishes extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long discountId;
	/**
	 * dishesId and the dish name in dishes are stored side by side, and the name is a copy that
	 * does not follow later renames.
	 */
	private Long dishesId;
	private String dishes;
	/**
	 * A Float for each dish, kept apart from Discount.discountNum; nothing here checks its range.
	 */
	private Float discount;

	public Long getDiscountId() {
		return discountId;
	}

	public void setDiscountId(Long discountId) {
		this.discountId = discountId;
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

	public Float getDiscount() {
		return discount;
	}

	public void setDiscount(Float discount) {
		this.discount = discount;
	}
}
