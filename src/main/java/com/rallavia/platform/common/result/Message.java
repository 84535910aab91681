/*
 * Marks an enum constant with a message id, kept at runtime so ResultUtil can read it by
 * reflection.
 */
package com.rallavia.platform.common.result;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 国际化消息定义注解
 **/
@Retention(RetentionPolicy.RUNTIME)
public @interface Message {
	String value() default "";
}
