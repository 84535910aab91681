package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the Baidu push SDK (com.baidu.android.pushservice), which no package registry serves. No push
 * server is reached: startWork answers the bind itself, as the SDK does, with the RECEIVE broadcast of method
 * "method_bind" that carries this device's ids (made here, kept for the process); no message arrives later.
 */
public class PushManager {

	private static final String CHANNEL_ID = UUID.randomUUID().toString();
	private static final String USER_ID = UUID.randomUUID().toString();

	public static void startWork(Context context, int loginType, String apiKey) {
		Intent intent = new Intent("com.baidu.android.pushservice.action.RECEIVE");
		intent.setPackage(context.getPackageName());
		intent.putExtra("method", "method_bind");
		intent.putExtra("error_msg", 0);
		intent.putExtra("content", ("{\"response_params\":{\"appid\":\"" + apiKey + "\",\"channel_id\":\""
				+ CHANNEL_ID + "\",\"user_id\":\"" + USER_ID + "\"}}").getBytes());
		context.sendBroadcast(intent);
	}
}
