/*
 * Lists the result codes used across the project, each with a four-character code and a Chinese
 * description, grouped by leading digit: 0 general, 1 database, 2 JSON, 3 business, 4 web.
 * ResultUtil.id reads the @Message value on a constant through reflection. WEB_RE_REPEAT has no
 * @Message, so for it ResultUtil.id returns its default 0000, not 4000.
 */
package com.rallavia.platform.common.result;

/**
 * 核心包：此项目基础错误提示编码
 *
 */
public enum Code {

	/** 未知错误 **/
	@Message("0000")
	UNKOWN_ERR("0000", "未知错误"),
	/** 成功 **/
	@Message("0001")
	SUCCESS("0001", "成功"),
	/** 错误 **/
	@Message("0002")
	ERROR("0002", "错误"),
	/** 系统错误 **/
	@Message("0003")
	SYSTEM_ERROR("0003", "系统错误"),

	/** 数据库管理错误 **/
	@Message("1000")
	DB_ERR("1000", "数据库错误"),
	/** 查询错误相关 **/
	@Message("1001")
	QUERY_ERR("1001", "查找错误"),
	/** 数据插入错误相关 **/
	@Message("1002")
	INSERT_ERR("1002", "插入错误"),
	/** 数据修改错误相关 **/
	@Message("1003")
	UPDATE_ERR("1003", "更新错误"),
	/** 没数据错误相关 **/
	@Message("1004")
	NO_DATA("1004", "无数据"),

	/** json相关 **/
	@Message("2000")
	JSON_TO_OBJECT_ERR("2000", "Json to Bean 错误"),
	@Message("2001")
	OBJECT_TO_JSON_ERR("2001", "Bean to Json 错误"),

	/** 业务错误相关 **/
	@Message("3000")
	PARAM_ERR("3000", "参数错误"),
	@Message("3001")
	DATA_ERR("3001", "数据错误"),

	/** WEB方面错误相关 **/
	WEB_RE_REPEAT("4000", "请求重复"), ;

	private Code(String code, String describe) {
		this.code = code;
		this.describe = describe;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	private String code;

	private String describe;

}
