package com.rallavia.platform.domain.picture.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 图片
 */
public class Picture extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String fileName;
	private String fileType;
	private String data;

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

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
