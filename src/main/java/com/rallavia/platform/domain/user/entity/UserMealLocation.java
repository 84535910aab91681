/*
 * Holds a user's meal location with a default flag.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 用户的用餐地址，每个用户至多一条为默认地址
 */
public class UserMealLocation extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	/**
	 * isDefaultLocation is a Boolean, so it can be null as well as true or false; the
	 * at-most-one-default rule is left to the code that writes these rows.
	 */
	private Boolean isDefaultLocation;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Boolean getIsDefaultLocation() {
		return isDefaultLocation;
	}

	public void setIsDefaultLocation(Boolean isDefaultLocation) {
		this.isDefaultLocation = isDefaultLocation;
	}
}
