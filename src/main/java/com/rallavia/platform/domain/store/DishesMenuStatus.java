/*
 * Marks a menu as NORMAL (1) or DEFAULT (2), held as boxed Integer ids.
 */
package com.rallavia.platform.domain.store;

/**
 * 菜单状态
 */
public enum DishesMenuStatus {

	NORMAL(1, "正常"),
	DEFAULT(2, "默认");

	private final Integer id;

	private final String name;

	private DishesMenuStatus(Integer id, String name) {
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
