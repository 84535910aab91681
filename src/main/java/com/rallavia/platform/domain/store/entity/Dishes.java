/*
 * Describes a dish in a store: its category and unit each as an id plus a display string, a name,
 * a price, a current price with a current-price type, an introduction and a creation time.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 菜品：分类、价格、现价类型
 */
public class Dishes extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	/**
	 * categoryId and category, like unitId and unit, are set separately and are not checked
	 * against each other.
	 */
	private Long categoryId;
	private String category;
	private String name;
	/**
	 * price and currentPrice are separate Float fields and neither setter touches the other, so a
	 * caller that changes price must update currentPrice itself if the two should agree.
	 */
	private Float price;
	private Float currentPrice;
	/**
	 * currentPriceType is a bare Integer; StoreServiceEnum gives id 1 to
	 * DISHES_CURRENT_PRICE_TYPE_NORMAL, but this field accepts any value, including null.
	 */
	private Integer currentPriceType;
	private Long unitId;
	private String unit;
	private String introduce;
	private Date createTime;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Float getCurrentPrice() {
		return currentPrice;
	}

	public void setCurrentPrice(Float currentPrice) {
		this.currentPrice = currentPrice;
	}

	public Integer getCurrentPriceType() {
		return currentPriceType;
	}

	public void setCurrentPriceType(Integer currentPriceType) {
		this.currentPriceType = currentPriceType;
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

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
