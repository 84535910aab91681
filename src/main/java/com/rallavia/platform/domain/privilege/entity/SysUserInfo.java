/*
 * Holds one system user: login name, password text, mobile, email, a status and a deletion flag
 * each stored as an Integer id with a text label, and a creation time. Accessors store and return
 * values unchanged, so mapping ids to labels happens outside this class.
 */
package com.rallavia.platform.domain.privilege.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 系统用户：password 存其 MD5 摘要，statusId/status 与 isDelId/isDel 见 SysUserInfoEnum
 */
public class SysUserInfo extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String loginName;
	/**
	 * The setter stores whatever string it is given; this class applies no hashing or check of its
	 * own.
	 */
	private String password;
	private String mobile;
	private String email;
	/**
	 * statusId is an Integer like the SysUserInfoEnum ids, so
	 * STATUS_ENABLE.getId().equals(statusId) compares directly with no conversion. The status
	 * label is not derived from it here.
	 */
	private Integer statusId;
	private String status;
	/**
	 * isDelId follows the same pattern; IS_DELTE_N.getId() gives 0, and isDel is not filled from
	 * it.
	 */
	private Integer isDelId;
	private String isDel;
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

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getIsDelId() {
		return isDelId;
	}

	public void setIsDelId(Integer isDelId) {
		this.isDelId = isDelId;
	}

	public String getIsDel() {
		return isDel;
	}

	public void setIsDel(String isDel) {
		this.isDel = isDel;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
