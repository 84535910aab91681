/*
 * Gives Integer ids and labels for user status, 1 and 2, and for a deletion flag, 0.
 */
package com.rallavia.platform.domain.privilege;

/**
 * 系统用户的状态（statusId）与删除标记（isDelId）
 */
public enum SysUserInfoEnum {

	STATUS_ENABLE(1, "正常"),
	STATUS_DISABLE(2, "锁定"),
	/**
	 * Status ids and the deletion id belong to different fields, so compare each id only within
	 * its own field.
	 */
	IS_DELTE_N(0, "未删除");

	private final Integer id;

	private final String name;

	private SysUserInfoEnum(Integer id, String name) {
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
