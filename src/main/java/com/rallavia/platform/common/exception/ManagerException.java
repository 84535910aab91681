/*
 * Unchecked exception for broken business rules or failed business processing; each constructor
 * passes its arguments straight to RuntimeException, and no field or behaviour is added.
 */
package com.rallavia.platform.common.exception;

/**
 * 业务处理异常：业务规则不满足或业务处理失败
 */
public class ManagerException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ManagerException() {
		super();
	}

	public ManagerException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public ManagerException(String message, Throwable cause) {
		super(message, cause);
	}

	public ManagerException(String message) {
		super(message);
	}

	public ManagerException(Throwable cause) {
		super(cause);
	}
}
