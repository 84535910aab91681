/*
 * Resolves login users for single sign-on, checks their credentials and account states, and
 * records login traces. A lookup first reads the CacheService by login name and channel, and
 * treats a cached entry whose stored login type differs from the requested one as a miss. On a
 * miss it queries UserInfoService, EmployeeService or SysUserInfoService, depending on the name
 * type and user type, and builds a User whose user and customer states are both set to normal. It
 * then saves that User through SSOUserMapper and caches it. The checkLoginUser overloads run such
 * a lookup followed by a state-and-password check, and return either the User or an SsoCodeEnum.
 * Login traces are written directly through the mapper, or asynchronously by inner Runnable tasks
 * handed to the TaskExecutor, which log failures instead of rethrowing them.
 */
package com.rallavia.platform.core.sso.service.impl;

import com.rallavia.platform.common.constants.ChannelEnum;
import com.rallavia.platform.common.constants.SsoConstants;
import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.ServiceRuntimeException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.util.DigestUtils;
import com.rallavia.platform.dal.sso.mapper.SSOUserMapper;
import com.rallavia.platform.domain.privilege.entity.SysUserInfo;
import com.rallavia.platform.domain.sso.LoginNameTypeEnum;
import com.rallavia.platform.domain.sso.LoginRoleTypeEnum;
import com.rallavia.platform.domain.sso.LoginUserTypeEnum;
import com.rallavia.platform.domain.sso.entity.Customer;
import com.rallavia.platform.domain.sso.entity.LoginTrace;
import com.rallavia.platform.domain.sso.entity.OnlineUser;
import com.rallavia.platform.domain.sso.entity.User;
import com.rallavia.platform.domain.sso.result.SsoResult;
import com.rallavia.platform.domain.sso.result.SsoResult.SsoCodeEnum;
import com.rallavia.platform.domain.user.entity.Employee;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.domain.user.entity.UserLoginLog;
import com.rallavia.platform.facade.privilege.SysUserInfoService;
import com.rallavia.platform.facade.sso.AccessControlService;
import com.rallavia.platform.facade.sso.CacheService;
import com.rallavia.platform.facade.sso.SsoUserService;
import com.rallavia.platform.facade.user.EmployeeService;
import com.rallavia.platform.facade.user.UserInfoService;
import com.rallavia.platform.facade.user.UserLoginLogService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.task.TaskExecutor;
import org.springframework.core.task.TaskRejectedException;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

/**
 * SSO中维护的用户对象
 */
@HessianService("ssoUser")
@Service("ssoUserService")
public class SsoUserServiceImpl implements SsoUserService {

    /**
     * Shared by the inner trace tasks, which log their failures through it on executor threads.
     */
    private static Logger logger = LoggerFactory.getLogger(SsoUserServiceImpl.class);

    /**
     * Translates channel ids between the internal and external forms in queryUser, and can be
     * replaced through its setter.
     */
    @Autowired
    private AccessControlService accessControlService;

    /**
     * Holds User objects looked up by login name plus channel, and also deleted and read by user
     * id; getUser consults it before any backing service.
     */
    @Autowired
    private CacheService cacheService;

    /**
     * Source for EMPLOYEE users; only their id, login name, password and mobile are copied into
     * the built User.
     */
    @Autowired
    private EmployeeService employeeService;

    /**
     * Source for BOSS_USER users in the five-argument getUser.
     */
    @Autowired
    private SysUserInfoService sysUserInfoService;

    /**
     * Runs AddLoginTraceTask and UpdateLoginTraceTask; a rejected submission is logged and that
     * trace write is dropped.
     */
    @Autowired
    private TaskExecutor taskExecutor;

    /**
     * Source for personal and business users, looked up by login name, mobile, email, id or key.
     */
    @Autowired
    private UserInfoService userInfoService;

    /**
     * Persistent store for resolved User records and for LoginTrace rows.
     */
    @Autowired
    private SSOUserMapper userMapper;

    /**
     * Receives a UserLoginLog copy of every trace saved through saveLoginTrace.
     */
    @Autowired
    private UserLoginLogService userloginLogService;

    /**
     * Always looks up by USERNAME. The return type is Object: the resolved User on success,
     * otherwise the SsoCodeEnum explaining the failure, so callers must test the runtime type.
     */
    @Override
    public Object checkLoginUser(User loginUser) throws ServiceRuntimeException {
        // 获取缓存中的用户对象
        User userDO = this.getUser(loginUser.getLoginName(), loginUser.getChannelId());

        SsoCodeEnum checkResultEnum = this.checkLoginUserProc(loginUser, userDO);

        Object checkResult;
        // Success is recognised by comparing codes. Any non-success code, including
        // ACCOUNT_NOT_EXIST for a null lookup, is returned as the enum itself.
        if (SsoCodeEnum.SUCCESS.getCode().equals(checkResultEnum.getCode())) {
            checkResult = userDO;
        } else {
            checkResult = checkResultEnum;
        }

        return checkResult;
    }

