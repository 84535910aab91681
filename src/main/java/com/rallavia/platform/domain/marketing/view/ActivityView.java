/*
 * A read-side row that pairs a store and a commodity category with a discount and a status code.
 * Values are held exactly as set, and no discount is applied here.
 */
package com.rallavia.platform.domain.marketing.view;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店活动视图（只读）：按商品分类打折
 */
public class ActivityView extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	/**
	 * Unlike the Long ids in this class, the category id is a String. Compare it with equals, not
	 * as a number.
	 */
	private String commodityCategoryId;
	private Float discount;
	private Integer statusId;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getCommodityCategoryId() {
		return commodityCategoryId;
	}

	public void setCommodityCategoryId(String commodityCategoryId) {
		this.commodityCategoryId = commodityCategoryId;
	}

	public Float getDiscount() {
		return discount;
	}

	public void setDiscount(Float discount) {
		this.discount = discount;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}
}
