/*
 * Unchecked exception for runtime failures in services such as single sign-on; it is a bare
 * RuntimeException subclass whose constructors only forward their arguments.
 */
package com.rallavia.platform.common.exception;

/**
 * 单点登录等服务的运行时异常
 */
public class ServiceRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ServiceRuntimeException() {
		super();
	}

	public ServiceRuntimeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public ServiceRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceRuntimeException(String message) {
		super(message);
	}

	public ServiceRuntimeException(Throwable cause) {
		super(cause);
	}
}
