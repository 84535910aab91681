/*
 * Keeps single-sign-on data in two places. Users and online sessions go to memcached as JSON
 * strings under prefixed keys. Limited IPs and channels live in static in-process HashMaps, which
 * every instance in the same JVM shares. A user is stored under a hashed user-ID key, and each
 * non-empty pet name, mobile and email gets its own key holding only the user ID, so a lookup by
 * login name takes two reads. Sessions are stored by tokenId, with a reverse key from user ID to
 * tokenId. The delete methods read the stored record first, so they can rebuild the dependent keys
 * before removing the main one.
 */
package com.rallavia.platform.core.sso.service.impl;

import com.rallavia.platform.common.cache.memcached.spy.MemcachedCacheClient;
import com.rallavia.platform.common.constants.CacheObjectTypeEnums;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.util.StringUtil;
import com.rallavia.platform.domain.configure.entity.Channel;
import com.rallavia.platform.domain.sso.entity.LimitedIp;
import com.rallavia.platform.domain.sso.entity.OnlineUser;
import com.rallavia.platform.domain.sso.entity.User;
import com.rallavia.platform.facade.sso.CacheService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 缓存管理实现类
 * 
 * @description 用户信息、用户在线信息、用户登录错误次数限制信息都被保存在缓存里
 */
@HessianService("cache")
@Service("cacheService")
public class CacheManagerImpl implements CacheService {
	/**
	 * 首先产生一个本地进程缓存
	 */
	private static Map<String, LimitedIp> limitedIpCache = new HashMap<String, LimitedIp>();
	/**
	 * Keyed by the channel ID as a string (getId().toString()); filled only by addChannel,
	 * together with channelMapper.
	 */
	private static Map<String, Channel> channelCache = new HashMap<String, Channel>();
	/**
	 * Maps an external channel ID string to the internal channel ID string, so
	 * getChannelIdFromMapper followed by getChannel resolves an external ID to a Channel.
	 */
	private static Map<String, String> channelMapper = new HashMap<String, String>();
	/**
	 * memcached缓存客户端
	 */
	@Autowired
	private MemcachedCacheClient memcachedCacheClient;

	/**
	 * 向缓存里添加用户
	 * 
	 * @see com.rallavia.platform.facade.sso.CacheService#addUser(com.rallavia.platform.domain.sso.entity.User)
	 */
	@Override
	public void addUser(User userDO) {
		if (userDO == null) {
			throw new IllegalArgumentException("参数错误");
		}

		// Each set below uses the expiry of its own CacheObjectTypeEnums entry. The login-name
		// keys store only the user ID, so they depend on this main record still being present.
		String jsonString = JsonUtil.beanToJson(userDO);

		// 保存用户信息
		memcachedCacheClient.set(getUserKey(userDO.getUserId()),
				CacheObjectTypeEnums.USER.getExpiredTime(), jsonString);

		// 保存用户ID
		if (!StringUtil.isEmpty(userDO.getPetName()))
			memcachedCacheClient.set(
					getUserIdKey(userDO.getPetName(), userDO.getChannelId()),
					CacheObjectTypeEnums.USER_ID.getExpiredTime(),
					userDO.getUserId());

		// Login-name keys are per channel. The same mobile in two channels gives two keys, because
		// the channel ID is part of the hashed text.
		if (!StringUtil.isEmpty(userDO.getMobile()))
			memcachedCacheClient.set(
					getUserIdKey(userDO.getMobile(), userDO.getChannelId()),
					CacheObjectTypeEnums.USER_ID.getExpiredTime(),
					userDO.getUserId());

		if (!StringUtil.isEmpty(userDO.getEmail()))
			memcachedCacheClient.set(
					getUserIdKey(userDO.getEmail(), userDO.getChannelId()),
					CacheObjectTypeEnums.USER_ID.getExpiredTime(),
					userDO.getUserId());
	}

