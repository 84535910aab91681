/*
 * Plain mutable bean for QR code parameters with one getter and setter per field; nothing is
 * validated or defaulted, so unset strings stay null and an unset w or h stays 0.
 */
package com.rallavia.platform.common.zxing;

/**
 * 二维码参数：内容、生成路径、文件名称、文件类型、宽度、高度
 */
public class QRCode {

	private String content;
	private String path;
	private String fileName;
	private String fileType;
	private int w;
	private int h;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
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

	public int getW() {
		return w;
	}

	public void setW(int w) {
		this.w = w;
	}

	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}
}
