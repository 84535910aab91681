/*
 * Groups fixed values into nested classes by feature: search paging, app version, sign-in
 * defaults, payment channel codes, ad item types, ShowMsgActivity extra keys and ordering route
 * types. Callers read them as static fields, and nothing here computes or changes them.
 */
package com.rallavia.yanyu_new_android.util.http;

/**
 * 常量
 **/
public class Constants {
	public final static class Search {
		public final static Long AREA_A_ID = 3L;
		/**
		 * Number of results requested per search page.
		 */
		public final static int PAGESIZE = 15;

	}

	public final static class Versions {
		public final static String NUMBER = "1.1.0.0";
		public final static int TYPE = 101;
		public final static int AD_SING_ID = 100;
	}

	public final static class Sign {
		public final static String IP = "";
		/**
		 * Kept as strings rather than numbers, so callers can send them without conversion.
		 */
		public final static String CHANNEL_ID = "903";
		public final static String LOGOUT_TIME = "3000000";
		public final static Long USER_ID = 6L;
	}

	public final static class Pay {
		/**
		 * Each payment route has its own code, so the three values must stay distinct.
		 */
		public final static int ALIPAY_CHANNEL = 101;// 支付宝
		public final static int YANYUPAY_CHANNEL = 100;// 余额
		public final static int WXPAY_CHANNEL = 103;// 微信

	}

	public final static class AD {
		public final static int ITEM_TYPE_STORE = 500;
		public final static int ITEM_TYPE_HTML = 501;
		public final static int ITEM_TYPE_PICTURE = 502;
	}

	// 微信相关
	public static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 填写微信分配的APP_ID
	public static class ShowMsgActivity {
		/**
		 * Intent extra keys for ShowMsgActivity: the title, message and thumbnail data.
		 */
		public static final String STitle = "showmsg_title";
		public static final String SMessage = "showmsg_message";
		public static final String BAThumbData = "showmsg_thumb_data";
	}
	
	public final static class RoadMap {
		/**
		 * Numbered 601 to 604 in order, and each value picks one ordering route.
		 */
		public final static int ROADMAP_BOOKINGTABLE = 601;// 预定桌位
		public final static int ROADMAP_BOOKINGDINNER = 602;// 预订点菜
		public final static int ROADMAP_LINEUP = 603;// 线上排队
		public final static int ROADMAP_SCANNING = 604;// 扫码下单

	}

}
