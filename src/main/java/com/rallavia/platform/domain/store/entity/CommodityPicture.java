/*
 * Links one picture to a commodity through the commodity id, a picture id and the picture string;
 * Commodity holds one such object in its commodityPicture field.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 商品图片
 */
public class CommodityPicture extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long commodityId;
	/**
	 * pictureId and picture are set separately, so one can be present while the other is null.
	 */
	private Long pictureId;
	private String picture;

	public Long getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(Long commodityId) {
		this.commodityId = commodityId;
	}

	public Long getPictureId() {
		return pictureId;
	}

	public void setPictureId(Long pictureId) {
		this.pictureId = pictureId;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
