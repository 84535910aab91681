/*
 * Holds a single role constant, CUSTOMER, whose int code from getType() is 9.
 */
package com.rallavia.platform.domain.sso;

/**
 * 登录的角色：以顾客角色登录时不验证密码（取值与 LoginUserTypeEnum 的不重叠）
 */
public enum LoginRoleTypeEnum {

	/** 顾客 */
	CUSTOMER(9);

	private final int type;

	private LoginRoleTypeEnum(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
