/*
 * Adds a creation timestamp to BaseEntity; the field is spelled createtime with a lower-case t,
 * and its getter and setter follow that spelling.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 用户等级
 */
public class Level extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Date createtime;

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
