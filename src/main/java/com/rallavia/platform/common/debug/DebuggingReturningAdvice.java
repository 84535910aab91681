package com.rallavia.platform.common.debug;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;
import org.springframework.aop.AfterReturningAdvice;

/**
 * 调试返回通知
 */
public class DebuggingReturningAdvice implements AfterReturningAdvice {
	private Logger logger = Logger.getLogger(getClass());

	/**
	 * 打印日志逻辑
	 *
	 * @param returnValue 返回值
	 * @param method 方法
	 * @param args 参数信息
	 * @param target 对象
	 * @throws Throwable 异常
	 */
	@Override
	public void afterReturning(Object returnValue, Method method, Object[] args, Object target) throws Throwable {
		// Called only when the method returns normally; for void methods returnValue is null.
		logger.debug(method + " return:" + returnValue);
	}

}
