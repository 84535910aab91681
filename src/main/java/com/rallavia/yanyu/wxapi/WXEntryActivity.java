/*
 * Receives the WeChat SDK callbacks for the app and turns each into a screen change. onCreate and
 * onNewIntent hand the current intent to the shared IWXAPI from MyApplication, which calls back
 * onReq or onResp on this activity. onReq either opens the start screen or reads a JSON payload
 * from the message and opens restaurant or invitation details, caching invitations not owned by
 * MyApplication.userId in the local invitation database. onResp shows a toast for the result code
 * and closes. A separate delayed path, init to mHandler to goHome or goGuide, picks the home or
 * guide screen from a first-run preference.
 */
package com.rallavia.yanyu.wxapi;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.db.InvitationInfoDbHelper;
import com.rallavia.yanyu_new_android.ui.GuideActivity;
import com.rallavia.yanyu_new_android.ui.HomePageActivity;
import com.rallavia.yanyu_new_android.ui.InvitationDetailActivity;
import com.rallavia.yanyu_new_android.ui.RestaurantDetailsActivity;
import com.rallavia.yanyu_new_android.ui.YanYuStartActivity;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.rallavia.yanyu_new_android.util.http.JsonAnalyticalUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.update.UmengUpdateAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	/**
	 * Set by init from the first_pref preferences; it reads true when no value is stored, so a
	 * fresh install goes to the guide.
	 */
	boolean isFirstIn = false;
	/**
	 * Message codes handled by mHandler; init posts exactly one of them after SPLASH_DELAY_MILLIS.
	 */
	private static final int GO_HOME = 1000;
	private static final int GO_GUIDE = 1001;
	// 延迟3秒
	private static final long SPLASH_DELAY_MILLIS = 3000;
	private SharedPreferences spfUserInfo;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yanyu_start);
		
		spfUserInfo=getSharedPreferences("userInfo", MODE_PRIVATE);
		
		// 友盟更新
		UmengUpdateAgent.update(this);
		//处理微信传入的Intent
		MyApplication.getInstance().getIwxapi().handleIntent(getIntent(), this);
		// registerApp uses the same app id string that getIwxapi passed to createWXAPI.
		this.reToWx();
	} 
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent keeps getIntent() pointing at the newest intent because this instance is
		// reused instead of recreated; the new intent is then dispatched to onReq or onResp as in
		// onCreate.
		setIntent(intent);
        MyApplication.getInstance().getIwxapi().handleIntent(intent, this);
	}
	//重新注册
	private void reToWx()
	{
		MyApplication.getInstance().getIwxapi().registerApp("YOUR_WECHAT_APP_ID");
	}
	
	/**
	 * Posts GO_HOME when the stored flag is false and GO_GUIDE otherwise, each delayed 3000 ms;
	 * nothing here writes the flag back.
	 */
	private void init() {
		SharedPreferences preferences = this.getSharedPreferences(
				SHAREDPREFERENCES_NAME, MODE_PRIVATE);
		isFirstIn = preferences.getBoolean("isFirstIn", true);

		if (!isFirstIn) {
			mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
		} else {
			mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
		}
	}

	/**
	 * Bound to the thread that builds the activity, so goHome and goGuide run there; any other
	 * what value is ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case GO_HOME:
				goHome();
				break;
			case GO_GUIDE:
				goGuide();
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void goHome() {
		Intent intent = new Intent(WXEntryActivity.this, HomePageActivity.class);
		startActivity(intent);
		// finish() takes the splash off the back stack, so Back from the new screen does not
		// return here.
		finish();
	}

	private void goGuide() {
		Intent intent = new Intent(WXEntryActivity.this, GuideActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onReq(BaseReq req) 
	{
		Log.d("wl", "微信回调函数————————11111----");
		// Request types other than 3 and 4 do nothing, and none of the onReq paths here call
		// finish themselves except inside goRestaurantDetails.
		switch (req.getType()) {
		
			
		case 3: // 微信请求获取消息
			Log.d("wl", "微信回调函数————————22222----");
			// Unlike the other routes, this one leaves this activity open.
			goYanYu();
			Log.d("wl", "微信回调函数————————33333----");
			break;
		case 4: // 微信请求显示消息
			Log.d("wl", "微信回调函数————————44444----");
			goRestaurantDetails((ShowMessageFromWX.Req) req);
			Log.d("wl", "微信回调函数————————55555----");
			break;
		default:
			break;
		}

	}

	private void goYanYu()
	{
		Intent intent = new Intent(WXEntryActivity.this, YanYuStartActivity.class);
		startActivity(intent);
	}
	
	private void goRestaurantDetails(ShowMessageFromWX.Req showReq)
	{
		WXMediaMessage wxMsg = showReq.message;		
		WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
		
		// extInfo carries a JSON object whose type field selects the target screen.
		String jsonStr=obj.extInfo;
		Log.d("wl", "json解析串："+ jsonStr);
		// A null or empty payload closes the activity without opening anything.
		if(TextUtils.isEmpty(jsonStr))
			finish();
		else
		{
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				// getString throws JSONException when type is missing, which jumps straight to the
				// catch.
				String type=jsonObject.getString("type");
				Log.d("wl", "微信回调-----"+type);
				if("100".equals(type))
				{
					// Type "100" needs a numeric storeId, passed on as a long extra.
					long storeId=jsonObject.getLong("storeId");
					Log.d("wl", "微信回调-----"+type+"---"+storeId);
					Intent intent = new Intent(WXEntryActivity.this, RestaurantDetailsActivity.class);
					intent.putExtra("storeId",storeId);
					startActivity(intent);
				}
				else if("102".equals(type))
				{
					// The trade value is kept as a raw string so it can be both parsed into
					// TradeNew and stored unchanged in the database.
					String tradeJson=jsonObject.getString("trade");
					Log.d("wl", "微信回调-----"+type+"---"+tradeJson.toString());
					TradeNew tradeNew = JsonAnalyticalUtil.getTradeNew(tradeJson);
					Log.d("wl", "微信回调---2222--"+tradeNew.toString());
					//缓存到邀请函数据库
					if(!tradeNew.getUserId().equals(MyApplication.userId))
					{
						// outDateTime stores getTime() of the meal date, in milliseconds since the
						// epoch.
						ContentValues values=new ContentValues();
						values.put("outDateTime", tradeNew.getMealDate().getTime());
						values.put("invitationJson", tradeJson);
						boolean isOk = InvitationInfoDbHelper.getInstance().insertInvitationInfo(values,tradeJson);
						LogUtil.d("wl", "微信邀请函分享缓存数据库："+isOk);
					}
					Intent intent = new Intent(WXEntryActivity.this, InvitationDetailActivity.class);
					intent.putExtra("tradeNew",tradeNew);
					startActivity(intent);
				}
				// Reached for any type value, including unknown ones; a JSONException skips this,
				// so the activity stays open in that case.
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		
		// Holds a string resource id; each errCode branch sets it and finishes, and codes not
		// listed map to errcode_unknown.
		int result = 0;

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			this.finish();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			this.finish();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			this.finish();
			break;
		default:
			result = R.string.errcode_unknown;
			this.finish();
			break;
		}

		// The toast still shows because finish() only schedules teardown.
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}
}
