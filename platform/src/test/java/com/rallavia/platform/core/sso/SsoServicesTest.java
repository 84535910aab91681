/*
 * Drives the sign-on through SsoHessian, both as an injected bean and as a Hessian proxy. Its
 * effects are checked in the online-user table, the cache service and the password-error table. A
 * @Before hook ensures the channel rows exist, so every test can log in on channels 1 and 2.
 * Failure-count clearing and session extension happen in the background, so those tests poll with
 * short sleeps before asserting.
 */
package com.rallavia.platform.core.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rallavia.platform.common.constants.ChannelEnum;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.core.sso.job.ExpiredOnlineUserCheckJob;
import com.rallavia.platform.core.sso.job.SystemDataLoadJob;
import com.rallavia.platform.domain.configure.entity.Channel;
import com.rallavia.platform.domain.sso.LoginNameTypeEnum;
import com.rallavia.platform.domain.sso.LoginRoleTypeEnum;
import com.rallavia.platform.domain.sso.LoginUserTypeEnum;
import com.rallavia.platform.domain.sso.entity.LimitedIp;
import com.rallavia.platform.domain.sso.entity.OnlineUser;
import com.rallavia.platform.domain.sso.entity.PwdErrorItem;
import com.rallavia.platform.domain.sso.result.SsoCheckOnlineStateResult;
import com.rallavia.platform.domain.sso.result.SsoLoginResult;
import com.rallavia.platform.domain.sso.result.SsoResult;
import com.rallavia.platform.domain.sso.result.SsoResult.SsoCodeEnum;
import com.rallavia.platform.domain.user.entity.Employee;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.facade.configure.ChannelService;
import com.rallavia.platform.facade.sso.AccessControlService;
import com.rallavia.platform.facade.sso.CacheService;
import com.rallavia.platform.facade.sso.LimitedIpService;
import com.rallavia.platform.facade.sso.OnlineUserService;
import com.rallavia.platform.facade.sso.PwdErrorItemService;
import com.rallavia.platform.facade.sso.SsoHessian;
import com.rallavia.platform.facade.user.EmployeeService;
import com.rallavia.platform.facade.user.UserInfoService;
import com.rallavia.platform.start.PlatformConfig;
import com.rallavia.platform.start.Remote;
import com.sun.net.httpserver.HttpServer;

import java.util.Date;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The sign-on through the context as the start builds it, against MariaDB and memcached. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = PlatformConfig.class)
public class SsoServicesTest {

	/**
	 * Every login and check passes this address, which is also the non-empty IP that
	 * checkOnlineState requires.
	 */
	private static final String IP = "127.0.0.1";

	@Autowired
	private HttpServer hessianServer;
	@Autowired
	private SsoHessian sso;
	@Autowired
	private OnlineUserService onlineUserService;
	@Autowired
	private CacheService cacheService;
	@Autowired
	private AccessControlService accessControlService;
	@Autowired
	private LimitedIpService limitedIpService;
	@Autowired
	private PwdErrorItemService pwdErrorItemService;
	@Autowired
	private UserInfoService userInfoService;
	@Autowired
	private EmployeeService employeeService;
	@Autowired
	private ChannelService channelService;
	@Autowired
	private ExpiredOnlineUserCheckJob expiredOnlineUserCheckJob;
	@Autowired
	private SystemDataLoadJob systemDataLoadJob;

	/** The channels 1 and 2 are the ones the sign-on accepts here (checkAccess looks them up in the channel table). */
	@Before
	public void channels() {
		// Rows are inserted only when missing, so repeated runs against the same database add no
		// duplicates.
		for (long externalId : new long[] { 1L, 2L }) {
			Channel channel = new Channel();
			channel.setExternalId(externalId);
			if (channelService.findByKey(channel).isEmpty()) {
				channelService.save(channel);
			}
		}
	}

