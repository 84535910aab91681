/*
 * Keeps the result_details text of an Alipay refund notice as one raw string. Nothing here splits
 * it, so a reader must break it on # and then on ^.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 支付宝的退款通知：result_details 为各笔结果，以 # 分隔，每笔为 交易号^金额^结果
 */
public class AlipayRefundLog extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String result_details;

	public String getResult_details() {
		return result_details;
	}

	public void setResult_details(String result_details) {
		this.result_details = result_details;
	}
}
