/*
 * Persistent record of one advertisement: the slot it fills (advertisingId), the client type and
 * version it targets, the picture shown, and what a tap opens, given by itemTypeId together with
 * itemId or url. Every field is boxed or a reference, so any of them may be null.
 */
package com.rallavia.platform.domain.configure.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 广告：某产品类型与版本在某广告位上展示的图片及点击目标（itemTypeId 500 为门店，501 为网页）
 */
public class Advertise extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Integer advertisingId;
	private Integer productTypeId;
	/**
	 * Kept as text, the same type as Versions.versionNumber.
	 */
	private String productVersion;
	private String picture;
	/**
	 * Decides whether itemId or url is the tap target; this class does not check that the matching
	 * field is set.
	 */
	private Integer itemTypeId;
	private Long itemId;
	private String url;

	public Integer getAdvertisingId() {
		return advertisingId;
	}

	public void setAdvertisingId(Integer advertisingId) {
		this.advertisingId = advertisingId;
	}

	public Integer getProductTypeId() {
		return productTypeId;
	}

	public void setProductTypeId(Integer productTypeId) {
		this.productTypeId = productTypeId;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public Integer getItemTypeId() {
		return itemTypeId;
	}

	public void setItemTypeId(Integer itemTypeId) {
		this.itemTypeId = itemTypeId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
