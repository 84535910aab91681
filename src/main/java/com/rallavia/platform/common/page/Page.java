/*
 * Holds the 1-based page number, the page size and the total count, and derives from them the
 * total pages, the previous and next page and the LIMIT offset; the setters clamp out-of-range
 * page numbers and sizes.
 */
package com.rallavia.platform.common.page;

import java.io.Serializable;

/**
 * 分页信息：当前页号（从 1 开始）、每页条数、总记录数，以及由它们算出的总页数和前后页。
 * 分页标签从页面作用域的 "page" 属性读取它。
 */
public class Page implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int DEFAULT_PAGE_SIZE = 10;

	private int pageNo = 1;

	private int pageSize = DEFAULT_PAGE_SIZE;

	private int totalCount;

	public Page() {
	}

	public Page(int totalCount, int pageSize) {
		this.totalCount = totalCount;
		setPageSize(pageSize);
	}

	public int getPageNo() {
		return pageNo;
	}

	/** 小于 1 的页号按第 1 页处理 */
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo < 1 ? 1 : pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	/** 小于 1 的每页条数按默认值处理 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize < 1 ? DEFAULT_PAGE_SIZE : pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/** 总页数，没有记录时为 0 */
	public int getTotalPages() {
		// Ceiling division: 25 records at size 10 give (25 + 9) / 10 = 3; pageSize only changes
		// through the clamping setter, so it is never below 1.
		return (totalCount + pageSize - 1) / pageSize;
	}

	public boolean isHasPre() {
		return pageNo > 1;
	}

	public boolean isHasNext() {
		return pageNo < getTotalPages();
	}

	public int getPrePage() {
		return isHasPre() ? pageNo - 1 : pageNo;
	}

	public int getNextPage() {
		// On the last page, or when there are no records, this stays at pageNo.
		return isHasNext() ? pageNo + 1 : pageNo;
	}

	/** 当前页第一条记录的偏移量，供 SQL 的 LIMIT 使用 */
	public int getStartRow() {
		return (pageNo - 1) * pageSize;
	}
}
