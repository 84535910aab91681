/*
 * Reacts to push-service broadcasts according to their action string. A pushed message opens
 * YanYuStartActivity with the text in its "message" extra. A bind result's JSON content fills the
 * app, channel and client ids in MyApplication's static fields and then passes them to
 * NetUtil.initBaiduPush. A notification click is only logged. mHandler is handed to that init call
 * and logs whichever of the three int constants arrives as msg.what.
 */
package com.rallavia.yanyu_new_android.util.baidupush;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.ui.YanYuStartActivity;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.rallavia.yanyu_new_android.util.http.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {

	/** TAG to Log */
	public static final String TAG = PushMessageReceiver.class.getSimpleName();
	AlertDialog.Builder builder;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, ">>> Receive intent: \r\n" + intent);

		// Actions are matched by exact string, and only these three are handled; any other action
		// is logged on entry and otherwise ignored.
		if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.MESSAGE")) {
			String message = intent.getExtras().getString("message_string");
			Log.i(TAG, "onMessage: " + message);
			Log.d(TAG,
					"EXTRA_EXTRA = "
							+ intent.getStringExtra("extra_extra_custom_content"));
			// The push text travels to the activity under the "message" extra key.
			Intent mIntent = new Intent("com.baiud.pushdemo.action.MESSAGE");
			mIntent.putExtra("message", message);
			mIntent.setClass(context, YanYuStartActivity.class);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 必须加，作用是使startActivity在这个broadcastReceiver中有效
			context.startActivity(mIntent);
			LogUtil.d("wl", "百度推送消息："+intent.getStringExtra("extra_extra_custom_content"));
		} else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.RECEIVE")) {
			@SuppressWarnings("unused")
			String method = intent.getStringExtra("method");
			@SuppressWarnings("unused")
			int error_msg = intent.getIntExtra("error_msg", 0);
			// Results that carry no content bytes leave the MyApplication ids unchanged.
			if (intent.getByteArrayExtra("content") != null) {
				String content = new String(
						intent.getByteArrayExtra("content"));
				try {
					// The content must hold a "response_params" object with "appid", "channel_id"
					// and "user_id". The fields are assigned in that order, so if "channel_id" is
					// missing, appId is already set when the JSONException is caught.
					JSONObject jsonContent = new JSONObject(content);
					JSONObject responseParams = jsonContent
							.getJSONObject("response_params");
					MyApplication.appId = responseParams.getString("appid");
					MyApplication.channelId = responseParams
							.getString("channel_id");
					MyApplication.clientId = responseParams.getString("user_id");
					// The logged-in MyApplication.userId is sent together with the parsed channel
					// id, and the parsed "user_id" goes as clientId in the third argument.
					NetUtil.initBaiduPush(mHandler, MyApplication.userId, MyApplication.channelId, MyApplication.clientId, "102");
					LogUtil.d("wl", "初始化百度推送数据");
					LogUtil.d("wl", "百度推送返回数据："+MyApplication.appId+"--"+MyApplication.channelId+"--"+MyApplication.clientId);
				} catch (JSONException e) {
					Log.e("PushDemoActivity", "Parse bind json infos error: "
							+ e);
				}
			}
		} else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.notification.CLICK")) {
			Log.d(TAG, "intent=" + intent.toUri(0));
			Log.d(TAG,
					"EXTRA_EXTRA = "
							+ intent.getStringExtra("extra_extra_custom_content"));
		}
	}


	
	public static final int NETWORK_ERROR = 3; //网络异常
	public static final int INITBAIDUPUSH_SUCCEED = 1; //百度推送初始化数据成功
	public static final int INITBAIDUPUSH_FAIL = 2; //百度推送初始化数据失败
	
	/**
	 * Codes other than the three constants fall to default and are ignored.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case INITBAIDUPUSH_SUCCEED:
				LogUtil.d("wl", "百度推送初始化成功");
				break;
			case INITBAIDUPUSH_FAIL:
				LogUtil.d("wl", "百度推送初始化失败");
				break;
			case NETWORK_ERROR:
				LogUtil.d("wl", "网络异常");
				
				break;
			default:
				break;
			}
			
		}
	};

}
