/*
 * Runs the intercepted method and, if it carries BookingDinnerAnnotation, casts the result to
 * BookingDinner and passes it to the injected BookingDinnerProducer, returning the result
 * unchanged. findAnnotation checks the invoked method first and then the public method with the
 * same signature on the target's runtime class, so an annotation placed on the implementation
 * rather than on an interface still counts.
 */
package com.rallavia.platform.core.order.interceptor;

import com.rallavia.platform.core.order.annotation.BookingDinnerAnnotation;
import com.rallavia.platform.core.order.jms.producer.BookingDinnerProducer;
import com.rallavia.platform.domain.order.entity.BookingDinner;

import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class BookingDinnerInterceptor implements MethodInterceptor {
	@Autowired
	private BookingDinnerProducer bookingDinnerProducer;
	private Logger logger = LoggerFactory.getLogger(BookingDinnerInterceptor.class);

	@Override
	public Object invoke(MethodInvocation invocation) throws Throwable {
		logger.debug("{}");
		BookingDinnerAnnotation annotation = findAnnotation(invocation);
		// The lookup comes before proceed, but the message goes out only after a normal return; if
		// the method throws, nothing is sent.
		Object retVal = invocation.proceed();
		if (annotation != null) {
			bookingDinnerProducer.sendMessage((BookingDinner)retVal);
		}
		return retVal;
	}

	protected BookingDinnerAnnotation findAnnotation(MethodInvocation invocation) {
		Method method = invocation.getMethod();
		BookingDinnerAnnotation bookingDinnerAnnotation = method.getAnnotation(BookingDinnerAnnotation.class);
		if (bookingDinnerAnnotation == null) {
			try {
				// If the fallback lookup fails, the error is logged and the result stays null, so
				// the call goes ahead without a message.
				method = invocation.getThis().getClass().getMethod(method.getName(), method.getParameterTypes());
				bookingDinnerAnnotation = method.getAnnotation(BookingDinnerAnnotation.class);
			} catch (Exception e) {
				logger.error("查找LogAnnotation注解失败", e);
			}
		}
		return bookingDinnerAnnotation;
	}

}
