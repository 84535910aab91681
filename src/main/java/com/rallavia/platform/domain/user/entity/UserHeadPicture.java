/*
 * Links a user to an uploaded head picture, keeping both its id and its path plus the time it was
 * set.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 用户头像，每个用户一条；picture 为图片的相对路径
 */
public class UserHeadPicture extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	/**
	 * pictureId and picture both identify the image; changing one does not update the other.
	 */
	private Long pictureId;
	private String picture;
	private Date createTime;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
