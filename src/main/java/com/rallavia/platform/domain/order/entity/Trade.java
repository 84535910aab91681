package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 交易
 */
public class Trade extends BaseEntity {

	private static final long serialVersionUID = 1L;

}
