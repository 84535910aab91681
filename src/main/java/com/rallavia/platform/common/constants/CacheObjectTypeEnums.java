package com.rallavia.platform.common.constants;

/**
 * 单点登录放在缓存里的对象：各自的键前缀和在 memcached 中的过期时间（秒，0 为不过期）
 */
public enum CacheObjectTypeEnums {

	/** 用户（键为用户 ID 的 MD5） */
	USER("SSO_USER_", 24 * 60 * 60),
	/** 昵称、手机号或邮箱加渠道对应的用户 ID */
	USER_ID("SSO_USER_ID_", 24 * 60 * 60),
	/** 令牌对应的在线用户，与默认在线时长相同 */
	ONLINE_USER("SSO_ONLINE_USER_", (int) (SsoConstants.SSO_ONLINE_EXPIRED_TIME_DEFAULT / 1000)),
	/** 用户 ID 对应的令牌 */
	TOKEN("SSO_TOKEN_", (int) (SsoConstants.SSO_ONLINE_EXPIRED_TIME_DEFAULT / 1000)),
	/** 受限 IP */
	LIMITED_IP("SSO_LIMITED_IP_", 0);

	private final String prefix;

	private final int expiredTime;

	private CacheObjectTypeEnums(String prefix, int expiredTime) {
		this.prefix = prefix;
		this.expiredTime = expiredTime;
	}

	public String getPrefix() {
		return prefix;
	}

	public int getExpiredTime() {
		return expiredTime;
	}
}
