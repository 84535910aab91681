package com.rallavia.platform.domain.configure.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

public class ConfigureItems extends BaseEntity {
	private static final long serialVersionUID = 1L;
}
