/*
 * Carries a store's business licence as the owning store id, the licence code and a picture
 * string, each read and written through plain getters and setters.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店营业执照
 */
public class BusinessLicence extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private String code;
	/**
	 * picture is a plain string; this class does not check its content or format, and null is
	 * stored as given.
	 */
	private String picture;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
