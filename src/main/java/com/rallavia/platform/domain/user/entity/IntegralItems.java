/*
 * Stores a numeric status and a creation time for a points entry; status is a bare Integer with no
 * enum tied to it in this code.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 积分明细
 */
public class IntegralItems extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Integer status;
	private Date createTime;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
