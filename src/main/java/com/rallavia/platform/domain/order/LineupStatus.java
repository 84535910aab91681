/*
 * Its single DELETE constant has id 0, kept separate from LineupEnum, whose ids start at 1.
 */
package com.rallavia.platform.domain.order;

/**
 * 排队记录的删除状态
 */
public enum LineupStatus {

	DELETE(0, "删除");

	private final Integer id;

	private final String name;

	private LineupStatus(Integer id, String name) {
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
