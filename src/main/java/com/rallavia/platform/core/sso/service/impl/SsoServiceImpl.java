/*
 * Provides the single sign-on operations exposed over Hessian: password login in four overloads,
 * logout, online-state checks, user cache eviction and unlock. Login, logout and the state check
 * report validation, access and system failures as codes inside a result object. Each login
 * overload follows one path: parameter checks, an access check on the channel and IP, a credential
 * check, replacing the user's online record with a new token that expires at login time plus an
 * offset, and then handing follow-up bookkeeping to the TaskExecutor. That background task resets
 * the password error count, stores a login trace keyed by the MD5 hex of the token, and updates
 * the customer's last-login fields; logout later writes its logout time under the same hashed key.
 * checkOnlineState takes a token, records each newly seen channel in the session and slides its
 * expiry forward, and per-request data lives only in locals and the task.
 */
package com.rallavia.platform.core.sso.service.impl;

import com.rallavia.platform.common.constants.SsoConstants;
import com.rallavia.platform.common.exception.ServiceRuntimeException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.util.StringUtil;
import com.rallavia.platform.domain.sso.dto.CheckOnlineStateInfoDTO;
import com.rallavia.platform.domain.sso.dto.LoginInfoDTO;
import com.rallavia.platform.domain.sso.dto.UserDTO;
import com.rallavia.platform.domain.sso.entity.LoginTrace;
import com.rallavia.platform.domain.sso.entity.OnlineUser;
import com.rallavia.platform.domain.sso.entity.PwdErrorItem;
import com.rallavia.platform.domain.sso.entity.User;
import com.rallavia.platform.domain.sso.result.SsoCheckOnlineStateResult;
import com.rallavia.platform.domain.sso.result.SsoLoginResult;
import com.rallavia.platform.domain.sso.result.SsoResult;
import com.rallavia.platform.facade.configure.ChannelService;
import com.rallavia.platform.facade.sso.AccessControlService;
import com.rallavia.platform.facade.sso.OnlineUserService;
import com.rallavia.platform.facade.sso.SsoHessian;
import com.rallavia.platform.facade.sso.SsoUserService;

import java.util.Date;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.task.TaskExecutor;
import org.springframework.core.task.TaskRejectedException;
import org.springframework.stereotype.Service;

/**
 * Exported under the Hessian name "sso" and registered as the Spring bean "ssoService", so remote
 * clients and local callers share one instance. The instance holds no per-request fields, which
 * lets concurrent calls run through it.
 */
@HessianService(value = "sso")
@Service(value = "ssoService")
public class SsoServiceImpl implements SsoHessian {
	
	/**
	 * Static and shared by the inner task class, which logs its own failures through it.
	 */
	private static Logger logger = LoggerFactory.getLogger(SsoServiceImpl.class);
	
	/**
	 * Decides whether a channel and IP may call at all, and also maintains password error counts
	 * and channel sets.
	 */
	@Autowired
	private AccessControlService accessControlService;
	
	@Autowired
	private ChannelService channelService; 
	
	/**
	 * Holds the online sessions: it removes old sessions, issues tokens, adds and refreshes
	 * records and looks them up by token.
	 */
	@Autowired
	private OnlineUserService onlineUserService;
	
	/**
	 * Authenticates credentials and loads users, and also stores login traces and user updates.
	 */
	@Autowired
	private SsoUserService ssoUserService;
	
	/**
	 * Runs the post-login task off the request thread; a rejected submission is only logged.
	 */
	@Autowired
	private TaskExecutor taskExecutor;
	
