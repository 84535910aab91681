package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

public class Activity extends BaseEntity {
	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
