package com.rallavia.platform.domain.order.wrap;

import java.io.Serializable;
import java.util.List;

public class TableNumWrap implements Serializable {
	private static final long serialVersionUID = 1L;

	private Float lowerConsume;
	private String tableNum;
	private String tableType;
	private List<TimeStock> timeStocks;

	public Float getLowerConsume() {
		return lowerConsume;
	}

	public void setLowerConsume(Float lowerConsume) {
		this.lowerConsume = lowerConsume;
	}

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

	public List<TimeStock> getTimeStocks() {
		return timeStocks;
	}

	public void setTimeStocks(List<TimeStock> timeStocks) {
		this.timeStocks = timeStocks;
	}
}
