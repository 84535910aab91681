/*
 * Pairs an integer week value with its display name, with no range check on the week value.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 星期（1 为星期一），桌台按星期设置可订时段
 */
public class DinnerTableWeek extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Integer week;
	private String name;

	public Integer getWeek() {
		return week;
	}

	public void setWeek(Integer week) {
		this.week = week;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
