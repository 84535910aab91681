/*
 * Stores a commodity spec name together with the id of the user it belongs to.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 商品规格
 */
public class CommodityNorms extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String normsName;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getNormsName() {
		return normsName;
	}

	public void setNormsName(String normsName) {
		this.normsName = normsName;
	}
}
