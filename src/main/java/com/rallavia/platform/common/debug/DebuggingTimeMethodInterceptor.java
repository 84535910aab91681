/*
 * Times an intercepted method call, logging its start timestamp, end timestamp and elapsed
 * milliseconds at debug level around the call.
 */
package com.rallavia.platform.common.debug;

import com.rallavia.platform.common.json.JsonUtil;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.log4j.Logger;

/**
 * 调试方法拦截器
 */
public class DebuggingTimeMethodInterceptor implements MethodInterceptor {
	private Logger logger = Logger.getLogger(getClass().getName());

	/**
	 * 打印日志逻辑
	 *
	 * @param methodInvocation 方法信息
	 * @return {@link Object}
	 * @throws Throwable 异常
	 */
	@Override
	public Object invoke(MethodInvocation methodInvocation) throws Throwable {
		long procTime = System.currentTimeMillis();
		Object result = null;
		logger.debug(methodInvocation.getMethod() + " start:" + procTime);
		try {
			result = methodInvocation.proceed();

			JsonUtil.beanToJson(result);
		} finally {
			// Runs whether the call returns or throws, so timing is logged in both cases; an
			// exception passes through without being logged.
			long endTime = System.currentTimeMillis();
			// Start 1000 and end 1250 give a logged time of 250ms.
			procTime = endTime - procTime;
			logger.debug(methodInvocation.getMethod() + " end:" + endTime);
			logger.debug(methodInvocation.getMethod() + " time:" + procTime + "ms");
		}
		return result;
	}

}