    /**
     * loginType goes to getUser(String, String, int), where it chooses both the lookup field and
     * whether the user is stored as EMPLOYEE or USER type.
     */
    @Override
    public Object checkLoginUser(User loginUser, int loginType) throws ServiceRuntimeException {
        // 获取缓存中的用户对象
        User userDO = this.getUser(loginUser.getLoginName(), loginUser.getChannelId(), loginType);

        // Uses the check that always compares passwords, so the result depends on the MD5 hex of
        // the supplied password matching the stored one.
        SsoCodeEnum checkResultEnum = this.checkLoginUserProc(loginUser, userDO);

        Object checkResult;
        if (SsoCodeEnum.SUCCESS.getCode().equals(checkResultEnum.getCode())) {
            checkResult = userDO;
        } else {
            checkResult = checkResultEnum;
        }

        return checkResult;
    }

    /**
     * loginNameType chooses the lookup. loginUserType is passed as the third argument of
     * checkLoginUserProc, which is its loginRoleType, so the password is not compared when
     * loginUserType equals the CUSTOMER role type.
     */
    @Override
    public Object checkLoginUser(User loginUser, int loginNameType, int loginUserType) throws ServiceRuntimeException {
        // 获取缓存中的用户对象
        User userDO = this.getUser(loginUser.getLoginName(), loginUser.getChannelId(), loginNameType);

        SsoCodeEnum checkResultEnum = this.checkLoginUserProc(loginUser, userDO, loginUserType);

        Object checkResult;
        if (SsoCodeEnum.SUCCESS.getCode().equals(checkResultEnum.getCode())) {
            checkResult = userDO;
        } else {
            checkResult = checkResultEnum;
        }

        return checkResult;
    }

    /**
     * The name type, role type and user type all go to the five-argument getUser. Only
     * loginRoleType reaches the check, where it decides whether the password is compared.
     */
    @Override
    public Object checkLoginUser(User loginUser, int loginNameType, int loginRoleType, int loginUserType)
            throws ServiceRuntimeException {
        // 获取缓存中的用户对象
        User userDO =
                this.getUser(loginUser.getLoginName(), loginUser.getChannelId(), loginNameType, loginRoleType,
                        loginUserType);

        // 不记录密码
        logger.debug("login user,{}", userDO == null ? null : userDO.getLoginName());

        // A CUSTOMER role succeeds without any password comparison once the user and customer
        // states are normal.
        SsoCodeEnum checkResultEnum = this.checkLoginUserProc(loginUser, userDO, loginRoleType);

        Object checkResult;
        if (SsoCodeEnum.SUCCESS.getCode().equals(checkResultEnum.getCode())) {
            checkResult = userDO;
        } else {
            checkResult = checkResultEnum;
        }

        return checkResult;
    }

    /**
     * Shorthand for a USERNAME lookup. With that type, the resolved user is stored with the USER
     * login type.
     */
    @Override
    public User getUser(String loginName, String channelId) {
        User user = this.getUser(loginName, channelId, LoginNameTypeEnum.USERNAME.getType());
        return user;
    }

    @Override
    public User getUser(String loginName, String channelId, int loginType) {
        // Branches are tried in the order USERNAME, MOBILE, EMAIL, EMPLOYEE, ALL, so the first
        // constant equal to loginType wins. Any other value throws ManagerException, which is
        // rewrapped below.
        logger.info("{},{},{}", loginName, channelId, loginType);
        // 缓存中同名同渠道的其他类型用户不算
        Integer loginUserType = LoginUserTypeEnum.EMPLOYEE.getType() == loginType ? loginType : LoginUserTypeEnum.USER.getType();
        // loginUserType, computed just above, equals loginType only when loginType is the EMPLOYEE
        // type, and is the USER type otherwise. For example, a MOBILE lookup matches and stores
        // USER-type entries.
        User userDO = cacheService.getUser(loginName, channelId);
        // A cached user with the same name and channel but a different stored login type is
        // discarded, so the backing services decide instead.
        if (userDO != null && !loginUserType.equals(userDO.getLoginType())) {
            userDO = null;
        }
        if (userDO == null) {
            try {
                // Every branch except EMPLOYEE replaces this empty UserInfo. The EMPLOYEE branch
                // fills it in place, leaving email unset.
                UserInfo userInfo = new UserInfo();
                if (LoginNameTypeEnum.USERNAME.getType() == loginType) {
                    userInfo = userInfoService.findByLoginName(loginName);
                    logger.info("USERNAME:{}..{}..{}", loginName, channelId, loginType);
                } else if (LoginNameTypeEnum.MOBILE.getType() == loginType) {
                    userInfo = userInfoService.findByMobile(loginName);
                    logger.info("MOBILE:{}..{}..{}", loginName, channelId, loginType);
                } else if (LoginNameTypeEnum.EMAIL.getType() == loginType) {
                    userInfo = userInfoService.findByEmail(loginName);
                    logger.info("EMAIL:{}..{}..{}", loginName, channelId, loginType);
                } else if (LoginUserTypeEnum.EMPLOYEE.getType() == loginType) {
                    Employee employee = employeeService.findByLoginName(loginName);
                    userInfo.setId(employee.getId());
                    userInfo.setLoginName(employee.getLoginName());
                    userInfo.setPassword(employee.getPassword());
                    userInfo.setMobile(employee.getMobile());
                } else if (LoginNameTypeEnum.ALL.getType() == loginType) {
                    userInfo = userInfoService.findByMobile(loginName);
                    logger.info("MOBILE:{}..{}..{}", loginName, channelId, loginType);
                    if (userInfo == null) {
                        userInfo = userInfoService.findByLoginName(loginName);
                        logger.info("USERNAME:{}..{}..{}", loginName, channelId, loginType);
                    }
                    if (userInfo == null) {
                        userInfo = userInfoService.findByEmail(loginName);
                        logger.info("EMAIL:{}..{}..{}", loginName, channelId, loginType);
                    }
                } else
                    throw new ManagerException("find userInfo error...");

                // loginName keeps the text the caller typed, which may be a mobile or email, while
                // petName gets the stored login name. Both states are forced to normal, so
                // checkLoginUserProc always reaches the password comparison for a freshly built
                // user.
                if (userInfo != null) {
                    userDO = new User();
                    userDO.setLoginName(loginName);
                    userDO.setPetName(userInfo.getLoginName());
                    userDO.setMobile(userInfo.getMobile());
                    userDO.setEmail(userInfo.getEmail());
                    userDO.setPassword(userInfo.getPassword());
                    userDO.setUserId(userInfo.getId().toString());
                    userDO.setUserState(SsoConstants.USER_STATE_NORMAL);
                    userDO.setChannelId(channelId);

                    Customer customer = new Customer();
                    customer.setCustState(SsoConstants.CUST_STATE_NORMAL);

                    userDO.setCustomer(customer);
                    userDO.setCreateTime(new java.util.Date());
                }
            } catch (Exception e) {
                logger.error("{}" + e);
                throw new ServiceRuntimeException("从用户中(UserCenter)认证时出 错,{}", e);
            }
            // The login type is set before saving, so a later cache hit passes the type comparison
            // at the top of this method.
            if (userDO != null) {
                userDO.setLoginType(loginUserType);
                // Save and cache failures are only logged. The caller still receives the built
                // user, and the next call looks it up again.
                try {
                    userMapper.saveUser(userDO);
                    cacheService.addUser(userDO);
                } catch (Exception e) {
                    logger.error("cache用户对象时出错,{}", e);
                }
            }
        }
        // Null when neither the cache nor the chosen backing service knows the name.
        return userDO;
    }


