/*
 * Holds one picture of a dish at one size: the dish id, a picture id and a picture string, the
 * size as text and as an id, and a creation time.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 菜品图片，每个尺寸一行
 */
public class DishesPicture extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long dishsId;
	private Long pictureId;
	private String picture;
	/**
	 * size and sizeId are set independently and are not checked against each other.
	 */
	private String size;
	private Long sizeId;
	private Date createTime;

	public Long getDishsId() {
		return dishsId;
	}

	public void setDishsId(Long dishsId) {
		this.dishsId = dishsId;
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

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public Long getSizeId() {
		return sizeId;
	}

	public void setSizeId(Long sizeId) {
		this.sizeId = sizeId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
