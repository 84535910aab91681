/*
 * Enumerates configuration property keys, each constant carrying a dotted key string for SSO,
 * Shiro logout, picture path, SMS, reporting, email or push settings; getKey returns that string.
 */
package com.rallavia.platform.common;

public enum ApplicationEnum {

	TICKET("ticket"),
	CHANNEL("channel"),
	HOST_DOMAIN("host.domain"),
	SSO_LOGOUT_TIME("sso.logout.time"),
	SSO_CHECK_INTERVAL("sso.check.interval"),
	SSO_LOGIN_TYPE("sso.login.type"),
	SHIRO_LOGOUT_TIME("shiro.logout.time"),
	RUNNING_ENVIRONMENT("running.environment"),
	PICTURE_PATH("pictures.path"),
	SMS_URL("sms.url"),
	SMS_SNAME("sms.sname"),
	SMS_SPWD("sms.spwd"),
	SMS_SCORPID("sms.scorpid"),
	SMS_IS_SEND("sms.is.send"),
	SMS_SPRDID("sms.sprdid"),
	SYS_REPORT_USER("sys.report.user"),
	EMAIL_USERNAME("email.username"),
	PUSH_URL("push.url"),
	PUSH_API_KEY("push.api.key"),
	PUSH_SECRET_KEY("push.secret.key");

	private String key;

	private ApplicationEnum(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Enum constants are single shared instances, so changing the key here changes it for every
	 * user of that constant.
	 */
	public void setKey(String key) {
		this.key = key;
	}

}