	/**
	 * 根据昵称或邮箱或手机号码和渠道ID从缓存里取出用户信息
	 * 
	 * @see com.rallavia.platform.facade.sso.CacheService#getUser(java.lang.String,
	 * java.lang.String)
	 */
	@Override
	public User getUser(String loginName, String channelId) {
		if (StringUtil.isBlank(loginName))
			throw new IllegalArgumentException("参数错误");

		if (StringUtil.isBlank(channelId))
			throw new IllegalArgumentException("参数错误");

		// 返回结果变量
		User result = null;

		// 查询从缓存中得到的用户ID
		String userIdKey = getUserIdKey(loginName, channelId);
		// On a miss, null is returned without reading the user key. On a hit whose user record has
		// already expired, null also comes back, from getUser(userId).
		String userId = (String) memcachedCacheClient.get(userIdKey);
		if (userId != null) {
			result = getUser(userId);
		}

		return result;
	}

	/**
	 * 根据用户ID从缓存里取出用户信息
	 * 
	 * @see com.rallavia.platform.facade.sso.CacheService#getUser(java.lang.String)
	 */
	@Override
	public User getUser(String userId) {
		if (StringUtil.isBlank(userId))
			throw new IllegalArgumentException("参数错误");

		// 返回结果变量
		User result = null;

		// 从缓存中查询用户信息
		String userKey = getUserKey(userId);
		String jsonString = (String) memcachedCacheClient.get(userKey);
		if (jsonString != null) {
			// The value is the JSON written by addUser. The cast assumes a String was stored under
			// this key.
			result = (User) JsonUtil.jsonToBean(jsonString, User.class);
		}

		return result;
	}

	/**
	 * 向缓存里添加在线用户信息
	 * 
	 * @see com.rallavia.platform.facade.sso.CacheService#addOnlineUser(com.rallavia.platform.domain.sso.entity.OnlineUser)
	 */
	@Override
	public void addOnlineUser(OnlineUser onlineUserDO) {
		if (onlineUserDO == null) {
			throw new IllegalArgumentException("参数错误");
		}

		// 保存在线用户信息
		String onlineUserkey = getOnlineUserKey(onlineUserDO.getTokenId());
		String jsonString = JsonUtil.beanToJson(onlineUserDO);
		// The session and token entries take separate expiry times (ONLINE_USER and TOKEN), so one
		// can outlive the other.
		memcachedCacheClient.set(onlineUserkey,
				CacheObjectTypeEnums.ONLINE_USER.getExpiredTime(), jsonString);

		// 保存在线用户tokenId
		String tokenKey = getTokenKey(onlineUserDO.getUserId());
		// The reverse key lets deleteOnlineUser(User) find the session from a user ID. A later
		// login by the same user overwrites it with the newer tokenId, leaving the older session
		// reachable only by its token.
		memcachedCacheClient.set(tokenKey,
				CacheObjectTypeEnums.TOKEN.getExpiredTime(),
				onlineUserDO.getTokenId());
	}

	/**
	 * 根据tokenId获取在线用户信息
	 * 
	 * @see com.rallavia.platform.facade.sso.CacheService#getOnlineUser(java.lang.String)
	 */
	@Override
	public OnlineUser getOnlineUser(String tokenId) {
		if (StringUtil.isBlank(tokenId))
			throw new IllegalArgumentException("参数错误");

		// 返回结果变量
		OnlineUser result = null;

		// 查询从缓存中得到的在线用户信息
		String key = getOnlineUserKey(tokenId);
		String jsonString = (String) memcachedCacheClient.get(key);
		if (jsonString != null) {
			result = (OnlineUser) JsonUtil.jsonToBean(jsonString, OnlineUser.class);
		}

		return result;
	}

	/**
	 * 更新缓存中在线用户信息
	 * 
	 * @see com.rallavia.platform.facade.sso.CacheService#updateOnlineUser(java.lang.String,
	 * com.rallavia.platform.domain.sso.entity.OnlineUser)
	 */
	@Override
	public void updateOnlineUser(String tokenId, OnlineUser onlineUserDO) {
		if (StringUtil.isBlank(tokenId) || onlineUserDO == null)
			throw new IllegalArgumentException("参数错误");

		// 更新在线用户信息
		String key = getOnlineUserKey(tokenId);
		String jsonString = JsonUtil.beanToJson(onlineUserDO);
		// Only the session entry is rewritten, which also restarts its expiry. The user's token
		// key is left as it was.
		memcachedCacheClient.set(key,
				CacheObjectTypeEnums.ONLINE_USER.getExpiredTime(), jsonString);
	}

