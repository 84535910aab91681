/*
 * Pairs the employee statusId code with its display label; one constant is defined, code 1,
 * labelled normal.
 */
package com.rallavia.platform.domain.user;

/**
 * 员工状态（statusId）
 */
public enum EmployeeEnum {

	STATUS_NORMAL(1, "正常");

	private final Integer id;

	private final String name;

	private EmployeeEnum(Integer id, String name) {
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
