/*
 * Runtime method marker read by TradeLogInterceptor, which saves a TradeLog for the resulting
 * Trade after the method returns.
 */
package com.rallavia.platform.core.order.annotation;

import com.rallavia.platform.domain.order.TradeLogEnum;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 此注解用于生成商户订单日志，如果标注在方法上，按log 指定的动作记录日志
 * 
 * 
 */
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TradeLogAnnotation {
	String code() default "";

	// Required action; its id decides which TradeLogEnum name and id the saved log carries.
	TradeLogEnum log();

	String name() default "";

	int value() default 0;

}