    /**
     * Queries UserInfoService by login name and numeric user id, and takes the first match. A user
     * id that is not a valid long makes Long.parseLong throw NumberFormatException before any
     * lookup.
     */
    @Override
    public User getUser(OnlineUser user) throws ServiceRuntimeException {
        User userDO = null;
        UserInfo userInfo = new UserInfo();
        userInfo.setLoginName(user.getLoginName());
        userInfo.setId(Long.parseLong(user.getUserId()));
        List<UserInfo> list = userInfoService.findByKey(userInfo);
        if (list != null && list.size() > 0) {
            userDO = new User();
            list.get(0);
            userDO.setLoginName(list.get(0).getLoginName());
            userDO.setPassword(list.get(0).getPassword());
            userDO.setUserId(list.get(0).getId().toString());
            userDO.setUserState(SsoConstants.USER_STATE_NORMAL);

            Customer customer = new Customer();
            customer.setCustState(SsoConstants.CUST_STATE_NORMAL);
            userDO.setCustomer(customer);

        }
        // Reached only when the first query found nothing. queryUser(OnlineUser) repeats the same
        // findByKey query, and also maps the channel id.
        if (userDO == null) {
            try {
                userDO = queryUser(user);
            } catch (Exception e) {
                throw new ServiceRuntimeException("从用户中心(UserCenter)认证时出错,{}", e);
            }
            // Only users found through the fallback are added to the cache. Cache errors are
            // logged and the user is still returned.
            if (userDO != null) {
                try {
                    cacheService.addUser(userDO);
                    cacheService.getUser(user.getUserId());
                } catch (RuntimeException e) {
                    logger.error("cache用户对象时出错,{}", e);
                }
            }
        }
        return userDO;
    }


