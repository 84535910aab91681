/*
 * Null-tolerant string checks: isEmpty counts only null or zero length, isBlank also counts
 * whitespace-only text, and defaultIfEmpty builds on isEmpty, so a string of spaces is kept.
 */
package com.rallavia.platform.common.util;

/**
 * 字符串工具类
 */
public final class StringUtil {

	private StringUtil() {
	}

	/** null 或长度为 0 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** null、空串或只含空白字符 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static String defaultIfEmpty(String str, String defaultStr) {
		return isEmpty(str) ? defaultStr : str;
	}
}
