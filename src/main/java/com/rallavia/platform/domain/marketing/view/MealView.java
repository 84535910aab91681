package com.rallavia.platform.domain.marketing.view;

import com.rallavia.platform.common.persistence.BaseEntity;

public class MealView extends BaseEntity {
	private static final long serialVersionUID = 1L;
}