    /**
     * Same cache-then-lookup flow as the three-argument getUser, but the user type is given
     * explicitly. That type both chooses the backing service and is compared against the cached
     * login type.
     */
    public User getUser(String loginName, String channelId, int loginNameType, int loginRoleType, int loginUserType) {
        logger.info("{},{},{},{},{}", loginName, channelId, loginNameType, loginRoleType, loginUserType);
        // 缓存中同名同渠道的其他类型用户不算
        User userDO = cacheService.getUser(loginName, channelId);
        if (userDO != null && !Integer.valueOf(loginUserType).equals(userDO.getLoginType())) {
            userDO = null;
        }
        if (userDO == null) {
            try {
                // The four user-type blocks are separate if statements. A loginUserType matching
                // none of them leaves userDO null, and null is returned without any exception.
                if (LoginUserTypeEnum.USER.getType() == loginUserType) {// 个人用户
                    logger.debug("获取个人用户信息");
                    UserInfo userInfo = new UserInfo();
                    if (LoginNameTypeEnum.USERNAME.getType() == loginNameType) {
                        userInfo = userInfoService.findByLoginName(loginName);
                    } else if (LoginNameTypeEnum.MOBILE.getType() == loginNameType) {
                        userInfo = userInfoService.findByMobile(loginName);
                    } else if (LoginNameTypeEnum.EMAIL.getType() == loginNameType) {
                        userInfo = userInfoService.findByEmail(loginName);
                    } else if (LoginNameTypeEnum.ALL.getType() == loginNameType) {
                        // Same precedence as the other ALL lookups: mobile, then login name, then
                        // email.
                        userInfo = userInfoService.findByMobile(loginName);
                        if (userInfo == null) {
                            userInfo = userInfoService.findByLoginName(loginName);
                        }
                        if (userInfo == null) {
                            userInfo = userInfoService.findByEmail(loginName);
                        }
                    } else
                        throw new ManagerException("find userInfo error...");

                    if (userInfo != null) {
                        userDO = new User();
                        userDO.setLoginName(loginName);
                        userDO.setPetName(userInfo.getLoginName());
                        userDO.setMobile(userInfo.getMobile());
                        userDO.setEmail(userInfo.getEmail());
                        userDO.setPassword(userInfo.getPassword());
                        userDO.setUserId(userInfo.getId().toString());
                        userDO.setUserState(SsoConstants.USER_STATE_NORMAL);
                        userDO.setChannelId(channelId);

                        Customer customer = new Customer();
                        customer.setCustState(SsoConstants.CUST_STATE_NORMAL);

                        userDO.setCustomer(customer);
                        userDO.setCreateTime(new java.util.Date());
                    }
                }
                // Business users use the same UserInfoService lookups as personal users. The two
                // are told apart only by the login type stored on the built User.
                if (LoginUserTypeEnum.BUSINESS_USER.getType() == loginUserType) {// 商户用户
                    logger.debug("获取商户用户信息");
                    UserInfo userInfo = new UserInfo();
                    if (LoginNameTypeEnum.USERNAME.getType() == loginNameType) {
                        userInfo = userInfoService.findByLoginName(loginName);
                    } else if (LoginNameTypeEnum.MOBILE.getType() == loginNameType) {
                        userInfo = userInfoService.findByMobile(loginName);
                    } else if (LoginNameTypeEnum.EMAIL.getType() == loginNameType) {
                        userInfo = userInfoService.findByEmail(loginName);
                    } else if (LoginNameTypeEnum.ALL.getType() == loginNameType) {
                        userInfo = userInfoService.findByMobile(loginName);
                        if (userInfo == null) {
                            userInfo = userInfoService.findByLoginName(loginName);
                        }
                        if (userInfo == null) {
                            userInfo = userInfoService.findByEmail(loginName);
                        }
                    } else
                        throw new ManagerException("find userInfo error...");

                    if (userInfo != null) {
                        userDO = new User();
                        userDO.setLoginName(loginName);
                        userDO.setPetName(userInfo.getLoginName());
                        userDO.setMobile(userInfo.getMobile());
                        userDO.setEmail(userInfo.getEmail());
                        userDO.setPassword(userInfo.getPassword());
                        userDO.setUserId(userInfo.getId().toString());
                        userDO.setUserState(SsoConstants.USER_STATE_NORMAL);
                        userDO.setChannelId(channelId);

                        Customer customer = new Customer();
                        customer.setCustState(SsoConstants.CUST_STATE_NORMAL);

                        userDO.setCustomer(customer);
                        userDO.setCreateTime(new java.util.Date());
                    }
                }
                // Employees can only be found by USERNAME; any other name type throws
                // ManagerException. An unknown login name yields null rather than an exception.
                if (LoginUserTypeEnum.EMPLOYEE.getType() == loginUserType) {// 员工
                    logger.debug("获取员工用户信息");
                    UserInfo userInfo = new UserInfo();
                    if (LoginNameTypeEnum.USERNAME.getType() == loginNameType) {
                        Employee employee = employeeService.findByLoginName(loginName);
                        if (employee == null) {
                            userInfo = null;
                        } else {
                            userInfo.setId(employee.getId());
                            userInfo.setLoginName(employee.getLoginName());
                            userInfo.setPassword(employee.getPassword());
                            userInfo.setMobile(employee.getMobile());
                        }
                    } else
                        throw new ManagerException("find userInfo error...");

                    if (userInfo != null) {
                        userDO = new User();
                        userDO.setLoginName(loginName);
                        userDO.setPetName(userInfo.getLoginName());
                        userDO.setMobile(userInfo.getMobile());
                        userDO.setEmail(userInfo.getEmail());
                        userDO.setPassword(userInfo.getPassword());
                        userDO.setUserId(userInfo.getId().toString());
                        userDO.setUserState(SsoConstants.USER_STATE_NORMAL);
                        userDO.setChannelId(channelId);

                        Customer customer = new Customer();
                        customer.setCustState(SsoConstants.CUST_STATE_NORMAL);

                        userDO.setCustomer(customer);
                        userDO.setCreateTime(new java.util.Date());
                    }
                }
                // System users come from SysUserInfoService, and their id, mobile, email and
                // password are copied the same way as for the other user types.
                if (LoginUserTypeEnum.BOSS_USER.getType() == loginUserType) {// 系统用户
                    logger.debug("获取系统用户信息");
                    SysUserInfo sysUserInfo = new SysUserInfo();
                    if (LoginNameTypeEnum.USERNAME.getType() == loginNameType) {
                        sysUserInfo = sysUserInfoService.findByLoginName(loginName);
                    } else if (LoginNameTypeEnum.MOBILE.getType() == loginNameType) {
                        sysUserInfo = sysUserInfoService.findByMobile(loginName);
                    } else if (LoginNameTypeEnum.EMAIL.getType() == loginNameType) {
                        sysUserInfo = sysUserInfoService.findByEmail(loginName);
                    } else if (LoginNameTypeEnum.USERNAME.getType() == loginNameType) {
                        sysUserInfo = sysUserInfoService.findByLoginName(loginName);
                        sysUserInfo.setId(sysUserInfo.getId());
                        sysUserInfo.setLoginName(sysUserInfo.getLoginName());
                        sysUserInfo.setPassword(sysUserInfo.getPassword());
                        sysUserInfo.setMobile(sysUserInfo.getMobile());
                    } else if (LoginNameTypeEnum.ALL.getType() == loginNameType) {
                        sysUserInfo = sysUserInfoService.findByMobile(loginName);
                        if (sysUserInfo == null) {
                            sysUserInfo = sysUserInfoService.findByLoginName(loginName);
                        }
                        if (sysUserInfo == null) {
                            sysUserInfo = sysUserInfoService.findByEmail(loginName);
                        }
                    } else
                        throw new ManagerException("find userInfo error...");

                    // Customer and user states are set to normal here too, whatever state the
                    // system user record holds.
                    if (sysUserInfo != null) {
                        userDO = new User();
                        userDO.setLoginName(loginName);
                        userDO.setPetName(sysUserInfo.getLoginName());
                        userDO.setMobile(sysUserInfo.getMobile());
                        userDO.setEmail(sysUserInfo.getEmail());
                        userDO.setPassword(sysUserInfo.getPassword());
                        userDO.setUserId(sysUserInfo.getId().toString());
                        userDO.setUserState(SsoConstants.USER_STATE_NORMAL);
                        userDO.setChannelId(channelId);

                        Customer customer = new Customer();
                        customer.setCustState(SsoConstants.CUST_STATE_NORMAL);

                        userDO.setCustomer(customer);
                        userDO.setCreateTime(new java.util.Date());
                    }
                }
            } catch (Exception e) {
                logger.error("{}" + e);
                throw new ServiceRuntimeException("用戶认证时出 错,{}", e);
            }
            // The requested loginUserType is stored on the user, so a later lookup with another
            // user type discards this cache entry.
            if (userDO != null) {
                userDO.setLoginType(loginUserType);
                try {
                    userMapper.saveUser(userDO);
                    cacheService.addUser(userDO);
                } catch (Exception e) {
                    logger.error("cache用户对象时出错,{}", e);
                }
            }
        }
        // Null for an unknown user or an unmatched user type.
        return userDO;
    }


