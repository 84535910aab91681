/*
 * Records one change to a user's points, with free-text details.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.math.BigDecimal;

/**
 * 积分流水：balance 为本次增减的积分
 */
public class PointItems extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	/**
	 * Unlike Point, balance here is BigDecimal, so applying it to Point needs a conversion such as
	 * intValueExact, which throws if the change has a fractional part.
	 */
	private BigDecimal balance;
	private String details;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}
}
