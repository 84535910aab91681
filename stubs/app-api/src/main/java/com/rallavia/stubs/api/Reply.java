package com.rallavia.stubs.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.rallavia.platform.common.result.Code;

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
