/*
 * Declares online-session management. Sessions are added, saved, refreshed and updated. They are
 * kicked out or removed by User or by token id, and looked up by login name with channel or by
 * token. Token ids are generated from a User, and a session's online state is checked from token
 * and IP. Expired sessions are paged and counted, then cleared from the cache per token or from
 * the database in bulk by expiry time. Plain paged CRUD methods at the end work on OnlineUser
 * records by id.
 */
package com.rallavia.platform.facade.sso;

import com.rallavia.platform.common.exception.ServiceRuntimeException;
import com.rallavia.platform.common.page.BaseParam;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.sso.entity.OnlineUser;
import com.rallavia.platform.domain.sso.entity.User;

import java.util.Date;
import java.util.List;
import org.springframework.dao.DataAccessException;

public interface OnlineUserService {

	void addOnlineUser(OnlineUser onlineUserDO) throws ServiceRuntimeException;

	void saveOnlineUser(OnlineUser onlineUserDO) throws ServiceRuntimeException;

	/**
	 * Unlike addOnlineUser and saveOnlineUser, this refresh declares no checked exception.
	 */
	void syncRefreshOnlineUser(OnlineUser onlineUserDO);

	void updateOnlineUser(OnlineUser onlineUserDO) throws ServiceRuntimeException;

	void kickOutOnlineUser(User user) throws ServiceRuntimeException;

	void kickOutOnlineUser(String tokenId) throws ServiceRuntimeException;

	void removeOnlineUser(User user) throws ServiceRuntimeException;

	void removeOnlineUser(String tokenId) throws ServiceRuntimeException;

	OnlineUser queryOnlineUser(String loginName, String channelId) throws ServiceRuntimeException;

	OnlineUser queryOnlineUser(String tokenId) throws ServiceRuntimeException;

	List<OnlineUser> queryExpiredOnlineUserByPage(Date expiredTime, BaseParam baseParam) throws ServiceRuntimeException;

	/**
	 * Declares Spring's DataAccessException instead of ServiceRuntimeException like its
	 * neighbours.
	 */
	Integer queryExpiredOnlineUserCount(OnlineUser onlineUser) throws DataAccessException;

	String generateTokenId(User userDO);

	/**
	 * Returns Object, so callers must check the runtime type of the result.
	 */
	Object checkOnlineState(String tokenId, String ip) throws ServiceRuntimeException;

	OnlineUser getOnlineUser(String tokenId) throws ServiceRuntimeException;

	void kickOutExpiredOnlineUserFromCache(String tokenId);

	/**
	 * The expiry cut-off is declared final, so the implementation cannot reassign it.
	 */
	void kickOutAllExpiredOnlineUserFromDb(final Date expiredTime) throws ServiceRuntimeException;

	List<OnlineUser> queryOnlineUserList();

	OnlineUser queryOnline(OnlineUser onlineUserDO) throws ServiceRuntimeException;

	Pagination<OnlineUser> findPage(Pagination<OnlineUser> page, OnlineUser online);

	int count(OnlineUser loginTrace);

	void save(OnlineUser online);

	void update(OnlineUser loginTrace);

	void delete(Long id);

	OnlineUser findOne(Long id);
}