	/**
	 * Base login: validates, checks access, authenticates, opens a new online session and returns
	 * a token with user details. Failures come back as codes on the result rather than as
	 * exceptions.
	 */
	public SsoLoginResult login(String loginName, String password,
			String channel, String ip, String logoutTime) {
		if(logger.isDebugEnabled())
			logger.debug("******sso login begin******");
		
		// Start time for the elapsed-time debug line at the end.
		long tempTimePoint = System.currentTimeMillis();
		
		SsoLoginResult result = new SsoLoginResult();
		
		// The password is replaced by a fixed mask in every log line, so only the other four
		// arguments reach the log.
		logger.debug("参数校验,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
		// On a validation failure the method returns at once, before any service is touched, and
		// the result carries the enum's own description.
		SsoResult.SsoCodeEnum validateResult = loginParamValidate(loginName, password, channel, ip, logoutTime);
		if(!SsoResult.SsoCodeEnum.SUCCESS.getCode().equals(validateResult.getCode())) {
			result.setResult(validateResult.getCode(), validateResult.getDescribe());
			return result;
		}
		
		logger.debug("构造登录用户对象,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
		User loginUserDO = new User();
		loginUserDO.setLoginName(loginName);
		loginUserDO.setPassword(password);
		
		logger.debug("{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
		loginUserDO.setChannelId(channel);
		loginUserDO.setIp(ip);
		
		try {
			logger.debug("检测登录用户访问是否合法,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
			// Only the channel and IP are meaningful to the access check at this point; the
			// credentials are checked after it.
			SsoResult.SsoCodeEnum checkAccessResult = accessControlService.checkAccess(loginUserDO);
			if(SsoResult.SsoCodeEnum.SUCCESS.getCode().equals(checkAccessResult.getCode())) {
				logger.debug("用户认证,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
				// The result is either the authenticated User or a SsoCodeEnum that names the
				// failure; the branch below tells them apart with instanceof.
				Object checkLoginResult = ssoUserService.checkLoginUser(loginUserDO);
				if(checkLoginResult instanceof User) {
					User userDO = (User)checkLoginResult;
					// Read here, before the background task is submitted, so the returned DTO
					// reports the previous login time and not the one the task writes.
					Date lastLoginTime = userDO.getCustomer().getLastLoginTime();
					logger.debug("清除之前的在线记录,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
					// Clears any earlier online record for this user before the new token is
					// issued, so the earlier token no longer passes checkOnlineState.
					onlineUserService.kickOutOnlineUser(userDO);
					
					logger.debug("加入用户到在线列表,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
					String tokenId = onlineUserService.generateTokenId(userDO);
					OnlineUser onlineUserDO = new OnlineUser();
					onlineUserDO.setTokenId(tokenId);
					onlineUserDO.setCustId(userDO.getCustomer().getCustId());
					onlineUserDO.setUserId(userDO.getUserId());
						
					onlineUserDO.setLoginName(loginUserDO.getLoginName());
					onlineUserDO.setChannelId(loginUserDO.getChannelId());
					// The channel set starts as just the login channel; checkOnlineState adds each
					// further channel the token is used on.
					onlineUserDO.setChannelSet(loginUserDO.getChannelId());

					onlineUserDO.setLoginTime(new Date());
					onlineUserDO.setLastActiveTime(new Date());
					onlineUserDO.setLoginIp(loginUserDO.getIp());
						
					logger.debug("用户超时时间设置,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
					long offsetTime;
					// A blank offset falls back to the default expiry. A non-blank value was
					// already checked to parse and to stay at or below the maximum.
					if(StringUtil.isBlank(logoutTime)) {
						offsetTime = SsoConstants.SSO_ONLINE_EXPIRED_TIME_DEFAULT;
					}else{
						offsetTime = Long.parseLong(logoutTime);
					}
					// The logout time is the login time plus the offset in milliseconds; for
					// example, logging in at T with logoutTime "1800000" gives T + 1800000, thirty
					// minutes later.
					onlineUserDO.setLogoutTime(new Date(onlineUserDO.getLoginTime().getTime() + offsetTime));
					// The session is stored before the task is submitted, so the task and any
					// checkOnlineState call see a record that already exists.
					onlineUserService.addOnlineUser(onlineUserDO);
						
					logger.debug("异步处理登录成功后的扩展业务,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
					// Runs on the executor, in parallel with the DTO building below, which still
					// reads userDO.
					syncProcExtBizAfterLogin(loginUserDO, userDO, onlineUserDO);
						
					logger.debug("构造返回数据对象,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
					LoginInfoDTO loginInfoDTO = new LoginInfoDTO();
					loginInfoDTO.setTokenId(onlineUserDO.getTokenId());
					loginInfoDTO.setLoginName(loginUserDO.getLoginName());
						
					UserDTO userDTO = new UserDTO();
					userDTO.setCustId(userDO.getCustomer().getCustId());
					userDTO.setUserId(userDO.getUserId());
					userDTO.setPetName(userDO.getPetName());
					userDTO.setMobile(userDO.getMobile());
					userDTO.setEmail(userDO.getEmail());
					userDTO.setCreateTime(userDO.getCreateTime());
					userDTO.setLastLoginTime(lastLoginTime);
					loginInfoDTO.setUserDTO(userDTO);
					
					// setCode alone is used on success; only failure paths fill the description
					// through setResult.
					result.setCode(SsoResult.SsoCodeEnum.SUCCESS.getCode());
					result.setLoginInfoDTO(loginInfoDTO);
				}else{
					logger.debug("认证不成功,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
					// A null result passes this cast but fails at getCode, which lands in the
					// catch below as SYSTEM_ERROR.
					SsoResult.SsoCodeEnum checkFailEnum = (SsoResult.SsoCodeEnum)checkLoginResult;
					if(SsoResult.SsoCodeEnum.PASSWORD_ERROR.getCode().equals(checkFailEnum.getCode())) {
						logger.debug("更新密码连错次数,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
						// The user is loaded again by login name and channel, because on failure
						// no User came back from authentication. The refreshed error count becomes
						// the description, so a third wrong password returns the code with "3".
						PwdErrorItem pwdErrorItemDO = accessControlService.refreshPwdErrorCount(ssoUserService.getUser(loginUserDO.getLoginName(), loginUserDO.getChannelId()));
						result.setResult(checkFailEnum.getCode(), pwdErrorItemDO.getPwdErrorCount().toString());
					}else{
						logger.debug("{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
						result.setResult(checkFailEnum.getCode(), checkFailEnum.getDescribe());
					}
				}
			}else{
				logger.debug("访问非法,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
				// Access denial returns its code with an empty description, so the caller learns
				// the reason only from the code.
				result.setResult(checkAccessResult.getCode(), "");
			}
		}catch(Exception e) {
			// Any exception from the services, including a failed parse of logoutTime, ends here
			// and returns SYSTEM_ERROR; the session may already have been added by then.
			logger.error("登录时出错,{},{},{},{},{},{}", loginName, "******", channel, ip, logoutTime, e);
			result.setResult(SsoResult.SsoCodeEnum.SYSTEM_ERROR.getCode(), SsoResult.SsoCodeEnum.SYSTEM_ERROR.getDescribe());
		}
		
		// The JSON dump of the result is built only when debug is on, which saves the
		// serialization cost otherwise.
		if(logger.isDebugEnabled()) {
			logger.debug("login Elapsed Time:" + (System.currentTimeMillis() - tempTimePoint));
			logger.debug("login result:" + JsonUtil.beanToJson(result));
			logger.debug("******sso login end******");
		}
		
		return result;
	}
	
	/**
	 * 登录方法（登录名类型参数）
	 */
	public SsoLoginResult login(String loginName, String password,
			String channel, String ip, String logoutTime, int loginNameType) {
		// Same flow as the base login, but the login name type is stored on the login user and
		// passed to authentication and to the user lookup on a password error.
		if(logger.isDebugEnabled())
			logger.debug("******sso login begin******");
		
		long tempTimePoint = System.currentTimeMillis();
		
		SsoLoginResult result = new SsoLoginResult();
		
		logger.debug("参数效验,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
		SsoResult.SsoCodeEnum validateResult = loginParamValidate(loginName, password, channel, ip, logoutTime);
		if(!SsoResult.SsoCodeEnum.SUCCESS.getCode().equals(validateResult.getCode())) {
			result.setResult(validateResult.getCode(), validateResult.getDescribe());
			return result;
		}
		
		logger.debug("构造登录用户对象,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
		User loginUserDO = new User();
		loginUserDO.setLoginName(loginName);
		loginUserDO.setPassword(password);
		// The type travels on the User object into checkAccess as well as being passed to
		// checkLoginUser explicitly.
		loginUserDO.setLoginType(loginNameType); // 设置登录类型
		
		logger.debug("外部与SSO内部渠道标识转换,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
		loginUserDO.setChannelId(channel);
		loginUserDO.setIp(ip);
		
		try {
			logger.debug("登录用户访问是否合法,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
			SsoResult.SsoCodeEnum checkAccessResult = accessControlService.checkAccess(loginUserDO);
			if(SsoResult.SsoCodeEnum.SUCCESS.getCode().equals(checkAccessResult.getCode())) {
				logger.debug("用户认证,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
				// Authentication interprets loginName according to loginNameType.
				Object checkLoginResult = ssoUserService.checkLoginUser(loginUserDO, loginNameType);
				if(checkLoginResult instanceof User) {
					User userDO = (User)checkLoginResult;
					// Captured before the task is submitted, for the same reason as in the base
					// login.
					Date lastLoginTime = userDO.getCustomer().getLastLoginTime();
					
					logger.debug("清除之前的在线记录,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
					onlineUserService.kickOutOnlineUser(userDO);
					
					logger.debug("加入用户到在线列表,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
					String tokenId = onlineUserService.generateTokenId(userDO);
					OnlineUser onlineUserDO = new OnlineUser();
					onlineUserDO.setTokenId(tokenId);
					onlineUserDO.setCustId(userDO.getCustomer().getCustId());
					onlineUserDO.setUserId(userDO.getUserId());
						
					onlineUserDO.setLoginName(loginUserDO.getLoginName());
					onlineUserDO.setChannelId(loginUserDO.getChannelId());
					onlineUserDO.setChannelSet(loginUserDO.getChannelId());

					onlineUserDO.setLoginTime(new Date());
					onlineUserDO.setLastActiveTime(new Date());
					onlineUserDO.setLoginIp(loginUserDO.getIp());

					logger.debug("用户超时时间设置,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
					long offsetTime;
					if(StringUtil.isBlank(logoutTime)) {
						offsetTime = SsoConstants.SSO_ONLINE_EXPIRED_TIME_DEFAULT;
					}else{
						offsetTime = Long.parseLong(logoutTime);
					}
					// The expiry rule is the same as in the base login: login time plus the parsed
					// offset, or plus the default when the offset is blank.
					onlineUserDO.setLogoutTime(new Date(onlineUserDO.getLoginTime().getTime() + offsetTime));
					
					onlineUserService.addOnlineUser(onlineUserDO);
					
					logger.debug("异步处理登录成功后的扩展业务,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
					syncProcExtBizAfterLogin(loginUserDO, userDO, onlineUserDO);
					
					logger.debug("构造返回数据对象,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
					LoginInfoDTO loginInfoDTO = new LoginInfoDTO();
					loginInfoDTO.setTokenId(onlineUserDO.getTokenId());
					loginInfoDTO.setLoginName(loginUserDO.getLoginName());
					
					UserDTO userDTO = new UserDTO();
					userDTO.setCustId(userDO.getCustomer().getCustId());
					userDTO.setUserId(userDO.getUserId());
					userDTO.setPetName(userDO.getPetName());
					userDTO.setMobile(userDO.getMobile());
					userDTO.setEmail(userDO.getEmail());
					userDTO.setCreateTime(userDO.getCreateTime());
					userDTO.setLastLoginTime(lastLoginTime);
					loginInfoDTO.setUserDTO(userDTO);
					
					result.setCode(SsoResult.SsoCodeEnum.SUCCESS.getCode());
					result.setLoginInfoDTO(loginInfoDTO);
				}else{
					logger.debug("{},{},{},{},{},认证不成功", loginName, "******", channel, ip, logoutTime);
					SsoResult.SsoCodeEnum checkFailEnum = (SsoResult.SsoCodeEnum)checkLoginResult;
					if(SsoResult.SsoCodeEnum.PASSWORD_ERROR.getCode().equals(checkFailEnum.getCode())) {
						logger.debug("更新密码连错次数，{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
						// The lookup uses the same name type as authentication, so the error count
						// is updated on the user the failed login was aimed at.
						PwdErrorItem pwdErrorItemDO = accessControlService.refreshPwdErrorCount(ssoUserService.getUser(loginUserDO.getLoginName(), loginUserDO.getChannelId(), loginNameType));
						result.setResult(checkFailEnum.getCode(), pwdErrorItemDO.getPwdErrorCount().toString());
					}else{
						logger.debug("{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
						result.setResult(checkFailEnum.getCode(), checkFailEnum.getDescribe());
					}
				}
			}else{
				logger.debug("访问非法,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
				result.setResult(checkAccessResult.getCode(), "");
			}
		}catch(Exception e) {
			logger.error("登录时出错,{},{},{},{},{},{}", loginName, "******", channel, ip, logoutTime, e);
			result.setResult(SsoResult.SsoCodeEnum.SYSTEM_ERROR.getCode(), SsoResult.SsoCodeEnum.SYSTEM_ERROR.getDescribe());
		}
		
		if(logger.isDebugEnabled()) {
			logger.debug("login Elapsed Time:" + (System.currentTimeMillis() - tempTimePoint));
			logger.debug("login result:" + JsonUtil.beanToJson(result));
			logger.debug("******sso login end******");
		}
		
		return result;
	}
	
	/**
	 * 登录方法（登录名类型、人类型 参数）
	 */
	public SsoLoginResult login(String loginName, String password,
			String channel, String ip, String logoutTime,int loginNameType, int loginUserType) {
	// Adds the user type to the name type; only authentication receives it, while the
	// password-error lookup still uses name and type alone.
	if(logger.isDebugEnabled())
		logger.debug("******sso login begin******");
	
	long tempTimePoint = System.currentTimeMillis();
	
	SsoLoginResult result = new SsoLoginResult();
	
	logger.debug("{},{},{},{},{},参数效验", loginName, channel, ip, logoutTime);
	// Validation is the shared helper, so the rules match the other overloads exactly.
	SsoResult.SsoCodeEnum validateResult = loginParamValidate(loginName, password, channel, ip, logoutTime);
	if(!SsoResult.SsoCodeEnum.SUCCESS.getCode().equals(validateResult.getCode())) {
		result.setResult(validateResult.getCode(), validateResult.getDescribe());
		return result;
	}
	
	logger.debug("{},{},{},{},{},构造登录用户对象", loginName, "******", channel, ip, logoutTime);
	User loginUserDO = new User();
	loginUserDO.setLoginName(loginName);
	loginUserDO.setPassword(password);
	loginUserDO.setLoginType(loginNameType); // 设置登录类型
	
	logger.debug("{},{},{},{},{},外部与SSO内部渠道标识转换", loginName, "******", channel, ip, logoutTime);
	loginUserDO.setChannelId(channel);
	loginUserDO.setIp(ip);
	
	try {
		logger.debug("{},{},{},{},{},检测登录用户访问是否合法", loginName, "******", channel, ip, logoutTime);
		SsoResult.SsoCodeEnum checkAccessResult = accessControlService.checkAccess(loginUserDO);
		if(SsoResult.SsoCodeEnum.SUCCESS.getCode().equals(checkAccessResult.getCode())) {
			logger.debug("{},{},{},{},{},用户认证", loginName, "******", channel, ip, logoutTime);
			// The name type comes before the user type here, following the order of the method's
			// parameters.
			Object checkLoginResult = ssoUserService.checkLoginUser(loginUserDO, loginNameType, loginUserType);
			if(checkLoginResult instanceof User) {
				User userDO = (User)checkLoginResult;
				Date lastLoginTime = userDO.getCustomer().getLastLoginTime();
				
				logger.debug("{},{},{},{},{},清除之前的在线记录", loginName, "******", channel, ip, logoutTime);
				onlineUserService.kickOutOnlineUser(userDO);
				
				logger.debug("{},{},{},{},{},加入用户到在线列表", loginName, "******", channel, ip, logoutTime);
				String tokenId = onlineUserService.generateTokenId(userDO);
				OnlineUser onlineUserDO = new OnlineUser();
				onlineUserDO.setTokenId(tokenId);
				onlineUserDO.setCustId(userDO.getCustomer().getCustId());
				onlineUserDO.setUserId(userDO.getUserId());
					
				onlineUserDO.setLoginName(loginUserDO.getLoginName());
				onlineUserDO.setChannelId(loginUserDO.getChannelId());
				onlineUserDO.setChannelSet(loginUserDO.getChannelId());

				onlineUserDO.setLoginTime(new Date());
				onlineUserDO.setLastActiveTime(new Date());
				onlineUserDO.setLoginIp(loginUserDO.getIp());

				logger.debug("{},{},{},{},{},用户超时时间设置", loginName, "******", channel, ip, logoutTime);
				long offsetTime;
				if(StringUtil.isBlank(logoutTime)) {
					offsetTime = SsoConstants.SSO_ONLINE_EXPIRED_TIME_DEFAULT;
				}else{
					offsetTime = Long.parseLong(logoutTime);
				}
				// As in the other overloads, the expiry is the login time plus the parsed or
				// default offset.
				onlineUserDO.setLogoutTime(new Date(onlineUserDO.getLoginTime().getTime() + offsetTime));
				
				onlineUserService.addOnlineUser(onlineUserDO);
				
				logger.debug("{},{},{},{},{},异步处理登录成功后的扩展业务", loginName, "******", channel, ip, logoutTime);
				syncProcExtBizAfterLogin(loginUserDO, userDO, onlineUserDO);
				
				logger.debug("{},{},{},{},{},构造返回数据对象", loginName, "******", channel, ip, logoutTime);
				LoginInfoDTO loginInfoDTO = new LoginInfoDTO();
				loginInfoDTO.setTokenId(onlineUserDO.getTokenId());
				loginInfoDTO.setLoginName(loginUserDO.getLoginName());
				
				UserDTO userDTO = new UserDTO();
				userDTO.setCustId(userDO.getCustomer().getCustId());
				userDTO.setUserId(userDO.getUserId());
				userDTO.setPetName(userDO.getPetName());
				userDTO.setMobile(userDO.getMobile());
				userDTO.setEmail(userDO.getEmail());
				userDTO.setCreateTime(userDO.getCreateTime());
				userDTO.setLastLoginTime(lastLoginTime);
				loginInfoDTO.setUserDTO(userDTO);
				
				result.setCode(SsoResult.SsoCodeEnum.SUCCESS.getCode());
				result.setLoginInfoDTO(loginInfoDTO);
			}else{
				logger.debug("认证不通过,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
				SsoResult.SsoCodeEnum checkFailEnum = (SsoResult.SsoCodeEnum)checkLoginResult;
				if(SsoResult.SsoCodeEnum.PASSWORD_ERROR.getCode().equals(checkFailEnum.getCode())) {
					logger.debug("更新密码连错次数,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
					// The error count refresh works as in the two-type overload; the user type
					// plays no part in choosing the user.
					PwdErrorItem pwdErrorItemDO = accessControlService.refreshPwdErrorCount(ssoUserService.getUser(loginUserDO.getLoginName(), loginUserDO.getChannelId(), loginNameType));
					result.setResult(checkFailEnum.getCode(), pwdErrorItemDO.getPwdErrorCount().toString());
				}else{
					logger.debug("{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
					result.setResult(checkFailEnum.getCode(), checkFailEnum.getDescribe());
				}
			}
		}else{
			logger.debug("访问非法,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
			result.setResult(checkAccessResult.getCode(), "");
		}
	}catch(Exception e) {
		logger.error("登录时出错,{},{},{},{},{},{}", loginName, "******", channel, ip, logoutTime, e);
		result.setResult(SsoResult.SsoCodeEnum.SYSTEM_ERROR.getCode(), SsoResult.SsoCodeEnum.SYSTEM_ERROR.getDescribe());
	}
	
	if(logger.isDebugEnabled()) {
		logger.debug("login Elapsed Time:" + (System.currentTimeMillis() - tempTimePoint));
		logger.debug("login result:" + JsonUtil.beanToJson(result));
		logger.debug("******sso login end******");
	}
	
	return result;
}
	
	/**
	 * 登录方法（登录名类型、人类型、系统角色类型 参数）
	 */
	public SsoLoginResult login(String loginName, String password,
			String channel, String ip, String logoutTime,int loginNameType, int loginUserType,int loginRoleType) {
	// Adds the system role type. Unlike the other overloads, a wrong password here does not update
	// the error count: every authentication failure returns the enum's description.
	if(logger.isDebugEnabled())
		logger.debug("******sso login begin******");
	
	long tempTimePoint = System.currentTimeMillis();
	
	SsoLoginResult result = new SsoLoginResult();
	
	logger.debug("{},{},{},{},{},参数效验", loginName, channel, ip, logoutTime);
	SsoResult.SsoCodeEnum validateResult = loginParamValidate(loginName, password, channel, ip, logoutTime);
	if(!SsoResult.SsoCodeEnum.SUCCESS.getCode().equals(validateResult.getCode())) {
		result.setResult(validateResult.getCode(), validateResult.getDescribe());
		return result;
	}
	
	logger.debug("{},{},{},{},{},构造登录用户对象", loginName, "******", channel, ip, logoutTime);
	User loginUserDO = new User();
	loginUserDO.setLoginName(loginName);
	loginUserDO.setPassword(password);
	// The role and user types are not stored on the login user; only authentication receives them.
	loginUserDO.setLoginType(loginNameType); // 设置登录类型
	
	logger.debug("{},{},{},{},{},外部与SSO内部渠道标识转换", loginName, "******", channel, ip, logoutTime);
	loginUserDO.setChannelId(channel);
	loginUserDO.setIp(ip);
	
	try {
		logger.debug("{},{},{},{},{},检测登录用户访问是否合法", loginName, "******", channel, ip, logoutTime);
		SsoResult.SsoCodeEnum checkAccessResult = accessControlService.checkAccess(loginUserDO);
		if(SsoResult.SsoCodeEnum.SUCCESS.getCode().equals(checkAccessResult.getCode())) {
			logger.debug("{},{},{},{},{},用户认证", loginName, "******", channel, ip, logoutTime);
			// The argument order is name type, role type, user type, which differs from the order
			// of this method's own parameters.
			Object checkLoginResult = ssoUserService.checkLoginUser(loginUserDO, loginNameType, loginRoleType,loginUserType);
			if(checkLoginResult instanceof User) {
				User userDO = (User)checkLoginResult;
				Date lastLoginTime = userDO.getCustomer().getLastLoginTime();
				
				logger.debug("{},{},{},{},{},清除之前的在线记录", loginName, "******", channel, ip, logoutTime);
				onlineUserService.kickOutOnlineUser(userDO);
				
				logger.debug("{},{},{},{},{},加入用户到在线列表", loginName, "******", channel, ip, logoutTime);
				String tokenId = onlineUserService.generateTokenId(userDO);
				OnlineUser onlineUserDO = new OnlineUser();
				onlineUserDO.setTokenId(tokenId);
				onlineUserDO.setCustId(userDO.getCustomer().getCustId());
				onlineUserDO.setUserId(userDO.getUserId());
					
				onlineUserDO.setLoginName(loginUserDO.getLoginName());
				onlineUserDO.setChannelId(loginUserDO.getChannelId());
				onlineUserDO.setChannelSet(loginUserDO.getChannelId());

				onlineUserDO.setLoginTime(new Date());
				onlineUserDO.setLastActiveTime(new Date());
				onlineUserDO.setLoginIp(loginUserDO.getIp());

				logger.debug("{},{},{},{},{},用户超时时间设置", loginName, "******", channel, ip, logoutTime);
				long offsetTime;
				if(StringUtil.isBlank(logoutTime)) {
					offsetTime = SsoConstants.SSO_ONLINE_EXPIRED_TIME_DEFAULT;
				}else{
					offsetTime = Long.parseLong(logoutTime);
				}
				// The expiry is calculated the same way as in the other overloads.
				onlineUserDO.setLogoutTime(new Date(onlineUserDO.getLoginTime().getTime() + offsetTime));
				
				onlineUserService.addOnlineUser(onlineUserDO);
				
				logger.debug("{},{},{},{},{},异步处理登录成功后的扩展业务", loginName, "******", channel, ip, logoutTime);
				syncProcExtBizAfterLogin(loginUserDO, userDO, onlineUserDO);
				
				logger.debug("{},{},{},{},{},构造返回数据对象", loginName, "******", channel, ip, logoutTime);
				LoginInfoDTO loginInfoDTO = new LoginInfoDTO();
				loginInfoDTO.setTokenId(onlineUserDO.getTokenId());
				loginInfoDTO.setLoginName(loginUserDO.getLoginName());
				
				UserDTO userDTO = new UserDTO();
				userDTO.setCustId(userDO.getCustomer().getCustId());
				userDTO.setUserId(userDO.getUserId());
				userDTO.setPetName(userDO.getPetName());
				userDTO.setMobile(userDO.getMobile());
				userDTO.setEmail(userDO.getEmail());
				userDTO.setCreateTime(userDO.getCreateTime());
				userDTO.setLastLoginTime(lastLoginTime);
				loginInfoDTO.setUserDTO(userDTO);
				
				result.setCode(SsoResult.SsoCodeEnum.SUCCESS.getCode());
				result.setLoginInfoDTO(loginInfoDTO);
			}else{
				logger.debug("认证不通过,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
				SsoResult.SsoCodeEnum checkFailEnum = (SsoResult.SsoCodeEnum)checkLoginResult;
				// PASSWORD_ERROR falls into this generic branch as well, so the client gets its
				// description rather than a count.
				result.setResult(checkFailEnum.getCode(), checkFailEnum.getDescribe());
			}
		}else{
			logger.debug("访问非法,{},{},{},{},{}", loginName, "******", channel, ip, logoutTime);
			result.setResult(checkAccessResult.getCode(), "");
		}
	}catch(Exception e) {
		logger.error("登录时出错,{},{},{},{},{},{}", loginName, "******", channel, ip, logoutTime, e);
		result.setResult(SsoResult.SsoCodeEnum.SYSTEM_ERROR.getCode(), SsoResult.SsoCodeEnum.SYSTEM_ERROR.getDescribe());
	}
	
	if(logger.isDebugEnabled()) {
		logger.debug("login Elapsed Time:" + (System.currentTimeMillis() - tempTimePoint));
		logger.debug("login result:" + JsonUtil.beanToJson(result));
		logger.debug("******sso login end******");
	}
	
	return result;
}
	
	/**
	 * Ends a session by token. The token must be exactly 32 characters and the channel must be
	 * non-empty, otherwise a parameter code with an empty description comes back.
	 */
	public SsoResult logout(String tokenId, String channel) {
		if(logger.isDebugEnabled())
			logger.debug("******sso logout begin******");
		
		long tempTimePoint = System.currentTimeMillis();
		
		SsoResult result = new SsoResult();
		
		SsoResult.SsoCodeEnum validateResult = logoutParamValidate(tokenId, channel);
		if(!SsoResult.SsoCodeEnum.SUCCESS.getCode().equals(validateResult.getCode())) {
			result.setResult(validateResult.getCode(), "");
			return result;
		}

		try {
			// The online record is removed first; if that throws, no logout time is written to the
			// trace.
			onlineUserService.kickOutOnlineUser(tokenId);
			
			LoginTrace loginTraceDO = new LoginTrace();
			// The trace is keyed by the MD5 hex of the token, the same form the post-login task
			// stores, so both writes carry the same key.
			loginTraceDO.setTokenId(DigestUtils.md5Hex(tokenId));
			loginTraceDO.setLogoutTime(new Date());
			ssoUserService.syncUpdateLoginTrace(loginTraceDO);
			
			// Success means the service calls returned, not that a session existed for the token.
			result.setCode(SsoResult.SsoCodeEnum.SUCCESS.getCode());
		}catch(Exception e) {
			logger.error("登出时出错, {}", e);
			result.setResult(SsoResult.SsoCodeEnum.SYSTEM_ERROR.getCode(), "");
		}
		
		if(logger.isDebugEnabled()) {
			logger.debug("login Elapsed Time:" + (System.currentTimeMillis() - tempTimePoint));
			logger.debug("login result:" + JsonUtil.beanToJson(result));
			logger.debug("******sso logout end******");
		}
		
		return result;
	}

	/**
	 * Validates a token for a channel and IP. On success it records the channel in the session,
	 * extends a session that is close to expiry, and returns user details with a first-visit flag.
	 */
	public SsoCheckOnlineStateResult checkOnlineState(String tokenId,
			String channel, String ip) {
		if(logger.isDebugEnabled())
			logger.debug("******sso checkOnlineState begin******");
		
		long tempTimePoint = System.currentTimeMillis();
		
		SsoCheckOnlineStateResult result = new SsoCheckOnlineStateResult();
		
		// All three inputs are required and the token must be 32 characters, the same length check
		// logout uses.
		SsoResult.SsoCodeEnum validateResult = checkOnlineStateParamValidate(tokenId, channel, ip);
		if(!SsoResult.SsoCodeEnum.SUCCESS.getCode().equals(validateResult.getCode())) {
			logger.debug("参数校验错误,{},{},{}", tokenId, channel, ip);
			result.setResult(validateResult.getCode(), "");
			return result;
		}
		
		// This User carries only the channel and IP, which is enough for the access check.
		User loginUserDO = new User();
		loginUserDO.setChannelId(channel);
		loginUserDO.setIp(ip);
		try {
			SsoResult.SsoCodeEnum checkAccessResult = accessControlService.checkAccess(loginUserDO);
			if(SsoResult.SsoCodeEnum.SUCCESS.getCode().equals(checkAccessResult.getCode())) {
				logger.debug("登录用户访问合法,{},{},{}", tokenId, channel, ip);
				// Returns either the live OnlineUser or a SsoCodeEnum that explains why the token
				// is not online.
				Object checkResult = onlineUserService.checkOnlineState(tokenId, ip);
				if(checkResult instanceof OnlineUser) {
					logger.debug("用户在线,{},{},{}", tokenId, channel, ip);
					
					OnlineUser onlineUserDO = (OnlineUser)checkResult;
					// "1" means this channel is not yet in the session's channel set; it becomes
					// "0" once the channel has been seen.
					String isFirstLoginChannel = "1";
					if(accessControlService.isSubChannelSet(loginUserDO.getChannelId(), onlineUserDO.getChannelSet()))
						isFirstLoginChannel = "0";
					// The current channel is merged into the set after the flag is computed, so
					// the first call on a channel reports "1" and later calls report "0".
					onlineUserDO.setChannelSet(accessControlService.combineChannelSet(loginUserDO.getChannelId(), onlineUserDO.getChannelSet()));
					logger.debug("记录登录后访问过的渠道,{},{},{}", tokenId, channel, ip);
					
					// This is a sliding expiry. It only acts when the session has not yet expired
					// and has less than the default time left, and then resets expiry to now plus
					// the default. With a default D and D/2 remaining, the new expiry is now + D.
					// A longer custom expiry, or one already in the past, is left as it is.
					if (onlineUserDO.getLogoutTime().after(new Date(System.currentTimeMillis())) && (onlineUserDO.getLogoutTime().getTime() - System.currentTimeMillis() < SsoConstants.SSO_ONLINE_EXPIRED_TIME_DEFAULT)) {
						onlineUserDO.setLogoutTime(new Date(System.currentTimeMillis() + SsoConstants.SSO_ONLINE_EXPIRED_TIME_DEFAULT));
					}
					logger.debug("更新在线过期时间,{},{},{}", tokenId, channel, ip);
					
					onlineUserDO.setLastActiveTime(new Date());
					// The refreshed channel set, expiry and last-active time are written back
					// through this call.
					onlineUserService.syncRefreshOnlineUser(onlineUserDO);
					
					logger.debug("构造返回数据对象,{},{},{}", tokenId, channel, ip);
					CheckOnlineStateInfoDTO checkOnlineStateInfoDTO = new CheckOnlineStateInfoDTO();
					checkOnlineStateInfoDTO.setTokenId(onlineUserDO.getTokenId());
					checkOnlineStateInfoDTO.setIsFirstLoginChannel(isFirstLoginChannel);
					checkOnlineStateInfoDTO.setLoginName(onlineUserDO.getLoginName());	
					
					UserDTO userDTO = new UserDTO();
					userDTO.setUserId(onlineUserDO.getUserId());
					
					// When no user is found, the DTO still carries the user ID from the session
					// but no profile fields.
					User userDO = ssoUserService.getUser(onlineUserDO);
					if(userDO != null) {
						userDTO.setPetName(userDO.getPetName());
						userDTO.setMobile(userDO.getMobile());
						userDTO.setEmail(userDO.getEmail());
						userDTO.setLastLoginTime(userDO.getCustomer().getLastLoginTime());
					}
					
					checkOnlineStateInfoDTO.setUserDTO(userDTO);
					
					result.setCode(SsoResult.SsoCodeEnum.SUCCESS.getCode());
					result.setCheckOnlineStateInfoDTO(checkOnlineStateInfoDTO);
					logger.debug("状态检测正常,{},{},{}", tokenId, channel, ip);
				}else{
					logger.debug("不在线，{},{},{}", tokenId, channel, ip);
					SsoResult.SsoCodeEnum checkFailEnum = (SsoResult.SsoCodeEnum)checkResult;
					
					// The not-online code comes back with an empty description.
					result.setResult(checkFailEnum.getCode(), "");
				}
			}else{
				logger.debug("访问非法,{},{},{}", tokenId, channel, ip);

				result.setResult(checkAccessResult.getCode(), "");
			}
		}catch(Exception e){
			// Any exception returns SYSTEM_ERROR with an empty description, and this one is logged
			// at debug level.
			logger.debug("用户状态检测出错,{},{},{},{}", tokenId, channel, ip, e);
			result.setResult(SsoResult.SsoCodeEnum.SYSTEM_ERROR.getCode(), "");
		}
		
		if(logger.isDebugEnabled()) {
			logger.debug("login Elapsed Time:" + (System.currentTimeMillis() - tempTimePoint));
			logger.debug("login result:" + JsonUtil.beanToJson(result));
			logger.debug("******sso checkOnlineState end******");
		}
		
		return result;
	}
	
	/**
	 * Drops one user from the SSO user cache. Only ServiceRuntimeException is turned into
	 * SYSTEM_ERROR; any other exception reaches the caller.
	 */
	public SsoResult refreshUserCache(String userId) {
		SsoResult result = new SsoResult();
		
		try {
			ssoUserService.removeUserFromCache(userId);
			result.setCode(SsoResult.SsoCodeEnum.SUCCESS.getCode());
		}catch(ServiceRuntimeException e) {
			logger.error("刷新SSO中用户[" + userId + "]缓存数据时出错,{}", e);
			result.setResult(SsoResult.SsoCodeEnum.SYSTEM_ERROR.getCode(), "");
		}
		
		return result;
	}
	
	/**
	 * Only the login name and the offset are examined; password, channel and ip are accepted as
	 * given. An empty login name is reported before anything else.
	 */
	private SsoResult.SsoCodeEnum loginParamValidate(String loginName, String password, String channel, String ip, String logoutTime) {
		SsoResult.SsoCodeEnum sso = SsoResult.SsoCodeEnum.SUCCESS;
		
		if(StringUtil.isEmpty(loginName))
			return SsoResult.SsoCodeEnum.PARAM_LOGIN_NAME_NULL;
		
		// An empty offset passes here, and login then uses the default. "abc" gives
		// PARAM_LOGOUT_TIME_ILLEGAL, and a number above SSO_ONLINE_EXPIRED_TIME_MAX gives
		// ONLINE_EXPIRED_TIME_TOO_LONG.
		if(!StringUtil.isEmpty(logoutTime)) {
			try {		
				long timeLong = Long.parseLong(logoutTime);
				if(timeLong > SsoConstants.SSO_ONLINE_EXPIRED_TIME_MAX) {
					sso = SsoResult.SsoCodeEnum.ONLINE_EXPIRED_TIME_TOO_LONG;
				}
			}catch(NumberFormatException e) {
				sso = SsoResult.SsoCodeEnum.PARAM_LOGOUT_TIME_ILLEGAL;
			}
		}
		
		return sso;
	}
	
	/**
	 * Checks run in order, so an invalid token is reported even if the channel is also empty.
	 */
	private SsoResult.SsoCodeEnum logoutParamValidate(String tokenId, String channel) {
		if(StringUtil.isEmpty(tokenId) || tokenId.length() != 32)
			return SsoResult.SsoCodeEnum.PARAM_TOKEN_ID_ILLEGAL;
		else if(StringUtil.isEmpty(channel))
			return SsoResult.SsoCodeEnum.PARAM_CHANNEL_NULL;
		
		return SsoResult.SsoCodeEnum.SUCCESS;
	}
	
	/**
	 * The same order as logout applies, with the IP checked last.
	 */
	private SsoResult.SsoCodeEnum checkOnlineStateParamValidate(String tokenId, String channel, String ip) {
		if(StringUtil.isEmpty(tokenId) || tokenId.length() != 32)
			return SsoResult.SsoCodeEnum.PARAM_TOKEN_ID_ILLEGAL;
		else if(StringUtil.isEmpty(channel))
			return SsoResult.SsoCodeEnum.PARAM_CHANNEL_NULL;
		else if(StringUtil.isEmpty(ip))
			return SsoResult.SsoCodeEnum.PARAM_IP_NULL;
		else
			return SsoResult.SsoCodeEnum.SUCCESS;
	}
	
	/**
	 * Wraps the task in a Thread and passes it to the executor as a Runnable, so the executor's
	 * worker calls its run and the Thread is never started on its own. A rejection is logged and
	 * the login still succeeds.
	 */
	private void syncProcExtBizAfterLogin(User loginUserDO, User userDO, OnlineUser onlineUserDO) {
		try {
			ProcExtBizAfterLoginTask procExtBizAfterLoginTask = new ProcExtBizAfterLoginTask(loginUserDO, userDO, onlineUserDO);
			Thread t = new Thread(procExtBizAfterLoginTask);
			taskExecutor.execute(t);
		}catch(TaskRejectedException e) {
			logger.error("异步处理登录后相关扩展业务时出错,{}", e);
		}
	}

	/**
	 * An inner class so that run can reach the enclosing service fields. It keeps references to
	 * the same objects the login method is still using, not copies.
	 */
	private class ProcExtBizAfterLoginTask implements Runnable {
		private User loginUser;
		private User user;
		private OnlineUser onlineUser;
		
		public ProcExtBizAfterLoginTask(User loginUserDO, User userDO, OnlineUser onlineUserDO) {
			this.loginUser = loginUserDO;
			this.user = userDO;
			this.onlineUser = onlineUserDO;
		}
		
		/**
		 * The three steps sit in separate try blocks, so a failure in one is logged and the later
		 * steps still run.
		 */
		public void run() {
			try {
				// Clears the consecutive password error count after a successful login.
				accessControlService.resetPwdErrorCount(user);
			}catch(Exception e) {
				logger.error("重置密码连错次数时出错", e);
			}
			
			try {
				LoginTrace loginTraceDO = new LoginTrace();
				// The token is hashed the same way logout hashes it, so logout can find this
				// trace.
				loginTraceDO.setTokenId(DigestUtils.md5Hex(onlineUser.getTokenId()));
				loginTraceDO.setCustId(user.getCustomer().getCustId());
				loginTraceDO.setUserId(user.getUserId());
				
				loginTraceDO.setLoginName(loginUser.getLoginName());
				loginTraceDO.setLoginTime(new Date());
				
				loginTraceDO.setChannelId(loginUser.getChannelId());
				loginTraceDO.setLoginIp(loginUser.getIp());
				loginTraceDO.setLogoutTime(loginUser.getLogoutTime());
				
				ssoUserService.saveLoginTrace(loginTraceDO);
			}catch(Exception e) {
				logger.error("生成用户登录记录时出,{}", e);
			}
			
			try {
				// This changes the same Customer instance the login method read the previous
				// last-login time from before submitting this task.
				user.getCustomer().setLastLoginTime(new Date());
				user.getCustomer().setLastLoginIp(loginUser.getIp());
				
				// Stores the external form of the channel ID, converted from the internal ID used
				// during login.
				user.getCustomer().setLastLoginChannel(accessControlService.getExternalChannelId(loginUser.getChannelId()));
				
				// Persists the updated last-login fields on the user.
				ssoUserService.refreshUser(user);
			}catch(Exception e) {
				logger.error("更新用户登录信息时出错", e);
			}
		}
	}

	/**
	 * Replaces the field-injected collaborator; only this one and the executor have setters.
	 */
	public void setAccessControlService(AccessControlService accessControlService) {
		this.accessControlService = accessControlService;
	}

	public void setTaskExecutor(TaskExecutor taskExecutor) {
		this.taskExecutor = taskExecutor;
	}

	/**
	 * Passes straight through to the user service with no validation, logging or exception
	 * handling, so errors reach the caller.
	 */
	public SsoResult unLock(Long userId, String password, Integer userType) {
		return ssoUserService.unLock(userId, password, userType);
	}
}
