/*
 * Holds string codes for system flags, user and member states and password-error states, plus
 * login timing, password-error limit, assistant switch and memcached address values that are read
 * once from JVM system properties, with defaults, when the class initialises.
 */
package com.rallavia.platform.common.constants;

/**
 * The time settings are given in minutes or hours and converted to milliseconds: the default
 * online time of 30 minutes becomes 1,800,000 ms, the 336-hour maximum becomes 1,209,600,000 ms,
 * and the 3600-day unfreeze offset is 311,040,000,000 ms. A non-numeric property value makes
 * parsing throw during class initialisation.
 */
public class SsoConstants {
	/** 系统参数假*/
	public static final String SYSTEM_FALSE = "0";
	/** 系统参数真*/
	public static final String SYSTEM_TRUE = "1";
	
	/** 用户正常状态*/
	public static final String USER_STATE_NORMAL = "01";
	/** 用户冻结*/
	public static final String USER_STATE_DISABLE = "03";
	/** 用户删除*/
	public static final String USER_STATE_DELETED = "04";
	
	/** 会员正常*/
	public static final String CUST_STATE_NORMAL = "01";
	/** 会员未激活*/
	public static final String CUST_STATE_INACTIVATE = "00";
	/** 会员冻结*/
	public static final String CUST_STATE_DISABLE = "03";
	/** 会员删除*/
	public static final String CUST_STATE_DELETED = "04";
	
	/** 用户密码错误状态：正常*/
	public static final String USER_PWD_ERROR_STATE_NORMAL = "1";
	/** 用户密码错误状态：冻结*/
	public static final String USER_PWD_ERROR_STATE_DISABLE = "2";
	
	/** 在线保存时长：单位 毫秒*/
	public static Long SSO_ONLINE_EXPIRED_TIME_DEFAULT = Long.parseLong(System.getProperty("sso.server.onlineExpiredTime.default", "30")) * 60 * 1000;
	/** 最大登录失效时长：单位 毫秒*/
	public static Long SSO_ONLINE_EXPIRED_TIME_MAX = Long.parseLong(System.getProperty("sso.server.onlineExpiredTime.max", "336")) * 60 * 60 * 1000;
	
	/** 密码输入错误最大次数*/
	public static final Integer PWD_ERROR_COUNT_MAX = Integer.parseInt(System.getProperty("sso.server.pwdErrorCount.max", "3"));

	/**用户冻结自动恢复时间偏移：3600天，单位 毫秒*/
	public static Long UN_FREEZE_TIME_OFFSET = 3600 * 24 * 60 * 60 * 1000L;
	
	/** SSO助手开关*/
	public final static boolean SSO_ASSISTANT_FLAG = SsoConstants.SYSTEM_TRUE.equals(System.getProperty("sso.server.assistant.flag", SsoConstants.SYSTEM_TRUE));
	
    /**memcached服务器地址*/
    public static String MEMCACHED_SERVERS = System.getProperty("sso.server.memcached.server", "127.0.0.1:11211");

}
