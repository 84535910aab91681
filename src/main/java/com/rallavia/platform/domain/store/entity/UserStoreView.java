/*
 * Read model, extending BaseEntity, that joins a user-to-store link with the store's name and
 * nameSub; it carries the user type as both text and an Integer id and has no logic beyond
 * accessors.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 用户与门店关系连同门店名称
 */
public class UserStoreView extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Long storeId;
	/**
	 * Unlike UserStore there is no createTime, businessUserId or parentId here, so copying between
	 * the two drops those fields.
	 */
	private String userType;
	private Integer userTypeId;
	private String name;
	private String nameSub;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameSub() {
		return nameSub;
	}

	public void setNameSub(String nameSub) {
		this.nameSub = nameSub;
	}
}
