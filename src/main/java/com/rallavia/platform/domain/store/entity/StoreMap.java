/*
 * BaseEntity record of a store id and its longitude and latitude as boxed Doubles, read and
 * written through plain accessors.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店地图坐标
 */
public class StoreMap extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	/**
	 * No range check here: a longitude outside -180..180, or a null, is kept as given.
	 */
	private Double longitude;
	private Double latitude;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
}
