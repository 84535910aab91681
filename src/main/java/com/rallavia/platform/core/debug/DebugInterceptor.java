/*
 * Intercepts method calls and logs at debug level each argument as JSON, then the result as JSON,
 * then the elapsed time. Any Throwable raised while logging the arguments or running the call is
 * logged and rethrown wrapped in ServiceException. The timing line is written in the finally
 * block, so it appears whether the call succeeded or failed.
 */
package com.rallavia.platform.core.debug;

import com.rallavia.platform.common.exception.ServiceException;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.facade.SysReportService;

import java.io.InputStream;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class DebugInterceptor implements MethodInterceptor {
    
    @Autowired
    SysReportService sysReportService;
	private Logger logger = LoggerFactory.getLogger(getClass());
	@Override
	public Object invoke(MethodInvocation methodInvocation)
			throws Throwable {
		long procTime = System.currentTimeMillis();// 返回当前的计时时间
		try {
			Object objects[] = methodInvocation.getArguments();
			for (Object object : objects) {
				// Stream arguments get a placeholder log line and are not passed to the JSON
				// converter.
				if (object instanceof InputStream) {
					logger.debug("...");
				} else {
					
					logger.debug(methodInvocation.getMethod()+" params:"+JsonUtil.beanToJson(object));
				}
			}
			
			// Runs the target method; its result is logged and then returned unchanged.
			Object object = methodInvocation.proceed();
			logger.debug(methodInvocation.getMethod()+" result:"+ArrayUtils.toString(JsonUtil.beanToJson(object)));
			return object;
		} catch (Throwable t) {
			logger.debug("exception：{}", t);
			// Callers receive a ServiceException instead of the original exception type, including
			// exceptions thrown by the target itself.
			throw new ServiceException(t);
		} finally {
			long endTime = System.currentTimeMillis();
			// Reuses the start-time variable to hold the elapsed milliseconds.
			procTime = endTime - procTime;

			logger.debug(methodInvocation.getMethod()+" runtime:" + procTime + "ms");
		}
	}
}
