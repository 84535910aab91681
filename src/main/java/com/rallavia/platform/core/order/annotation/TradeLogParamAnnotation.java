/*
 * Runtime parameter marker: when a TradeLogAnnotation method does not return a Trade,
 * TradeLogInterceptor casts this argument to String and loads the trade by that code.
 */
package com.rallavia.platform.core.order.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 此注解用于生成商户订单日志，如果标注在参数上，由于非Trade订单，如BookingDinner 记录日志
 * 
 * 
 */
@Target({ ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TradeLogParamAnnotation {
	String code() default "";

	String name() default "";

	int value() default 0;

}
