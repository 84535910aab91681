package com.baidu.android.pushservice;

/**
 * Stand-in for the Baidu push SDK (com.baidu.android.pushservice), which no package registry serves.
 */
public class PushConstants {

	public static final int LOGIN_TYPE_API_KEY = 0;
}
