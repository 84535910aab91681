/*
 * Holds a buy-and-get promotion's status, its creation time and an attached validity period. It
 * has only accessors and no logic.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 买赠活动；marketingTime 为它的有效期（查询时带出，不存于本表）
 */
public class BuyGet extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * The status label and statusId code are set separately, and neither setter updates the other.
	 */
	private String status;
	private Integer statusId;
	private Date createTime;
	/**
	 * This value is filled in by the query rather than read from this row, so it is null on a
	 * BuyGet built by hand or loaded without it.
	 */
	private MarketingTime marketingTime;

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

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public MarketingTime getMarketingTime() {
		return marketingTime;
	}

	public void setMarketingTime(MarketingTime marketingTime) {
		this.marketingTime = marketingTime;
	}
}
