/*
 * Unchecked exception for failed mapper calls; passing the original failure as cause keeps its
 * stack trace, and nothing beyond the RuntimeException constructors is defined.
 */
package com.rallavia.platform.common.exception;

/**
 * 数据访问层异常：mapper 调用失败时由服务层包装抛出
 */
public class MapperException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public MapperException() {
		super();
	}

	public MapperException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public MapperException(String message, Throwable cause) {
		super(message, cause);
	}

	public MapperException(String message) {
		super(message);
	}

	public MapperException(Throwable cause) {
		super(cause);
	}
}
