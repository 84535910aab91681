/*
 * Read model, extending BaseEntity, that joins a store id to a commodity and copies the
 * commodity's user id, name, category id and name, unit, details and creation Date; it has no
 * behaviour beyond accessors. CommodityStoreRelateViewExample narrows queries on it by store_id.
 */
package com.rallavia.platform.domain.store.view;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 门店上架商品视图（只读）：上架关系连同商品
 */
public class CommodityStoreRelateView extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private Long commodityId;
	private Long userId;
	private String name;
	private Long categoryId;
	/**
	 * categoryName travels beside categoryId as a copy; nothing here checks that the two belong
	 * together.
	 */
	private String categoryName;
	private String unit;
	private String details;
	private Date createTime;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(Long commodityId) {
		this.commodityId = commodityId;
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

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * Keeps the caller's Date object rather than a copy, so mutating it afterwards changes this
	 * view too.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
