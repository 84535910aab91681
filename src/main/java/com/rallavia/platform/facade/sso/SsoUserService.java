/*
 * Declares login checks, user lookup and caching, and login trace recording for sign-on.
 * checkLoginUser and getUser each come in several overloads that add login name, role and user
 * type selectors. Users can be read through the cache by name and channel or by OnlineUser, or
 * queried directly through queryUser. Login traces are added synchronously, saved, queried,
 * updated and listed.
 */
package com.rallavia.platform.facade.sso;

import com.rallavia.platform.common.exception.ServiceRuntimeException;
import com.rallavia.platform.domain.sso.entity.LoginTrace;
import com.rallavia.platform.domain.sso.entity.OnlineUser;
import com.rallavia.platform.domain.sso.entity.User;
import com.rallavia.platform.domain.sso.result.SsoResult;

import java.util.List;

public interface SsoUserService {

	/**
	 * Returns Object, so callers must test the result's runtime type; the overloads below add int
	 * selectors.
	 */
	Object checkLoginUser(User loginUser) throws ServiceRuntimeException;

	Object checkLoginUser(User loginUser, int loginType) throws ServiceRuntimeException;

	Object checkLoginUser(User loginUser, int loginNameType, int loginUserType) throws ServiceRuntimeException;

	/**
	 * Int order is loginNameType, loginRoleType, loginUserType, unlike the name, user, role order
	 * of the three-argument overload above and of SsoHessian.login.
	 */
	Object checkLoginUser(User loginUser, int loginNameType, int loginRoleType, int loginUserType) throws ServiceRuntimeException;

	User getUser(String loginName, String channelId);

	User getUser(String loginName, String channelId, int loginType);

	User getUser(OnlineUser user) throws ServiceRuntimeException;

	/**
	 * Same name, role, user ordering of the int selectors as the four-argument checkLoginUser.
	 */
	User getUser(String loginName, String channelId, int loginNameType, int loginRoleType, int loginUserType);

	void refreshUser(User userDO);

	/**
	 * Only this cache removal declares ServiceRuntimeException; refreshUser above declares none.
	 */
	void removeUserFromCache(String userId) throws ServiceRuntimeException;

	/**
	 * The sync trace methods declare no exception, while saveLoginTrace and updateLoginTrace below
	 * do.
	 */
	void syncAddLoginTrace(LoginTrace loginTraceDO);

	void syncUpdateLoginTrace(LoginTrace loginTraceDO);

	void saveLoginTrace(LoginTrace loginTraceDO) throws ServiceRuntimeException;

	LoginTrace queryLoginTrace(String id) throws ServiceRuntimeException;

	void updateLoginTrace(LoginTrace loginTraceDO) throws ServiceRuntimeException;

	List<LoginTrace> queryLoginTraceList() throws ServiceRuntimeException;

	/**
	 * queryUser mirrors two getUser overloads but declares ServiceRuntimeException.
	 */
	User queryUser(String loginName, String channelId) throws ServiceRuntimeException;

	User queryUser(OnlineUser user) throws ServiceRuntimeException;

	/**
	 * Returns active users; the Integer parameter is named userCount.
	 */
	List<User> queryActiveUsers(Integer userCount) throws ServiceRuntimeException;

	SsoResult unLock(Long userId, String password, Integer userType);
}
