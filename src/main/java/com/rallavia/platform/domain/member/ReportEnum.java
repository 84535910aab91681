/*
 * Statistics units for report details. Only one unit is defined, with id 1.
 */
package com.rallavia.platform.domain.member;

/**
 * 报表明细的统计单位
 */
public enum ReportEnum {

	UNIT_DAY(1, "天");

	private final Integer id;

	private final String name;

	private ReportEnum(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
