/*
 * Places one dish in a menu category, keeping the category id, the dish id, the dish name string
 * and a creation time.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 菜单分类中的菜品
 */
public class DishesMenuDishes extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long dishesMenuCategoryId;
	private Long dishesId;
	/**
	 * dishes holds a name string alongside dishesId; it is not looked up from the id here, so it
	 * keeps whatever value was last set.
	 */
	private String dishes;
	private Date createTime;

	public Long getDishesMenuCategoryId() {
		return dishesMenuCategoryId;
	}

	public void setDishesMenuCategoryId(Long dishesMenuCategoryId) {
		this.dishesMenuCategoryId = dishesMenuCategoryId;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
