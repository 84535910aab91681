/*
 * Gives codes for the store collect flag and for three comment grades.
 */
package com.rallavia.platform.domain.sns;

/**
 * 社交的取值：是否收藏门店，订单评价等级（好评、中评、差评）
 */
public enum SnsEnum {

	IS_COLLECT_Y(1, "已收藏"),
	IS_COLLECT_N(0, "未收藏"),
	/**
	 * Grades run from 3 for the best down to 1, so a higher id means a better rating.
	 */
	COMMENT_A(3, "好评"),
	COMMENT_B(2, "中评"),
	COMMENT_C(1, "差评");

	private final Integer id;

	private final String name;

	private SnsEnum(Integer id, String name) {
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
