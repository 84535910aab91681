package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店点评的图片
 */
public class TbSnsStoreCommentPicture extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String picture;

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
