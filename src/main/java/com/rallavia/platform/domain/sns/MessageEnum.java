/*
 * Gives the two message kinds, ids 1 and 2, each with a display label.
 */
package com.rallavia.platform.domain.sns;

/**
 * 消息的类型：通知、站内信
 */
public enum MessageEnum {

	NOTICE(1, "通知"),
	LETTER(2, "站内信");

	private final Integer id;

	private final String name;

	private MessageEnum(Integer id, String name) {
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