    /**
     * Writes the mapper first and the cache second. Unlike in getUser, failures here propagate to
     * the caller, and a cache failure leaves the saved row in place.
     */
    @Override
    public void refreshUser(User userDO) {
        userMapper.saveUser(userDO);
        cacheService.addUser(userDO);
    }

    /**
     * The rethrown exception carries only the original message and cause, not the original
     * exception itself.
     */
    @Override
    public void removeUserFromCache(String userId) throws ServiceRuntimeException {
        try {
            cacheService.deleteUser(userId);
        } catch (Exception e) {
            throw new ServiceRuntimeException(e.getMessage(), e.getCause());
        }
    }

    /**
     * Returns as soon as the task is queued, so the trace is saved later on an executor thread. A
     * rejected task is logged and the trace is not saved.
     */
    public void syncAddLoginTrace(LoginTrace loginTraceDO) {
        try {
            taskExecutor.execute(new AddLoginTraceTask(loginTraceDO));
        } catch (TaskRejectedException e) {
            logger.error("异步持久化登录记录时出错,{}", e);
        }

    }

    /**
     * Queued like syncAddLoginTrace. An update rejected by the executor is logged and lost.
     */
    @Override
    public void syncUpdateLoginTrace(LoginTrace loginTraceDO) {
        try {
            taskExecutor.execute(new UpdateLoginTraceTask(loginTraceDO));
        } catch (TaskRejectedException e) {
            logger.error("异步更新用户登录记录时出错,{}", e);
        }
    }

    /**
     * Saves the trace row, then builds a UserLoginLog from it. The trace's user id and channel id
     * must be numeric strings; otherwise a NumberFormatException escapes, because only
     * DataAccessException is translated.
     */
    @Override
    public void saveLoginTrace(LoginTrace loginTraceDO) throws ServiceRuntimeException {
        try {
            userMapper.saveLoginTrace(loginTraceDO);
            UserLoginLog userloginLog = new UserLoginLog();
            userloginLog.setIp(loginTraceDO.getLoginIp());
            userloginLog.setUserId(Long.parseLong(loginTraceDO.getUserId()));
            userloginLog.setChannel(Integer.parseInt(loginTraceDO.getChannelId()));
            // createTime is when this copy is made, while loginTime and logoutTime come from the
            // trace unchanged.
            userloginLog.setCreateTime(new java.util.Date());
            userloginLog.setLoginTime(loginTraceDO.getLoginTime());
            userloginLog.setLogoutTime(loginTraceDO.getLogoutTime());
            userloginLog.setToken(loginTraceDO.getTokenId());
            userloginLogService.save(userloginLog);
        } catch (DataAccessException e) {
            throw new ServiceRuntimeException("database error", e);
        }
    }

