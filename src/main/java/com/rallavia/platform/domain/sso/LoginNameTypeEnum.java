/*
 * Gives each login-name kind a fixed int code through getType().
 */
package com.rallavia.platform.domain.sso;

/**
 * 登录名的类型：登录时按哪一种找用户（ALL 依次按手机号、用户名、邮箱找）
 */
public enum LoginNameTypeEnum {

	/** 用户名 */
	USERNAME(1),
	/** 手机号 */
	MOBILE(2),
	/** 邮箱 */
	EMAIL(3),
	/** 手机号、用户名或邮箱 */
	ALL(0);

	/**
	 * ALL is 0 although it is declared last, so use getType(), not ordinal().
	 */
	private final int type;

	private LoginNameTypeEnum(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
