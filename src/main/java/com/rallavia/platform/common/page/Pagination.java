/*
 * Pairs Page's counts with the rows of the current page; the currentPage and totalRows accessors
 * only forward to Page, so its clamping of page numbers applies to them too.
 */
package com.rallavia.platform.common.page;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务层分页结果：分页信息加当前页的数据。currentPage 与 totalRows 是 pageNo 与 totalCount 的服务层叫法。
 */
public class Pagination<T> extends Page {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty list; setContent can replace it, even with null.
	 */
	private List<T> content = new ArrayList<T>();

	public Pagination() {
	}

	public Pagination(int totalRows) {
		this(totalRows, DEFAULT_PAGE_SIZE);
	}

	public Pagination(int totalRows, int pageSize) {
		super(totalRows, pageSize);
	}

	public int getCurrentPage() {
		return getPageNo();
	}

	public void setCurrentPage(int currentPage) {
		setPageNo(currentPage);
	}

	public int getTotalRows() {
		return getTotalCount();
	}

	public void setTotalRows(int totalRows) {
		setTotalCount(totalRows);
	}

	public List<T> getContent() {
		return content;
	}

	public void setContent(List<T> content) {
		this.content = content;
	}
}
