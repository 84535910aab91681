/*
 * BaseEntity record of one picture attached to a store id: a picture id and picture string, a type
 * given both as a Long typeId and as text, a status both as text and as an Integer id, and a
 * creation Date.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 门店图片：类型见 PictureType
 */
public class StorePicture extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private Long pictureId;
	private String picture;
	/**
	 * typeId is a Long while statusId is an Integer; code that compares them must use the matching
	 * boxed type, since Long.equals never returns true for an Integer.
	 */
	private Long typeId;
	private String type;
	private String status;
	private Integer statusId;
	private Date createTime;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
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

	public Long getTypeId() {
		return typeId;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