	private UserInfo user(String password) {
		UserInfo userInfo = new UserInfo();
		userInfo.setLoginName("sso" + UUID.randomUUID().toString().substring(0, 12));
		// Strips non-digits from a UUID and keeps ten of them, giving an 11-character mobile that
		// starts with 1.
		userInfo.setMobile("1" + UUID.randomUUID().toString().replaceAll("\\D", "").substring(0, 10));
		userInfo.setEmail(userInfo.getLoginName() + "@example.com");
		userInfo.setPassword(password);
		return userInfoService.save(userInfo);
	}

	/**
	 * Returns the first error row for the login name, or null when no failed attempts are
	 * recorded.
	 */
	private PwdErrorItem pwdErrorItem(String loginName) {
		PwdErrorItem condition = new PwdErrorItem();
		condition.setLoginName(loginName);
		Pagination<PwdErrorItem> page = pwdErrorItemService.findPage(new Pagination<PwdErrorItem>(), condition);
		return page.getContent().isEmpty() ? null : page.getContent().get(0);
	}

	@Test
	public void remoteLoginCountsAndLocksWrongPasswordsThenSignsOnChecksAndLogsOut() throws Exception {
		SsoHessian remoteSso = Remote.facade(hessianServer, SsoHessian.class, "sso");
		String name = user("secret").getLoginName();
		for (int i = 1; i <= 3; i++) {
			// Each refusal reports the running failure count as its describe text, "1" through
			// "3".
			SsoLoginResult refused = remoteSso.login(name, "wrong", "1", IP, null);
			assertEquals(SsoCodeEnum.PASSWORD_ERROR.getCode(), refused.getCode());
			assertEquals(String.valueOf(i), refused.getDescribe());
		}
		// After the third failure the row's state is "2" and a freeze time is set.
		assertEquals("2", pwdErrorItem(name).getState());
		assertNotNull(pwdErrorItem(name).getFreezeTime());

		// The correct password still signs on after the three failures.
		SsoLoginResult result = remoteSso.login(name, "secret", "1", IP, null);
		assertEquals(SsoCodeEnum.SUCCESS.getCode(), result.getCode());
		String token = result.getLoginInfoDTO().getTokenId();
		// The token is 32 characters, the same length as the dash-free UUIDs used as tokens
		// elsewhere in this class.
		assertEquals(32, token.length());
		// Checking on channel 2 after logging in on channel 1 succeeds, and reports "1" in the
		// first-login-channel flag.
		SsoCheckOnlineStateResult check = remoteSso.checkOnlineState(token, "2", IP);
		assertEquals(SsoCodeEnum.SUCCESS.getCode(), check.getCode());
		assertEquals("1", check.getCheckOnlineStateInfoDTO().getIsFirstLoginChannel());
		assertEquals(result.getLoginInfoDTO().getUserDTO().getUserId(), check.getCheckOnlineStateInfoDTO().getUserDTO().getUserId());
		// the count goes when a login succeeds (in the background)
		for (int i = 0; i < 50 && pwdErrorItem(name) != null; i++) {
			// Up to 50 polls at 100 ms, about 5 seconds.
			Thread.sleep(100);
		}
		assertNull(pwdErrorItem(name));

		assertEquals(SsoCodeEnum.SUCCESS.getCode(), remoteSso.logout(token, "1").getCode());
		// After logout, the token reads as offline and its row is gone from the online-user table.
		assertEquals(SsoCodeEnum.USER_OFF_LINE.getCode(), remoteSso.checkOnlineState(token, "1", IP).getCode());
		assertNull(onlineUserService.queryOnlineUser(token));
	}

