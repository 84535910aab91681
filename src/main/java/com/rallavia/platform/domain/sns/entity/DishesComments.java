/*
 * Stores one user's text comment on one dish with a creation time, through plain accessors.
 */
package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 菜品评论
 */
public class DishesComments extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Long dishesId;
	/**
	 * details is free text, and no length or emptiness check is made here; the creation time is
	 * likewise never filled in automatically.
	 */
	private String details;
	private Date createTime;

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

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
