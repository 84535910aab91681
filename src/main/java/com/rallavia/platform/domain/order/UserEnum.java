/*
 * Lists the two kinds of payer, each pairing a fixed numeric id (1 or 2) with a Chinese display
 * name that callers read through the two getters.
 */
package com.rallavia.platform.domain.order;

/**
 * 付款人的类型：商户或用户
 */
public enum UserEnum {

	TYPE_USER(1, "用户"),
	TYPE_BUSER(2, "商户");

	private final Integer id;

	private final String name;

	private UserEnum(Integer id, String name) {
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
