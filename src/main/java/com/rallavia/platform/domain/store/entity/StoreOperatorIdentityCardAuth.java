/*
 * BaseEntity record of an identity-card check for a store id: the name, the card number string, a
 * picture string, a status in text and numeric form, and the creation Date, all held as given.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 门店操作员的身份证认证
 */
public class StoreOperatorIdentityCardAuth extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private String name;
	private String identityCard;
	private String picture;
	/**
	 * status and statusId are independent fields, so updating one leaves the other unchanged.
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

	public String getIdentityCard() {
		return identityCard;
	}

	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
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

	/**
	 * Keeps the caller's Date object, so later edits to it show through getCreateTime.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
