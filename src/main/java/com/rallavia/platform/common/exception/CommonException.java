/*
 * Unchecked exception for the common utility classes; it adds no state and only forwards the five
 * standard RuntimeException constructor forms, so callers need not declare it.
 */
package com.rallavia.platform.common.exception;

/**
 * 公共工具类异常
 */
public class CommonException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public CommonException() {
		super();
	}

	public CommonException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public CommonException(String message, Throwable cause) {
		super(message, cause);
	}

	public CommonException(String message) {
		super(message);
	}

	public CommonException(Throwable cause) {
		super(cause);
	}
}
