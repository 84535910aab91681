/*
 * Describes a commodity owned by a user, with its category and unit each held as an id plus a
 * display string, a text description, its list of items, one picture and a creation time. The
 * object only stores these values; filling the items and the picture is left to whoever builds it.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;
import java.util.List;

/**
 * 商品；commodityItems 为它的各规格条目
 */
public class Commodity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String name;
	/**
	 * categoryId and categoryName are set separately and nothing here keeps the name matching the
	 * id; the same holds for unitId and unit.
	 */
	private Long categoryId;
	private String categoryName;
	private Long unitId;
	private String unit;
	private String details;
	/**
	 * The getter returns the stored list itself, so changes made through it show up in this
	 * object; the field stays null until setCommodityItems is called.
	 */
	private List<CommodityItem> commodityItems;
	/**
	 * Only one picture is held per commodity here, unlike the list of items.
	 */
	private CommodityPicture commodityPicture;
	private Date createTime;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public Long getUnitId() {
		return unitId;
	}

	public void setUnitId(Long unitId) {
		this.unitId = unitId;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public List<CommodityItem> getCommodityItems() {
		return commodityItems;
	}

	public void setCommodityItems(List<CommodityItem> commodityItems) {
		this.commodityItems = commodityItems;
	}

	public CommodityPicture getCommodityPicture() {
		return commodityPicture;
	}

	public void setCommodityPicture(CommodityPicture commodityPicture) {
		this.commodityPicture = commodityPicture;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
