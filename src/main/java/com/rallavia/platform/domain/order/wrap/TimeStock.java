/*
 * Pairs a time-slot string with an Integer count of tables still open in that slot; TableNumWrap
 * holds a list of these.
 */
package com.rallavia.platform.domain.order.wrap;

import java.io.Serializable;

/**
 * 桌型在某个时段的余量：time 为 HH:mm，stock 为可订桌数
 */
public class TimeStock implements Serializable {

	private static final long serialVersionUID = 1L;

	private String time;
	/**
	 * Integer rather than int, so null means the count was never set, not zero.
	 */
	private Integer stock;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Integer getStock() {
		return stock;
	}

	public void setStock(Integer stock) {
		this.stock = stock;
	}
}
