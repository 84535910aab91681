/*
 * Holds a single store picture status, NORMAL with id 1, pairing a fixed numeric id with a display
 * name.
 */
package com.rallavia.platform.domain.store;

/**
 * 门店图片状态
 */
public enum StorePictureStatus {

	NORMAL(1, "正常");

	private final Integer id;

	private final String name;

	private StorePictureStatus(Integer id, String name) {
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
