/*
 * Unchecked base for user-information errors; it defines no fields, and its constructors pass
 * message, cause and the suppression and stack-trace flags to RuntimeException.
 */
package com.rallavia.platform.common.exception;

/**
 * 用户信息异常的基类
 */
public class UserInfoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public UserInfoException() {
		super();
	}

	public UserInfoException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public UserInfoException(String message, Throwable cause) {
		super(message, cause);
	}

	public UserInfoException(String message) {
		super(message);
	}

	public UserInfoException(Throwable cause) {
		super(cause);
	}
}
