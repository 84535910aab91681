/*
 * Pairs a userId with a dishesId as one link row; both are Long wrappers and stay null until set.
 */
package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 用户的菜品
 */
public class UserDishes extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Long dishesId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getDishesId() {
		return dishesId;
	}

	public void setDishesId(Long dishesId) {
		this.dishesId = dishesId;
	}
}
