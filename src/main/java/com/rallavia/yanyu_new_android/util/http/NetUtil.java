/*
 * Wraps each server endpoint under the userApp3 path in a static method. Each method builds a
 * request URL from its arguments, queues a Volley request on the application-wide queue, and
 * reports the outcome to the caller's Handler as a numbered Message. Arguments travel as a query
 * string appended to Urls.URL or, for JsonObjectPostRequest calls, partly in a String map.
 * JsonAnalyticalUtil decodes each response, and the parsed objects ride in Message.obj or
 * Message.arg1. Every method returns as soon as its request is queued, so results arrive later and
 * in no fixed order across calls. signin, userPicture and userinfo also write the user's id,
 * nickname and icon address into static MyApplication fields and the private "signinUserInfo"
 * preferences.
 */
package com.rallavia.yanyu_new_android.util.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.rallavia.appmanagement.domain.wrap.BookingTableDateWrap;
import com.rallavia.appmanagement.domain.wrap.BookingTableTimeWrap;
import com.rallavia.platform.common.pay.tenpay.Prepay;
import com.rallavia.platform.domain.configure.entity.Advertise;
import com.rallavia.platform.domain.configure.entity.Configure;
import com.rallavia.platform.domain.marketing.entity.CouponNewCash;
import com.rallavia.platform.domain.marketing.entity.CouponNewFull;
import com.rallavia.platform.domain.marketing.entity.CouponNewVoucher;
import com.rallavia.platform.domain.order.entity.BookingTableSetting;
import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.platform.domain.sns.entity.StoreComments;
import com.rallavia.platform.domain.store.wrap.CommodityViewWrap;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.platform.domain.user.entity.UserHeadPicture;
import com.rallavia.platform.domain.user.wrap.UserInfoWrap;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.bean.CouponUser;
import com.rallavia.yanyu_new_android.bean.RestaurantScreening;
import com.rallavia.yanyu_new_android.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The Message.what codes only mean something within one method, not across the class. For example,
 * 5 is success for signup and indexAdvertise but failure for storeByFilter. A Handler should
 * therefore interpret only the codes of the calls it starts, and where one screen starts several
 * calls, their code sets must not overlap. Code 3 is the most common network-error code, while the
 * account calls (signin, signup, checkMobile, resetPassword, smsCode) send 0 instead.
 */
public class NetUtil {

