/*
 * Runs the intercepted method and, if it carries TradeConsumeJMSAnnotation, casts the result to
 * Trade and passes it to TradeConsumeProducer.sendMessage, returning the result unchanged. The
 * invocation and the result are both logged at debug level around the call. findAnnotation checks
 * the invoked method first, then the public method with the same signature on the target's runtime
 * class.
 */
package com.rallavia.platform.core.order.interceptor;

import com.rallavia.platform.core.order.annotation.TradeConsumeJMSAnnotation;
import com.rallavia.platform.core.order.jms.producer.TradeConsumeProducer;
import com.rallavia.platform.domain.order.entity.Trade;

import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 方法返回Trade 后，发起产生消费流水MQ
 * 
 * 
 */
public class TradeConsumeJMSInterceptor implements MethodInterceptor {
	@Autowired
	private TradeConsumeProducer tradeConsumeProducer;
	private Logger logger = LoggerFactory.getLogger(TradeConsumeJMSInterceptor.class);

	@Override
	public Object invoke(MethodInvocation invocation) throws Throwable {
		logger.debug("TradeConsumeJMSInterceptor,{}", invocation);
		TradeConsumeJMSAnnotation annotation = findAnnotation(invocation);
		Object retVal = invocation.proceed();
		// Logged whether or not the method is annotated, so every proxied call shows its result at
		// debug level.
		logger.debug("TradeConsumeJMSInterceptor,{}", retVal);
		if (annotation != null) {
			// The message is sent only after a normal return; if the method throws, it is skipped.
			tradeConsumeProducer.sendMessage((Trade) retVal);
		}
		return retVal;
	}

	protected TradeConsumeJMSAnnotation findAnnotation(MethodInvocation invocation) {
		Method method = invocation.getMethod();
		TradeConsumeJMSAnnotation tradeAnnotation = method.getAnnotation(TradeConsumeJMSAnnotation.class);
		if (tradeAnnotation == null) {
			try {
				// If the lookup fails, the error is logged and null is returned, so no message is
				// sent.
				method = invocation.getThis().getClass().getMethod(method.getName(), method.getParameterTypes());
				tradeAnnotation = method.getAnnotation(TradeConsumeJMSAnnotation.class);
			} catch (Exception e) {
				logger.error("查找LogAnnotation注解失败", e);
			}
		}
		return tradeAnnotation;
	}

}
