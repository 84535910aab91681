package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

public class Scanning extends BaseEntity {
	private static final long serialVersionUID = 1L;
}
