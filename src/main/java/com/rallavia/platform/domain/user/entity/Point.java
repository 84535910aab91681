/*
 * Keeps a user's points as an Integer, so point arithmetic is whole-number and overflows past
 * 2147483647.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 用户积分，每个用户一条；balance 为积分余额
 */
public class Point extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Integer balance;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getBalance() {
		return balance;
	}

	public void setBalance(Integer balance) {
		this.balance = balance;
	}
}
