/*
 * Unchecked exception for a remote service method that failed; all constructors delegate unchanged
 * to RuntimeException, so message, cause and stack-trace flags behave as they do there.
 */
package com.rallavia.platform.common.exception;

/**
 * 服务调用异常：远程服务方法执行失败
 */
public class ServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ServiceException() {
		super();
	}

	public ServiceException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(Throwable cause) {
		super(cause);
	}
}
