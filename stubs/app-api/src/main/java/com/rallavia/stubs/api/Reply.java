package com.rallavia.stubs.api;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.rallavia.platform.common.persistence.BaseEntity;
import com.rallavia.platform.common.result.Code;
import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.domain.order.entity.TradeTable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One answer in the wrap the app's JsonAnalyticalUtil reads:
 * {"resultCode":{"code":"0001","msg":"成功"},"resultObject":...}. The codes are the platform's result
 * codes ({@link Code}); the object is written with the Gson set-up that the app parses it with.
 */
public class Reply {

	/** For objects the app parses with its DateAdapter: dates as "yyyy-MM-dd HH:mm:ss". */
	public static final Gson DATED = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	/** For objects the app parses with a plain new Gson(): dates in Gson's own form. */
	public static final Gson PLAIN = new Gson();
	/**
	 * For trades, which the app reads (getTradeNew, getTradeTableViews) and writes (ConfirmationOrderActivity) skipping
	 * what TradeTable repeats: the entity's id (TradeTable keeps its own) and TradeTable's own ordersList.
	 */
	public static final Gson TRADE = trades(TradeTable.class).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	/** For the booking paths' TradeTables, whose dishes arrive over Hessian in TradeTable's ordersList: that one, not Trade's. */
	public static final Gson BOOKING = trades(Trade.class).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	/**
	 * For the trades and orders the app sends: dates as "yyyy-MM-dd'T'HH:mm:ss.SSSZ", whose zone's '+' arrives as a
	 * space where the JSON comes unencoded in a query.
	 */
	public static final Gson SENT = trades(TradeTable.class).registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> {
		try {
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(json.getAsString().replace(' ', '+'));
		} catch (ParseException e) {
			throw new JsonParseException(e);
		}
	}).create();

	private final String code;
	private final String msg;
	private final Object object;
	private final Gson gson;

	private Reply(String code, String msg, Object object, Gson gson) {
		this.code = code;
		this.msg = msg;
		this.object = object;
		this.gson = gson;
	}

	/** Success, with the object (or none) written for the DateAdapter. */
	public static Reply ok(Object object) {
		return ok(object, DATED);
	}

	public static Reply ok(Object object, Gson gson) {
		return new Reply(Code.SUCCESS.getCode(), Code.SUCCESS.getDescribe(), object, gson);
	}

	/**
	 * Success whose msg tells the outcome (sign-in: "1" signed in, "202" wrong password, "203" unknown mobile)
	 * or the kind of object (a coupon's type).
	 */
	public static Reply msg(String msg, Object object) {
		return new Reply(Code.SUCCESS.getCode(), msg, object, DATED);
	}

	public static Reply fail(Code code, String msg) {
		return new Reply(code.getCode(), msg == null ? code.getDescribe() : msg, null, DATED);
	}

	private static GsonBuilder trades(Class<?> ordersOf) {
		return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
			public boolean shouldSkipField(FieldAttributes f) {
				return (f.getDeclaringClass() == BaseEntity.class && "id".equals(f.getName()))
						|| (f.getDeclaringClass() == ordersOf && "ordersList".equals(f.getName()));
			}

			public boolean shouldSkipClass(Class<?> clazz) {
				return false;
			}
		});
	}

	public String toJson() {
		JsonObject resultCode = new JsonObject();
		resultCode.addProperty("code", code);
		resultCode.addProperty("msg", msg);
		JsonObject reply = new JsonObject();
		reply.add("resultCode", resultCode);
		if (object != null) {
			reply.add("resultObject", gson.toJsonTree(object));
		}
		return reply.toString();
	}
}
