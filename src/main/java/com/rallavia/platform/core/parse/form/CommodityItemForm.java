/*
 * Carries one parsed commodity item, with its price, spec name, listing window, per-person limit
 * and description. It is tied to its parent commodity through commodityNo, which ResultForm uses
 * to group the items.
 */
package com.rallavia.platform.core.parse.form;

import java.util.Date;

public class CommodityItemForm {
	
	/**
	 * 指向Commodity的唯一标识
	 */
	private Double commodityNo;
	
	/**
	 * 单价
	 */
	private Float price;
	
	/**
	 * 规格
	 */
	private String normsName;
	
	/**
	 * 上架时间
	 */
	private Date onlineTime;
	
	/**
	 * 下架时间
	 */
	private Date offlineTime;
	
	/**
	 * 每人限购
	 */
	private Integer perLimit;
	
	/**
	 * 描述
	 */
	private String introduce;

	public Double getCommodityNo() {
		return commodityNo;
	}

	/**
	 * This value becomes the grouping key in ResultForm.putcommodityItemForm. Double keys are
	 * compared with equals, so 1.0 and 1.0000001 end up in separate groups.
	 */
	public void setCommodityNo(Double commodityNo) {
		this.commodityNo = commodityNo;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public String getNormsName() {
		return normsName;
	}

	public void setNormsName(String normsName) {
		this.normsName = normsName;
	}

	public Date getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(Date onlineTime) {
		this.onlineTime = onlineTime;
	}

	public Date getOfflineTime() {
		return offlineTime;
	}

	public void setOfflineTime(Date offlineTime) {
		this.offlineTime = offlineTime;
	}

	public Integer getPerLimit() {
		return perLimit;
	}

	public void setPerLimit(Integer perLimit) {
		this.perLimit = perLimit;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	
}
