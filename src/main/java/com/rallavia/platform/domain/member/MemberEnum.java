/*
 * Code tables for member tag settings, each constant with an Integer id and a display name. Most
 * tables pair 0 with 1, but the TAG_IS_OR_AND table uses 1 and 2, so 0 there matches no constant.
 */
package com.rallavia.platform.domain.member;

/**
 * 会员标签设置的取值：是否自动打标签、满足全部或任一条件，及消费次数、消费金额、最后消费时间、等级四项条件是否启用
 */
public enum MemberEnum {

	TAG_IS_AUTO_N(0, "手动"),
	TAG_IS_AUTO_Y(1, "自动"),
	TAG_IS_OR_AND_ALL(1, "满足全部条件"),
	TAG_IS_OR_AND_ONE(2, "满足任一条件"),
	TAG_IS_TIME_N(0, "不限消费次数"),
	TAG_IS_TIME_Y(1, "消费次数"),
	TAG_IS_MONEY_N(0, "不限消费金额"),
	TAG_IS_MONEY_Y(1, "消费金额"),
	TAG_IS_LAST_TIME_N(0, "不限最后消费时间"),
	TAG_IS_LAST_TIME_Y(1, "最后消费时间"),
	TAG_IS_LEVEL_N(0, "不限等级"),
	TAG_IS_LEVEL_Y(1, "等级");

	private final Integer id;

	private final String name;

	private MemberEnum(Integer id, String name) {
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
