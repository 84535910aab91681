/*
 * BaseEntity record tying a store id to a user id and the operator's name and mobile, with a
 * status carried twice, as a String and as an Integer id.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店操作员
 */
public class StoreOperator extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private Long userId;
	private String name;
	private String mobile;
	/**
	 * status and statusId are set separately; nothing in this class keeps the text in step with
	 * the numeric id.
	 */
	private String status;
	private Integer statusId;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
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
}
