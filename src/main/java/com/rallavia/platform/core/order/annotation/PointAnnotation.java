/*
 * Runtime method marker: PointInterceptor casts the annotated method's result to Trade and records
 * points for that trade's user.
 */
package com.rallavia.platform.core.order.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 此注解用于增加积分，如果标注在方法上，有Trade 产生，用于做最终的积分
 * 
 * 
 */
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface PointAnnotation {
	// Points credited on each call, as a BigDecimal balance; the default 0 still saves a
	// zero-balance entry.
	int value() default 0;

}
