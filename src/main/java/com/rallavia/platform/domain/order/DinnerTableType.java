/*
 * Groups lineup entries under one table type: the type id, the DinnerTable it describes, a
 * LinkedList of the Lineup entries queued for it, and a public counter of the numbers issued so
 * far.
 */
package com.rallavia.platform.domain.order;

import com.rallavia.platform.domain.order.entity.Lineup;
import com.rallavia.platform.domain.store.entity.DinnerTable;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * 排队时按人数分的桌台类型及其排队列表
 */
public class DinnerTableType implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private DinnerTable dinnerTable;
	/**
	 * The getter returns this LinkedList itself rather than a copy, so callers that add or remove
	 * entries change this table type's queue directly.
	 */
	private LinkedList<Lineup> lineupList;

	/** 本次排队已发出的号数，下一个号为它加一 */
	public int number;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public DinnerTable getDinnerTable() {
		return dinnerTable;
	}

	public void setDinnerTable(DinnerTable dinnerTable) {
		this.dinnerTable = dinnerTable;
	}

	public LinkedList<Lineup> getLineupList() {
		return lineupList;
	}

	public void setLineupList(LinkedList<Lineup> lineupList) {
		this.lineupList = lineupList;
	}
}
