/*
 * Carries the two identifiers of an Alipay asynchronous payment notice. The fields keep their
 * snake_case names, so the accessors follow the same spelling, such as getOut_trade_no and
 * setTrade_no.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 支付宝的异步付款通知：out_trade_no 为订单号，trade_no 为支付宝交易号
 */
public class AlipayNotify extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String out_trade_no;
	private String trade_no;

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}
}
