/*
 * Declares the remote-facing sign-on calls: login, logout, online-state check, user cache refresh
 * and unlock. Login has four overloads, each adding one int to the previous one, and all of them
 * return SsoLoginResult.
 */
package com.rallavia.platform.facade.sso;

import com.rallavia.platform.domain.sso.result.SsoCheckOnlineStateResult;
import com.rallavia.platform.domain.sso.result.SsoLoginResult;
import com.rallavia.platform.domain.sso.result.SsoResult;

public interface SsoHessian {

	SsoLoginResult login(String loginName, String password, String channel, String ip, String logoutTime);

	SsoLoginResult login(String loginName, String password, String channel, String ip, String logoutTime, int loginNameType);

	SsoLoginResult login(String loginName, String password, String channel, String ip, String logoutTime, int loginNameType, int loginUserType);

	/**
	 * Int order here is loginNameType, loginUserType, loginRoleType, which differs from the name,
	 * role, user order used by SsoUserService.checkLoginUser and getUser.
	 */
	SsoLoginResult login(String loginName, String password, String channel, String ip, String logoutTime, int loginNameType, int loginUserType, int loginRoleType);

	SsoResult logout(String tokenId, String channel);

	SsoCheckOnlineStateResult checkOnlineState(String tokenId, String channel, String ip);

	SsoResult refreshUserCache(String userId);

	/**
	 * Same signature as SsoUserService.unLock, returning an SsoResult.
	 */
	SsoResult unLock(Long userId, String password, Integer userType);
}
