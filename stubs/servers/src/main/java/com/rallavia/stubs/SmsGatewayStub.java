package com.rallavia.stubs;

import java.util.Map;

/**
 * Stand-in for the SMS gateway (the platform's sms.url): takes the form that the SMS service posts
 * (userid, account, password, mobile, content, sendTime, action=send, extno) and answers with the gateway's
 * XML report: Success for a message with a mobile and content, else Faild. Nothing is sent to a phone.
 * Start: {@code java -cp ... com.rallavia.stubs.SmsGatewayStub [port]} (port 8093 by default).
 */
public class SmsGatewayStub extends FormStub {

	public SmsGatewayStub(int port) {
		super(port, "/sms");
	}

	@Override
	protected Answer answer(Map<String, String> form) {
		boolean ok = "send".equals(form.get("action")) && !blank(form.get("mobile")) && !blank(form.get("content"));
		return new Answer(200, "<?xml version=\"1.0\" encoding=\"utf-8\" ?><returnsms><returnstatus>"
				+ (ok ? "Success" : "Faild") + "</returnstatus><message>" + (ok ? "ok" : "手机号码或内容为空")
				+ "</message><remainpoint>0</remainpoint><taskID>" + received().size() + "</taskID><successCounts>"
				+ (ok ? 1 : 0) + "</successCounts></returnsms>");
	}

	public static void main(String[] args) throws Exception {
		new SmsGatewayStub(args.length > 0 ? Integer.parseInt(args[0]) : 8093).start();
	}
}