    /**
     * Returns the first trace the mapper lists for the id, or null when the list is null or empty.
     */
    public LoginTrace queryLoginTrace(String id) throws ServiceRuntimeException {
        LoginTrace lTraceDO = null;
        try {
            List<LoginTrace> liTraceDOs = userMapper.queryLoginTrace(id);
            if (liTraceDOs != null && liTraceDOs.size() > 0) {
                lTraceDO = liTraceDOs.get(0);
            }
            return lTraceDO;
        } catch (DataAccessException e) {
            throw new ServiceRuntimeException("database error", e);
        }
    }

    /**
     * Only DataAccessException is wrapped; other runtime exceptions from the mapper propagate
     * unchanged.
     */
    public void updateLoginTrace(LoginTrace loginTraceDO) throws ServiceRuntimeException {
        try {
            userMapper.updateLoginTrace(loginTraceDO);
        } catch (DataAccessException e) {
            throw new ServiceRuntimeException("database error", e);
        }
    }

    /**
     * The outcome is decided in a fixed order: a missing user gives ACCOUNT_NOT_EXIST, then the
     * customer state, then the user state, and the password is compared only when both states are
     * normal. For example, a disabled customer with a wrong password yields CUST_STATE_DISABLE.
     */
    private SsoCodeEnum checkLoginUserProc(User loginUser, User userDO) {
        SsoCodeEnum checkResult;

        if (userDO != null) {
            // 客户状态：00 未激活，01 正常，03 锁定，04 注销
            if (SsoConstants.CUST_STATE_NORMAL.equals(userDO.getCustomer().getCustState())) {
                // 账户状态：01 正常，03 锁定，04 注销
                if (SsoConstants.USER_STATE_NORMAL.equals(userDO.getUserState())) {// 如果账户处于正常状态，则验证密码

                    // 密码认证
                    if (getHashPassword(loginUser.getPassword()).equals(userDO.getPassword())) {
                        // Reached only when the MD5 hex of the supplied password equals the stored
                        // password string exactly.
                        checkResult = SsoCodeEnum.SUCCESS;
                    } else {
                        checkResult = SsoCodeEnum.PASSWORD_ERROR;
                    }
                } else if (SsoConstants.USER_STATE_DISABLE.equals(userDO.getUserState())) {// 账户锁定
                    checkResult = SsoCodeEnum.USER_STATE_DISABLE;
                } else if (SsoConstants.USER_STATE_DELETED.equals(userDO.getUserState())) {// 账户注销
                    checkResult = SsoCodeEnum.USER_STATE_DELETED;
                } else {// 账户未定义或未激活
                    // Any user state other than normal, disabled or deleted ends here.
                    checkResult = SsoCodeEnum.USER_STATE_UNDIFINE;
                }
            } else if (SsoConstants.CUST_STATE_DISABLE.equals(userDO.getCustomer().getCustState())) {// 客户锁定
                checkResult = SsoCodeEnum.CUST_STATE_DISABLE;
            } else if (SsoConstants.CUST_STATE_DELETED.equals(userDO.getCustomer().getCustState())) {// 客户注销
                checkResult = SsoCodeEnum.CUST_STATE_DELETED;
            } else if (SsoConstants.CUST_STATE_INACTIVATE.equals(userDO.getCustomer().getCustState())) {// 客户未激活
                checkResult = SsoCodeEnum.CUST_STATE_INACTIVATE;
            } else {// 客户状态未定义
                // Any customer state other than the four named constants ends here.
                checkResult = SsoCodeEnum.CUST_STATE_UNDEFINE;
            }
        } else {// 用户不存在
            checkResult = SsoCodeEnum.ACCOUNT_NOT_EXIST;
        }

        return checkResult;
    }

