/*
 * Marks a method whose StoreComments arguments earn points, with value() as the amount. Runtime
 * retention lets PointInterceptor read it by reflection.
 */
package com.rallavia.platform.core.sns.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 *
 * 
 * @see java.lang.annotation.Target
 * @see java.lang.annotation.Retention
 * @see java.lang.annotation.RetentionPolicy
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.METHOD })
public @interface PointAnnotation {

	public int value() default 0;

}
