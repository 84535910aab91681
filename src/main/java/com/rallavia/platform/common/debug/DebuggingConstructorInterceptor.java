/*
 * Logs constructor calls at debug level and lets one interceptor object create only a single
 * instance.
 */
package com.rallavia.platform.common.debug;

import org.aopalliance.intercept.ConstructorInterceptor;
import org.aopalliance.intercept.ConstructorInvocation;
import org.apache.log4j.Logger;

/**
 * 调试构造函数拦截器
 */
public class DebuggingConstructorInterceptor implements ConstructorInterceptor {
	private Logger logger = Logger.getLogger(getClass());
	Object instance = null;

	/**
	 * 打印日志逻辑
	 *
	 * @param invocation 构造信息
	 * @return {@link Object}
	 * @throws Throwable 异常
	 */
	@Override
	public Object construct(ConstructorInvocation invocation) throws Throwable {

		logger.debug(invocation.getClass() + " new ");

		logger.debug(invocation.getArguments());

		// The first created object is kept in instance, so any later construction through this
		// same interceptor fails with an exception instead of proceeding.
		if (instance != null) {
			throw new Exception("singleton does not allow multiple instance");
		}
		instance = invocation.proceed();

		logger.debug(invocation.getArguments() + " new end");

		return instance;
	}

}
