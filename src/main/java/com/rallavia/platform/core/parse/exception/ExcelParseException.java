/*
 * Unchecked exception carrying an int error code beside the message, optionally wrapping the
 * underlying cause; the code is fixed at construction and read through getCode.
 */
package com.rallavia.platform.core.parse.exception;

/**
 * 解析上传的商品 Excel 时的错误；code 见 ParseSystemConstant
 */
public class ExcelParseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int code;

	public ExcelParseException(String message, int code) {
		super(message);
		this.code = code;
	}

	public ExcelParseException(String message, int code, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
