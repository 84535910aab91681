/*
 * Groups unrelated marketing codes in one enum, so equal ids differ in meaning: IS_DELETE_Y,
 * DISCOUNTPLAN_IS_DISCOUNT_Y and MARKETING_SERVICE_TYPE_SMS are all 1.
 */
package com.rallavia.platform.domain.marketing;

/**
 * 营销的取值：删除标记、折扣方案是否打折、营销服务的类型
 */
public enum MarketingEnum {

	IS_DELETE_N(0, "未删除"),
	IS_DELETE_Y(1, "已删除"),
	DISCOUNTPLAN_IS_DISCOUNT_Y(1, "打折"),
	MARKETING_SERVICE_TYPE_SMS(1, "短信");

	private final int id;

	private final String name;

	private MarketingEnum(int id, String name) {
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
