/*
 * Declares only createTime on top of BaseEntity; the Date is stored by reference, so mutating it
 * afterwards changes this entity.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 用户对照
 */
public class TbUserMap extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Date createTime;

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
