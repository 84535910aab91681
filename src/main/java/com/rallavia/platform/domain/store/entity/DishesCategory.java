package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

public class DishesCategory extends BaseEntity {
	private static final long serialVersionUID = 1L;
}
