/*
 * Read model, extending BaseEntity, for one commodity item as offered by a store: norms id and
 * name, regular price and perLimit, online and offline Dates, status and type ids, and a second
 * set of activity values. It holds both activePrice and aprice, and both remainAmount and
 * aremainAmount, as separate fields with no logic tying them together. CommodityView carries a
 * list of these.
 */
package com.rallavia.platform.domain.store.view;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 商品条目视图（只读）：条目连同上架的门店和进行中的活动（aprice 等为活动价、活动初始数量、活动限购、剩余数量）
 */
public class CommodityItemView extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Declared apart from the other fields, while its getter and setter sit at the end of the
	 * class; field order has no effect on the accessors.
	 */
	private Integer aremainAmount;

	private Long storeId;
	private Long commodityId;
	private Long normsId;
	private String normsName;
	/**
	 * Float prices: 0.1f is stored as about 0.100000001, so a price times a quantity can be off in
	 * the last digits; round before showing totals.
	 */
	private Float price;
	private Integer perLimit;
	/**
	 * Dates are held by reference; nothing here checks that onlineTime precedes offlineTime or
	 * that either is set.
	 */
	private Date onlineTime;
	private Date offlineTime;
	private Integer statusId;
	private Integer typeId;
	private Float activePrice;
	private Date activeStartTime;
	private Date activeEndTime;
	private Float aprice;
	/**
	 * Boxed counts may be null; unboxing a null into an int throws NullPointerException, so check
	 * before arithmetic such as ainitAmount minus aremainAmount.
	 */
	private Integer ainitAmount;
	private Integer aperLimit;
	private Integer remainAmount;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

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

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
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

	public Float getAprice() {
		return aprice;
	}

	public void setAprice(Float aprice) {
		this.aprice = aprice;
	}

	public Integer getAinitAmount() {
		return ainitAmount;
	}

	public void setAinitAmount(Integer ainitAmount) {
		this.ainitAmount = ainitAmount;
	}

	public Integer getAperLimit() {
		return aperLimit;
	}

	public void setAperLimit(Integer aperLimit) {
		this.aperLimit = aperLimit;
	}

	public Integer getRemainAmount() {
		return remainAmount;
	}

	public void setRemainAmount(Integer remainAmount) {
		this.remainAmount = remainAmount;
	}

	public Integer getAremainAmount() {
		return aremainAmount;
	}

	public void setAremainAmount(Integer aremainAmount) {
		this.aremainAmount = aremainAmount;
	}
}
