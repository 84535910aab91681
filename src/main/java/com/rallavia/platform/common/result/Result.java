/*
 * Carries a result code and message copied from a Code value; code(...) can replace both later and
 * returns the same object for chaining.
 */
package com.rallavia.platform.common.result;

import java.io.Serializable;

/**
 * 返回给页面的处理结果：结果编码与描述，取自 {@link Code}。
 */
public class Result implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;

	private String msg;

	public Result(Code code) {
		code(code);
	}

	/** 改为给定的结果编码，返回自身以便连写 */
	public Result code(Code code) {
		this.code = code.getCode();
		this.msg = code.getDescribe();
		return this;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
