/*
 * Links one picture to a comment through tradeCode, the same order-code field StoreComments holds.
 * pictureId is a numeric picture reference and picture is a String.
 */
package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店评论的图片，按订单号归属评论
 */
public class TbSnsStoreCommentPicture extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String tradeCode;
	private Long pictureId;
	private String picture;

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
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
