/*
 * Holds one validity-period code for marketing items, with a primitive int id and a display name.
 */
package com.rallavia.platform.domain.marketing;

/**
 * 营销有效期的取值
 */
public enum MarketingTimeEnum {

	HAS_VILID_DATE_Y(1, "有有效期");

	private final int id;

	private final String name;

	private MarketingTimeEnum(int id, String name) {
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
