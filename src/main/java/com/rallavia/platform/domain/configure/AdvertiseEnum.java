/*
 * Names the advertising slots, each pairing a fixed Integer id with a display name read through
 * the getters.
 */
package com.rallavia.platform.domain.configure;

/**
 * 广告位
 */
public enum AdvertiseEnum {

	ADVERTISING_INDEX(100, "首页广告"),
	ADVERTISING_GUIDE(2, "引导页广告");

	private final Integer id;

	private final String name;

	private AdvertiseEnum(Integer id, String name) {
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
