/*
 * Holds a store's booking setting as a store id and a creation time. It is a plain bean with
 * paired getters and setters and no logic.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 门店的预定设置
 */
public class BookingSetting extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private Date createTime;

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
