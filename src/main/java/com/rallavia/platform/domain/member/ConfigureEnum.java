/*
 * A fixed set of configuration codes, each with a Long id and a display name. Ids 1 to 3 are the
 * TYPE_ constants and 10 to 17 are the GROUP_ constants. Every id is distinct, so an id maps back
 * to at most one constant.
 */
package com.rallavia.platform.domain.member;

/**
 * 配置项的类型（typeId）与分组（cGroupId）
 */
public enum ConfigureEnum {

	TYPE_GROUP(1L, "分组项"),
	TYPE_TAG(2L, "标签"),
	TYPE_CONTENT(3L, "内容"),
	GROUP_TIMES(10L, "消费次数"),
	GROUP_MONEY(11L, "消费金额"),
	GROUP_BACK(12L, "回头"),
	GROUP_LOST(13L, "流失"),
	GROUP_LOYALTY(14L, "忠诚度"),
	GROUP_CYCLE(15L, "周期"),
	GROUP_DISCOUNT(16L, "折扣"),
	GROUP_BOOKING_TABLE(17L, "订座须知");

	private final Long id;

	private final String name;

	private ConfigureEnum(Long id, String name) {
		this.id = id;
		this.name = name;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
