/*
 * Enumerates fixed categories with a Long id, the same type as Category's parentId.
 */
package com.rallavia.platform.domain.configure;

/**
 * 分类：门店分类的各项以 STORE 为父分类
 */
public enum CategoryEnum {

	STORE(1L, "门店分类");

	private final Long id;

	private final String name;

	private CategoryEnum(Long id, String name) {
		this.id = id;
		this.name = name;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