	/**
	 * 登陆
	 * 
	 * @param handler
	 * @param loginName
	 *            手机号
	 * @param password
	 *            密码
	 * @param ip
	 *            ip地址
	 * @param channelId
	 *            百度的channel
	 */
	public static void signin(final Handler handler, String loginName, String password, String ip, String channelId) {
		// The query string is plain concatenation with no URL encoding, so loginName, ip and
		// channelId must already be URL-safe; a null argument becomes the literal text "null". The
		// password is kept out of the URL string and is handed to JsonObjectPostRequest in the map
		// instead.
		StringBuffer sb = new StringBuffer();
		sb.append("loginName=" + loginName + "&");
		sb.append("ip=" + ip + "&");
		sb.append("channelId=" + channelId);
		String url = Urls.URL + "/userApp3/signin?" + sb.toString();
		Map<String, String> map = new HashMap<String, String>();
		map.put("password", password);
		// Only the bare endpoint path is logged here, so neither the query string nor the map
		// contents reach the log.
		LogUtil.e("wl", "signin--url：" + Urls.URL + "/userApp3/signin");
		JsonObjectPostRequest req = new JsonObjectPostRequest(url, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// getLoginResultCode returns the server's result as a string. "service_error" is a
				// special value that takes a separate path from every other result.
				String result = JsonAnalyticalUtil.getLoginResultCode(response);
				// The success message is obtained before the branch but is only sent on the
				// non-service_error path. On the service_error path it is never used.
				Message msgSucceed = Message.obtain();
				msgSucceed.what = 7;
				// A service_error result sends empty code 8 and nothing else. The caller gets no
				// result string in that case, and no user data is stored.
				if (result.equals("service_error")) {
					handler.sendEmptyMessage(8);
				} else {
					// Only the result "1" triggers parsing and storing the user. Any other value,
					// such as a wrong-password code, still reaches the handler as code 7 with the
					// raw string in obj, so the caller must compare obj to "1" itself.
					if (result.equals("1")) {
						UserInfoWrap userInfoWrap = JsonAnalyticalUtil.getUserInfo(response);
						if (userInfoWrap != null) {
							String name = userInfoWrap.getUserBaseInfo().getNickName();
							long userId = userInfoWrap.getUserInfo().getId();
							// The icon address is rebuilt only when the response carries a head
							// picture: a fixed file-host prefix, then the picture path, then a
							// 300x300 size query. Without a picture, whatever
							// MyApplication.userIconUrl already held is kept and written to
							// preferences again below.
							if (userInfoWrap.getUserHeadPicture() != null)
								MyApplication.userIconUrl = "http://file-host.example/" + userInfoWrap.getUserHeadPicture().getPicture() + "?h=300&w=300";
							// These static fields are the in-memory copy of the logged-in user
							// that other code reads. They are set before the preferences write, so
							// they are updated even if the commit fails.
							MyApplication.userId = userId;
							MyApplication.userNickName = name;
							// "signinUserInfo" is the same preferences file that userPicture and
							// userinfo write. All three must keep the key names userName,
							// userIconUrl, userId and isLogin in step.
							SharedPreferences userPre = MyApplication.getInstance().getSharedPreferences("signinUserInfo", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = userPre.edit();
							editor.putString("userName", name);
							editor.putString("userIconUrl", MyApplication.userIconUrl);
							editor.putLong("userId", userId);
							editor.putBoolean("isLogin", true);
							// commit writes the preferences to disk synchronously before
							// returning, so the stored login is in place before the handler
							// message is sent below.
							editor.commit();
							LogUtil.d("wl", "登录信息存储：" + userId);
						}
					}
					// The raw result string goes out as obj whatever its value. The handler reads
					// it to tell a successful login ("1") from the other results.
					msgSucceed.obj = result;
					handler.sendMessage(msgSucceed);
				}
				LogUtil.v("wl", "signin--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Any transport failure, timeout or unparseable body reaches this listener and is
				// reported as empty code 0, with no detail passed to the handler.
				handler.sendEmptyMessage(0);
				LogUtil.e("wl", "signin--服务器异常返回：" + error.getMessage());
			}
		}, map);
		// Adding to the shared queue is what dispatches the request. The method returns at once,
		// and the listeners above run later when the response or error arrives.
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 注册
	 * 
	 * @param handler
	 * @param mobile
	 *            手机号
	 * @param nickName
	 *            昵称
	 * @param password
	 *            密码
	 * @param channelId
	 *            百度的channel
	 * @param ip
	 *            ip地址
	 */
	public static void signup(final Handler handler, String mobile, String nickName, String password, String channelId, String ip) {
		// Registration uses the same split as signin: mobile, ip, nickname and channelId go in the
		// query, and the password goes in the map.
		StringBuffer sb = new StringBuffer();
		sb.append("mobile=" + mobile + "&");
		sb.append("ip=" + ip + "&");
		try {
			// The nickname is encoded twice, so it stays percent-encoded after the query is
			// decoded once. For example, a space becomes "+" and then "%2B", and a multi-byte
			// character's "%E4" becomes "%25E4". The outer one-argument encode uses the platform
			// default charset, but its input is already plain ASCII. If the inner encode threw,
			// the whole nickName pair would be left out of the query.
			sb.append("nickName=" + URLEncoder.encode(URLEncoder.encode(nickName, "UTF-8")) + "&");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sb.append("channelId=" + channelId);
		String url = Urls.URL + "/userApp3/signup?" + sb.toString();
		Map<String, String> map = new HashMap<String, String>();
		// The password travels only in the map passed to JsonObjectPostRequest, never in the URL
		// string.
		map.put("password", password);
		LogUtil.e("wl", "signup--url：" + Urls.URL + "/userApp3/signup");
		JsonObjectPostRequest req = new JsonObjectPostRequest(url, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// getResultCode reduces the response to a success flag. Signup sends 5 on success
				// and 6 on a refusal by the server.
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					handler.sendEmptyMessage(5);
				} else {
					handler.sendEmptyMessage(6);
				}
				LogUtil.v("wl", "signup--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Transport errors send 0, the same network-error code that signin and checkMobile
				// use on the account screens.
				handler.sendEmptyMessage(0);
				LogUtil.e("wl", "signup--服务器异常返回：" + error.getMessage());
			}
		}, map);
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 注销
	 * 
	 * @param handler
	 * @param tokenId
	 *            登陆后返回key，用于校验用户身份
	 * @param channelId
	 *            百度的channel
	 */
	public static void signout(final Handler handler, String tokenId, String channelId) {
		// Logout only informs the server. The response and any error are written to the log and no
		// message is sent, so callers must not wait for a reply.
		StringBuffer sb = new StringBuffer();
		sb.append("tokenId=" + tokenId + "&");
		sb.append("channelId=" + channelId);
		String url = Urls.URL + "/userApp3/signout?" + sb.toString();
		LogUtil.e("wl", "signout--url：" + url);
		// The POST has a null JSON body, so the token and channel id reach the server only through
		// the query string.
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtil.v("wl", "signout--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.e("wl", "signout--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 检测手机号是否被注册
	 * 
	 * @param handler
	 * @param mobile
	 *            手机号
	 */
	public static void checkMobile(final Handler handler, String mobile) {
		// The mobile number is appended unencoded. The server reports whether it is registered
		// through a numeric state rather than the usual success flag.
		StringBuffer sb = new StringBuffer();
		sb.append("mobile=" + mobile);
		String url = Urls.URL + "/userApp3/checkMobile?" + sb.toString();
		LogUtil.e("wl", "checkMobile--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// getPhonenumState returns -1 when it cannot read a state. Any other value,
				// including 0, is a valid answer and goes to the handler in arg1 under code 1. A
				// -1 sends code 2, and a transport error sends 0.
				int state = JsonAnalyticalUtil.getPhonenumState(response);
				if (state != -1) {
					Message msg = Message.obtain();
					msg.what = 1;
					msg.arg1 = state;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(2);
				}
				LogUtil.v("wl", "checkMobile--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(0);
				LogUtil.e("wl", "checkMobile--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 找回密码
	 * 
	 * @param handler
	 * @param mobile
	 *            手机号
	 * @param newPassword
	 *            密码
	 */
	public static void resetPassword(final Handler handler, String mobile, String newPassword) {
		// The mobile number is in the query and the new password is in the map, following the same
		// pattern as signin and signup.
		StringBuffer sb = new StringBuffer();
		sb.append("mobile=" + mobile);
		String url = Urls.URL + "/userApp3/resetPassword?" + sb.toString();
		Map<String, String> map = new HashMap<String, String>();
		map.put("newPassword", newPassword);
		LogUtil.e("wl", "resetPassword--url：" + Urls.URL + "/userApp3/resetPassword");
		JsonObjectPostRequest req = new JsonObjectPostRequest(url, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The codes match signup (5 success, 6 refused, 0 network error), so a handler
				// written for one of these calls also handles the other.
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					handler.sendEmptyMessage(5);
				} else {
					handler.sendEmptyMessage(6);
				}
				LogUtil.v("wl", "resetPassword--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(0);
				LogUtil.e("wl", "resetPassword--服务器异常返回：" + error.getMessage());
			}
		}, map);
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 首页广告
	 * 
	 * @param handler
	 * @param versionType
	 *            广告位置
	 * @param advertisingId
	 *            商户id
	 */
	public static void indexAdvertise(final Handler handler, Integer versionType, Integer advertisingId) {
		// Both Integer arguments are appended as text. A null becomes "versionType=null" or
		// "advertisingId=null" rather than being left out.
		StringBuffer sb = new StringBuffer();
		sb.append("versionType=" + versionType + "&");
		sb.append("advertisingId=" + advertisingId);
		String url = Urls.URL + "/userApp3/indexAdvertise?" + sb.toString();
		LogUtil.e("wl", "indexAdvertise--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// On success the parsed List<Advertise> is sent as obj under code 5, and a refusal
				// sends 6.
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					List<Advertise> list = JsonAnalyticalUtil.getAdvertiseList(response);
					Message msg = Message.obtain();
					msg.what = 5;
					msg.obj = list;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(6);
				}
				LogUtil.v("wl", "indexAdvertise--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Unlike the account calls, a transport error here is code 7, not 0.
				handler.sendEmptyMessage(7);
				LogUtil.e("wl", "indexAdvertise--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 意见反馈
	 * 
	 * @param handler
	 * @param userId
	 *            用戶id
	 * @param mobile
	 *            电话
	 * @param datails
	 *            反馈内容
	 * @param versionsNumber
	 *            版本号
	 * @param versionsType
	 *            版本类型
	 */
	public static void suggestion(final Handler handler, Long userId, String mobile, String datails, String versionsNumber, Integer versionsType) {
		// Every field goes in the map and none in the URL. userId and versionsType are converted
		// with + "", so a null Long or Integer becomes the four-character text "null".
		String url = Urls.URL + "/userApp3/suggestion";
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId + "");
		map.put("mobile", mobile);
		map.put("datails", datails);
		map.put("versionsNumber", versionsNumber);
		map.put("versionsType", versionsType + "");
		LogUtil.e("wl", "suggestion--url：" + url);
		JsonObjectPostRequest req = new JsonObjectPostRequest(url, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The codes are 1 for accepted, 2 for refused and 3 for a transport error.
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(2);
				}
				LogUtil.v("wl", "suggestion--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "suggestion--服务器异常返回：" + error.getMessage());
			}
		}, map);
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 消息验证码
	 * 
	 * @param handler
	 * @param mobile
	 *            手机号
	 */
	public static void smsCode(final Handler handler, String mobile) {
		// Requests an SMS verification code for the mobile number, using a GET with the number in
		// the query.
		StringBuffer sb = new StringBuffer();
		sb.append("mobile=" + mobile);
		String url = Urls.URL + "/userApp3/smsCode?" + sb.toString();
		LogUtil.e("wl", "smsCode--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Success is judged by whether a non-empty code came back, not by the result flag
				// used elsewhere. A null or "" code sends 4, and a real code is sent as obj under
				// code 3.
				String smsCode = JsonAnalyticalUtil.getSmsCode(response);
				if (!TextUtils.isEmpty(smsCode)) {
					Message msg = Message.obtain();
					msg.what = 3;
					msg.obj = smsCode;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(4);
				}
				LogUtil.v("wl", "smsCode--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(0);
				LogUtil.e("wl", "smsCode--服务器异常返回：" + error.getMessage());
			}
		});
		// The first-attempt timeout is raised to 20000 ms, with the library's default retry count
		// and backoff multiplier. With a multiplier of 1, each retry would double the previous
		// timeout, 20000 ms then 40000 ms.
		req.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 筛选区域与类型
	 * 
	 * @param handler
	 * @param city
	 *            城市id
	 */
	public static void storefilter(final Handler handler, Long city) {
		// Fetches the filter options (areas and categories) for one city. The parsed
		// RestaurantScreening goes out under code 6, a refusal under 7 and a transport error under
		// 3.
		StringBuffer sb = new StringBuffer();
		sb.append("city=" + city);
		String url = Urls.URL + "/userApp3/storeFilter?" + sb.toString();
		LogUtil.e("wl", "storeFilter--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					RestaurantScreening screening = JsonAnalyticalUtil.getScreening(response);
					Message msg = Message.obtain();
					msg.what = 6;
					msg.obj = screening;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(7);
				}
				LogUtil.v("wl", "storeFilter--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "storeFilter--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 根据条件筛选商户
	 * 
	 * @param handler
	 * @param bussiness
	 *            真实商家（1真实，2.不真实）
	 * @param isCoupon
	 *            是否有优惠（1有0无）
	 * @param areaA
	 *            区域
	 * @param areaB
	 *            地铁
	 * @param areaC
	 *            高校
	 * @param areaD
	 *            商圈
	 * @param distance
	 *            距离（没有距离传NULL，有距离传经纬度）
	 * @param latitude
	 *            纬度
	 * @param llongitude
	 *            经度
	 * @param categoryA
	 *            商户类型
	 * @param categoryB
	 *            商户二级类型
	 * @param page
	 * @param size
	 */
	public static void storeByFilter(final Handler handler, Integer bussiness, Integer isCoupon, Long areaA, Long areaB, Long areaC, Long areaD, Float distance,
			Double latitude, Double llongitude, Long categoryA, Long categoryB, Integer page, Integer size) {
		// Every filter value is appended as is, with no skipping of nulls. For example, distance
		// null and page 1 give "...&distance=null&...&page=1&size=20" when size is 20, so the
		// server receives the literal "null" for each unset filter.
		StringBuffer sb = new StringBuffer();
		sb.append("bussiness=" + bussiness + "&");
		sb.append("isCoupon=" + isCoupon + "&");
		sb.append("areaA=" + areaA + "&");
		sb.append("areaB=" + areaB + "&");
		sb.append("areaC=" + areaC + "&");
		sb.append("areaD=" + areaD + "&");
		sb.append("distance=" + distance + "&");
		sb.append("latitude=" + latitude + "&");
		sb.append("llongitude=" + llongitude + "&");
		sb.append("categoryA=" + categoryA + "&");
		sb.append("categoryB=" + categoryB + "&");
		sb.append("page=" + page + "&");
		sb.append("size=" + size);
		String url = Urls.URL + "/userApp3/storeByFilter?" + sb.toString();
		LogUtil.e("wl", "storeByFilter--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The codes are the same as storeByKey (4 with List<StoreWrap>, 5 refused, 3
				// error), so one list screen can run either search and use a single handler.
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					List<StoreWrap> list = JsonAnalyticalUtil.getStoreWraps(response);
					Message msg = Message.obtain();
					msg.what = 4;
					msg.obj = list;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(5);
				}
				LogUtil.v("wl", "storeByFilter--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "storeByFilter--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 关键字搜索商户列表
	 * 
	 * @param handler
	 * @param city
	 *            城市id
	 * @param page
	 * @param size
	 * @param key
	 *            关键字
	 */
	public static void storeByKey(final Handler handler, Long city, Integer page, Integer size, String key) {
		// Keyword search within a city, paged by page and size. It returns the same StoreWrap list
		// shape as storeByFilter.
		StringBuffer sb = new StringBuffer();
		sb.append("city=" + city + "&");
		try {
			// The keyword is double-encoded in the same way as the signup nickname. If the inner
			// encode threw, the key pair would be missing and the query would go from city
			// straight to page.
			sb.append("key=" + URLEncoder.encode(URLEncoder.encode(key, "UTF-8")) + "&");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sb.append("page=" + page + "&");
		sb.append("size=" + size);
		String url = Urls.URL + "/userApp3/storeByKey?" + sb.toString();
		LogUtil.e("wl", "storeByKey--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					List<StoreWrap> list = JsonAnalyticalUtil.getStoreWraps(response);
					Message msg = Message.obtain();
					msg.what = 4;
					msg.obj = list;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(5);
				}
				LogUtil.v("wl", "storeByKey--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "storeByKey--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 小编推荐商户
	 * 
	 * @param handler
	 * @param city
	 *            城市id
	 * @param size
	 *            查询条数
	 */
	public static void storeChosen(final Handler handler, Long city, Integer size, final int item) {
		// The item flag chooses between two code sets so that two places can use this call with
		// separate handler code sets. When item is 1, the codes are 9 success, 10 refused and 7
		// error. Any other item value, 0 for example, gives 1, 2 and 3.
		StringBuffer sb = new StringBuffer();
		sb.append("city=" + city + "&");
		sb.append("size=" + size);
		String url = Urls.URL + "/userApp3/storeChosen?" + sb.toString();
		LogUtil.e("wl", "storeChosen--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					// The list is parsed and sent the same way whichever item is given; only the
					// what code changes.
					List<StoreWrap> list = JsonAnalyticalUtil.getStoreWraps(response);
					Message msg = Message.obtain();
					if (item == 1)
						msg.what = 9;
					else
						msg.what = 1;
					msg.obj = list;
					handler.sendMessage(msg);
				} else {
					if (item == 1)
						handler.sendEmptyMessage(10);
					else
						handler.sendEmptyMessage(2);
				}
				LogUtil.v("wl", "storeChosen--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (item == 1)
					handler.sendEmptyMessage(7);
				else
					handler.sendEmptyMessage(3);
				LogUtil.e("wl", "storeChosen--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 根据商户id查询商户详细信息
	 * 
	 * @param handler
	 * @param storeId
	 *            商户id
	 * @param userId
	 *            用户id
	 */
	public static void store(final Handler handler, Long storeId, Long userId) {
		// Loads one store's details for a user; both ids are appended as text, and a null userId
		// becomes "userId=null". The codes are 1 with a StoreWrap, 2 refused and 3 error.
		StringBuffer sb = new StringBuffer();
		sb.append("storeId=" + storeId + "&");
		sb.append("userId=" + userId);
		String url = Urls.URL + "/userApp3/store?" + sb.toString();
		LogUtil.e("wl", "store--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					StoreWrap storeWrap = JsonAnalyticalUtil.getStoreWrapDetails(response);
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = storeWrap;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(2);
				}
				LogUtil.v("wl", "store--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "store--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 用户上传图片
	 * 
	 * @param handler
	 * @param file
	 *            编码格式图片
	 * @param fileName
	 *            图片名称
	 * @param fileType
	 *            图片类型（jpg,png）
	 * @param userId
	 *            用户id
	 */
	public static void userPicture(final Handler handler, String file, String fileName, String fileType, Long userId, final int item) {
		// Uploads a picture whose content is already encoded into the file string. All four fields
		// go in the map, and userId is turned into text with + "".
		String url = Urls.URL + "/userApp3/userPicture";
		Map<String, String> map = new HashMap<String, String>();
		map.put("file", file);
		map.put("fileName", fileName);
		map.put("fileType", fileType);
		map.put("userId", userId + "");
		LogUtil.e("wl", "userPicture--url：" + url);
		JsonObjectPostRequest req = new JsonObjectPostRequest(url, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					// When the response carries the new head picture, only the icon address is
					// rebuilt, with the same prefix and size query as signin. Only that address is
					// written to memory and to the userIconUrl preference. The name, id and
					// isLogin entries are left untouched.
					UserHeadPicture userHeadPicture = JsonAnalyticalUtil.getUserHeadPicture(response);
					if (userHeadPicture != null) {
						MyApplication.userIconUrl = "http://file-host.example/" + userHeadPicture.getPicture() + "?h=300&w=300";
						SharedPreferences userPre = MyApplication.getInstance().getSharedPreferences("signinUserInfo", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = userPre.edit();
						editor.putString("userIconUrl", MyApplication.userIconUrl);
						editor.commit();
						LogUtil.d("wl", "上传头像远程地址：" + MyApplication.userIconUrl);
					}
					// item 1 sends 11 on success and 12 on refusal. item 2 sends 10 for both, so
					// that caller only learns that the upload finished. Any other item value sends
					// nothing.
					switch (item) {
					case 1:
						handler.sendEmptyMessage(11);
						break;
					case 2:
						handler.sendEmptyMessage(10);
						break;
					}
				} else {
					switch (item) {
					case 1:
						handler.sendEmptyMessage(12);
						break;
					case 2:
						handler.sendEmptyMessage(10);
						break;
					}
				}
				LogUtil.v("wl", "userPicture--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a transport error only item 1 is told, with 12. An item 2 caller gets no
				// message for a failed request.
				if (item == 1) {
					handler.sendEmptyMessage(12);
				}
				LogUtil.e("wl", "userPicture--服务器异常返回：" + error.getMessage());
			}
		}, map);
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 位置信息上传
	 * 
	 * @param handler
	 * @param storeId
	 *            商户id
	 * @param baiduChannelId
	 *            百度channelid
	 * @param baiduUserId
	 *            百度userid
	 */
	public static void iBeaconLocation(final Handler handler, Long storeId, String baiduChannelId, String baiduUserId) {
		// Reports that the user is near a store. The store id and push ids go in the query of an
		// empty-body POST, and the outcome is only logged.
		StringBuffer sb = new StringBuffer();
		sb.append("storeId=" + storeId + "&");
		sb.append("baiduUserId=" + baiduUserId + "&");
		sb.append("baiduChannelId=" + baiduChannelId);
		String url = Urls.URL + "/userApp3/iBeaconLocation?" + sb.toString();
		LogUtil.e("wl", "iBeaconLocation--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtil.v("wl", "iBeaconLocation--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.e("wl", "iBeaconLocation--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 商户收藏
	 * 
	 * @param handler
	 * @param userId
	 *            用户id
	 * @param storeId
	 *            商户id
	 */
	public static void storeCollect(final Handler handler, Long userId, Long storeId) {
		// Adds a store to the user's favourites. The codes are 4 success, 5 refused and 3 error.
		StringBuffer sb = new StringBuffer();
		sb.append("storeId=" + storeId + "&");
		sb.append("userId=" + userId);
		String url = Urls.URL + "/userApp3/storeCollect?" + sb.toString();
		LogUtil.e("wl", "storeCollect--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					handler.sendEmptyMessage(4);
				} else {
					handler.sendEmptyMessage(5);
				}
				LogUtil.v("wl", "storeCollect--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "storeCollect--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 取消商户收藏
	 * 
	 * @param handler
	 * @param userId
	 *            用户id
	 * @param storeId
	 *            商户id
	 */
	public static void cancelStoreCollect(final Handler handler, Long userId, Long storeId) {
		// Removes a favourite. The codes 6 and 7 differ from storeCollect's 4 and 5, so one
		// handler can serve a collect and uncollect toggle and still tell the two outcomes apart.
		StringBuffer sb = new StringBuffer();
		sb.append("storeId=" + storeId + "&");
		sb.append("userId=" + userId);
		String url = Urls.URL + "/userApp3/cancelStoreCollect?" + sb.toString();
		LogUtil.e("wl", "cancelStoreCollect--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					handler.sendEmptyMessage(6);
				} else {
					handler.sendEmptyMessage(7);
				}
				LogUtil.v("wl", "cancelStoreCollect--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "cancelStoreCollect--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 用商户id查询商户的所有商品
	 * 
	 * @param handler
	 * @param storeId
	 *            商户id
	 */
	public static void commoditys(final Handler handler, Long storeId) {
		// Lists every commodity of a store. The codes are 1 with List<CommodityViewWrap>, 2
		// refused and 3 error.
		StringBuffer sb = new StringBuffer();
		sb.append("storeId=" + storeId);
		String url = Urls.URL + "/userApp3/commoditys?" + sb.toString();
		LogUtil.e("wl", "commoditys--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					List<CommodityViewWrap> list = JsonAnalyticalUtil.getCommodityViewWraps(response);
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = list;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(2);
				}
				LogUtil.v("wl", "commoditys--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "commoditys--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 商家营业状态
	 * 
	 * @param handler
	 * @param storeId
	 *            商户id
	 */
	public static void bookingTableDate(final Handler handler, Long storeId) {
		// Fetches the store's bookable dates. The parsed BookingTableDateWrap goes out under code
		// 4, a refusal under 5 and an error under 3.
		StringBuffer sb = new StringBuffer();
		sb.append("storeId=" + storeId);
		String url = Urls.URL + "/userApp3/bookingTableDate?" + sb.toString();
		LogUtil.e("wl", "bookingTableDate--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					BookingTableDateWrap bookingTableDateWrap = JsonAnalyticalUtil.getBookingTableDateWrap(response);
					Message msg = Message.obtain();
					msg.what = 4;
					msg.obj = bookingTableDateWrap;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(5);
				}
				LogUtil.v("wl", "bookingTableDate--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "bookingTableDate--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 查商家预定状态
	 * 
	 * @param handler
	 * @param storeId
	 *            商户id
	 * @param date
	 *            预定日期
	 */
	public static void bookingTableTime(final Handler handler, Long storeId, String date) {
		// The date string is appended unencoded, so the caller must pass it already in the
		// server's expected URL-safe form. The codes are 1 with a BookingTableTimeWrap, 2 refused
		// and 3 error.
		StringBuffer sb = new StringBuffer();
		sb.append("storeId=" + storeId + "&");
		sb.append("date=" + date);
		String url = Urls.URL + "/userApp3/bookingTableTime?" + sb.toString();
		LogUtil.e("wl", "bookingTableTime--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					BookingTableTimeWrap bookingTableTimeWrap = JsonAnalyticalUtil.getBookingTableTimeWrap(response);
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = bookingTableTimeWrap;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(2);
				}
				LogUtil.v("wl", "bookingTableTime--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "bookingTableTime--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 保存预定信息
	 * 
	 * @param handler
	 * @param tradeTableJson
	 *            预订信息
	 * @param ordersJson
	 *            下单商品（没有NULL）
	 */
	public static void saveTableTrade(final Handler handler, String tradeTableJson, String ordersJson) {
		// Both JSON strings go in the map rather than the query, so their length and characters
		// are not limited by URL encoding.
		String url = Urls.URL + "/userApp3/saveTableTrade";
		Map<String, String> map = new HashMap<String, String>();
		map.put("tradeTableJson", tradeTableJson);
		map.put("ordersJson", ordersJson);
		LogUtil.e("wl", "saveTableTrade--url：" + url);
		JsonObjectPostRequest req = new JsonObjectPostRequest(url, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					// On success the server's saved order is parsed into a TradeNew and sent under
					// code 8. A refusal sends 9 and a transport error sends 3.
					TradeNew tradeNew = JsonAnalyticalUtil.getTradeNew(response);
					Message msg = Message.obtain();
					msg.what = 8;
					msg.obj = tradeNew;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(9);
				}
				LogUtil.v("wl", "saveTableTrade--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "saveTableTrade--服务器异常返回：" + error.getMessage());
			}
		}, map);
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 修改订单地址
	 * 
	 * @param handler
	 * @param tradeTableJson
	 *            订单id和地址
	 */
	public static void updateTableTrade(final Handler handler, String tradeTableJson) {
		// Sends the order id and address as one JSON string in the map. The codes are 18 success,
		// 19 refused and 3 error.
		String url = Urls.URL + "/userApp3/updateTableTrade";
		Map<String, String> map = new HashMap<String, String>();
		map.put("tradeTableJson", tradeTableJson);
		LogUtil.e("wl", "updateTableTrade--url：" + url);
		JsonObjectPostRequest req = new JsonObjectPostRequest(url, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk)
					handler.sendEmptyMessage(18);
				else
					handler.sendEmptyMessage(19);
				LogUtil.v("wl", "updateTableTrade--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "updateTableTrade--服务器异常返回：" + error.getMessage());
			}
		}, map);
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 用户已付订单/预点单
	 * 
	 * @param handler
	 * @param userId
	 *            用户id
	 * @param page
	 * @param size
	 */
	public static void tradeTablePage(final Handler handler, Long userId, Integer page, Integer size) {
		// Pages through the user's orders through the query of an empty-body POST. The codes are 1
		// with List<TradeNew>, 2 refused and 3 error.
		StringBuffer sb = new StringBuffer();
		sb.append("userId=" + userId + "&");
		sb.append("page=" + page + "&");
		sb.append("size=" + size);
		String url = Urls.URL + "/userApp3/tradeTablePage?" + sb.toString();
		LogUtil.e("wl", "tradeTablePage--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					List<TradeNew> list = JsonAnalyticalUtil.getTradeTableViews(response);
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = list;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(2);
				}
				LogUtil.v("wl", "tradeTablePage--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "tradeTablePage--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 根据预定流水号查订单
	 * 
	 * @param handler
	 * @param tradeCode
	 *            订单流水号
	 */
	public static void tableTrade(final Handler handler, String tradeCode) {
		// Looks up one order by trade code. It shares its endpoint with tableTradeSate, which
		// differs only in the codes it sends.
		StringBuffer sb = new StringBuffer();
		sb.append("tradeCode=" + tradeCode);
		String url = Urls.URL + "/userApp3/tableTrade?" + sb.toString();
		LogUtil.e("wl", "tableTrade--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					TradeNew tradeNew = JsonAnalyticalUtil.getTradeNew(response);
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = tradeNew;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(2);
				}
				LogUtil.v("wl", "tableTrade--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "tableTrade--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}
	
	
	/**
	 * 根据预定流水号查订单(查状态)
	 * 
	 * @param handler
	 * @param tradeCode
	 *            订单流水号
	 */
	public static void tableTradeSate(final Handler handler, String tradeCode) {
		// Makes the same request as tableTrade but sends 16 and 17 instead of 1 and 2, so a screen
		// that already handles 1 and 2 from other calls can also check an order's state. Errors
		// are still 3.
		StringBuffer sb = new StringBuffer();
		sb.append("tradeCode=" + tradeCode);
		String url = Urls.URL + "/userApp3/tableTrade?" + sb.toString();
		LogUtil.e("wl", "tableTrade--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					TradeNew tradeNew = JsonAnalyticalUtil.getTradeNew(response);
					Message msg = Message.obtain();
					msg.what = 16;
					msg.obj = tradeNew;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(17);
				}
				LogUtil.v("wl", "tableTrade--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "tableTrade--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}


	/**
	 * Ibeacon保存用户位置
	 * 
	 * @param handler
	 * @param tradeJson
	 *            Json格式的Trade对象
	 * @param ordersJson
	 *            json格式的CommodityView集合
	 */
	public static void saveTradeScanning(final Handler handler, String tradeJson, String ordersJson) {
		// Each JSON string is encoded once with UTF-8 before going into the query. For example,
		// {"a":1} becomes %7B%22a%22%3A1%7D. String.valueOf turns a null argument into the text
		// "null" before encoding. Java requires every platform to support UTF-8, so the catch is
		// not expected to run.
		StringBuffer sb = new StringBuffer();
		try {
			sb.append("tradeJson=" + URLEncoder.encode(String.valueOf(tradeJson), "UTF-8") + "&");
			sb.append("ordersJson=" + URLEncoder.encode(String.valueOf(ordersJson), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = Urls.URL + "/userApp3/saveTradeScanning?" + sb.toString();
		LogUtil.e("wl", "saveTradeScanning--url：" + url);
		// The response and any error are only logged, and the caller receives no message.
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtil.v("wl", "saveTradeScanning--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.e("wl", "saveTradeScanning--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * Ibeacon保存用户位置
	 * 
	 * @param handler
	 * @param tradeJson
	 *            Json格式的Trade对象
	 * @param ordersJson
	 *            json格式的CommodityView集合
	 */
	public static void updateTradeScanning(final Handler handler, String tradeJson, String ordersJson) {
		// Same encoding and query layout as saveTradeScanning, sent to the update endpoint. The
		// outcome is only logged.
		StringBuffer sb = new StringBuffer();
		try {
			sb.append("tradeJson=" + URLEncoder.encode(String.valueOf(tradeJson), "UTF-8") + "&");
			sb.append("ordersJson=" + URLEncoder.encode(String.valueOf(ordersJson), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = Urls.URL + "/userApp3/updateTradeScanning?" + sb.toString();
		LogUtil.e("wl", "updateTradeScanning--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtil.v("wl", "updateTradeScanning--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.e("wl", "updateTradeScanning--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 当前消费过的商户
	 * 
	 * @param handler
	 * @param userId
	 *            用户id
	 * @param page
	 * @param size
	 */
	public static void tableScanningPage(final Handler handler, Long userId, Integer page, Integer size) {
		// Pages through the stores the user has been scanned at. The response is only written to
		// the log, and no parsed data or message reaches the caller.
		StringBuffer sb = new StringBuffer();
		sb.append("userId=" + userId + "&");
		sb.append("page=" + page + "&");
		sb.append("size=" + size);
		String url = Urls.URL + "/userApp3/tableScanningPage?" + sb.toString();
		LogUtil.e("wl", "tableScanningPage--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtil.v("wl", "tableScanningPage--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.e("wl", "tableScanningPage--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 当前消费的交易
	 * 
	 * @param handler
	 * @param tradeCode
	 *            订单编号
	 */
	public static void tradeScanning(final Handler handler, String tradeCode) {
		// Requests one scanned trade by its code. The outcome is only logged.
		StringBuffer sb = new StringBuffer();
		sb.append("tradeCode=" + tradeCode);
		String url = Urls.URL + "/userApp3/tradeScanning?" + sb.toString();
		LogUtil.e("wl", "tradeScanning--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtil.v("wl", "tradeScanning--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.e("wl", "tradeScanning--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 查看优惠券详情
	 * 
	 * @param handler
	 * @param couponId
	 *            优惠券id
	 * @param userId
	 *            用户id
	 */
	public static void coupon(final Handler handler, Long couponId, Long userId) {
		// The couponWithUser endpoint is called, so the answer reflects this user's relation to
		// the coupon, not just the coupon itself.
		StringBuffer sb = new StringBuffer();
		sb.append("userId=" + userId + "&");
		sb.append("couponId=" + couponId);
		String url = Urls.URL + "/userApp3/couponWithUser?" + sb.toString();
		LogUtil.e("wl", "coupon--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					// getResultMsg returns an int that names the coupon kind. It is passed in arg1
					// so the handler knows which class to cast obj to.
					int type = JsonAnalyticalUtil.getResultMsg(response);
					Message msg = Message.obtain();
					msg.what = 1;
					msg.arg1 = type;
					// Types 100, 101 and 102 are parsed into CouponNewCash, CouponNewFull and
					// CouponNewVoucher. Any other type still sends code 1 with arg1 set but obj
					// left null, so the handler must check arg1 before using obj.
					switch (type) {
					case 100:
						CouponNewCash couponNewCash = (CouponNewCash) JsonAnalyticalUtil.getCouponNew(response, type);
						msg.obj = couponNewCash;
						break;
					case 101:
						CouponNewFull couponNewFull = (CouponNewFull) JsonAnalyticalUtil.getCouponNew(response, type);
						msg.obj = couponNewFull;
						break;
					case 102:
						CouponNewVoucher couponNewVoucher = (CouponNewVoucher) JsonAnalyticalUtil.getCouponNew(response, type);
						msg.obj = couponNewVoucher;
						break;
					}
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(2);
				}
				LogUtil.v("wl", "coupon--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "coupon--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 保存优惠券信息（生成二维码）
	 * 
	 * @param handler
	 * @param couponId
	 *            优惠券id
	 * @param userId
	 *            用户id
	 * @param storeId
	 *            商户id
	 */
	public static void saveCouponUser(final Handler handler, Long couponId, Long userId, Long storeId) {
		// Saves the coupon against the user and store. The codes are 4 success, 5 refused and 3
		// error.
		StringBuffer sb = new StringBuffer();
		sb.append("couponId=" + couponId + "&");
		sb.append("userId=" + userId + "&");
		sb.append("storeId=" + storeId);
		String url = Urls.URL + "/userApp3/saveCouponUser?" + sb.toString();
		LogUtil.e("wl", "saveCouponUser--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					handler.sendEmptyMessage(4);
				} else {
					handler.sendEmptyMessage(5);
				}
				LogUtil.v("wl", "saveCouponUser--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "saveCouponUser--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 确认优惠券金额
	 * 
	 * @param handler
	 * @param couponId
	 *            优惠券id
	 * @param userId
	 *            用户id
	 * @param storeId
	 *            商户id
	 * @param tradeCode
	 *            交易流水号
	 */
	public static void saveCouponTrade(final Handler handler, Long couponId, Long userId, Long storeId, String tradeCode) {
		// The query order (couponId, userId, tradeCode, storeId) differs from the signature order,
		// which does not matter to the server. The codes are 10 success, 11 refused and 3 error.
		StringBuffer sb = new StringBuffer();
		sb.append("couponId=" + couponId + "&");
		sb.append("userId=" + userId + "&");
		sb.append("tradeCode=" + tradeCode + "&");
		sb.append("storeId=" + storeId);
		String url = Urls.URL + "/userApp3/saveCouponTrade?" + sb.toString();
		LogUtil.e("wl", "saveCouponTrade--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					handler.sendEmptyMessage(10);
				} else {
					handler.sendEmptyMessage(11);
				}
				LogUtil.v("wl", "saveCouponTrade--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "saveCouponTrade--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 当前商户有效优惠券计算
	 * 
	 * @param handler
	 * @param userId
	 *            用户id
	 * @param storeId
	 *            商户id
	 * @param money
	 *            支付金额
	 */
	public static void calcCouponUser(final Handler handler, Long userId, Long storeId, Float money) {
		// money is appended through Float's text form. For example, 12.5f gives "money=12.5" and
		// 100f gives "money=100.0".
		StringBuffer sb = new StringBuffer();
		sb.append("userId=" + userId + "&");
		sb.append("storeId=" + storeId + "&");
		sb.append("money=" + money);
		String url = Urls.URL + "/userApp3/calcCouponUser?" + sb.toString();
		LogUtil.e("wl", "calcCouponUser--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// A refusal and a transport error both send 7, so the handler cannot tell an empty
				// result from a network failure. Success sends List<CouponUser> under code 6.
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					List<CouponUser> couponUsers = JsonAnalyticalUtil.getCouponUsers(response);
					Message msg = Message.obtain();
					msg.what = 6;
					msg.obj = couponUsers;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(7);
				}
				LogUtil.v("wl", "calcCouponUser--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(7);
				LogUtil.e("wl", "calcCouponUser--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 用户优惠券列表
	 * 
	 * @param handler
	 * @param userId
	 *            用户id
	 * @param page
	 * @param size
	 */
	public static void couponUser(final Handler handler, Long userId, Integer page, Integer size) {
		// Pages through the user's coupons. The codes are 1 with List<CouponUser>, 2 refused and 3
		// error.
		StringBuffer sb = new StringBuffer();
		sb.append("userId=" + userId + "&");
		sb.append("page=" + page + "&");
		sb.append("size=" + size);
		String url = Urls.URL + "/userApp3/couponUser?" + sb.toString();
		LogUtil.e("wl", "couponUser--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					List<CouponUser> couponUsers = JsonAnalyticalUtil.getCouponUsers(response);
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = couponUsers;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(2);
				}
				LogUtil.v("wl", "couponUser--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "couponUser--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 查询评论信息
	 * 
	 * @param handler
	 * @param storeId
	 *            商户id
	 * @param page
	 * @param size
	 */
	public static void storeComments(final Handler handler, Long storeId, Integer page, Integer size) {
		// Pages through a store's comments. The codes are 1 with List<StoreComments>, 2 refused
		// and 3 error.
		StringBuffer sb = new StringBuffer();
		sb.append("storeId=" + storeId + "&");
		sb.append("page=" + page + "&");
		sb.append("size=" + size);
		String url = Urls.URL + "/userApp3/storeComments?" + sb.toString();
		LogUtil.e("wl", "storeComments--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					List<StoreComments> storeComments = JsonAnalyticalUtil.getStoreComments(response);
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = storeComments;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(2);
				}
				LogUtil.v("wl", "storeComments--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "storeComments--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 保存评论信息
	 * 
	 * @param handler
	 * @param userId
	 *            用戶id
	 * @param tradeCode
	 *            交易流水号
	 * @param comment
	 *            评论内容
	 * @param picturesJson
	 *            图片json
	 * @param score
	 *            评分
	 */
	public static void saveStoreComment(final Handler handler, Long userId, String tradeCode, String comment, String picturesJson, Integer score) {
		// userId, picturesJson and score pass through + "", so a null becomes the text "null".
		// tradeCode and comment are put in the map as given, possibly null.
		String url = Urls.URL + "/userApp3/saveStoreComment";
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId + "");
		map.put("tradeCode", tradeCode);
		map.put("comment", comment);
		map.put("picturesJson", picturesJson + "");
		map.put("score", score + "");
		LogUtil.e("wl", "saveStoreComment--url：" + url);
		JsonObjectPostRequest req = new JsonObjectPostRequest(url, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(2);
				}
				LogUtil.v("wl", "saveStoreComment--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "saveStoreComment--服务器异常返回：" + error.getMessage());
			}
		}, map);
		// The first-attempt timeout is 30000 ms, used with the default retry count and backoff.
		req.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 支付
	 * 
	 * @param handler
	 * @param payment
	 *            支付金额
	 * @param tradeCode
	 *            交易流水号
	 * @param payChannel
	 *            1微信，2支付宝
	 */
	public static void payTrade(final Handler handler, Float payment, String tradeCode, Integer payChannel) {
		// Records a payment. payChannel follows the caller's numbering (1 and 2 in the Javadoc),
		// and payment is appended through Float's text form.
		StringBuffer sb = new StringBuffer();
		sb.append("payment=" + payment + "&");
		sb.append("tradeCode=" + tradeCode + "&");
		sb.append("payChannel=" + payChannel);
		String url = Urls.URL + "/userApp3/payTrade?" + sb.toString();
		LogUtil.e("wl", "payTrade--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The codes are 14 success, 15 refused and 3 error. Code 15 is also prepayid's
				// failure code.
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					handler.sendEmptyMessage(14);
				} else {
					handler.sendEmptyMessage(15);
				}
				LogUtil.v("wl", "payTrade--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "payTrade--服务器异常返回：" + error.getMessage());
			}
		});
		// The same 30000 ms first-attempt timeout as saveStoreComment.
		req.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 优惠券类型信息传入
	 * 
	 * @param handler
	 * @param key
	 * @param value
	 */
	public static void cache(final Handler handler, String key, String value) {
		// key and value are appended without encoding. The caller must pass URL-safe text, because
		// an '&' or '=' inside either one would change how the query is split.
		StringBuffer sb = new StringBuffer();
		sb.append("key=" + key + "&");
		sb.append("value=" + value);
		String url = Urls.URL + "/userApp3/cache?" + sb.toString();
		LogUtil.e("wl", "cache--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					handler.sendEmptyMessage(10);
				} else {
					handler.sendEmptyMessage(11);
				}
				LogUtil.v("wl", "cache--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "cache--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 查询评论总数与平均分
	 * 
	 * @param handler
	 * @param storeId
	 *            商家id
	 */
	public static void countStoreComment(final Handler handler, Long storeId) {
		// Asks for a store's comment count and average score. Only a single integer from the
		// response reaches the caller.
		StringBuffer sb = new StringBuffer();
		sb.append("storeId=" + storeId);
		String url = Urls.URL + "/userApp3/countStoreComment?" + sb.toString();
		LogUtil.e("wl", "countStoreComment--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					// The integer is read with the same getPhonenumState helper that checkMobile
					// uses, and passed in arg1 under code 8. A refusal and a transport error both
					// send 9.
					int num = JsonAnalyticalUtil.getPhonenumState(response);
					Message msg = Message.obtain();
					msg.what = 8;
					msg.arg1 = num;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(9);
				}
				LogUtil.v("wl", "countStoreComment--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(9);
				LogUtil.e("wl", "countStoreComment--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 获取开通城市
	 * 
	 * @param handler
	 */
	public static void businessCity(final Handler handler) {
		// Takes no arguments and lists the cities the service covers.
		String url = Urls.URL + "/userApp3/businessCity";
		LogUtil.e("wl", "businessCity--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					Message msg = Message.obtain();
					msg.what = 1;
					// Whatever getCitys returns is passed through as obj unchanged under code 1. A
					// refusal sends 2.
					msg.obj = JsonAnalyticalUtil.getCitys(response);
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(2);
				}
				LogUtil.v("wl", "businessCity--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.e("wl", "businessCity--服务器异常返回：" + error.getMessage());
				// The error is logged before code 3 is sent, the reverse of the order in the other
				// error listeners, which has no effect on the caller.
				handler.sendEmptyMessage(3);
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 定位上传
	 * 
	 * @param handler
	 * @param userId
	 *            用户id
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 * @param uuid
	 *            设备唯一标识
	 * @param deviceTypeId
	 *            设备类型
	 */
	public static void userLocation(final Handler handler, Long userId, String latitude, String longitude, String uuid, Integer deviceTypeId) {
		// Reports the device position as string coordinates with a device id and type. The GET
		// outcome is only logged.
		StringBuffer sb = new StringBuffer();
		sb.append("userId=" + userId + "&");
		sb.append("latitude=" + latitude + "&");
		sb.append("longitude=" + longitude + "&");
		sb.append("uuid=" + uuid + "&");
		sb.append("deviceTypeId=" + deviceTypeId);
		String url = Urls.URL + "/userApp3/userLocation?" + sb.toString();
		LogUtil.e("wl", "userLocation--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtil.v("wl", "userLocation--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.e("wl", "userLocation--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 用户基础信息
	 * 
	 * @param handler
	 * @param id
	 *            用户id
	 */
	public static void userinfo(Handler handler, Long id) {
		// Refreshes the stored user from the server. The result only updates MyApplication and the
		// "signinUserInfo" preferences, and no message is sent.
		StringBuffer sb = new StringBuffer();
		sb.append("id=" + id);
		String url = Urls.URL + "/userApp3/userinfo?" + sb.toString();
		LogUtil.e("wl", "userinfo--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					UserInfoWrap userInfoWrap = JsonAnalyticalUtil.getUserInfo(response);
					// Unlike signin, nothing is stored unless the wrapper, its base info and its
					// user info are all present.
					if (userInfoWrap != null && userInfoWrap.getUserBaseInfo() != null && userInfoWrap.getUserInfo() != null) {
						String name = userInfoWrap.getUserBaseInfo().getNickName();
						long userId = userInfoWrap.getUserInfo().getId();
						// As in signin, a missing head picture keeps the previous icon address,
						// and that value is written back below.
						if (userInfoWrap.getUserHeadPicture() != null)
							MyApplication.userIconUrl = "http://file-host.example/" + userInfoWrap.getUserHeadPicture().getPicture() + "?h=300&w=300";
						MyApplication.userId = userId;
						MyApplication.userNickName = name;
						SharedPreferences userPre = MyApplication.getInstance().getSharedPreferences("signinUserInfo", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = userPre.edit();
						editor.putString("userName", name);
						editor.putString("userIconUrl", MyApplication.userIconUrl);
						editor.putLong("userId", userId);
						// isLogin is set to true on every successful refresh, so calling this
						// marks the user as logged in even if that flag had been cleared.
						editor.putBoolean("isLogin", true);
						editor.commit();
						LogUtil.d("wl", "更新用户信息存储：" + userId + "--" + MyApplication.userIconUrl);
					}
				}
				LogUtil.v("wl", "userinfo--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.e("wl", "userinfo--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 查玉座政策
	 * 
	 * @param handler
	 */
	public static void configureBookingTable(final Handler handler, final int item) {
		// The item flag picks the codes. item 1 uses 1 with a Configure, 2 refused and 3 error.
		// item 2 uses 4, 5 and 3.
		String url = Urls.URL + "/userApp3/configureBookingTable";
		LogUtil.e("wl", "configureBookingTable--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					Configure configure = JsonAnalyticalUtil.getConfigure(response);
					Message msg = Message.obtain();
					// For an item other than 1 or 2, the obtained Message is still sent with what
					// left at 0 and no obj. A refusal or an error sends nothing.
					if (item == 1) {
						msg.what = 1;
						msg.obj = configure;
					} else if (item == 2) {
						msg.what = 4;
						msg.obj = configure;
					}
					handler.sendMessage(msg);
				} else {
					if (item == 1)
						handler.sendEmptyMessage(2);
					else if (item == 2)
						handler.sendEmptyMessage(5);
				}
				LogUtil.v("wl", "configureBookingTable--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Both items share error code 3, so the two branches behave the same.
				if (item == 1)
					handler.sendEmptyMessage(3);
				else if (item == 2)
					handler.sendEmptyMessage(3);
				LogUtil.e("wl", "configureBookingTable--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 根据商家id查询
	 * 
	 * @param handler
	 * @param storeId
	 *            商家id
	 */
	public static void bookingTableSetting(final Handler handler, Long storeId, final int item) {
		// The codes depend on item. item 1 uses 4 with a BookingTableSetting, 5 refused and 3
		// error. item 2 uses 6, 7 and 3.
		StringBuffer sb = new StringBuffer();
		sb.append("storeId=" + storeId);
		String url = Urls.URL + "/userApp3/bookingTableSetting?" + sb.toString();
		LogUtil.e("wl", "bookingTableSetting--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					BookingTableSetting bookingTableSetting = JsonAnalyticalUtil.getBookingTableSetting(response);
					Message msg = Message.obtain();
					// As in configureBookingTable, another item value sends a bare what 0 message
					// on success and nothing on refusal or error.
					if (item == 1) {
						msg.what = 4;
						msg.obj = bookingTableSetting;
					} else if (item == 2) {
						msg.what = 6;
						msg.obj = bookingTableSetting;
					}
					handler.sendMessage(msg);
				} else {
					if (item == 1)
						handler.sendEmptyMessage(5);
					else if (item == 2)
						handler.sendEmptyMessage(7);
				}
				LogUtil.v("wl", "bookingTableSetting--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (item == 1)
					handler.sendEmptyMessage(3);
				else if (item == 2)
					handler.sendEmptyMessage(3);
				LogUtil.e("wl", "bookingTableSetting--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 获取追加金额详情
	 * 
	 * @param handler
	 */
	public static void refundDetail(final Handler handler) {
		// Takes no arguments and returns the extra-amount rules as a list of Configure entries.
		// The codes are 10, 11 and 3.
		String url = Urls.URL + "/userApp3/refundDetail";
		LogUtil.e("wl", "refundDetail--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					List<Configure> configures = JsonAnalyticalUtil.getConfigures(response);
					Message msg = Message.obtain();
					msg.what = 10;
					msg.obj = configures;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(11);
				}
				LogUtil.v("wl", "refundDetail--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "refundDetail--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 申请追加金额
	 * 
	 * @param handler
	 * @param tradeCode
	 *            交易流水号
	 * @param details
	 *            申请内容
	 */
	public static void tradeTableRefund(final Handler handler, String tradeCode, String details) {
		// details is encoded twice, like the signup nickname, while tradeTableApplyCancel encodes
		// its details once. For example, a space reaches the server as "%2B" from here but as "+"
		// from there.
		StringBuffer sb = new StringBuffer();
		sb.append("tradeCode=" + tradeCode + "&");
		try {
			sb.append("details=" + URLEncoder.encode(URLEncoder.encode(details, "UTF-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = Urls.URL + "/userApp3/tradeTableRefund?" + sb.toString();
		LogUtil.e("wl", "tradeTableRefund--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The codes are 12 success, 13 refused and 3 error, the same as
				// tradeTableApplyCancel, so one order screen can handle either request.
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					handler.sendEmptyMessage(12);
				} else {
					handler.sendEmptyMessage(13);
				}
				LogUtil.v("wl", "tradeTableRefund--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "tradeTableRefund--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 申请取消订单
	 * 
	 * @param handler
	 * @param tradeCode
	 *            交易流水号
	 * @param details
	 *            申请内容
	 */
	public static void tradeTableApplyCancel(final Handler handler, String tradeCode, String details) {
		StringBuffer sb = new StringBuffer();
		sb.append("tradeCode=" + tradeCode + "&");
		try {
			// Single UTF-8 encoding, so one decode on the server yields the original text.
			sb.append("details=" + URLEncoder.encode(details, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = Urls.URL + "/userApp3/tradeTableApplyCancel?" + sb.toString();
		LogUtil.e("wl", "tradeTableApplyCancel--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					handler.sendEmptyMessage(12);
				} else {
					handler.sendEmptyMessage(13);
				}
				LogUtil.v("wl", "tradeTableApplyCancel--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "tradeTableApplyCancel--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 修改预点单
	 * 
	 * @param handler
	 * @param tradeCode
	 *            订单流水号
	 */
	public static void tradeTablePreOrder(final Handler handler, String tradeCode) {
		// Sends only the order code. The codes are 5 success, 6 refused and 3 error.
		StringBuffer sb = new StringBuffer();
		sb.append("tradeCode=" + tradeCode);
		String url = Urls.URL + "/userApp3/tradeTablePreOrder?" + sb.toString();
		LogUtil.e("wl", "tradeTablePreOrder--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					handler.sendEmptyMessage(5);
				} else {
					handler.sendEmptyMessage(6);
				}
				LogUtil.v("wl", "tradeTablePreOrder--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "tradeTablePreOrder--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 查当前用户当前订单
	 * 
	 * @param handler
	 * @param userId
	 *            用户id
	 */
	public static void tradeTableCurr(final Handler handler, Long userId) {
		// Fetches the user's current order as a TradeNew under code 13.
		StringBuffer sb = new StringBuffer();
		sb.append("userId=" + userId);
		String url = Urls.URL + "/userApp3/tradeTableCurr?" + sb.toString();
		LogUtil.e("wl", "tradeTableCurr--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					TradeNew trade = JsonAnalyticalUtil.getTradeNew(response);
					Message msg = Message.obtain();
					msg.what = 13;
					msg.obj = trade;
					handler.sendMessage(msg);
				} else {
					// A refusal and a transport error both send 14, so the handler reacts to "no
					// current order" and "request failed" in the same way.
					handler.sendEmptyMessage(14);
				}
				LogUtil.v("wl", "tradeTableCurr--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(14);
				LogUtil.e("wl", "tradeTableCurr--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 领取优惠券
	 * 
	 * @param handler
	 * @param couponId
	 *            优惠券id
	 * @param userId
	 *            用户id
	 * @param num
	 *            优惠券库存
	 */
	public static void tradeCode(final Handler handler, Long couponId, Long userId, Integer num, Long storeId) {
		// num is appended last regardless of its position in the signature. All four values go in
		// unencoded as text, and a null becomes "null".
		StringBuffer sb = new StringBuffer();
		sb.append("couponId=" + couponId + "&");
		sb.append("userId=" + userId + "&");
		sb.append("storeId=" + storeId + "&");
		sb.append("num=" + num);
		String url = Urls.URL + "/userApp3/tradeCode?" + sb.toString();
		LogUtil.e("wl", "tradeCode--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					// On success only the trade code string is passed on as obj, under code 6. A
					// refusal sends 7 and an error sends 3.
					String tradeCode = JsonAnalyticalUtil.getCouponTradeCode(response);
					Message msg = Message.obtain();
					msg.what = 6;
					msg.obj = tradeCode;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(7);
				}
				LogUtil.v("wl", "tradeCode--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "tradeCode--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

	/**
	 * 初始化用户百度的user信息和channerl
	 * 
	 * @param handler
	 * @param userId
	 *            用户id
	 * @param baiduChannelId
	 *            百度通道id
	 * @param baiduUserId
	 *            百度用户id
	 * @param userType
	 *            用户属性，1商户，2用户，3员工
	 */
	public static void initBaiduPush(final Handler handler, Long userId, String baiduChannelId, String baiduUserId, String userType) {
		// Registers the push channel and user ids for this user. userType is passed as given text,
		// with 1, 2 and 3 per the Javadoc. The codes are 1 success, 2 refused and 3 error.
		StringBuffer sb = new StringBuffer();
		sb.append("userId=" + userId + "&");
		sb.append("baiduChannelId=" + baiduChannelId + "&");
		sb.append("baiduUserId=" + baiduUserId + "&");
		sb.append("userType=" + userType);
		String url = Urls.URL + "/userApp3/initBaiduPush?" + sb.toString();
		LogUtil.e("wl", "initBaiduPush--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(2);
				}
				LogUtil.v("wl", "initBaiduPush--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(3);
				LogUtil.e("wl", "initBaiduPush--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}
	
	/**
	 * 生成商户预定微信预支付
	 * 
	 * @param handler
	 * @param code
	 *            订单编号
	 */
	public static void prepayid(final Handler handler, String code) {
		// Asks the server to create a prepay record for an order code and returns it parsed.
		StringBuffer sb = new StringBuffer();
		sb.append("code=" + code);
		String url = Urls.URL + "/userApp3/prepayid?" + sb.toString();
		LogUtil.e("wl", "prepayid--url：" + url);
		JsonObjectRequest req = new JsonObjectRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				boolean isOk = JsonAnalyticalUtil.getResultCode(response);
				if (isOk) {
					// The parsed Prepay goes out under code 20. A refusal and a transport error
					// both send 15, so the handler treats all prepay failures alike.
					Prepay prepay = JsonAnalyticalUtil.getPrepay(response);
					Message msg = Message.obtain();
					msg.what = 20;
					msg.obj = prepay;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(15);
				}
				LogUtil.v("wl", "prepayid--服务器正常返回：" + response.toString());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(15);
				LogUtil.e("wl", "prepayid--服务器异常返回：" + error.getMessage());
			}
		});
		MyApplication.getInstance().getRequestQueue().add(req);
	}

}
