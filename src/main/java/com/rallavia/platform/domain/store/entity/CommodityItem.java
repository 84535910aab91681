/*
 * Holds one entry of a commodity: its spec as an id plus a name, a price, a perLimit value, an
 * online and an offline time, status and type each as an id plus a display name, a text
 * introduction and a creation time. Commodity keeps a list of these, and each item points back to
 * its commodity through commodityId.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 商品条目：规格、价格、上下架时间、状态和类型（普通、特价、促销）
 */
public class CommodityItem extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * commodityId is the link back to the owning Commodity; nothing here checks that it matches
	 * the list the item sits in.
	 */
	private Long commodityId;
	private Long normsId;
	private String normsName;
	private Float price;
	/**
	 * perLimit is an Integer, so null is allowed and this class sets no range on it.
	 */
	private Integer perLimit;
	/**
	 * onlineTime and offlineTime are stored as given; no check puts them in order.
	 */
	private Date onlineTime;
	private Date offlineTime;
	/**
	 * Each id and its name (normsId and normsName, statusId and statusName, typeId and typeName)
	 * are set by separate setters, so callers must keep each pair in step.
	 */
	private Integer statusId;
	private String statusName;
	private Integer typeId;
	private String typeName;
	private String introduce;
	private Date createTime;

	public Long getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(Long commodityId) {
		this.commodityId = commodityId;
	}

	public Long getNormsId() {
		return normsId;
	}

	public void setNormsId(Long normsId) {
		this.normsId = normsId;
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

	public Integer getPerLimit() {
		return perLimit;
	}

	public void setPerLimit(Integer perLimit) {
		this.perLimit = perLimit;
	}

	public Date getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(Date onlineTime) {
		this.onlineTime = onlineTime;
	}

	public Date getOfflineTime() {
		return offlineTime;
	}

	public void setOfflineTime(Date offlineTime) {
		this.offlineTime = offlineTime;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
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
