/*
 * Runtime method marker: TradePrintInterceptor saves an unprinted TradePrint record for the Trade
 * the method returns.
 */
package com.rallavia.platform.core.order.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 此注解用于生成订单打印记录，如果标注在方法上，为方法返回的Trade 创建未打印的记录
 * 
 * 
 */
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TradePrintAnnotation {
	// "save" limits this to scanning-type trades; any other name, the default included, covers
	// every trade.
	String name() default "";

	int value() default 0;

}
