/*
 * Links a user to a collected store with a creation time, through plain accessors.
 */
package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 用户收藏的门店
 */
public class StoreCollect extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Long storeId;
	/**
	 * createTime is not set automatically here, and nothing prevents two rows with the same userId
	 * and storeId.
	 */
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
