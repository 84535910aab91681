/*
 * The invite settings of one store: its kind, its target group, when it is sent, whether a site
 * letter, an SMS and a coupon go with it, and its status. Kind, target, timing and status are each
 * kept as an Integer code plus a text label, and InviteEnum holds constants whose prefixes match
 * these fields. The class only stores values. No setter checks a code, fills the matching label,
 * or clears fields that another choice leaves unused.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 门店的邀约：按发送对象（sendTypeId）在某一时刻（sendTimeTypeId）以站内信和/或短信发给会员，可随附优惠券（isCoupon、couponId）
 */
public class Invite extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private Integer typeId;
	private String type;
	/**
	 * This code is paired with sendType, and setting it does not set the label, so callers fill
	 * both.
	 */
	private Integer sendTypeId;
	private String sendType;
	private Integer sendTimeTypeId;
	private String sendTimeType;
	/**
	 * sendDate and sendTime are separate Date fields, each stored by reference without copying.
	 */
	private Date sendDate;
	private Date sendTime;
	/**
	 * This is a nullable Integer with no range enforced, so zero or negative day counts are stored
	 * as given.
	 */
	private Integer preDay;
	/**
	 * isLetter, isSms and isCoupon are Integer flags rather than booleans, so null is a third
	 * state that readers have to handle.
	 */
	private Integer isLetter;
	private String letter;
	private Integer isSms;
	private String sms;
	private Integer isCoupon;
	/**
	 * The coupon id is stored whatever isCoupon holds, and the two are not tied together here.
	 */
	private Long couponId;
	private Integer statusId;
	private String status;
	/**
	 * This field is named isDeleteId, while Sale uses isDelete. Queries and mappings have to use
	 * the name each class declares.
	 */
	private Integer isDeleteId;
	private Date createTime;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getSendTypeId() {
		return sendTypeId;
	}

	public void setSendTypeId(Integer sendTypeId) {
		this.sendTypeId = sendTypeId;
	}

	public String getSendType() {
		return sendType;
	}

	public void setSendType(String sendType) {
		this.sendType = sendType;
	}

	public Integer getSendTimeTypeId() {
		return sendTimeTypeId;
	}

	public void setSendTimeTypeId(Integer sendTimeTypeId) {
		this.sendTimeTypeId = sendTimeTypeId;
	}

	public String getSendTimeType() {
		return sendTimeType;
	}

	public void setSendTimeType(String sendTimeType) {
		this.sendTimeType = sendTimeType;
	}

	public Date getSendDate() {
		return sendDate;
	}

	public void setSendDate(Date sendDate) {
		this.sendDate = sendDate;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public Integer getPreDay() {
		return preDay;
	}

	public void setPreDay(Integer preDay) {
		this.preDay = preDay;
	}

	public Integer getIsLetter() {
		return isLetter;
	}

	public void setIsLetter(Integer isLetter) {
		this.isLetter = isLetter;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public Integer getIsSms() {
		return isSms;
	}

	public void setIsSms(Integer isSms) {
		this.isSms = isSms;
	}

	public String getSms() {
		return sms;
	}

	public void setSms(String sms) {
		this.sms = sms;
	}

	public Integer getIsCoupon() {
		return isCoupon;
	}

	public void setIsCoupon(Integer isCoupon) {
		this.isCoupon = isCoupon;
	}

	public Long getCouponId() {
		return couponId;
	}

	public void setCouponId(Long couponId) {
		this.couponId = couponId;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getIsDeleteId() {
		return isDeleteId;
	}

	public void setIsDeleteId(Integer isDeleteId) {
		this.isDeleteId = isDeleteId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
