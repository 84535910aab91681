/*
 * Plain BaseEntity record of a store id with a person's name, a mobile string and a creation Date,
 * set and read through getters and setters only.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 门店入驻申请
 */
public class StoreEnter extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private String name;
	private String mobile;
	private Date createTime;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * Stores the given Date reference unchanged; nothing here fills it in, so it stays null until
	 * set.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
