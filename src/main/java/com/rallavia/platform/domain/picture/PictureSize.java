/*
 * Holds one thumbnail size as an id plus an Integer height h and width w.
 */
package com.rallavia.platform.domain.picture;

import java.io.Serializable;

/**
 * 图片尺寸：按高 h、宽 w 生成缩略图
 */
public class PictureSize implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * h and w are boxed Integers and may be null; nothing here checks that they are positive.
	 */
	private Integer h;
	private Integer w;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getH() {
		return h;
	}

	public void setH(Integer h) {
		this.h = h;
	}

	public Integer getW() {
		return w;
	}

	public void setW(Integer w) {
		this.w = w;
	}
}
