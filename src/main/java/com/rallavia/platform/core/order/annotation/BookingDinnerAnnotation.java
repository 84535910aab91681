/*
 * Runtime method marker: when it is present, BookingDinnerInterceptor casts the method's return
 * value to BookingDinner and sends it through BookingDinnerProducer after the method returns.
 */
package com.rallavia.platform.core.order.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 此注解用于预定宴会，如果标注在方法上，将方法返回的BookingDinner 发送到MQ
 * 
 * 
 */
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface BookingDinnerAnnotation {
	String value() default "";

}
