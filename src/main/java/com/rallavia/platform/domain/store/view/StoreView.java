package com.rallavia.platform.domain.store.view;

import com.rallavia.platform.common.persistence.BaseEntity;

public class StoreView extends BaseEntity {
	private static final long serialVersionUID = 1L;
}
