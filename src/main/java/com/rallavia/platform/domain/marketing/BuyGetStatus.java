/*
 * Fixed status codes of buy-and-get campaigns, with primitive int ids 1 to 4 and display names.
 */
package com.rallavia.platform.domain.marketing;

/**
 * 买赠活动的状态
 */
public enum BuyGetStatus {

	STOP(1, "未开始"),
	START(2, "进行中"),
	END(3, "已结束"),
	DELETE(4, "已删除");

	private final int id;

	private final String name;

	private BuyGetStatus(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
