/*
 * Codes the four login-user kinds as 1 to 4 via getType(); BOSS_USER is 3 and EMPLOYEE is 4.
 */
package com.rallavia.platform.domain.sso;

/**
 * 登录人的类型：个人用户、商户用户、员工、系统用户，各从自己的用户表中找
 */
public enum LoginUserTypeEnum {

	/** 个人用户 */
	USER(1),
	/** 商户用户 */
	BUSINESS_USER(2),
	/** 系统用户 */
	BOSS_USER(3),
	/** 员工 */
	EMPLOYEE(4);

	private final int type;

	private LoginUserTypeEnum(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
