/*
 * Runtime method annotation that selects methods for LoggingInterceptor and sets the operation
 * type, an extra message, and where that message appears.
 */
package com.rallavia.platform.common.log.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * Title: 日志注解类
 * </p>
 *
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.METHOD })
public @interface LogAnnotation {
	LogsType operationType() default LogsType.connector;
	String message() default "";
	String position() default "all";
}
