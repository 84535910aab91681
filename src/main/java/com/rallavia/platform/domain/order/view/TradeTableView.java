/*
 * Adds nothing to TradeTable; it reuses that type's fields and accessors under a separate type
 * name.
 */
package com.rallavia.platform.domain.order.view;

import com.rallavia.platform.domain.order.entity.TradeTable;

/**
 * 订座订单视图（只读，trade_table_view）：订单连同它的桌台信息
 */
public class TradeTableView extends TradeTable {

	private static final long serialVersionUID = 1L;
}
