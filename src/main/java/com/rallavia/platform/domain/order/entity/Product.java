package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 产品
 */
public class Product extends BaseEntity {

	private static final long serialVersionUID = 1L;

}
