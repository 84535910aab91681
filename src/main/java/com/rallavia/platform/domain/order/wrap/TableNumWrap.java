/*
 * Groups one table-size band with its label, a Float minimum spend and a list of TimeStock
 * entries, one entry per time slot.
 */
package com.rallavia.platform.domain.order.wrap;

import java.io.Serializable;
import java.util.List;

/**
 * 某一桌型（人数范围 tableNum，如 4-6）的名称、最低消费及各时段余量
 */
public class TableNumWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tableNum;
	private String tableType;
	private Float lowerConsume;
	/**
	 * The setter stores the list reference and the getter returns that same reference, so a caller
	 * who edits the returned list changes this object. The field is null until it is set.
	 */
	private List<TimeStock> timeStocks;

	public String getTableNum() {
		return tableNum;
	}

	public void setTableNum(String tableNum) {
		this.tableNum = tableNum;
	}

	public String getTableType() {
		return tableType;
	}

	public void setTableType(String tableType) {
		this.tableType = tableType;
	}

	public Float getLowerConsume() {
		return lowerConsume;
	}

	public void setLowerConsume(Float lowerConsume) {
		this.lowerConsume = lowerConsume;
	}

	public List<TimeStock> getTimeStocks() {
		return timeStocks;
	}

	public void setTimeStocks(List<TimeStock> timeStocks) {
		this.timeStocks = timeStocks;
	}
}
