/*
 * Service-order entity that adds no fields of its own beyond BaseEntity.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 服务订单
 */
public class ServiceOrders extends BaseEntity {

	private static final long serialVersionUID = 1L;

}
