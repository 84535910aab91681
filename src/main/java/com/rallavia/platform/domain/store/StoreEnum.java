/*
 * Mixes unrelated flags whose ids overlap: STATUS_DEFAULT, STATUS_AUDIT_YES and STORE_IS_CHOSEN_Y
 * are all 1, so an id alone does not identify a constant.
 */
package com.rallavia.platform.domain.store;

/**
 * 门店状态、审核状态和精选
 */
public enum StoreEnum {

	STATUS_DEFAULT(1, "正常"),
	STATUS_AUDIT_NO(0, "未审核"),
	STATUS_AUDIT_YES(1, "已审核"),
	STORE_IS_CHOSEN_Y(1, "精选");

	private final Integer id;

	private final String name;

	private StoreEnum(Integer id, String name) {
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
