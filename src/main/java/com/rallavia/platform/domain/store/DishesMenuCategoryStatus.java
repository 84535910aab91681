/*
 * Gives menu categories two states, NORMAL as 1 and DELETE as 2, held as boxed Integer ids.
 */
package com.rallavia.platform.domain.store;

/**
 * 菜单分类状态
 */
public enum DishesMenuCategoryStatus {

	NORMAL(1, "正常"),
	DELETE(2, "删除");

	private final Integer id;

	private final String name;

	private DishesMenuCategoryStatus(Integer id, String name) {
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
