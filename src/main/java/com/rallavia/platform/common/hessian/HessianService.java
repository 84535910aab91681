/*
 * Marks a type as a remote service at runtime; value is an optional string that defaults to empty.
 */
package com.rallavia.platform.common.hessian;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/***
 * 声明远程服务的注解.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value={ElementType.TYPE})
public @interface HessianService {
    String value() default "";
}
