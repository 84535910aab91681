/*
 * Describes one stored picture: its kind as typeId with a text label, the file name and file type,
 * a storage path, a data string, a creation date and a list of PictureSize entries. All values
 * move through plain accessors with no checks.
 */
package com.rallavia.platform.domain.picture.entity;

import com.rallavia.platform.common.persistence.BaseEntity;
import com.rallavia.platform.domain.picture.PictureSize;

import java.util.Date;
import java.util.List;

/**
 * 图片：上传的文件及其存放路径
 */
public class Picture extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * typeId is a Long like the ids of PictureType, so a value such as 2L can be compared with
	 * STORE_LOGO.getId() using equals. The type field is separate text and is not filled from
	 * typeId here.
	 */
	private Long typeId;
	private String type;
	private String fileName;
	private String fileType;
	private String path;
	private String data;
	private Date createDate;
	/**
	 * The list reference is stored and returned as is, and it stays null until it is set.
	 */
	private List<PictureSize> pictureSizes;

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

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public List<PictureSize> getPictureSizes() {
		return pictureSizes;
	}

	public void setPictureSizes(List<PictureSize> pictureSizes) {
		this.pictureSizes = pictureSizes;
	}
}
