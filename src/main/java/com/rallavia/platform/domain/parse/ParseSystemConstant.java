package com.rallavia.platform.domain.parse;

/**
 * parse module constant.
 */
public interface ParseSystemConstant {

	/** 非法的Excel */
	static final int ILLEGAL_EXCEL_ERROR = 1000;

	/** 字段位置异常 */
	static final int COLUMN_LOCATION_ERROR = 1001;

	/** 字段不存在 */
	static final int COLUMN_NOT_EXIST_ERROR = 1002;
	
	/** 字段类型错误 */
	static final int COLUMN_VALUE_TYPE_ERROR = 1002;

	/** 必填字段不能为空 */
	static final int COLUMN_REQUIRED_IS_NULL_ERROR = 1003;

	/** 应用异常 */
	static final int APPLICATION_ERROR = 5000;
}
