package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 套餐中的菜品
 */
public class MealItem extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String commodityName;
	private String normsName;
	private String unitName;

	public String getCommodityName() {
		return commodityName;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	public String getNormsName() {
		return normsName;
	}

	public void setNormsName(String normsName) {
		this.normsName = normsName;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
}
