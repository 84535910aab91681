/*
 * Records one activity for a commodity item: its type, the activity price, the time window it runs
 * in, a numeric status with its display name, and when it was created.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 商品条目的活动（特价、促销）；status 见 CommodityStatus 的活动状态
 */
public class CommodityActivity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long itemId;
	private Integer type;
	/**
	 * activePrice is its own Float field; setting it does not change any price held on a
	 * CommodityItem.
	 */
	private Float activePrice;
	/**
	 * The class does not check that activeStartTime comes before activeEndTime, and either may be
	 * null.
	 */
	private Date activeStartTime;
	private Date activeEndTime;
	/**
	 * status and statusName are independent fields, so changing status leaves statusName as it
	 * was.
	 */
	private Integer status;
	private String statusName;
	private Date createTime;

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Float getActivePrice() {
		return activePrice;
	}

	public void setActivePrice(Float activePrice) {
		this.activePrice = activePrice;
	}

	public Date getActiveStartTime() {
		return activeStartTime;
	}

	public void setActiveStartTime(Date activeStartTime) {
		this.activeStartTime = activeStartTime;
	}

	public Date getActiveEndTime() {
		return activeEndTime;
	}

	public void setActiveEndTime(Date activeEndTime) {
		this.activeEndTime = activeEndTime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
