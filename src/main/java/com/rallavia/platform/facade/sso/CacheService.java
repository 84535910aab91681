/*
 * Declares a cache of sign-on state. It stores users by login name and channel or by user id,
 * online users by token id, limited IPs by address, channels by id, and an external-to-internal
 * channel id mapping.
 */
package com.rallavia.platform.facade.sso;

import com.rallavia.platform.domain.configure.entity.Channel;
import com.rallavia.platform.domain.sso.entity.LimitedIp;
import com.rallavia.platform.domain.sso.entity.OnlineUser;
import com.rallavia.platform.domain.sso.entity.User;

public interface CacheService {

	void addUser(User userDO);

	/**
	 * Two getUser lookups: by login name plus channel id, or by user id alone.
	 */
	User getUser(String loginName, String channelId);

	User getUser(String userId);

	void addOnlineUser(OnlineUser onlineUserDO);

	OnlineUser getOnlineUser(String tokenId);

	void updateOnlineUser(String tokenId, OnlineUser onlineUserDO);

	void deleteOnlineUser(String tokenId);

	/**
	 * Removes an online user by User object, where the overload above takes a token id.
	 */
	void deleteOnlineUser(User user);

	void deleteExpiredTokenId(String tokenId);

	void addLimitedIp(LimitedIp limitedIpDO);

	LimitedIp getLimitedIp(String ip);

	void addChannel(Channel channelDO);

	Channel getChannel(String channelId);

	String getChannelIdFromMapper(String externalChannelId);

	void deleteUser(String userId);
}
