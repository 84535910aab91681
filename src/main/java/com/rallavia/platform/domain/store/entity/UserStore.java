/*
 * BaseEntity record linking a user id to a store id, with businessUserId and parentId as further
 * Long links, a user type held both as text and as an Integer id, and a creation Date.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 用户与门店的关系；businessUserId 为商户用户，parentId 为总店
 */
public class UserStore extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Long storeId;
	private Long businessUserId;
	/**
	 * All ids are boxed Longs, so a missing link is null rather than zero; unboxing one to a long
	 * throws NullPointerException.
	 */
	private Long parentId;
	/**
	 * userType and userTypeId are set independently; nothing here derives one from the other.
	 */
	private String userType;
	private Integer userTypeId;
	private Date createTime;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getBusinessUserId() {
		return businessUserId;
	}

	public void setBusinessUserId(Long businessUserId) {
		this.businessUserId = businessUserId;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public Integer getUserTypeId() {
		return userTypeId;
	}

	public void setUserTypeId(Integer userTypeId) {
		this.userTypeId = userTypeId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
