/*
 * Runs the intercepted method and, if it carries ScanningAnnotation, casts the result to Scanning
 * and hands it to the injected ScanningProducer, returning the result unchanged. findAnnotation
 * checks the invoked method, then the public method with the same signature on the target's
 * runtime class.
 */
package com.rallavia.platform.core.order.interceptor;

import com.rallavia.platform.core.order.annotation.ScanningAnnotation;
import com.rallavia.platform.core.order.jms.producer.ScanningProducer;
import com.rallavia.platform.domain.order.entity.Scanning;

import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class ScanningInterceptor implements MethodInterceptor {
	@Autowired
	private ScanningProducer scanningProducer;
	private Logger logger = LoggerFactory.getLogger(ScanningInterceptor.class);

	@Override
	public Object invoke(MethodInvocation invocation) throws Throwable {
		logger.debug("{}");
		ScanningAnnotation annotation = findAnnotation(invocation);
		Object retVal = invocation.proceed();
		if (annotation != null) {
			// Sent only after a normal return; if the method throws, no message goes out.
			scanningProducer.sendMessage((Scanning)retVal);
		}
		return retVal;
	}

	protected ScanningAnnotation findAnnotation(MethodInvocation invocation) {
		Method method = invocation.getMethod();
		ScanningAnnotation scanningAnnotation = method.getAnnotation(ScanningAnnotation.class);
		if (scanningAnnotation == null) {
			try {
				// A failed fallback lookup is logged and yields null, so the call proceeds without
				// a message.
				method = invocation.getThis().getClass().getMethod(method.getName(), method.getParameterTypes());
				scanningAnnotation = method.getAnnotation(ScanningAnnotation.class);
			} catch (Exception e) {
				logger.error("查找LogAnnotation注解失败", e);
			}
		}
		return scanningAnnotation;
	}
}
