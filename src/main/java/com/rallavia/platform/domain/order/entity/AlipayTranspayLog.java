/*
 * Keeps the success and failure lists of an Alipay batch transfer notice as two raw strings.
 * Neither is parsed here, so a reader splits each on # and takes the order number before the first
 * ^ of each entry.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 支付宝批量付款至商户的通知：success_details、fail_details 为成功、失败的各笔，以 # 分隔，每笔以 订单号^ 开头
 */
public class AlipayTranspayLog extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String success_details;
	private String fail_details;

	public String getSuccess_details() {
		return success_details;
	}

	public void setSuccess_details(String success_details) {
		this.success_details = success_details;
	}

	public String getFail_details() {
		return fail_details;
	}

	public void setFail_details(String fail_details) {
		this.fail_details = fail_details;
	}
}
