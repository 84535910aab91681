package com.rallavia.platform.core.parse.form;

import java.io.Serializable;

/**
 * One commodity row read from the sheet; its commodityNo is the key that ResultForm groups items under.
 */
public class CommodityForm implements Serializable {

	private static final long serialVersionUID = 1L;

	private Double commodityNo;
	private String commodityName;
	private String categoryName;
	private String unit;
	private String details;

	public Double getCommodityNo() {
		return commodityNo;
	}

	public void setCommodityNo(Double commodityNo) {
		this.commodityNo = commodityNo;
	}

	public String getCommodityName() {
		return commodityName;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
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
}
