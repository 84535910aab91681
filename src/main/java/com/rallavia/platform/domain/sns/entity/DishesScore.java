/*
 * Stores one user's numeric score for one dish, through plain accessors.
 */
package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 菜品评分
 */
public class DishesScore extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Long dishesId;
	/**
	 * score is a Float with no range check, so any value, including a negative one or null, passes
	 * through unchanged.
	 */
	private Float score;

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

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}
}
