/*
 * Carries who booked a table (user id and name) and at which store. It is a small bean with no
 * logic of its own and only paired getters and setters.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 订座消息（发往 bookingTable 主题）
 */
public class BookingTable extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String userName;
	private Long storeId;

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
}
