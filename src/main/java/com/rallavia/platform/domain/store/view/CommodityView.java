/*
 * Read model, extending BaseEntity, for one commodity with its user id, name, category id and
 * text, unit id and text, details and a path string, plus a list of CommodityItemView for its
 * items; it is a plain container with no logic.
 */
package com.rallavia.platform.domain.store.view;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.List;

/**
 * 商品视图（只读）：商品连同分类名、图片路径及其条目
 */
public class CommodityView extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String name;
	private Long categoryId;
	private String category;
	private Long unitId;
	private String unit;
	private String details;
	/**
	 * path is stored as given; nothing here checks its form.
	 */
	private String path;
	/**
	 * The getter returns the same List the setter received, not a copy, so adding to it changes
	 * this view; it stays null until set.
	 */
	private List<CommodityItemView> commodityItemViews;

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

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public List<CommodityItemView> getCommodityItemViews() {
		return commodityItemViews;
	}

	public void setCommodityItemViews(List<CommodityItemView> commodityItemViews) {
		this.commodityItemViews = commodityItemViews;
	}
}
