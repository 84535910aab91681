/*
 * Lists the dish thumbnail sizes and turns them into PictureSize objects through list().
 */
package com.rallavia.platform.domain.store;

import com.rallavia.platform.domain.picture.PictureSize;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品图片的缩略图尺寸（高 h、宽 w）
 */
public enum DishesPictureSize {

	SMALL(1L, 200, 200),
	MIDDLE(2L, 400, 400);

	private final Long id;

	private final Integer h;

	private final Integer w;

	/**
	 * Takes height before width; both sizes are square, so swapped arguments would go unnoticed.
	 */
	private DishesPictureSize(Long id, Integer h, Integer w) {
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
		// Builds fresh PictureSize objects in declaration order on each call: SMALL (id 1, 200 by
		// 200), then MIDDLE (id 2, 400 by 400).
		List<PictureSize> sizes = new ArrayList<PictureSize>();
		for (DishesPictureSize size : values()) {
			PictureSize pictureSize = new PictureSize();
			pictureSize.setId(size.getId());
			pictureSize.setH(size.getH());
			pictureSize.setW(size.getW());
			sizes.add(pictureSize);
		}
		return sizes;
	}
}
