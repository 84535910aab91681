/*
 * Records one payment with its creation time. It can hold the matching AlipayLog, whose payLogId
 * points back here.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 支付记录；alipayLog 为它的支付宝记录（不是列）
 */
public class PayLog extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Date createTime;
	/**
	 * Null unless a caller attaches the Alipay record, so readers check for null before use.
	 */
	private AlipayLog alipayLog;

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public AlipayLog getAlipayLog() {
		return alipayLog;
	}

	public void setAlipayLog(AlipayLog alipayLog) {
		this.alipayLog = alipayLog;
	}
}
