/*
 * Adds nothing to TradeNew; it carries the same fields and accessors under a separate type name.
 */
package com.rallavia.platform.domain.order.view;

import com.rallavia.platform.domain.order.entity.TradeNew;

/**
 * 扫码点餐订单视图（只读，trade_scanning_view）
 */
public class TradeScanningView extends TradeNew {

	private static final long serialVersionUID = 1L;
}
