package com.rallavia.stubs;

import java.util.Map;

/**
 * Stand-in for Baidu push's REST API 2.0 (the platform's push.url): takes push_msg forms and answers as the
 * push server does, with a request id and one message id; a form without method, apikey, channel_id, user_id,
 * messages or sign gets HTTP 400 with an error code. Signatures are not checked and nothing reaches a device.
 * Start: {@code java -cp ... com.rallavia.stubs.BaiduPushStub [port]} (port 8094 by default).
 */
public class BaiduPushStub extends FormStub {

	public BaiduPushStub(int port) {
		super(port, "/rest/2.0/channel/channel");
	}

	@Override
	protected Answer answer(Map<String, String> form) {
		int requestId = received().size();
		for (String name : new String[] { "method", "apikey", "channel_id", "user_id", "messages", "sign" }) {
			if (blank(form.get(name))) {
				return new Answer(400, "{\"request_id\":" + requestId
						+ ",\"error_code\":30602,\"error_msg\":\"Request Params Not Valid: " + name + "\"}");
			}
		}
		return new Answer(200, "{\"request_id\":" + requestId
				+ ",\"response_params\":{\"success_amount\":1,\"msgids\":[\"" + requestId + "\"]}}");
	}

	public static void main(String[] args) throws Exception {
		new BaiduPushStub(args.length > 0 ? Integer.parseInt(args[0]) : 8094).start();
	}
}
