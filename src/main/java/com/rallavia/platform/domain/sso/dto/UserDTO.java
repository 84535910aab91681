/*
 * Gives callers a user's identifiers, contact details and timestamps. Here custId and userId are
 * Strings, unlike the Long user ids in the sns entities.
 */
package com.rallavia.platform.domain.sso.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 返回给调用方的用户信息
 */
public class UserDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String custId;
	private String userId;
	private String petName;
	private String mobile;
	private String email;
	/**
	 * The getters return the stored Date itself, so a caller that mutates it changes this DTO; the
	 * same holds for lastLoginTime.
	 */
	private Date createTime;
	private Date lastLoginTime;

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPetName() {
		return petName;
	}

	public void setPetName(String petName) {
		this.petName = petName;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
}
