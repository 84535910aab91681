package com.rallavia.stubs.api;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.rallavia.platform.common.persistence.BaseEntity;
import com.rallavia.platform.domain.order.entity.TradeTable;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.entity.UserStore;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.facade.store.StoreService;
import com.rallavia.platform.facade.store.UserStoreService;
import com.rallavia.platform.facade.user.UserInfoService;
import com.rallavia.platform.start.PlatformConfig;
import com.rallavia.stubs.BaiduPushStub;
import com.rallavia.stubs.SmsGatewayStub;
import com.sun.net.httpserver.HttpServer;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * For the tests: starts, once a test JVM, the platform from PlatformConfig (Hessian on a free port,
 * texts to an SMS gateway stand-in and pushes to a Baidu push stand-in, each on a free port) and the
 * app API stand-in pointed at it; sends requests as the app's NetUtil does through Volley and reads
 * the answers as JsonAnalyticalUtil does.
 */
final class App {

	static final SmsGatewayStub SMS;
	static final BaiduPushStub PUSH;
	static final AnnotationConfigApplicationContext PLATFORM;
	private static final String ROOT;
	private static final String URL;

	/** The app's Gson for wraps with dates (JsonAnalyticalUtil with its DateAdapter). */
	static final Gson DATED = new GsonBuilder().registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(json.getAsString());
		} catch (ParseException e) {
			throw new JsonParseException(e);
		}
	}).setDateFormat("yyyy-MM-dd HH:mm").create();

	/** The app's Exclude: TradeTable repeats the entity's id and has an ordersList of its own. */
	private static final ExclusionStrategy EXCLUDE = new ExclusionStrategy() {
		public boolean shouldSkipField(FieldAttributes f) {
			return f.getDeclaringClass() == BaseEntity.class && "id".equals(f.getName()) || f.getDeclaringClass() == TradeTable.class
					&& "ordersList".equals(f.getName());
		}

		public boolean shouldSkipClass(Class<?> clazz) {
			return false;
		}
	};
	/** How JsonAnalyticalUtil reads trades (getTradeNew, getTradeTableViews). */
	static final Gson TRADE_IN = DATED.newBuilder().setExclusionStrategies(EXCLUDE).create();
	/** How ConfirmationOrderActivity writes a trade and its orders. */
	static final Gson TRADE_OUT = new GsonBuilder().setExclusionStrategies(EXCLUDE).setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

	static {
		try {
			int smsPort;
			try (ServerSocket free = new ServerSocket(0)) {
				smsPort = free.getLocalPort();
			}
			System.setProperty("sms.url", "http://127.0.0.1:" + smsPort + "/sms");
			SMS = new SmsGatewayStub(smsPort);
			SMS.start();
			int pushPort;
			try (ServerSocket free = new ServerSocket(0)) {
				pushPort = free.getLocalPort();
			}
			System.setProperty("push.url", "http://127.0.0.1:" + pushPort + "/rest/2.0/channel/channel");
			PUSH = new BaiduPushStub(pushPort);
			PUSH.start();
			PLATFORM = new AnnotationConfigApplicationContext(PlatformConfig.class);
			int platformPort = PLATFORM.getBean(HttpServer.class).getAddress().getPort();
			AppApiServer api = new AppApiServer("127.0.0.1", 0, new Platform("127.0.0.1", platformPort));
			api.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
			ROOT = "http://127.0.0.1:" + api.getListeningPort();
			URL = ROOT + AppApiServer.PREFIX;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A JsonObjectRequest (GET, or POST with no body): the parameters in the query, as NetUtil writes it. A path
	 * from "/" is outside /userApp3/ (Urls.URL_PAY).
	 */
	static JSONObject request(String method, String pathAndQuery) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL((pathAndQuery.startsWith("/") ? ROOT : URL) + pathAndQuery).openConnection();
		connection.setRequestMethod(method);
		return read(connection);
	}

	/** A JsonObjectPostRequest: the map as a form body, encoded as Volley encodes it. */
	static JSONObject form(String pathAndQuery, Map<String, String> params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8")).append('&');
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(URL + pathAndQuery).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		return read(connection);
	}

	private static JSONObject read(HttpURLConnection connection) throws IOException {
		try (InputStream in = connection.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** JsonAnalyticalUtil's list readers (getStoreWraps, getCommodityViewWraps, getCouponUsers): resultObject with the DateAdapter. */
	static <T> List<T> list(JSONObject json, Class<T> type) {
		return DATED.fromJson(json.getJSONArray("resultObject").toString(), TypeToken.getParameterized(List.class, type).getType());
	}

	/** JsonAnalyticalUtil.getResultCode. */
	static boolean ok(JSONObject json) {
		return "0001".equals(json.getJSONObject("resultCode").getString("code"));
	}

	/** A store with the user who runs it (texted of paid bookings). */
	static Store store() {
		String unique = String.valueOf(System.nanoTime());
		UserInfo owner = new UserInfo();
		owner.setLoginName("owner" + unique);
		owner.setMobile("138" + unique.substring(unique.length() - 8));
		owner.setPassword("secret");
		PLATFORM.getBean(UserInfoService.class).save(owner);
		Store store = new Store();
		store.setName("店" + UUID.randomUUID());
		PLATFORM.getBean(StoreService.class).save(store);
		UserStore userStore = new UserStore();
		userStore.setUserId(owner.getId());
		userStore.setBusinessUserId(owner.getId());
		userStore.setStoreId(store.getId());
		PLATFORM.getBean(UserStoreService.class).save(userStore);
		return store;
	}

	private App() {
	}
}
