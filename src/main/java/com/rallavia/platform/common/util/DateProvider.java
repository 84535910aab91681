/*
 * Each getDate call returns a new Date for the current system time, and subclasses can override
 * the method.
 */
package com.rallavia.platform.common.util;

import java.util.Date;

/**
 * 当前时间的来源；DEFAULT 取系统时钟
 */
public class DateProvider {

	public static final DateProvider DEFAULT = new DateProvider();

	public Date getDate() {
		return new Date();
	}
}
