/*
 * Holds a points amount and a numeric status; both are Integer and can be null, so unboxing them
 * into int without a check throws NullPointerException.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 积分
 */
public class Integral extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Integer integral;
	private Integer status;

	public Integer getIntegral() {
		return integral;
	}

	public void setIntegral(Integer integral) {
		this.integral = integral;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
