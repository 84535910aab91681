/*
 * Lists the kinds of picture, each with a fixed Long id from 1 to 7 and a display name.
 */
package com.rallavia.platform.domain.picture;

/**
 * 图片类型
 */
public enum PictureType {

	USER_HEAD_PICTURE(1L, "用户头像"),
	STORE_LOGO(2L, "门店标志"),
	STORE_QR_CODE(3L, "门店二维码"),
	STORE(4L, "门店图片"),
	STORE_DISHES(5L, "菜品图片"),
	STORE_PICTURE_DEFAULT(6L, "门店默认图片"),
	STORE_DINNERTABLE_QR_CODE(7L, "餐桌二维码");

	/**
	 * No id is used twice among the constants, so an id read back from storage maps to at most one
	 * constant.
	 */
	private final Long id;

	private final String name;

	private PictureType(Long id, String name) {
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
