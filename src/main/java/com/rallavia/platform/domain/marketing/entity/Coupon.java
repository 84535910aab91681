/*
 * Holds a coupon's store, name, issue and receive settings, limits, type, status and deletion
 * flag. It can also carry a validity period and a cash or full-reduction detail object. Each text
 * field that has a matching id is stored separately from that id, and the accessors only copy
 * references.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 优惠券（旧）；marketingTime 为它的有效期（查询时带出），couponCash、couponFullGet 为随邀约保存的明细
 */
public class Coupon extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private String name;
	/**
	 * giveOutId and giveOut are set independently, so changing the id does not refresh the text,
	 * and the reverse is also true.
	 */
	private Long giveOutId;
	/**
	 * receiveId and receive form the same kind of pair as giveOutId and giveOut, and each must be
	 * set on its own.
	 */
	private Long receiveId;
	private String receive;
	/**
	 * receiveNum and limitNum are plain counts. Nothing in this class compares them or stops
	 * receiveNum from going past limitNum.
	 */
	private Integer receiveNum;
	private Integer limitNum;
	/**
	 * type and typeId are a text label and its code, held as two unlinked fields.
	 */
	private String type;
	private Integer typeId;
	private String status;
	private Integer statusId;
	/**
	 * isDelete is a boxed Integer flag, so an unset value is null; unboxing it without a check
	 * throws NullPointerException.
	 */
	private Integer isDelete;
	private Date createTime;
	private String giveOut;
	/**
	 * These three objects are attached to the coupon rather than stored in its row, and each one
	 * stays null unless the loading or saving code sets it.
	 */
	private MarketingTime marketingTime;
	private CouponCash couponCash;
	private CouponFullGet couponFullGet;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getGiveOutId() {
		return giveOutId;
	}

	public void setGiveOutId(Long giveOutId) {
		this.giveOutId = giveOutId;
	}

	public Long getReceiveId() {
		return receiveId;
	}

	public void setReceiveId(Long receiveId) {
		this.receiveId = receiveId;
	}

	public String getReceive() {
		return receive;
	}

	public void setReceive(String receive) {
		this.receive = receive;
	}

	public Integer getReceiveNum() {
		return receiveNum;
	}

	public void setReceiveNum(Integer receiveNum) {
		this.receiveNum = receiveNum;
	}

	public Integer getLimitNum() {
		return limitNum;
	}

	public void setLimitNum(Integer limitNum) {
		this.limitNum = limitNum;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getGiveOut() {
		return giveOut;
	}

	public void setGiveOut(String giveOut) {
		this.giveOut = giveOut;
	}

	public MarketingTime getMarketingTime() {
		return marketingTime;
	}

	public void setMarketingTime(MarketingTime marketingTime) {
		this.marketingTime = marketingTime;
	}

	public CouponCash getCouponCash() {
		return couponCash;
	}

	public void setCouponCash(CouponCash couponCash) {
		this.couponCash = couponCash;
	}

	public CouponFullGet getCouponFullGet() {
		return couponFullGet;
	}

	public void setCouponFullGet(CouponFullGet couponFullGet) {
		this.couponFullGet = couponFullGet;
	}
}
