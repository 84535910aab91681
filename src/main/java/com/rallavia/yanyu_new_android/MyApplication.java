/*
 * Serves as process-wide shared state that other classes reach through the static getInstance.
 * onCreate sets up Universal Image Loader and records the instance; the WeChat API and the Volley
 * request queue are then created lazily on first use and reused. Static fields carry location,
 * screen size, user and push identifiers between screens. initEngineManager must be called
 * explicitly to start the Baidu map manager, whose listener reports the key check through
 * m_bKeyRight.
 */
package com.rallavia.yanyu_new_android;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.rallavia.yanyu.BuildConfig;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class MyApplication extends Application {
	public static final String ACTION_LOGIN_SUCCEED="android.intent.action.LOGIN_SUCCEED";
	public static final String ACTION_EXIT_LOGIN_SUCCEED="android.intent.action.EXIT_LOGIN_SUCCEED";
    /**
     * Default request tag, so cancelPendingRequests(TAG) cancels every request queued without its
     * own tag.
     */
    public static final String TAG = "VolleyPatterns";
    private RequestQueue mRequestQueue;
    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static MyApplication instance;
    /**
     * Starts true and is overwritten by onGetPermissionState once the map key check reports.
     */
    public boolean m_bKeyRight = true; 
    public BMapManager mBMapManager = null;
    public static final String strKey = "YOUR_BAIDU_MAP_KEY";
    IWXAPI api = null;
    public static double mLng = 0;//百度定位后自身窗口的经度
    public static double mLat = 0;//百度定位后自身窗口的纬度
    /**
     * 0 until assigned elsewhere; WXEntryActivity compares invitation owners against it.
     */
    public static long userId = 0;
    public static String userNickName = "";//签到后自动显示用户昵称
    public static String phonenum = "";//签到后自动显示用户电话号码
    public static String userIconUrl = "";//签到后自动显示用户头像
    public static String city = "深圳";//百度定位后自身窗口的城市
    public static int mWidth = 0;//手机屏幕desWidth;
    public static int mHeight = 0;//手机屏幕desHeight;
    public static String appId = "";//百度推送appId
    public static String channelId = "";//百度推送channelId
    public static String clientId = "";//百度推送clientId
    public static int menuItem = 1;//设置跳转查询定餐
    public static boolean isShow = false;

    @Override
    public void onCreate() {
    	// Runs before instance is assigned and before super.onCreate, so nothing it calls may rely
    	// on getInstance.
    	initImageLoader(getApplicationContext());//图片缓存
        instance = this;
        super.onCreate();
    }

    public static MyApplication getInstance() {
        return instance;
    }
    
    /**
     * Creates the IWXAPI on the first call only and returns that same object afterwards.
     */
    public IWXAPI getIwxapi() {
        if (api == null) {
        	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        }
        return api;
    }

    /**
     * Same lazy pattern for the Volley queue, built on the application context so it is not tied
     * to any activity.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        VolleyLog.d("Adding request to queue: %s", req.getUrl());
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Always uses TAG, so these requests are cancelled together with all other default-tagged
        // ones.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // If nothing was ever queued the queue does not exist yet, and it is not created just to
        // cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
    /**
     * * 百度地图 * */
    public static class MyGeneralListener implements MKGeneralListener {

        /**
         * Only logs, and only in debug builds; codes other than 2 and 3 are ignored.
         */
        @Override
        public void onGetNetworkState(int iError) 
        {
            if (iError == 2) // 网络连接错误
            {
            	if (BuildConfig.DEBUG)
            		LogUtil.i("wl", "您的网络出错啦");
            } 
            else if (iError == 3) // 网络数据错误
            {
            	if (BuildConfig.DEBUG)	
        		LogUtil.i("wl", "输入正确的检索条件！");
            }

        }

        @Override
        public void onGetPermissionState(int iError) {
            // Any nonzero code marks the key as rejected and shows a long toast containing the
            // code; 0 marks it accepted.
            if (iError != 0) {
                Toast.makeText(MyApplication.getInstance(),
                        "请在 DemoApplication.java文件输入正确的授权Key,并检查您的网络连接是否正常！error: "
                                + iError, Toast.LENGTH_LONG).show();
                MyApplication.getInstance().m_bKeyRight = false;
            } else {
                MyApplication.getInstance().m_bKeyRight = true;
                if (BuildConfig.DEBUG)	
                LogUtil.i("wl", "百度地图key认证成功");
            }
        }
    }
    /**
     * Reuses an existing BMapManager but calls init on every invocation with strKey and a new
     * listener; a false result is only logged.
     */
    public void initEngineManager(Context context) {
    	  if (mBMapManager == null) {
    	   mBMapManager = new BMapManager(context);
    	  }

    	  if (!mBMapManager.init(strKey,
    	    new MyGeneralListener())) {
    	   LogUtil.i("wl", "初始化错误");
    	  }
    	 }
    /**
	 * 初始化图片处理机制
	 * 
	 * @param context
	 */
	public static void initImageLoader(Context context) {
		// 图片缓存配置
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.enableLogging()
				.build();
		// The config gives loader threads priority NORM_PRIORITY - 2 (5 - 2 = 3), keeps one size
		// per image in memory, names disk files by MD5 and loads the most recently queued image
		// first.
		ImageLoader.getInstance().init(config);
	}
	public  boolean isLogin(){
       	// Reads isLogin from the signinUserInfo preferences, giving false when it was never
       	// written.
       	boolean isLogin=getInstance().getSharedPreferences("signinUserInfo", Context.MODE_PRIVATE).getBoolean("isLogin", false);
       	return isLogin;
    }
}
