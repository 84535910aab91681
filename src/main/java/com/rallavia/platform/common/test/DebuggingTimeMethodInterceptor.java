/*
 * Logs at debug level when an intercepted method starts and ends, and how many milliseconds it
 * took.
 */
package com.rallavia.platform.common.test;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.log4j.Logger;

/***
 * 用于查看测试时间的环绕通知
 *
 */
public class DebuggingTimeMethodInterceptor implements MethodInterceptor {

	private Logger logger = Logger.getLogger(getClass().getName());

	@Override
	public Object invoke(MethodInvocation methodInvocation) throws Throwable {
		long procTime = System.currentTimeMillis();
		logger.debug(methodInvocation.getMethod() + " start:" + procTime);
		try {
			return methodInvocation.proceed();
		} finally {
			long endTime = System.currentTimeMillis();
			procTime = endTime - procTime;
			logger.debug(methodInvocation.getMethod() + " end:" + endTime);
			logger.debug(methodInvocation.getMethod() + " time:" + procTime
					+ "ms");
		}
	}

}
