/*
 * Holds an employee's login name, password, mobile, email, status and creation time as plain
 * properties. Setters store exactly what they are given and getters return it, with no validation
 * of format or uniqueness.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 员工：可用登录名登录；statusId 见 EmployeeEnum
 */
public class Employee extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String loginName;
	/**
	 * password is returned by its getter exactly as stored, so any encoding is up to the caller.
	 */
	private String password;
	private String mobile;
	private String email;
	/**
	 * The status text and statusId (see EmployeeEnum, where 1 is the normal state) are set
	 * separately and can drift apart.
	 */
	private String status;
	private Integer statusId;
	private Date createTime;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
