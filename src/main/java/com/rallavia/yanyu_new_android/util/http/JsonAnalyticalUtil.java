/*
 * Turns server JSON responses into primitives, strings and Gson-built domain objects for the app's
 * HTTP layer. Most responses share one envelope: a "resultCode" object whose "code" is the string
 * "0001" on success, and a "resultObject" payload holding either a single object or an array.
 * Every method is static and keeps no state between calls, and the Gson-based parsers build a
 * fresh Gson per call. Date-bearing types get a DateAdapter and a date pattern. Parse errors are
 * caught and printed instead of thrown, so callers receive a fallback such as null, "", 0, -1 or
 * false and must check for it.
 */
package com.rallavia.yanyu_new_android.util.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.rallavia.appmanagement.domain.wrap.BookingTableDateWrap;
import com.rallavia.appmanagement.domain.wrap.BookingTableTimeWrap;
import com.rallavia.platform.common.pay.tenpay.Prepay;
import com.rallavia.platform.domain.configure.entity.Advertise;
import com.rallavia.platform.domain.configure.entity.City;
import com.rallavia.platform.domain.configure.entity.Configure;
import com.rallavia.platform.domain.marketing.entity.CouponNew;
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
import com.rallavia.yanyu_new_android.bean.CouponUser;
import com.rallavia.yanyu_new_android.bean.RestaurantScreening;
import com.rallavia.yanyu_new_android.util.LogUtil;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析工具类
 */
