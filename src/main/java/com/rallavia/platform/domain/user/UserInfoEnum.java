/*
 * Holds codes for three separate fields in one enum, so ids repeat: STATUS_ENABLE, IS_DELTE_Y and
 * SEX_M all use 1.
 */
package com.rallavia.platform.domain.user;

/**
 * 用户的状态（statusId）、删除标记（isDelId）与性别（sexId）
 */
public enum UserInfoEnum {

	STATUS_DISABLE(0, "禁用"),
	STATUS_ENABLE(1, "启用"),
	IS_DELTE_Y(1, "已删除"),
	SEX_M(1, "男"),
	SEX_F(2, "女");

	private final Integer id;

	private final String name;

	private UserInfoEnum(Integer id, String name) {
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
