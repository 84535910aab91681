/*
 * Holds a login name, a display name and a creation time on top of BaseEntity.
 */
package com.rallavia.platform.domain.privilege.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 权限用户：createTime 在保存时取当前时间
 */
public class User extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String loginName;
	private String name;
	/**
	 * No code in this class assigns createTime; it stays null until a caller sets it.
	 */
	private Date createTime;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
