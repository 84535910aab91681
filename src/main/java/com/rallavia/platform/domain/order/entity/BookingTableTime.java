package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

public class BookingTableTime extends BaseEntity {
	private static final long serialVersionUID = 1L;
}
