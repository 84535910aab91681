/*
 * Holds a store's purchased marketing service: the store, its name, a type code with its label,
 * and a quantity.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店购买的营销服务（如短信条数），每个门店一行
 */
public class MarketingService extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	/**
	 * A copy of the store name next to storeId; it is not refreshed if the store is renamed.
	 */
	private String storeName;
	private Integer typeId;
	private String type;
	/**
	 * A plain Integer quantity. This class does no decrementing and allows no-limit, negative or
	 * null values.
	 */
	private Integer num;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}
}
