/*
 * Carries a result code and a description as Strings, set one at a time or together through
 * setResult. The nested SsoCodeEnum lists the known codes, each with its describe text. A caller
 * can pass a constant's getCode() and getDescribe() straight into setResult.
 */
package com.rallavia.platform.domain.sso.result;

import java.io.Serializable;

/**
 * 单点登录各接口的结果：code 为 {@link SsoCodeEnum} 的编码，describe 为说明（密码错误时为连续输错的次数）
 */
public class SsoResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String describe;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	/**
	 * Sets both fields in one call, so the code and its text are updated together.
	 */
	public void setResult(String code, String describe) {
		this.code = code;
		this.describe = describe;
	}

	/**
	 * 结果编码
	 */
	public enum SsoCodeEnum {

		/**
		 * Codes are grouped by their first digit: 1xxx for bad parameters, 2xxx for the channel,
		 * 3xxx for account and customer state, 4xxx for online state, and 9999 for a system error.
		 */
		SUCCESS("0000", "成功"),
		PARAM_LOGIN_NAME_NULL("1001", "登录名为空"),
		PARAM_LOGOUT_TIME_ILLEGAL("1002", "在线时长不是数字"),
		ONLINE_EXPIRED_TIME_TOO_LONG("1003", "在线时长超过上限"),
		PARAM_TOKEN_ID_ILLEGAL("1004", "令牌不合法"),
		PARAM_CHANNEL_NULL("1005", "渠道为空"),
		PARAM_IP_NULL("1006", "IP为空"),
		CHANNEL_ILLEGAL("2001", "渠道非法"),
		ACCOUNT_NOT_EXIST("3001", "账户不存在"),
		PASSWORD_ERROR("3002", "密码错误"),
		USER_STATE_DISABLE("3003", "账户已锁定"),
		USER_STATE_DELETED("3004", "账户已注销"),
		USER_STATE_UNDIFINE("3005", "账户状态未定义"),
		CUST_STATE_DISABLE("3006", "客户已锁定"),
		CUST_STATE_DELETED("3007", "客户已注销"),
		CUST_STATE_INACTIVATE("3008", "客户未激活"),
		CUST_STATE_UNDEFINE("3009", "客户状态未定义"),
		USER_OFF_LINE("4001", "用户不在线"),
		SYSTEM_ERROR("9999", "系统错误");

		private final String code;
		private final String describe;

		private SsoCodeEnum(String code, String describe) {
			this.code = code;
			this.describe = describe;
		}

		public String getCode() {
			return code;
		}

		public String getDescribe() {
			return describe;
		}
	}
}