	@Test
	public void expiredOnlineUserCheckJobRemovesExpiredSessionsPageByPageFromDbAndCache() throws Exception {
		// Twelve sessions are expired by a logout time one second in the past; the count is meant
		// to span more than one page for the job.
		OnlineUser[] expired = new OnlineUser[12];
		for (int i = 0; i < expired.length; i++) {
			expired[i] = new OnlineUser();
			expired[i].setTokenId(UUID.randomUUID().toString().replace("-", ""));
			expired[i].setUserId(UUID.randomUUID().toString());
			expired[i].setChannelSet("1");
			expired[i].setLogoutTime(new Date(System.currentTimeMillis() - 1000));
			onlineUserService.addOnlineUser(expired[i]);
		}
		// A real login gives a session that has not expired, and the job must leave it online.
		String live = sso.login(user("secret").getLoginName(), "secret", "1", IP, null).getLoginInfoDTO().getTokenId();

		// The job runs synchronously here, so the assertions that follow need no polling.
		expiredOnlineUserCheckJob.run();
		for (OnlineUser onlineUser : expired) {
			assertNull(cacheService.getOnlineUser(onlineUser.getTokenId()));
			assertNull(onlineUserService.queryOnlineUser(onlineUser.getTokenId()));
			assertEquals(SsoCodeEnum.USER_OFF_LINE.getCode(), sso.checkOnlineState(onlineUser.getTokenId(), "1", IP).getCode());
		}
		assertEquals(SsoCodeEnum.SUCCESS.getCode(), sso.checkOnlineState(live, "1", IP).getCode());
	}

	@Test
	public void aNewLoginSignsTheUsersEarlierSessionOff() {
		String name = user("secret").getLoginName();
		String first = sso.login(name, "secret", "1", IP, null).getLoginInfoDTO().getTokenId();
		// A second login by the same user on the same channel takes the first token offline and
		// deletes its row.
		String second = sso.login(name, "secret", "1", IP, null).getLoginInfoDTO().getTokenId();
		assertEquals(SsoCodeEnum.USER_OFF_LINE.getCode(), sso.checkOnlineState(first, "1", IP).getCode());
		assertNull(onlineUserService.queryOnlineUser(first));
		assertEquals(SsoCodeEnum.SUCCESS.getCode(), sso.checkOnlineState(second, "1", IP).getCode());
	}

	@Test
	public void systemDataLoadJobCachesLimitedIpsAndReloadsChannels() throws Exception {
		// An empty channel set admits the IP on channel 4. The set "3" admits channel 2 but not
		// channel 4, as the assertions show.
		LimitedIp everywhere = limitedIp("");
		LimitedIp channels1and2 = limitedIp("3");
		// Changing the enum's external id lets the test prove that the data job reloads channels,
		// restoring "16".
		ChannelEnum.KJR.setExternalId("changed");

		systemDataLoadJob.start();
		assertEquals("16", ChannelEnum.KJR.getExternalId());
		assertEquals("16", accessControlService.getInternalChannelId("16"));
		assertNotNull(cacheService.getLimitedIp(everywhere.getIp()));
		assertTrue(accessControlService.checkIp(everywhere.getIp(), "4"));
		assertTrue(accessControlService.checkIp(channels1and2.getIp(), "2"));
		assertFalse(accessControlService.checkIp(channels1and2.getIp(), "4"));
		// The random third octet gives an address with no limited-ip row, and such an address is
		// refused.
		assertFalse(accessControlService.checkIp("10.255." + System.nanoTime() % 250 + ".9", "1"));
	}

	private LimitedIp limitedIp(String channelSet) {
		LimitedIp limitedIp = new LimitedIp();
		limitedIp.setIp("10." + UUID.randomUUID().toString().replaceAll("\\D", "").substring(0, 6));
		limitedIp.setChannelId(channelSet);
		return limitedIpService.save(limitedIp);
	}

