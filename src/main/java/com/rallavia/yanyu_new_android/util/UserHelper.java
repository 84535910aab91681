/*
 * Keeps a process-wide exit flag, false at start, read and set statically.
 */
package com.rallavia.yanyu_new_android.util;

public class UserHelper {
	public static Boolean getIsExit() {
		return isExit;
	}

	public static void setIsExit(Boolean isExit) {
		UserHelper.isExit = isExit;
	}
	private static Boolean isExit = false;
}
