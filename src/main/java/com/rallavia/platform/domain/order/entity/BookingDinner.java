/*
 * Models a dinner reservation: the booker's id, name and phone, the store, the meal time and
 * count, and text/id pairs for type and status. tradeCode ties it to an order by code. The trade
 * and orderDishes references let a caller attach the loaded order and its dishes to the same
 * object.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;
import java.util.List;

/**
 * 订餐：mealTime 用餐时间，num 用餐间数，typeId 见 BookingTableEnum，statusId 见 BookingStatus；trade 为所属订单，orderDishes 为所点菜品（均不是列）
 */
public class BookingDinner extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String userName;
	private String tel;
	private Long storeId;
	private Date mealTime;
	private Integer num;
	/**
	 * A String code, matching the type of Trade.code rather than Trade's Long ids, so the order is
	 * matched by its code.
	 */
	private String tradeCode;
	private String type;
	/**
	 * typeId and the type text beside it are set independently; a caller that changes one must
	 * also update the other to keep them consistent.
	 */
	private Integer typeId;
	private String status;
	private Integer statusId;
	private Date createTime;
	/**
	 * Starts as null and stays null until a caller sets it, even when tradeCode is filled, so code
	 * that reads it must check for null.
	 */
	private Trade trade;
	/**
	 * The setter stores the given list reference and the getter returns that same list, so changes
	 * a caller makes to it show through this object.
	 */
	private List<OrderDishes> orderDishes;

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

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Date getMealTime() {
		return mealTime;
	}

	public void setMealTime(Date mealTime) {
		this.mealTime = mealTime;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Trade getTrade() {
		return trade;
	}

	public void setTrade(Trade trade) {
		this.trade = trade;
	}

	public List<OrderDishes> getOrderDishes() {
		return orderDishes;
	}

	public void setOrderDishes(List<OrderDishes> orderDishes) {
		this.orderDishes = orderDishes;
	}
}