    /**
     * Same ordering as the two-argument check. The only difference is that the CUSTOMER role type
     * bypasses the password comparison.
     */
    private SsoCodeEnum checkLoginUserProc(User loginUser, User userDO, int loginRoleType) {
        SsoCodeEnum checkResult;

        if (userDO != null) {
            // 客户状态：00 未激活，01 正常，03 锁定，04 注销
            if (SsoConstants.CUST_STATE_NORMAL.equals(userDO.getCustomer().getCustState())) {
                // 账户状态：01 正常，03 锁定，04 注销
                if (SsoConstants.USER_STATE_NORMAL.equals(userDO.getUserState())) {// 如果账户处于正常状态，则验证密码

                    // 密码认证，客户角色不验证密码
                    if (loginRoleType == LoginRoleTypeEnum.CUSTOMER.getType()) {
                        // With the CUSTOMER role, success is given without reading the supplied
                        // password at all, as long as both states are normal.
                        checkResult = SsoCodeEnum.SUCCESS;
                    } else if (getHashPassword(loginUser.getPassword()).equals(userDO.getPassword())) {
                        checkResult = SsoCodeEnum.SUCCESS;
                    } else {
                        checkResult = SsoCodeEnum.PASSWORD_ERROR;
                    }
                } else if (SsoConstants.USER_STATE_DISABLE.equals(userDO.getUserState())) {// 账户锁定
                    checkResult = SsoCodeEnum.USER_STATE_DISABLE;
                } else if (SsoConstants.USER_STATE_DELETED.equals(userDO.getUserState())) {// 账户注销
                    checkResult = SsoCodeEnum.USER_STATE_DELETED;
                } else {// 账户未定义或未激活
                    checkResult = SsoCodeEnum.USER_STATE_UNDIFINE;
                }
            } else if (SsoConstants.CUST_STATE_DISABLE.equals(userDO.getCustomer().getCustState())) {// 客户锁定
                checkResult = SsoCodeEnum.CUST_STATE_DISABLE;
            } else if (SsoConstants.CUST_STATE_DELETED.equals(userDO.getCustomer().getCustState())) {// 客户注销
                checkResult = SsoCodeEnum.CUST_STATE_DELETED;
            } else if (SsoConstants.CUST_STATE_INACTIVATE.equals(userDO.getCustomer().getCustState())) {// 客户未激活
                checkResult = SsoCodeEnum.CUST_STATE_INACTIVATE;
            } else {// 客户状态未定义
                checkResult = SsoCodeEnum.CUST_STATE_UNDEFINE;
            }
        } else {// 用户不存在
            checkResult = SsoCodeEnum.ACCOUNT_NOT_EXIST;
        }

        return checkResult;
    }

    private SsoCodeEnum checkLoginUserProc(User loginUser, User userDO, int loginUserType, int loginNameType,
            int loginRoleType) {
        SsoCodeEnum checkResult = null;

        if (userDO != null) {
            // 客户状态：00 未激活，01 正常，03 锁定，04 注销
            if (SsoConstants.CUST_STATE_NORMAL.equals(userDO.getCustomer().getCustState())) {
                // 账户状态：01 正常，03 锁定，04 注销
                if (SsoConstants.USER_STATE_NORMAL.equals(userDO.getUserState())) {
                    if (loginUserType == LoginRoleTypeEnum.CUSTOMER.getType()) {
                        checkResult = SsoCodeEnum.SUCCESS;
                    }

                } else if (SsoConstants.USER_STATE_DISABLE.equals(userDO.getUserState())) {// 账户锁定
                    checkResult = SsoCodeEnum.USER_STATE_DISABLE;
                } else if (SsoConstants.USER_STATE_DELETED.equals(userDO.getUserState())) {// 账户注销
                    checkResult = SsoCodeEnum.USER_STATE_DELETED;
                } else {// 账户未定义或未激活
                    checkResult = SsoCodeEnum.USER_STATE_UNDIFINE;
                }
            } else if (SsoConstants.CUST_STATE_DISABLE.equals(userDO.getCustomer().getCustState())) {// 客户锁定
                checkResult = SsoCodeEnum.CUST_STATE_DISABLE;
            } else if (SsoConstants.CUST_STATE_DELETED.equals(userDO.getCustomer().getCustState())) {// 客户注销
                checkResult = SsoCodeEnum.CUST_STATE_DELETED;
            } else if (SsoConstants.CUST_STATE_INACTIVATE.equals(userDO.getCustomer().getCustState())) {// 客户未激活
                checkResult = SsoCodeEnum.CUST_STATE_INACTIVATE;
            } else {// 客户状态未定义
                checkResult = SsoCodeEnum.CUST_STATE_UNDEFINE;
            }
        } else {// 用户不存在
            checkResult = SsoCodeEnum.ACCOUNT_NOT_EXIST;
        }

        return checkResult;
    }

    private String getHashPassword(String plainPassword, String channelId) {
        String hashPassword;
        if (ChannelEnum.PORTAL.getInternalId() == Integer.parseInt(channelId)) { // MD5
            hashPassword = DigestUtils.md5Hex(plainPassword);
        } else if (ChannelEnum.ZUSHOU365.getInternalId() == Integer.parseInt(channelId)) { // 明文
            hashPassword = plainPassword;
        } else if (ChannelEnum.MEIZHAI.getInternalId() == Integer.parseInt(channelId)) { // 明文
            hashPassword = plainPassword;
        } else if (ChannelEnum.KDC.getInternalId() == Integer.parseInt(channelId)) { // 明文
            hashPassword = plainPassword;
        } else if (ChannelEnum.KJR.getInternalId() == Integer.parseInt(channelId)) { // 明文
            hashPassword = plainPassword;
        } else { // 其他渠道：明文
            hashPassword = plainPassword;
        }
        return hashPassword;
    }

    /**
     * Returns the lowercase-hex MD5 digest of the plain password. Both checkLoginUserProc variants
     * compare this value with the stored password.
     */
    private String getHashPassword(String plainPassword) {
        String hashPassword;

        hashPassword = DigestUtils.md5Hex(plainPassword);

        return hashPassword;
    }

    /**
     * A non-static inner class, so run can call the enclosing saveLoginTrace and use the shared
     * logger.
     */
    private class AddLoginTraceTask implements Runnable {