	/**
	 * 删除缓存中在线用户信息（tokenId查询）
	 * 
	 * @see com.rallavia.platform.facade.sso.CacheService#deleteOnlineUser(java.lang.String)
	 */
	@Override
	public void deleteOnlineUser(String tokenId) {
		// 根据tokenId从缓存里查询出在线用户信息
		OnlineUser onlineUserDO = getOnlineUser(tokenId);
		// 如果在线用户信息不为空，则删除在线用户信息和在线用户token
		if (onlineUserDO != null) {
			// The userId inside the stored session locates the reverse token key. If the session
			// has already expired, nothing is deleted, including a token key that may still
			// remain. A blank tokenId throws from getOnlineUser.
			memcachedCacheClient.delete(getOnlineUserKey(tokenId));
			memcachedCacheClient.delete(getTokenKey(onlineUserDO.getUserId()));
		}
	}

	/**
	 * Works from the user side. It reads the tokenId from the reverse key, deletes that key
	 * whether or not it held anything, then removes the session only when a tokenId was found.
	 */
	@Override
	public void deleteOnlineUser(User user) {
		// 从缓存中取出tokenId
		String tokenKey = getTokenKey(user.getUserId());
		String tokenId = (String) memcachedCacheClient.get(tokenKey);

		// 删除token对应的缓存信息
		memcachedCacheClient.delete(tokenKey);

		// 删除在线用户信息
		if (tokenId != null) {
			memcachedCacheClient.delete(getOnlineUserKey(tokenId));
		}
	}

	/**
	 * token失效后，仅删除缓存中的用户在线信息，无需删除用户和token信息
	 * 
	 * @param tokenId
	 */
	public void deleteExpiredTokenId(String tokenId) {
		// The token key still holds this tokenId until it expires or the next addOnlineUser
		// replaces it.
		memcachedCacheClient.delete(getOnlineUserKey(tokenId));
	}

	/**
	 * 增加IP信息到本地缓存中。
	 * 
	 * @see com.rallavia.platform.facade.sso.CacheService#addLimitedIp(com.rallavia.platform.domain.sso.entity.LimitedIp)
	 */
	@Override
	public void addLimitedIp(LimitedIp limitedIpDO) {
		if (limitedIpDO == null) {
			throw new IllegalArgumentException("参数错误");
		}

		// Keyed by IP, so adding the same IP again replaces the earlier entry. Kept only in this
		// JVM, not in memcached.
		limitedIpCache.put(limitedIpDO.getIp(), limitedIpDO);
	}

	/**
	 * 根据IP查询缓存里查出限制IP。
	 * 
	 * @see com.rallavia.platform.facade.sso.CacheService#getLimitedIp(java.lang.String)
	 */
	@Override
	public LimitedIp getLimitedIp(String ip) {
		if (StringUtil.isBlank(ip)) {
			throw new IllegalArgumentException("参数错误");
		}
		// 查询从缓存中得到限制IP信息
		LimitedIp result = limitedIpCache.containsKey(ip) ? limitedIpCache
				.get(ip) : null;

		return result;
	}

	/**
	 * 增加渠道信息及外部渠道ID映射到缓存中
	 */
	public void addChannel(Channel channelDO) {
		if (channelDO == null)
			throw new IllegalArgumentException("参数错误");

		// Both maps are written from one channel. A later channel with the same ID or external ID
		// replaces the earlier entry in that map.
		channelCache.put(channelDO.getId().toString(), channelDO);
		channelMapper.put(channelDO.getExternalId().toString(), channelDO
				.getId().toString());
	}

	/**
	 * 根据渠道ID获取渠道信息
	 */
	public Channel getChannel(String channelId) {
		if (StringUtil.isBlank(channelId))
			throw new IllegalArgumentException("参数错误");

		// 查询从缓存中得到渠道信息
		Channel result = channelCache.containsKey(channelId) ? channelCache
				.get(channelId) : null;

		return result;
	}

