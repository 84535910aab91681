/*
 * Runtime method marker: TradeConsumeJMSInterceptor casts the annotated method's return value to
 * Trade and passes it to TradeConsumeProducer.sendMessage once the method returns.
 */
package com.rallavia.platform.core.order.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 此注解用于发起MQ消费，如果标注在方法上，直接有TradeConsume 执行sendMessage方法即可
 * 
 * 
 */
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TradeConsumeJMSAnnotation {
	String value() default "";

}
