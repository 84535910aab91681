/*
 * Lists the Integer codes for a letter's reply flag, sender type, receiver type and read status,
 * each code with a label.
 */
package com.rallavia.platform.domain.sns;

/**
 * 站内信的取值：是否回复、发信人类型、收信人类型、状态
 */
public enum LetterEnum {

	/**
	 * Ids repeat across groups; for example 1 means replied, user and read. A lookup by id must
	 * therefore pick the group first, by the constant's prefix.
	 */
	IS_REPLAY_Y(1, "已回复"),
	IS_REPLAY_N(0, "未回复"),
	POST_TYPE_USER(1, "用户"),
	POST_TYPE_B_USER(2, "商户"),
	RE_TYPE_USER(1, "用户"),
	RE_TYPE_B_USER(2, "商户"),
	STATUS_UNREAD(0, "未读"),
	STATUS_READED(1, "已读");

	private final Integer id;

	private final String name;

	private LetterEnum(Integer id, String name) {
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
