package com.rallavia.platform.domain.order.view;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 订座的交易视图（只读）
 */
public class TradeTableView extends BaseEntity {

	private static final long serialVersionUID = 1L;

}
