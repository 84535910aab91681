/*
 * Runtime method marker: when it is present, ScanningInterceptor casts the method's return value
 * to Scanning and sends it through ScanningProducer after the method returns.
 */
package com.rallavia.platform.core.order.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 此注解用于扫码点餐订单，如果标注在方法上，将方法返回的Scanning 发送到MQ
 * 
 * 
 */
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ScanningAnnotation {
	String value() default "";

}
