/*
 * Runs the intercepted method and, if it carries BookingTableAnnotation, casts the result to
 * BookingTable and hands it to the injected BookingTableProducer, returning the result unchanged.
 * findAnnotation first checks the invoked method, then the public method with the same signature
 * on the target's runtime class, so an annotation on the implementation is found too.
 */
package com.rallavia.platform.core.order.interceptor;

import com.rallavia.platform.core.order.annotation.BookingTableAnnotation;
import com.rallavia.platform.core.order.jms.producer.BookingTableProducer;
import com.rallavia.platform.domain.order.entity.BookingTable;

import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class BookingTableInterceptor implements MethodInterceptor {
	@Autowired
	private BookingTableProducer bookingTableProducer;
	private Logger logger = LoggerFactory.getLogger(BookingTableInterceptor.class);

	@Override
	public Object invoke(MethodInvocation invocation) throws Throwable {
		logger.debug("{}");
		BookingTableAnnotation annotation = findAnnotation(invocation);
		// The annotation is found before proceeding, yet the message is sent only after a normal
		// return; a thrown exception skips sending.
		Object retVal = invocation.proceed();
		if (annotation != null) {
			bookingTableProducer.sendMessage((BookingTable) retVal);
		}
		return retVal;
	}

	protected BookingTableAnnotation findAnnotation(MethodInvocation invocation) {
		Method method = invocation.getMethod();
		BookingTableAnnotation bookingTableAnnotation = method.getAnnotation(BookingTableAnnotation.class);
		if (bookingTableAnnotation == null) {
			try {
				// If the fallback lookup fails, the error is logged and null is returned, so no
				// message is sent for this call.
				method = invocation.getThis().getClass().getMethod(method.getName(), method.getParameterTypes());
				bookingTableAnnotation = method.getAnnotation(BookingTableAnnotation.class);
			} catch (Exception e) {
				logger.error("查找LogAnnotation注解失败", e);
			}
		}
		return bookingTableAnnotation;
	}
}
