/*
 * Two send outcomes, with Integer ids 1 and 2 and display names. The ids are distinct, so each
 * maps back to one constant.
 */
package com.rallavia.platform.domain.member;

/**
 * 邀约明细的发送状态
 */
public enum InviteItemEnum {

	STATUS_SEND_OK(1, "发送成功"),
	STATUS_SEND_FAIL(2, "发送失败");

	private final Integer id;

	private final String name;

	private InviteItemEnum(Integer id, String name) {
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
