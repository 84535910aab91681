/*
 * Holds a login account: credentials, contact fields, a parent id, a store count and three coded
 * attributes. Each code has an Integer id field plus a text field, and setters change only their
 * own field, so callers keep each pair aligned.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 用户：登录名、手机或邮箱登录；statusId 见 UserInfoEnum，isDelId 见 UserInfoIsDel/UserInfoEnum，typeId 见 UserInfoType
 */
public class UserInfo extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * parentId is a bare Long; null is allowed, and nothing here checks that it names an existing
	 * row.
	 */
	private Long parentId;
	private String loginName;
	private String password;
	private String mobile;
	private String email;
	private String type;
	/**
	 * typeId takes UserInfoType ids: 1 for a merchant account, 2 for a store account.
	 */
	private Integer typeId;
	private String status;
	/**
	 * statusId takes STATUS_DISABLE 0 or STATUS_ENABLE 1 from UserInfoEnum; the status text is not
	 * derived from it.
	 */
	private Integer statusId;
	private String isDel;
	/**
	 * isDelId is 0 from UserInfoIsDel.NORMAL or 1 from UserInfoEnum.IS_DELTE_Y; because IS_DELTE_Y
	 * shares 1 with STATUS_ENABLE, know which field a raw 1 came from before mapping it back to a
	 * constant.
	 */
	private Integer isDelId;
	private Integer storeNumber;
	private Date createTime;

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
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

	public String getIsDel() {
		return isDel;
	}

	public void setIsDel(String isDel) {
		this.isDel = isDel;
	}

	public Integer getIsDelId() {
		return isDelId;
	}

	public void setIsDelId(Integer isDelId) {
		this.isDelId = isDelId;
	}

	public Integer getStoreNumber() {
		return storeNumber;
	}

	public void setStoreNumber(Integer storeNumber) {
		this.storeNumber = storeNumber;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
