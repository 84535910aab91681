/*
 * Lists the two city statuses; their Integer ids 0 and 1 are the values compared with City.status.
 */
package com.rallavia.platform.domain.configure;

/**
 * 城市状态
 */
public enum CityStatusEnum {

	NOT_BUSINESS(0, "未开通"),
	BUSINESS(1, "已开通业务");

	private final Integer id;

	private final String name;

	private CityStatusEnum(Integer id, String name) {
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
