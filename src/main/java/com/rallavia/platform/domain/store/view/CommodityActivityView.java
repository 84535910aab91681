/*
 * Read model, extending BaseEntity, that flattens an activity onto its commodity: the item id, an
 * Integer type, an activity price with start and end Dates, a status as an Integer and a name,
 * then the commodity id, user id, name, norms name and regular price. It only stores and returns
 * values. CommodityActivityViewExample offers matching on its type and user_id columns.
 */
package com.rallavia.platform.domain.store.view;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 商品活动视图（只读）：活动连同商品条目和商品名
 */
public class CommodityActivityView extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long itemId;
	private Integer type;
	/**
	 * Prices are Float, so 19.9 is held as the nearest float, about 19.8999996, and sums over many
	 * rows can drift; compare with a tolerance rather than ==.
	 */
	private Float activePrice;
	private Date activeStartTime;
	private Date activeEndTime;
	/**
	 * status is an Integer code beside the statusName text; they are separate fields and nothing
	 * here keeps them matched.
	 */
	private Integer status;
	private String statusName;
	private Long commodityId;
	private Long userId;
	private String name;
	private String normsName;
	private Float price;

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Float getActivePrice() {
		return activePrice;
	}

	public void setActivePrice(Float activePrice) {
		this.activePrice = activePrice;
	}

	public Date getActiveStartTime() {
		return activeStartTime;
	}

	public void setActiveStartTime(Date activeStartTime) {
		this.activeStartTime = activeStartTime;
	}

	public Date getActiveEndTime() {
		return activeEndTime;
	}

	public void setActiveEndTime(Date activeEndTime) {
		this.activeEndTime = activeEndTime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public Long getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(Long commodityId) {
		this.commodityId = commodityId;
	}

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

	public String getNormsName() {
		return normsName;
	}

	public void setNormsName(String normsName) {
		this.normsName = normsName;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}
}
