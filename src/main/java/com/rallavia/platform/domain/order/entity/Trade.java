/*
 * Models an order as a wide bean: the buyer and merchant, the store, two codes, a password, a
 * title, details, type and status pairs, monetary amounts, coupon and payment channel, several
 * Integer flags, meal and table data, a timeout and a creation time. Other entities such as
 * BookingDinner and Scanning refer to it by its code. ordersList and tradeLogs let a caller attach
 * the loaded line items and history. No field is derived from another here, so every value is
 * whatever the caller sets.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;
import java.util.List;

/**
 * 订单：typeId 见 TradeEnum，statusId 见 TradeStatus；ordersList 为订单明细，tradeLogs 为订单日志（均不是列）
 */
public class Trade extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String userName;
	private String userMobile;
	/**
	 * The merchant's id, kept apart from userId, which is the buyer's.
	 */
	private Long businessUserId;
	private Long storeId;
	private String storeName;
	/**
	 * code is the platform's own order code, while outTradeCode holds a second code for an outside
	 * party. Both are free strings.
	 */
	private String code;
	private String outTradeCode;
	/**
	 * Stored as a plain String field with ordinary getter and setter.
	 */
	private String consumerPassword;
	private String title;
	private String details;
	private String type;
	/**
	 * typeId is a Long while statusId is an Integer, so the two id kinds are not interchangeable
	 * without conversion.
	 */
	private Long typeId;
	private String status;
	private Integer statusId;
	/**
	 * Amounts are Floats and not linked. For example, price 100 with discountFee 10 does not set
	 * payment to 90 automatically.
	 */
	private Float price;
	private Float payment;
	private Float discountFee;
	/**
	 * couponId and couponName name the same coupon and are set separately. Both stay null when no
	 * coupon is used.
	 */
	private Long couponId;
	private String couponName;
	/**
	 * payChannel is the text and payChannelId the numeric id of the payment channel, and the
	 * caller keeps them in step.
	 */
	private String payChannel;
	private Integer payChannelId;
	/**
	 * Flags stored as Integer rather than boolean, so null means unset and is distinct from any
	 * number. A check such as Integer.valueOf(1).equals(getIsTradePay()) avoids unboxing a null.
	 */
	private Integer isTradePay;
	private Integer isTradeEnd;
	private Integer isBooking;
	private Integer isComment;
	private Integer isCanComment;
	/**
	 * Meal count and locations, plus the table code and table type, as plain values. mealLocations
	 * is a single string and is not split here.
	 */
	private Integer mealNum;
	private String mealLocations;
	private String dinnerTableCode;
	private String dinnerTableType;
	/**
	 * The order's timeout date. Nothing in this class compares it with the current time.
	 */
	private Date timeOutDate;
	private Date createTime;
	/**
	 * The setters store the given lists and the getters return the same references, so callers can
	 * add to them in place. Both are null until set.
	 */
	private List<Orders> ordersList;
	private List<TradeLog> tradeLogs;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public Long getBusinessUserId() {
		return businessUserId;
	}

	public void setBusinessUserId(Long businessUserId) {
		this.businessUserId = businessUserId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getOutTradeCode() {
		return outTradeCode;
	}

	public void setOutTradeCode(String outTradeCode) {
		this.outTradeCode = outTradeCode;
	}

	public String getConsumerPassword() {
		return consumerPassword;
	}

	public void setConsumerPassword(String consumerPassword) {
		this.consumerPassword = consumerPassword;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getTypeId() {
		return typeId;
	}

	public void setTypeId(Long typeId) {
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

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Float getPayment() {
		return payment;
	}

	public void setPayment(Float payment) {
		this.payment = payment;
	}

	public Float getDiscountFee() {
		return discountFee;
	}

	public void setDiscountFee(Float discountFee) {
		this.discountFee = discountFee;
	}

	public Long getCouponId() {
		return couponId;
	}

	public void setCouponId(Long couponId) {
		this.couponId = couponId;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public Integer getPayChannelId() {
		return payChannelId;
	}

	public void setPayChannelId(Integer payChannelId) {
		this.payChannelId = payChannelId;
	}

	public Integer getIsTradePay() {
		return isTradePay;
	}

	public void setIsTradePay(Integer isTradePay) {
		this.isTradePay = isTradePay;
	}

	public Integer getIsTradeEnd() {
		return isTradeEnd;
	}

	public void setIsTradeEnd(Integer isTradeEnd) {
		this.isTradeEnd = isTradeEnd;
	}

	public Integer getIsBooking() {
		return isBooking;
	}

	public void setIsBooking(Integer isBooking) {
		this.isBooking = isBooking;
	}

	public Integer getIsComment() {
		return isComment;
	}

	public void setIsComment(Integer isComment) {
		this.isComment = isComment;
	}

	public Integer getIsCanComment() {
		return isCanComment;
	}

	public void setIsCanComment(Integer isCanComment) {
		this.isCanComment = isCanComment;
	}

	public Integer getMealNum() {
		return mealNum;
	}

	public void setMealNum(Integer mealNum) {
		this.mealNum = mealNum;
	}

	public String getMealLocations() {
		return mealLocations;
	}

	public void setMealLocations(String mealLocations) {
		this.mealLocations = mealLocations;
	}

	public String getDinnerTableCode() {
		return dinnerTableCode;
	}

	public void setDinnerTableCode(String dinnerTableCode) {
		this.dinnerTableCode = dinnerTableCode;
	}

	public String getDinnerTableType() {
		return dinnerTableType;
	}

	public void setDinnerTableType(String dinnerTableType) {
		this.dinnerTableType = dinnerTableType;
	}

	public Date getTimeOutDate() {
		return timeOutDate;
	}

	public void setTimeOutDate(Date timeOutDate) {
		this.timeOutDate = timeOutDate;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public List<Orders> getOrdersList() {
		return ordersList;
	}

	public void setOrdersList(List<Orders> ordersList) {
		this.ordersList = ordersList;
	}

	public List<TradeLog> getTradeLogs() {
		return tradeLogs;
	}

	public void setTradeLogs(List<TradeLog> tradeLogs) {
		this.tradeLogs = tradeLogs;
	}
}
