package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

public class StoreScore extends BaseEntity {
	private static final long serialVersionUID = 1L;
}
