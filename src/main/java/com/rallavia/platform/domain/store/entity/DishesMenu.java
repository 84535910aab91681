/*
 * Describes a menu of a store, holding its name, a status both as text and as an integer id, and a
 * creation time.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 菜单；门店的默认菜单状态为 DEFAULT
 */
public class DishesMenu extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private String name;
	/**
	 * status and statusId are separate fields, so a caller updating one must set the other to keep
	 * them consistent.
	 */
	private String status;
	private Integer statusId;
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