        /**
         * Holds a reference to the caller's trace object, so the task saves whatever that object
         * contains when it runs.
         */
        private LoginTrace loginTraceDO;


        /**
         * 构造函数
         * 
         * @param loginTraceDO 用户登录对象
         */
        public AddLoginTraceTask(LoginTrace loginTraceDO) {
            this.loginTraceDO = loginTraceDO;
        }


        /**
         * Every exception is caught and logged, because nothing on the executor thread would
         * report it back to the caller.
         */
        @Override
        public void run() {
            try {
                saveLoginTrace(loginTraceDO);
            } catch (Exception e) {
                logger.error("添加登录记录时出错, {}", e);
            }
        }
    }

    /**
     * Returns whatever list the mapper produces, translating only DataAccessException.
     */
    public List<LoginTrace> queryLoginTraceList() throws ServiceRuntimeException {
        try {
            return userMapper.queryLoginTraceList();
        } catch (DataAccessException e) {
            throw new ServiceRuntimeException("database error", e);
        }
    }

    /**
     * Mirrors AddLoginTraceTask, but calls updateLoginTrace.
     */
    private class UpdateLoginTraceTask implements Runnable {

        private LoginTrace loginTraceDO;


        /**
         * 构造函数
         * 
         * @param loginTraceDO 用户登录对象
         */
        public UpdateLoginTraceTask(LoginTrace loginTraceDO) {
            this.loginTraceDO = loginTraceDO;
        }


        /**
         * Failures, including the ServiceRuntimeException from updateLoginTrace, are logged and
         * swallowed.
         */
        @Override
        public void run() {
            try {
                updateLoginTrace(loginTraceDO);
            } catch (Exception e) {
                logger.error("更新登录记录时出错, {}", e);
            }
        }

    }

    /**
     * @param cacheService the cacheService to set
     */
    public void setCacheService(CacheService cacheService) {
        // Replaces the injected cache; later lookups and refreshes use the new instance.
        this.cacheService = cacheService;
    }

    /**
     * @param taskExecutor the taskExecutor to set
     */
    public void setTaskExecutor(TaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    /**
     * @param accessControlService the accessControlService to set
     */
    public void setAccessControlService(AccessControlService accessControlService) {
        this.accessControlService = accessControlService;
    }

    /**
     * The internal channel id is converted to its external form for the query, and the stored
     * channel is converted back before returning, so callers see internal ids on both sides.
     */
    public User queryUser(String loginName, String channelId) throws ServiceRuntimeException {
        try {
            User userDO = userMapper.queryUser(loginName, accessControlService.getExternalChannelId(channelId));

            if (userDO != null) {
                userDO.setChannelId(accessControlService.getInternalChannelId(userDO.getChannelId()));
            }

            return userDO;
        } catch (DataAccessException e) {
            throw new ServiceRuntimeException("database error", e);
        }
    }


    /**
     * Looks up by login name and numeric id, and builds a User with normal states from the first
     * match. The channel id is passed through getInternalChannelId before the User is returned.
     */
    public User queryUser(OnlineUser user) throws ServiceRuntimeException {
        User userDO = null;
        try {
            UserInfo userInfo = new UserInfo();
            userInfo.setLoginName(user.getLoginName());
            userInfo.setId(Long.parseLong(user.getUserId()));
            List<UserInfo> list = userInfoService.findByKey(userInfo);
            if (list != null && list.size() > 0) {
                userDO = new User();
                list.get(0);
                userDO.setLoginName(list.get(0).getLoginName());
                userDO.setPassword(list.get(0).getPassword());
                userDO.setUserId(list.get(0).getId().toString());
                userDO.setUserState(SsoConstants.USER_STATE_NORMAL);

                Customer customer = new Customer();
                customer.setCustState(SsoConstants.CUST_STATE_NORMAL);
                userDO.setCustomer(customer);
            }
            if (userDO != null) {
                userDO.setChannelId(accessControlService.getInternalChannelId(userDO.getChannelId()));
            }

            return userDO;
        } catch (DataAccessException e) {
            throw new ServiceRuntimeException("从用户中心(UserCenter)认证时出错,{}", e);
        }
    }

    /**
     * userCount is passed through to the mapper unchanged; the result is whatever list the mapper
     * returns.
     */
    public List<User> queryActiveUsers(Integer userCount) throws ServiceRuntimeException {
        try {
            return userMapper.queryActiveUsers(userCount);
        } catch (DataAccessException e) {
            throw new ServiceRuntimeException("database error", e);
        }
    }

    /**
     * Succeeds only when the MD5 hex of the given password equals the stored password of the user
     * found by id. A mismatch returns the SYSTEM_ERROR code rather than a password-specific one.
     */
    @Override
    public SsoResult unLock(Long userId, String password, Integer userType) {
        SsoResult ssoResult = new SsoResult();
        UserInfo userInfo = userInfoService.find(userId);
        String hashPassword = DigestUtils.md5Hex(password);
        if (userInfo.getPassword().equals(hashPassword)) {
            ssoResult.setCode(SsoResult.SsoCodeEnum.SUCCESS.getCode());
        } else {
            ssoResult.setCode(SsoCodeEnum.SYSTEM_ERROR.getCode());
        }

        return ssoResult;
    }


}
