/*
 * Wraps an intercepted method call with debug logging: it logs the arguments as JSON, runs the
 * call, logs the JSON result, and logs the elapsed milliseconds on every path, rethrowing any
 * failure unchanged.
 */
package com.rallavia.platform.common.debug;

import com.rallavia.platform.common.json.JsonUtil;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 调试拦截器
 */
public class DebugInterceptor implements MethodInterceptor {
    private Logger logger = LoggerFactory.getLogger(getClass());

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
        try {
            Object[] objects = methodInvocation.getArguments();
            // The whole argument array is logged once, then each argument again on its own line.
            logger.debug(methodInvocation.getMethod() + " params:" + JsonUtil.beanToJson(objects));
            for (Object object : objects) {
                logger.debug(methodInvocation.getMethod() + " params:" + JsonUtil.beanToJson(object));
            }
            // Runs the target; if it throws, the result log is skipped, but the finally block
            // still records the runtime.
            result = methodInvocation.proceed();
            logger.debug(methodInvocation.getMethod() + " result:" + ArrayUtils.toString(JsonUtil.beanToJson(result)));
        } catch (Throwable e) {
            logger.debug("exception：{}", e);
            throw e;
        } finally {
            long endTime = System.currentTimeMillis();
            // From here procTime holds the duration rather than the start time, e.g. start 1000
            // and end 1042 give 42 ms.
            procTime = endTime - procTime;
            logger.debug(methodInvocation.getMethod() + " runtime:" + procTime + "ms");
        }

        return result;
    }


}