	@Test
	public void badParametersUnknownChannelsAndUsersAreRefused() {
		String name = user("secret").getLoginName();
		assertEquals(SsoCodeEnum.PARAM_LOGIN_NAME_NULL.getCode(), sso.login("", "secret", "1", IP, null).getCode());
		// "soon" is not a number of milliseconds, so it is refused as an illegal logout time.
		assertEquals(SsoCodeEnum.PARAM_LOGOUT_TIME_ILLEGAL.getCode(), sso.login(name, "secret", "1", IP, "soon").getCode());
		assertEquals(SsoCodeEnum.ONLINE_EXPIRED_TIME_TOO_LONG.getCode(),
				sso.login(name, "secret", "1", IP, String.valueOf(337L * 3600 * 1000)).getCode());
		// Channel 999983 has no row in the channel table.
		assertEquals(SsoCodeEnum.CHANNEL_ILLEGAL.getCode(), sso.login(name, "secret", "999983", IP, null).getCode());
		assertEquals(SsoCodeEnum.ACCOUNT_NOT_EXIST.getCode(), sso.login(name + "x", "secret", "1", IP, null).getCode());
		// The full overload with employee user type and customer role also refuses an unknown
		// name.
		assertEquals(SsoCodeEnum.ACCOUNT_NOT_EXIST.getCode(), sso.login(name + "x", "secret", "1", IP, null, LoginNameTypeEnum.USERNAME.getType(),
				LoginUserTypeEnum.EMPLOYEE.getType(), LoginRoleTypeEnum.CUSTOMER.getType()).getCode());
		// "short" does not have a token's length, so it is refused before any lookup.
		assertEquals(SsoCodeEnum.PARAM_TOKEN_ID_ILLEGAL.getCode(), sso.checkOnlineState("short", "1", IP).getCode());
		assertEquals(SsoCodeEnum.PARAM_IP_NULL.getCode(), sso.checkOnlineState(UUID.randomUUID().toString().replace("-", ""), "1", "").getCode());
		assertEquals(SsoCodeEnum.PARAM_CHANNEL_NULL.getCode(), sso.logout(UUID.randomUUID().toString().replace("-", ""), null).getCode());
		try {
			// Channel sets must be numeric, so "all" throws IllegalArgumentException.
			accessControlService.combineChannelSet("1", "all");
			fail("channel sets are numbers");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void usersAreCachedByNameMobileAndEmailUntilTheirCacheIsRefreshed() {
		UserInfo userInfo = user("old");
		// Logs in with the mobile as the login name, and the result carries the email from the
		// user row.
		SsoLoginResult result = sso.login(userInfo.getMobile(), "old", "1", IP, null, LoginNameTypeEnum.MOBILE.getType());
		assertEquals(SsoCodeEnum.SUCCESS.getCode(), result.getCode());
		assertEquals(userInfo.getEmail(), result.getLoginInfoDTO().getUserDTO().getEmail());
		String userId = result.getLoginInfoDTO().getUserDTO().getUserId();
		assertEquals(userId, cacheService.getUser(userInfo.getLoginName(), "1").getUserId());
		assertEquals(userId, cacheService.getUser(userInfo.getEmail(), "1").getUserId());
		// Cache entries are per channel: the login name is cached for channel 1 but not for
		// channel 2.
		assertNull(cacheService.getUser(userInfo.getLoginName(), "2"));

		userInfo.setPassword("new");
		userInfoService.updatePassword(userInfo);
		// The cached user still holds the old password, so the new one fails until the cache is
		// refreshed.
		assertEquals(SsoCodeEnum.PASSWORD_ERROR.getCode(), sso.login(userInfo.getLoginName(), "new", "1", IP, null).getCode());
		assertEquals(SsoCodeEnum.SUCCESS.getCode(), sso.refreshUserCache(userId).getCode());
		// The refresh drops the cached user, and the next login reloads it with the new password.
		assertNull(cacheService.getUser(userId));
		assertEquals(SsoCodeEnum.SUCCESS.getCode(), sso.login(userInfo.getLoginName(), "new", "1", IP, null).getCode());

		// an employee with the user's login name on the same channel signs on as the employee, and the user as the user
		Employee employee = new Employee();
		employee.setLoginName(userInfo.getLoginName());
		employee.setPassword("staff");
		employeeService.save(employee);
		SsoLoginResult staff = sso.login(userInfo.getLoginName(), "staff", "1", IP, null, LoginNameTypeEnum.USERNAME.getType(),
				LoginUserTypeEnum.EMPLOYEE.getType(), 0);
		assertEquals(SsoCodeEnum.SUCCESS.getCode(), staff.getCode());
		assertEquals(employee.getId().toString(), staff.getLoginInfoDTO().getUserDTO().getUserId());
		// Without the extra arguments, the same login name signs on the user.
		assertEquals(userId, sso.login(userInfo.getLoginName(), "new", "1", IP, null).getLoginInfoDTO().getUserDTO().getUserId());
	}

	@Test
	public void onlyTheCustomerRoleSignsOnWithoutPasswordAndAShortSessionSlidesOnUse() throws Exception {
		String name = user("secret").getLoginName();
		int username = LoginNameTypeEnum.USERNAME.getType();
		int person = LoginUserTypeEnum.USER.getType();
		assertEquals(SsoCodeEnum.PASSWORD_ERROR.getCode(), sso.login(name, "wrong", "1", IP, null, username, person).getCode());
		assertEquals(SsoCodeEnum.SUCCESS.getCode(),
				sso.login(name, "wrong", "1", IP, null, username, person, LoginRoleTypeEnum.CUSTOMER.getType()).getCode());

		// The logout time "60000" gives a one-minute session that the check on the next line
		// extends.
		String token = sso.login(name, "secret", "1", IP, "60000").getLoginInfoDTO().getTokenId();
		assertEquals(SsoCodeEnum.SUCCESS.getCode(), sso.checkOnlineState(token, "1", IP).getCode());
		// the new deadline reaches the cache in the background
		long deadline = 0;
		// Sleeps in the update clause, so up to 50 reads about 100 ms apart. The loop stops once
		// the cached deadline is more than 20 minutes ahead.
		for (int i = 0; i < 50 && deadline < System.currentTimeMillis() + 20 * 60 * 1000; i++, Thread.sleep(100)) {
			deadline = onlineUserService.getOnlineUser(token).getLogoutTime().getTime();
		}
		assertTrue(deadline > System.currentTimeMillis() + 20 * 60 * 1000);
	}

	@Test
	public void onlineUsersAndPwdErrorItemsAreUpdatedAndListedOverHessian() throws Exception {
		OnlineUser onlineUser = new OnlineUser();
		onlineUser.setTokenId(UUID.randomUUID().toString().replace("-", ""));
		// Saved through the bean, which sets the id used below; the update then goes through the
		// proxy.
		onlineUserService.save(onlineUser);
		OnlineUserService onlineUsers = Remote.facade(hessianServer, OnlineUserService.class, "onlineUser");
		onlineUser.setLoginName("moved");
		onlineUsers.update(onlineUser);
		assertEquals("moved", onlineUsers.findOne(onlineUser.getId()).getLoginName());
		boolean listed = false;
		// Scans the whole online-user list for this token, since other tests leave sessions
		// behind.
		for (OnlineUser online : onlineUsers.queryOnlineUserList()) {
			listed |= onlineUser.getTokenId().equals(online.getTokenId());
		}
		assertTrue(listed);

		PwdErrorItem item = new PwdErrorItem();
		item.setLoginName(user("secret").getLoginName());
		item.setPwdErrorCount(1);
		pwdErrorItemService.save(item);
		item.setPwdErrorCount(2);
		Remote.facade(hessianServer, PwdErrorItemService.class, "pwdErrorItem").update(item);
		// The count of 2 shows that the remote update reached the stored row.
		assertEquals(Integer.valueOf(2), pwdErrorItem(item.getLoginName()).getPwdErrorCount());
	}
}
