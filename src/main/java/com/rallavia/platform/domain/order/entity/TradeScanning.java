package com.rallavia.platform.domain.order.entity;

/**
 * 扫码点餐订单：订单本身在 trade 表，trade_scanning 表记下哪些订单是扫码点餐的
 */
public class TradeScanning extends TradeNew {

	private static final long serialVersionUID = 1L;
}
