package com.rallavia.platform.domain.order.view;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 扫码点餐的交易视图（只读）
 */
public class TradeScanningView extends BaseEntity {

	private static final long serialVersionUID = 1L;

}
