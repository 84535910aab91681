/*
 * Gives four statusId values for a lineup entry, from 1 for waiting to 4 for expired; the ids are
 * distinct, so a lookup by id finds exactly one constant.
 */
package com.rallavia.platform.domain.order;

/**
 * 排队的状态（statusId）
 */
public enum LineupEnum {

	STATUS_LINEUP(1, "排队中"),
	STATUS_FOUNDING(2, "已开台"),
	STATUS_REMOVE(3, "已过号"),
	STATUS_EXPIRED(4, "已过期");

	private final Integer id;

	private final String name;

	private LineupEnum(Integer id, String name) {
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
