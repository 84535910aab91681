package com.rallavia.platform.common.page;

/**
 * 分批查询的参数：页号、每页条数，以及由它们算出的起始行（SQL 的 LIMIT 用）
 */
public class BaseParam extends Page {

	private static final long serialVersionUID = 1L;
}