	/**
	 * 根据外部渠道ID获取渠道ID
	 */
	public String getChannelIdFromMapper(String externalChannelId) {
		if (StringUtil.isBlank(externalChannelId))
			throw new IllegalArgumentException("参数错误");

		// 查询从缓存中得到渠道ID
		String result = channelMapper.containsKey(externalChannelId) ? channelMapper
				.get(externalChannelId) : null;

		return result;
	}

	/**
	 * 根据用户ID删除缓存中的用户信息
	 */
	@Override
	public void deleteUser(String userId) {
		// Only null is rejected here; a blank ID still goes on to the key lookups.
		if (userId == null) {
			throw new IllegalArgumentException("参数错误");
		}

		// 根据userId查询用户信息
		User userDO = null;
		String jsonString = (String) memcachedCacheClient
				.get(getUserKey(userId));
		if (jsonString != null) {
			userDO = (User) JsonUtil.jsonToBean(jsonString, User.class);
		}

		// The login-name keys can only be rebuilt from the cached record. If it has expired, only
		// the user key below is deleted.
		if (userDO != null) {
			// 删除昵称对应缓存信息
			if (!StringUtil.isEmpty(userDO.getPetName())) {
				memcachedCacheClient.delete(getUserIdKey(userDO.getPetName(),
						userDO.getChannelId()));
			}

			// 删除手机号码对应缓存信息
			if (!StringUtil.isEmpty(userDO.getMobile())) {
				memcachedCacheClient.delete(getUserIdKey(userDO.getMobile(),
						userDO.getChannelId()));
			}

			// 删除邮箱对应缓存信息
			if (!StringUtil.isEmpty(userDO.getEmail())) {
				memcachedCacheClient.delete(getUserIdKey(userDO.getEmail(),
						userDO.getChannelId()));
			}
		}

		// 删除userId对应缓存信息
		memcachedCacheClient.delete(getUserKey(userId));
	}

	/**
	 * 获取用户在缓存的KEY
	 */
	private String getUserKey(String userId) {
		// The key is the USER prefix followed by the 32-character hex MD5 of the user ID, so its
		// length stays fixed whatever the ID looks like.
		return new StringBuilder(String.valueOf(CacheObjectTypeEnums.USER.getPrefix())).append(
				DigestUtils.md5Hex(userId)).toString();
	}

	/**
	 * 获取用户ID在缓存的KEY
	 */
	private String getUserIdKey(String loginName, String channelId) {
		// loginName and channelId are joined before hashing, e.g. "alice" and "3" hash the text
		// "alice3". A null loginName or channelId becomes the text "null".
		return new StringBuilder(String.valueOf(CacheObjectTypeEnums.USER_ID.getPrefix()))
				.append(
						DigestUtils.md5Hex(new StringBuilder(String.valueOf(loginName)).append(
								channelId).toString())).toString();
	}

	/**
	 * 获取在线用户在缓存的KEY
	 */
	private String getOnlineUserKey(String tokenId) {
		// tokenId is appended as is, not hashed, so the key grows with the token length.
		return new StringBuilder(String.valueOf(CacheObjectTypeEnums.ONLINE_USER.getPrefix()))
				.append(tokenId).toString();
	}

	/**
	 * 获取在线用户tokenID在缓存的KEY
	 */
	private String getTokenKey(String userId) {
		// Uses the same MD5 of the user ID as getUserKey and differs from it only by the TOKEN
		// prefix.
		return new StringBuilder(String.valueOf(CacheObjectTypeEnums.TOKEN.getPrefix())).append(
				DigestUtils.md5Hex(userId)).toString();
	}

	/**
	 * 获取限制IP地址在缓存的KEY
	 */
	private String getLimitedIpKey(String ip) {
		return new StringBuilder(String.valueOf(CacheObjectTypeEnums.LIMITED_IP.getPrefix()))
				.append(ip).toString();
	}

	/**
	 * 获取缓存客户端
	 */
	public MemcachedCacheClient getCacheClient() {
		return memcachedCacheClient;
	}

	/**
	 * 设置缓存客户端
	 */
	public void setCacheClient(MemcachedCacheClient cacheClient) {
		// Replaces the autowired client; all memcached reads and writes in this class then go
		// through the new one.
		this.memcachedCacheClient = cacheClient;
	}
}
