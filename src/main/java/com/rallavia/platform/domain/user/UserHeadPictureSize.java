/*
 * Lists the head-picture thumbnail sizes and turns them into PictureSize objects for an upload
 * request; list() walks the constants in declaration order, SMALL then MIDDLE, and copies id, h
 * and w into a fresh object for each.
 */
package com.rallavia.platform.domain.user;

import com.rallavia.platform.domain.picture.PictureSize;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户头像的缩略图尺寸（高 h、宽 w）
 */
public enum UserHeadPictureSize {

	SMALL(1L, 100, 100),
	MIDDLE(2L, 300, 300);

	private final Long id;

	private final Integer h;

	private final Integer w;

	/**
	 * Arguments run id, height, width, so a constant written (3L, 600, 400) would be 600 high and
	 * 400 wide.
	 */
	private UserHeadPictureSize(Long id, Integer h, Integer w) {
		this.id = id;
		this.h = h;
		this.w = w;
	}

	public Long getId() {
		return id;
	}

	public Integer getH() {
		return h;
	}

	public Integer getW() {
		return w;
	}

	/**
	 * 全部尺寸，作上传图片时的 pictureSizes
	 */
	public static List<PictureSize> list() {
		List<PictureSize> sizes = new ArrayList<PictureSize>();
		for (UserHeadPictureSize size : values()) {
			PictureSize pictureSize = new PictureSize();
			pictureSize.setId(size.getId());
			pictureSize.setH(size.getH());
			pictureSize.setW(size.getW());
			sizes.add(pictureSize);
		}
		return sizes;
	}
}
