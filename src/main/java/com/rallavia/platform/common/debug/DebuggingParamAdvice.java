package com.rallavia.platform.common.debug;

import java.lang.reflect.Method;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.log4j.Logger;
import org.springframework.aop.MethodBeforeAdvice;

/**
 * 调试参数通知
 */
public class DebuggingParamAdvice implements MethodBeforeAdvice {
	private Logger logger = Logger.getLogger(getClass());

	/**
	 * 打印日志逻辑
	 * @param method 方法名
	 * @param args 参数信息
	 * @param target 目标
	 * @throws Throwable 异常
	 */
	@Override
	public void before(Method method, Object[] args, Object target) throws Throwable {
		// Runs before the target method; ArrayUtils renders a null argument array as "{}".
		logger.debug(method + " params:" + ArrayUtils.toString(args));
	}

}