public class JsonAnalyticalUtil {
    /**
     * 解析自身登录状态
     *
     * @param json json
     * @return state
     */
    public static int getSigninState(JSONObject json) {
        // Reads the top-level "code", not the nested resultCode.code used by the other methods; a
        // missing or non-numeric code yields 0.
        int state = 0;
        try {
            state = json.getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * 自己登录时解析用户userId
     *
     * @param json json
     * @return userId
     */
    public static String getSigninUserId(JSONObject json) {
        // Walks loginInfoDTO, then userDTO, then userId; a missing level at any depth yields ""
        // rather than null.
        String userId = "";
        try {
            userId = json.getJSONObject("loginInfoDTO").getJSONObject("userDTO")
                    .getString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userId;
    }

    /**
     * 返回状态码
     *
     * @param jsonObj jsonObj
     * @return state
     */
    public static boolean getResultCode(JSONObject jsonObj) {
        // Counts as success only when resultCode.code equals the string "0001"; any other code, or
        // a missing resultCode, gives false.
        boolean isOk = false;
        try {
            String code = jsonObj.getJSONObject("resultCode").getString("code");
            if ("0001".equals(code)) {
                isOk = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isOk;
    }

    /**
     * 解析resultCode中的msg
     *
     * @param jsonObj jsonObj
     * @return msg
     */
    public static int getResultMsg(JSONObject jsonObj) {
        // Reads resultCode.msg as an int rather than as text; a missing or non-numeric msg gives
        // 0.
        int type = 0;
        try {
            type = jsonObj.getJSONObject("resultCode").getInt("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * 解析phone是否注册及是否发送验证码成功
     *
     * @param jsonObj jsonObj
     * @return state
     */
    public static int getPhonenumState(JSONObject jsonObj) {
        // -1 stands for both a non-success code and a parse failure; only after the "0001" check
        // is the integer in resultObject returned as the state.
        int state = -1;
        try {
            JSONObject resultCode = jsonObj.getJSONObject("resultCode");
            String code = resultCode.getString("code");
            if ("0001".equals(code)) {
                state = jsonObj.getInt("resultObject");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * 解析发送验证码返回的Code
     *
     * @param jsonObj jsonObj
     * @return smsCode
     */
    public static String getSmsCode(JSONObject jsonObj) {
        // Returns resultObject as text only after the "0001" check; otherwise, or on any parse
        // error, the caller gets "".
        String smsCode = "";
        try {
            JSONObject resultCode = jsonObj.getJSONObject("resultCode");
            String code = resultCode.getString("code");
            if ("0001".equals(code)) {
                smsCode = jsonObj.getString("resultObject");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return smsCode;
    }

    /**
     * 获取用户信息
     *
     * @param jsonObj jsonObj
     * @return UserInfoWrap
     */
    public static UserInfoWrap getUserInfo(JSONObject jsonObj) {
        // Stays null unless the code is "0001" and resultObject maps onto UserInfoWrap.
        UserInfoWrap userInfoWrap = null;
        try {
            JSONObject resultCode = jsonObj.getJSONObject("resultCode");
            String code = resultCode.getString("code");
            if ("0001".equals(code)) {
                JSONObject resultObj = jsonObj.getJSONObject("resultObject");
                GsonBuilder builder = new GsonBuilder();
                // Date fields go through DateAdapter. The same adapter and "yyyy-MM-dd HH:mm"
                // pattern are repeated in most parsers below, so a change in the server's date
                // format must be made in each of them.
                builder.registerTypeAdapter(Date.class, new DateAdapter());
                builder.setDateFormat("yyyy-MM-dd HH:mm");
                Gson gson = builder.create();
                userInfoWrap = gson.fromJson(resultObj.toString(), UserInfoWrap.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfoWrap;
    }

    /**
     * 获取登录返回信息
     *
     * @param jsonObj jsonObj
     * @return resultCode
     */
    public static String getLoginResultCode(JSONObject jsonObj) {
        // Three outcomes: the server msg on "0001", the marker "service_error" for any other code,
        // and "" when resultCode or its code is missing. Example: {"resultCode":{"code":"0002"}}
        // with no msg still returns "service_error", because the marker is assigned before the log
        // call's getString throws.
        String resultCode = "";
        try {
            JSONObject resultObj = jsonObj.getJSONObject("resultCode");

            String code = resultObj.getString("code");
            if ("0001".equals(code)) {
                resultCode = resultObj.getString("msg");
            } else {
                resultCode = "service_error";
                LogUtil.d("wl", "service_error---" + resultObj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    /**
     * 获取广告数据
     *
     * @param jsonObj jsonObj
     * @return advertiseList
     */
    public static List<Advertise> getAdvertiseList(JSONObject jsonObj) {
        // Null when resultObject is absent or not an array; an empty array gives an empty list.
        List<Advertise> advertiseList = null;
        try {
            JSONArray resultObj = jsonObj.getJSONArray("resultObject");
            // The anonymous TypeToken subclass keeps the List<Advertise> element type at runtime,
            // so Gson builds Advertise objects rather than generic maps.
            Type type = new TypeToken<List<Advertise>>() {
            }.getType();
            Gson gson = new Gson();
            advertiseList = gson.fromJson(resultObj.toString(), type);
            LogUtil.d("wl", "getAdvertiseList--" + advertiseList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return advertiseList;
    }

    /**
     * 获取开通业务的城市列表
     *
     * @param jsonObj jsonObj
     * @return cities
     */
    public static List<City> getCitys(JSONObject jsonObj) {
        // Uses a default Gson without the DateAdapter, unlike the store and order list parsers.
        List<City> cities = null;
        try {
            JSONArray resultObj = jsonObj.getJSONArray("resultObject");
            Type type = new TypeToken<List<City>>() {
            }.getType();
            cities = new Gson().fromJson(resultObj.toString(), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * 获取餐厅信息列表
     *
     * @param jsonObj jsonObj
     * @return storeWraps
     */
    public static List<StoreWrap> getStoreWraps(JSONObject jsonObj) {
        // Null if resultObject is missing or not an array, or if any element fails to map to
        // StoreWrap; one bad element discards the whole list.
        List<StoreWrap> storeWraps = null;
        try {
            JSONArray resultObj = jsonObj.getJSONArray("resultObject");
            if (resultObj != null) {
                Type type = new TypeToken<List<StoreWrap>>() {
                }.getType();
                GsonBuilder builder = new GsonBuilder();
                builder.registerTypeAdapter(Date.class, new DateAdapter());
                builder.setDateFormat("yyyy-MM-dd HH:mm");
                Gson gson = builder.create();
                storeWraps = gson.fromJson(resultObj.toString(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return storeWraps;
    }


    /**
     * 餐厅详情信息
     *
     * @param jsonObj jsonObj
     * @return storeWrap
     */
    public static StoreWrap getStoreWrapDetails(JSONObject jsonObj) {
        // Expects resultObject to be a single object, not the array that getStoreWraps reads.
        StoreWrap storeWrap = null;
        try {
            JSONObject resultObj = jsonObj.getJSONObject("resultObject");
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Date.class, new DateAdapter());
            builder.setDateFormat("yyyy-MM-dd HH:mm");
            Gson gson = builder.create();
            storeWrap = gson.fromJson(resultObj.toString(), StoreWrap.class);
            // The result is assigned before this log line, so a failure inside toString() still
            // returns the parsed store.
            LogUtil.d("wl", "getStoreWraps--" + storeWrap.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return storeWrap;
    }

    /**
     * 获取餐厅筛选信息
     *
     * @param jsonObj jsonObj
     * @return restaurantScreening
     */
    public static RestaurantScreening getScreening(JSONObject jsonObj) {
        // Plain Gson: RestaurantScreening is parsed without the DateAdapter.
        RestaurantScreening restaurantScreening = null;
        try {
            JSONObject resultObj = jsonObj.getJSONObject("resultObject");
            Gson gson = new Gson();
            restaurantScreening = gson.fromJson(resultObj.toString(),
                    RestaurantScreening.class);
            LogUtil.d("wl", "getCategories--" + restaurantScreening.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return restaurantScreening;
    }

    /**
     * 获取用户头像
     *
     * @param jsonObj jsonObj
     * @return userHeadPicture
     */
    public static UserHeadPicture getUserHeadPicture(JSONObject jsonObj) {
        UserHeadPicture userHeadPicture = null;
        try {
            JSONObject resultObj = jsonObj.getJSONObject("resultObject");
            Gson gson = new Gson();
            userHeadPicture = gson.fromJson(resultObj.toString(), UserHeadPicture.class);
            // Logs the raw payload rather than the parsed object.
            LogUtil.d("wl", "UserHeadPicture--" + resultObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userHeadPicture;
    }


    /**
     * Parses one booking-time object with the shared date setup; null if resultObject is missing
     * or malformed.
     */
    public static BookingTableTimeWrap getBookingTableTimeWrap(JSONObject jsonObj) {
        BookingTableTimeWrap bookingTableTimeWrap = null;
        try {
            JSONObject resultObj = jsonObj.getJSONObject("resultObject");
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Date.class, new DateAdapter());
            builder.setDateFormat("yyyy-MM-dd HH:mm");
            Gson gson = builder.create();
            bookingTableTimeWrap = gson.fromJson(resultObj.toString(), BookingTableTimeWrap.class);
            LogUtil.d("wl", "BookingTableTimeWrap--" + resultObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookingTableTimeWrap;
    }

    /**
     * Same steps as getBookingTableTimeWrap but targets BookingTableDateWrap; it logs under the
     * same "BookingTableTimeWrap--" prefix.
     */
    public static BookingTableDateWrap getBookingTableDateWrap(JSONObject jsonObj) {
        BookingTableDateWrap tableDateWrap = null;
        try {
            JSONObject resultObj = jsonObj.getJSONObject("resultObject");
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Date.class, new DateAdapter());
            builder.setDateFormat("yyyy-MM-dd HH:mm");
            Gson gson = builder.create();
            tableDateWrap = gson.fromJson(resultObj.toString(), BookingTableDateWrap.class);
            LogUtil.d("wl", "BookingTableTimeWrap--" + resultObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tableDateWrap;
    }


    /**
     * List parser with the shared date setup; a malformed element discards the whole list and
     * returns null.
     */
    public static List<CommodityViewWrap> getCommodityViewWraps(JSONObject jsonObj) {
        List<CommodityViewWrap> commodityViewWraps = null;


        try {
            JSONArray resultObj = jsonObj.getJSONArray("resultObject");
            if (resultObj != null) {
                Type type = new TypeToken<List<CommodityViewWrap>>() {
                }.getType();
                GsonBuilder builder = new GsonBuilder();
                builder.registerTypeAdapter(Date.class, new DateAdapter());
                builder.setDateFormat("yyyy-MM-dd HH:mm");
                Gson gson = builder.create();
                commodityViewWraps = gson.fromJson(resultObj.toString(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commodityViewWraps;
    }


    /**
     * Single Configure with a plain Gson, while getConfigures registers the DateAdapter, so the
     * two paths do not share date handling.
     */
    public static Configure getConfigure(JSONObject jsonObj) {
        Configure configure = null;
        try {
            JSONObject resultObj = jsonObj.getJSONObject("resultObject");
            Gson gson = new Gson();
            configure = gson.fromJson(resultObj.toString(), Configure.class);
            LogUtil.d("wl", "getConfigure--" + configure.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configure;
    }

    /**
     * Expects resultObject as an array; an object there makes getJSONArray throw, and null is
     * returned.
     */
    public static List<Configure> getConfigures(JSONObject jsonObj) {
        List<Configure> configures = null;
        try {
            JSONArray resultObj = jsonObj.getJSONArray("resultObject");
            if (resultObj != null) {
                Type type = new TypeToken<List<Configure>>() {
                }.getType();
                GsonBuilder builder = new GsonBuilder();
                builder.registerTypeAdapter(Date.class, new DateAdapter());
                builder.setDateFormat("yyyy-MM-dd HH:mm");
                Gson gson = builder.create();
                configures = gson.fromJson(resultObj.toString(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configures;
    }

    /**
     * Single-object parser with the shared minute-precision date setup; null on a missing or
     * malformed resultObject.
     */
    public static BookingTableSetting getBookingTableSetting(JSONObject jsonObj) {
        BookingTableSetting bookingTableSetting = null;
        try {
            JSONObject resultObj = jsonObj.getJSONObject("resultObject");
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Date.class, new DateAdapter());
            builder.setDateFormat("yyyy-MM-dd HH:mm");
            Gson gson = builder.create();
            bookingTableSetting = gson.fromJson(resultObj.toString(), BookingTableSetting.class);
            LogUtil.d("wl", "getBookingTableSetting--" + bookingTableSetting.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookingTableSetting;
    }

    /**
     * couponType picks the concrete class: 100 cash, 101 full, 102 voucher. Any other value
     * returns null without reading jsonObj. Example: getCouponNew(json, 101) maps resultObject to
     * CouponNewFull and returns it typed as CouponNew, so callers need instanceof or a cast to
     * reach the subtype.
     */
    public static CouponNew getCouponNew(JSONObject jsonObj, int couponType) {
        CouponNewCash couponNewCash = null;
        CouponNewFull couponNewFull = null;
        CouponNewVoucher couponNewVoucher = null;
        // Gson is built once before the branch, so all three coupon types share the date setup.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new DateAdapter());
        builder.setDateFormat("yyyy-MM-dd HH:mm");
        Gson gson = builder.create();
        if (couponType == 100) { //CashCoupon
            try {
                JSONObject resultObj = jsonObj.getJSONObject("resultObject");
                couponNewCash = gson.fromJson(resultObj.toString(), CouponNewCash.class);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the variable is still null, so this returns null.
                return couponNewCash;
            }
            return couponNewCash;
        } else if (couponType == 101) {//FullCoupon
            try {
                JSONObject resultObj = jsonObj.getJSONObject("resultObject");
                couponNewFull = gson.fromJson(resultObj.toString(), CouponNewFull.class);
            } catch (Exception e) {
                e.printStackTrace();
                return couponNewFull;
            }
            return couponNewFull;
        } else if (couponType == 102) {//VoucherCoupon
            try {
                JSONObject resultObj = jsonObj.getJSONObject("resultObject");
                couponNewVoucher = gson.fromJson(resultObj.toString(), CouponNewVoucher.class);
            } catch (Exception e) {
                e.printStackTrace();
                return couponNewVoucher;
            }
            return couponNewVoucher;
        }
        return null;
    }


    /**
     * Unlike the other single-object parsers, this uses seconds precision and registers Exclude as
     * an exclusion strategy for both deserialization and serialization; only deserialization takes
     * effect in this method.
     */
    public static TradeNew getTradeNew(JSONObject jsonObj) {
        TradeNew tradeNew = null;
        try {
            JSONObject resultObj = jsonObj.getJSONObject("resultObject");
            GsonBuilder builder = new GsonBuilder();
            Exclude exclude = new Exclude();
            builder.addDeserializationExclusionStrategy(exclude).addSerializationExclusionStrategy(exclude);
            builder.registerTypeAdapter(Date.class, new DateAdapter());
            builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
            Gson gson = builder.create();
            tradeNew = gson.fromJson(resultObj.toString(), TradeNew.class);
            LogUtil.d("wl", "getTradeNew--" + tradeNew.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tradeNew;
    }

    /**
     * Takes bare JSON text rather than a response envelope, and gives DateAdapter a pattern with a
     * literal 'T' separator and a numeric zone offset.
     */
    public static TradeNew getTradeNew(String tradeNewStr) {
        TradeNew tradeNew = null;
        try {
            GsonBuilder builder = new GsonBuilder();
            Exclude exclude = new Exclude();
            builder.addDeserializationExclusionStrategy(exclude).addSerializationExclusionStrategy(exclude);
            builder.registerTypeAdapter(Date.class, new DateAdapter("yyyy-MM-dd'T'HH:mm:ssZ"));
            builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
            Gson gson = builder.create();
            tradeNew = gson.fromJson(tradeNewStr, TradeNew.class);
            // getMealDate().toString() throws when the meal date is null. Because tradeNew is
            // already assigned, the parsed trade is still returned and the exception is logged.
            LogUtil.d("wl", "getTradeNew--" + tradeNew.toString() + "--" + tradeNew.getMealDate().toString());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("wl", "getTradeNew--" + e.toString());
        }
        return tradeNew;
    }

    /**
     * Order list parser with Exclude applied; it uses minute precision, while the single-trade
     * parser uses seconds.
     */
    public static List<TradeNew> getTradeTableViews(JSONObject jsonObj) {
        List<TradeNew> tradeNews = null;
        try {
            JSONArray resultObj = jsonObj.getJSONArray("resultObject");
            if (resultObj != null) {
                Type type = new TypeToken<List<TradeNew>>() {
                }.getType();
                GsonBuilder builder = new GsonBuilder();
                Exclude exclude = new Exclude();
                builder.addDeserializationExclusionStrategy(exclude).addSerializationExclusionStrategy(exclude);
                builder.registerTypeAdapter(Date.class, new DateAdapter());
                builder.setDateFormat("yyyy-MM-dd HH:mm");
                Gson gson = builder.create();
                tradeNews = gson.fromJson(resultObj.toString(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tradeNews;
    }

    /**
     * 获取优惠券信息
     *
     * @param jsonObj jsonobject resultObject
     * @return couponUser
     */
    public static List<CouponUser> getCouponUsers(JSONObject jsonObj) {
        // Reads resultObject directly without checking resultCode; null on a missing array or a
        // malformed element.
        List<CouponUser> couponUser = null;
        try {
            JSONArray resultObj = jsonObj.getJSONArray("resultObject");
            if (resultObj != null) {
                Type type = new TypeToken<List<CouponUser>>() {
                }.getType();
                GsonBuilder builder = new GsonBuilder();
                builder.registerTypeAdapter(Date.class, new DateAdapter());
                builder.setDateFormat("yyyy-MM-dd HH:mm");
                Gson gson = builder.create();
                couponUser = gson.fromJson(resultObj.toString(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return couponUser;
    }

    /**
     * Same list pattern for StoreComments; any element that fails to map discards the whole list.
     */
    public static List<StoreComments> getStoreComments(JSONObject jsonObj) {
        List<StoreComments> storeComments = null;
        try {
            JSONArray resultObj = jsonObj.getJSONArray("resultObject");
            if (resultObj != null) {
                Type type = new TypeToken<List<StoreComments>>() {
                }.getType();
                GsonBuilder builder = new GsonBuilder();
                builder.registerTypeAdapter(Date.class, new DateAdapter());
                builder.setDateFormat("yyyy-MM-dd HH:mm");
                Gson gson = builder.create();
                storeComments = gson.fromJson(resultObj.toString(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return storeComments;
    }

    /**
     * Returns resultObject as a string without checking resultCode; the fallback is null, not the
     * "" used by getSmsCode.
     */
    public static String getCouponTradeCode(JSONObject jsonObj) {
        String tradeCode = null;
        try {
            tradeCode = jsonObj.getString("resultObject");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tradeCode;
    }


    /**
     * Prepay is parsed with a plain Gson and no date handling, and is logged under the
     * "getTradeNew--" prefix.
     */
    public static Prepay getPrepay(JSONObject jsonObj) {
        Prepay prepay = null;
        try {
            JSONObject resultObj = jsonObj.getJSONObject("resultObject");
            Gson gson = new Gson();
            prepay = gson.fromJson(resultObj.toString(), Prepay.class);
            LogUtil.d("wl", "getTradeNew--" + prepay.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prepay;
    }



}
