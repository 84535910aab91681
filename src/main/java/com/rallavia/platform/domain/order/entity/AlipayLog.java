/*
 * Records one Alipay payment as a plain bean that links to its payment record through payLogId and
 * stamps a creation time. PayLog can hold one of these in its alipayLog field, so the link can be
 * followed in both directions.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 支付宝支付记录，payLogId 为所属支付记录
 */
public class AlipayLog extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long payLogId;
	private Date createTime;

	public Long getPayLogId() {
		return payLogId;
	}

	public void setPayLogId(Long payLogId) {
		this.payLogId = payLogId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
