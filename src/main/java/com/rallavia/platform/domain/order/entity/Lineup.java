/*
 * Models one party's place in a store's waiting queue: who is waiting, at which store, how many
 * people, the ticket number, a move counter, the position and a status. orderDishes can carry
 * dishes ordered while waiting.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.List;

/**
 * 排队：no 为号码（桌型字母加序号，如 B3），statusId 见 LineupEnum，ranking 为在队列中的位置（从 0 起）；orderDishes 为所点菜品（不是列）
 */
public class Lineup extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String userName;
	private Long storeId;
	private String storeName;
	private Integer peopleNumber;
	/**
	 * A String ticket such as "B3", so sorting these values as text puts "B10" before "B2".
	 */
	private String no;
	/**
	 * An Integer count of how many times this entry has been moved back. It is null until set.
	 */
	private Integer moveTimes;
	/**
	 * Counts from 0, so 0 is the head of the queue and 2 means two parties are ahead.
	 */
	private Integer ranking;
	private String status;
	private Integer statusId;
	/**
	 * The setter stores the given list reference and the getter returns the same list, so outside
	 * changes to it show through.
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

	public Integer getPeopleNumber() {
		return peopleNumber;
	}

	public void setPeopleNumber(Integer peopleNumber) {
		this.peopleNumber = peopleNumber;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public Integer getMoveTimes() {
		return moveTimes;
	}

	public void setMoveTimes(Integer moveTimes) {
		this.moveTimes = moveTimes;
	}

	public Integer getRanking() {
		return ranking;
	}

	public void setRanking(Integer ranking) {
		this.ranking = ranking;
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

	public List<OrderDishes> getOrderDishes() {
		return orderDishes;
	}

	public void setOrderDishes(List<OrderDishes> orderDishes) {
		this.orderDishes = orderDishes;
	}
}
