/*
 * Marks a type, at runtime, as the object returned by remote service methods; value is an optional
 * string defaulting to empty.
 */
package com.rallavia.platform.common.hessian;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/***
 * 声明远程服务方法返回对象的注解.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value={ElementType.TYPE})
public @interface ServiceResult {
    String value() default "";
}
