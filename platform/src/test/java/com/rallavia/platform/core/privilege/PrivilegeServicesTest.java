/*
 * Drives the privilege services (system users, roles, groups, resources, actions, privileges and
 * privilege users) through the PlatformConfig context, often via Hessian proxies that
 * Remote.facade builds over the shared HttpServer. Each test makes its own rows from random or
 * time-based keys, so tests running against one database do not see each other's data. Outside
 * calls, an SMS gateway and the logging interceptor are observed through a local HTTP server and a
 * log4j appender that the test attaches and removes. Several tests compare direct and proxied
 * calls, such as which exception reaches the caller.
 */
package com.rallavia.platform.core.privilege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.log.interceptor.LoggingInterceptor;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DigestUtils;
import com.rallavia.platform.domain.privilege.SysUserInfoEnum;
import com.rallavia.platform.domain.privilege.SysUserInfoWrap;
import com.rallavia.platform.domain.privilege.entity.Action;
import com.rallavia.platform.domain.privilege.entity.Group;
import com.rallavia.platform.domain.privilege.entity.Privilege;
import com.rallavia.platform.domain.privilege.entity.Resource;
import com.rallavia.platform.domain.privilege.entity.Role;
import com.rallavia.platform.domain.privilege.entity.SysUserBaseInfo;
import com.rallavia.platform.domain.privilege.entity.SysUserInfo;
import com.rallavia.platform.domain.privilege.entity.SysUserInfoView;
import com.rallavia.platform.domain.privilege.entity.User;
import com.rallavia.platform.facade.privilege.ActionService;
import com.rallavia.platform.facade.privilege.GroupService;
import com.rallavia.platform.facade.privilege.PrivilegeService;
import com.rallavia.platform.facade.privilege.PrivilegeUserService;
import com.rallavia.platform.facade.privilege.ResourceService;
import com.rallavia.platform.facade.privilege.RoleService;
import com.rallavia.platform.facade.privilege.SysUserInfoService;
import com.rallavia.platform.start.PlatformConfig;
import com.rallavia.platform.start.Remote;
import com.rallavia.stubs.SmsGatewayStub;
import com.sun.net.httpserver.HttpServer;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The privilege area through the context as the start builds it, against MariaDB. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = PlatformConfig.class)
public class PrivilegeServicesTest {

	/**
	 * Shared HTTP server that the proxies built by Remote.facade send their calls to.
	 */
	@Autowired
	private HttpServer hessianServer;
	@Autowired
	private SysUserInfoService sysUserInfoService;
	@Autowired
	private RoleService roleService;
	@Autowired
	private ActionService actionService;
	@Autowired
	private PrivilegeService privilegeService;
	@Autowired
	private PrivilegeUserService privilegeUserService;

	/**
	 * Keeps the first 18 characters of a random UUID: eight hex digits, a dash, four hex digits, a
	 * dash and four more. This is long enough to stay unique per run and to yield an 11-character
	 * mobile.
	 */
	private static String unique() {
		return UUID.randomUUID().toString().substring(0, 18);
	}

	/**
	 * The mobile is the first 11 characters of the login name and the email is the login name at
	 * example.com, so two users made from one name collide on all three keys. The saved copy
	 * returned by the service is the one carrying the id.
	 */
	private SysUserInfo newUser(SysUserInfoService service, String loginName) {
		SysUserInfo user = new SysUserInfo();
		user.setLoginName(loginName);
		user.setMobile(loginName.substring(0, 11));
		user.setEmail(loginName + "@example.com");
		user.setPassword("secret");
		return service.save(user);
	}

	@Test
	public void systemUserIsCreatedWithItsBaseInfoOverHessian() throws Exception {
		SysUserInfoService service = Remote.facade(hessianServer, SysUserInfoService.class, "sysUserInfo");
		SysUserInfo saved = newUser(service, unique());
		SysUserInfo found = service.find(saved.getId());
		// The stored password is the MD5 hex of the plain text, and a new user starts enabled and
		// not deleted, with a creation time.
		assertEquals(DigestUtils.md5Hex("secret"), found.getPassword());
		assertEquals(SysUserInfoEnum.STATUS_ENABLE.getId(), found.getStatusId());
		assertEquals(SysUserInfoEnum.IS_DELTE_N.getId(), found.getIsDelId());
		assertNotNull(found.getCreateTime());
		// findWrap pairs the user with a base-info row whose userId is the user's id, which save
		// created alongside.
		SysUserInfoWrap wrap = service.findWrap(saved.getId());
		assertEquals(saved.getId(), wrap.getSysUserBaseInfo().getUserId());
		assertEquals(saved.getLoginName(), wrap.getSysUserInfo().getLoginName());
	}

	@Test
	public void passwordIsCheckedAndChangedOverHessian() throws Exception {
		SysUserInfoService service = Remote.facade(hessianServer, SysUserInfoService.class, "sysUserInfo");
		SysUserInfo user = newUser(service, unique());
		assertTrue(service.checkPassword(login(user.getId(), "secret")));
		assertFalse(service.checkPassword(login(user.getId(), "wrong")));
		// updatePassword stores the new password in place of the old one: afterwards only
		// "changed" passes the check, and the login name is untouched.
		service.updatePassword(login(user.getId(), "changed"));
		assertTrue(service.checkPassword(login(user.getId(), "changed")));
		assertFalse(service.checkPassword(login(user.getId(), "secret")));
		assertEquals(user.getLoginName(), service.find(user.getId()).getLoginName());
	}

	/**
	 * A lookup object holding only an id and a plain password, as checkPassword and updatePassword
	 * take it.
	 */
	private SysUserInfo login(Long id, String password) {
		SysUserInfo user = new SysUserInfo();
		user.setId(id);
		user.setPassword(password);
		return user;
	}

	@Test
	public void usersAreLockedAndUnlockedOneOrManyOverHessian() throws Exception {
		SysUserInfoService service = Remote.facade(hessianServer, SysUserInfoService.class, "sysUserInfo");
		Long one = newUser(service, unique()).getId();
		Long two = newUser(service, unique()).getId();
		service.lock(one);
		assertEquals(SysUserInfoEnum.STATUS_DISABLE.getId(), service.find(one).getStatusId());
		assertEquals(SysUserInfoEnum.STATUS_DISABLE.getName(), service.find(one).getStatus());
		service.unlock(one);
		assertEquals(SysUserInfoEnum.STATUS_ENABLE.getId(), service.find(one).getStatusId());
		// The array overloads apply the same status change to each id given.
		service.lock(new Long[] { one, two });
		assertEquals(SysUserInfoEnum.STATUS_DISABLE.getId(), service.find(two).getStatusId());
		service.unlock(new Long[] { one, two });
		assertEquals(SysUserInfoEnum.STATUS_ENABLE.getId(), service.find(one).getStatusId());
		assertEquals(SysUserInfoEnum.STATUS_ENABLE.getId(), service.find(two).getStatusId());
	}

	@Test
	public void usersArePagedByKeyOverHessian() throws Exception {
		SysUserInfoService service = Remote.facade(hessianServer, SysUserInfoService.class, "sysUserInfo");
		// Eleven digits of nanoTime give this run's users a shared mobile that other runs are
		// unlikely to reuse.
		String mobile = String.valueOf(System.nanoTime()).substring(0, 11);
		for (int i = 0; i < 12; i++) {
			SysUserInfo user = newUser(service, unique());
			user.setMobile(mobile);
			service.update(user);
		}
		SysUserInfo key = new SysUserInfo();
		key.setMobile(mobile);
		Pagination<SysUserInfo> page = new Pagination<SysUserInfo>();
		page.setCurrentPage(2);
		Pagination<SysUserInfo> result = service.findPageByKey(page, key);
		assertEquals(12, result.getTotalRows());
		// No page size is set, so 12 rows with 2 on page 2 means 10 rows per page by default,
		// leaving rows 11 and 12 for page 2.
		assertEquals(2, result.getContent().size());
		assertEquals(mobile, result.getContent().get(0).getMobile());
		assertEquals(12, service.findByKey(key).size());
	}

	@Test
	public void userListsAreSavedCountedPagedUpdatedAndDeletedOverHessian() throws Exception {
		SysUserInfoService service = Remote.facade(hessianServer, SysUserInfoService.class, "sysUserInfo");
		String mobile = String.valueOf(System.nanoTime()).substring(0, 11);
		SysUserInfo first = new SysUserInfo();
		first.setMobile(mobile);
		SysUserInfo second = new SysUserInfo();
		second.setMobile(mobile);
		service.save(Arrays.asList(first, second));
		SysUserInfo key = new SysUserInfo();
		key.setMobile(mobile);
		// findCount returns an Integer, so the expected value is boxed to match in assertEquals.
		assertEquals(Integer.valueOf(2), service.findCount(key));

		second.setLoginName("second");
		service.update(Arrays.asList(first, second));
		Pagination<SysUserInfo> page = new Pagination<SysUserInfo>();
		page.setPageSize(1);
		page.setCurrentPage(2);
		// Page size 1, page 2: the second row comes back carrying the login name written by the
		// list update.
		Pagination<SysUserInfo> result = service.findPage(page, key);
		assertEquals(2, result.getTotalRows());
		assertEquals("second", result.getContent().get(0).getLoginName());
		service.delete(Arrays.asList(first, second));
		assertEquals(Integer.valueOf(0), service.findCount(key));
	}

	@Test
	public void usersAreFoundByLoginNameMobileAndEmailOnlyWhenUnique() {
		String name = unique();
		SysUserInfo user = newUser(sysUserInfoService, name);
		assertEquals(user.getId(), sysUserInfoService.findByLoginName(name).getId());
		assertEquals(user.getId(), sysUserInfoService.findByMobile(user.getMobile()).getId());
		assertEquals(user.getId(), sysUserInfoService.findByEmail(user.getEmail()).getId());
		assertTrue(sysUserInfoService.checkLoginName(name));
		assertTrue(sysUserInfoService.checkMobile(user.getMobile()));
		assertTrue(sysUserInfoService.checkEmail(user.getEmail()));
		// An unknown login name checks false, and an unknown email finds null.
		assertFalse(sysUserInfoService.checkLoginName(unique()));
		assertNull(sysUserInfoService.findByEmail(unique()));
		// A second user from the same name shares login name, mobile and email. From then on, the
		// lookup returns null and the check reports false, so both answer for exactly one match
		// only.
		newUser(sysUserInfoService, name);
		assertNull(sysUserInfoService.findByLoginName(name));
		assertFalse(sysUserInfoService.checkLoginName(name));
	}

	@Test
	public void wrapIsSavedEnabledUpdatedAndSeenInTheView() {
		String mobile = String.valueOf(System.nanoTime()).substring(0, 11);
		SysUserInfoWrap wrap = new SysUserInfoWrap();
		wrap.setSysUserInfo(new SysUserInfo());
		wrap.getSysUserInfo().setLoginName(unique());
		wrap.getSysUserInfo().setMobile(mobile);
		wrap.setSysUserBaseInfo(new SysUserBaseInfo());
		// Saving the wrap returns the user row with its id, stored as enabled and not deleted, as
		// the status names read back show.
		SysUserInfo saved = sysUserInfoService.save(wrap);
		assertEquals(SysUserInfoEnum.STATUS_ENABLE.getName(), sysUserInfoService.find(saved.getId()).getStatus());
		assertEquals(SysUserInfoEnum.IS_DELTE_N.getName(), sysUserInfoService.find(saved.getId()).getIsDel());

		SysUserInfoWrap found = sysUserInfoService.findWrap(saved.getId());
		found.getSysUserInfo().setEmail(mobile + "@example.com");
		sysUserInfoService.update(found);
		assertEquals(mobile + "@example.com", sysUserInfoService.find(saved.getId()).getEmail());

		SysUserInfoView key = new SysUserInfoView();
		key.setMobile(mobile);
		// Searching the view by mobile finds just this user; a new Pagination runs with its
		// default page.
		Pagination<SysUserInfoView> views = sysUserInfoService.findPageByKey(new Pagination<SysUserInfoView>(), key);
		assertEquals(1, views.getTotalRows());
		assertEquals(saved.getId(), views.getContent().get(0).getId());
	}

	@Test
	public void wrapIsSavedWithItsPasswordHashed() {
		SysUserInfoWrap wrap = new SysUserInfoWrap();
		wrap.setSysUserInfo(new SysUserInfo());
		wrap.getSysUserInfo().setLoginName(unique());
		wrap.getSysUserInfo().setPassword("secret");
		wrap.setSysUserBaseInfo(new SysUserBaseInfo());
		// The wrap path also stores a hash: checkPassword accepts the plain "secret".
		SysUserInfo saved = sysUserInfoService.save(wrap);
		assertTrue(sysUserInfoService.checkPassword(login(saved.getId(), "secret")));
	}

	@Test
	public void verificationCodeGoesToARegisteredMobileOnly() throws Exception {
		SysUserInfo user = newUser(sysUserInfoService, unique());
		// The SmsGatewayStub server on port 8093 records each request form as a map. It is stopped
		// in finally so the port is released even when an assertion fails.
		SmsGatewayStub gateway = new SmsGatewayStub(8093);
		gateway.start();
		try {
			// The service returns the code it sent, and the recorded message content has to
			// contain it.
			String code = sysUserInfoService.sendVerificationCodeSMSByMobile(user.getMobile());
			assertEquals(user.getMobile(), gateway.received().get(0).get("mobile"));
			assertTrue(gateway.received().get(0).get("content").contains(code));
			try {
				sysUserInfoService.sendVerificationCodeSMSByMobile(String.valueOf(System.nanoTime()));
				fail("no such user");
			} catch (ManagerException expected) {
				assertEquals("用户不存在", expected.getMessage());
			}
			// The failed call for an unknown mobile sent nothing, so there is still one recorded
			// request.
			assertEquals(1, gateway.received().size());
		} finally {
			gateway.stop();
		}
	}

	@Test
	public void rolesGroupsResourcesActionsAndPrivilegesAreBuiltAndReadBackOverHessian() throws Exception {
		String name = unique();
		// Each proxy is bound by its service name on the Hessian server: role, group, resource,
		// action and privilege.
		RoleService roles = Remote.facade(hessianServer, RoleService.class, "role");
		Role role = new Role();
		role.setRoleName(name);
		role.setDescription("店长");
		roles.save(role);
		assertEquals("店长", roles.find(role.getId()).getDescription());

		GroupService groups = Remote.facade(hessianServer, GroupService.class, "group");
		Group group = new Group();
		group.setGroupName(name);
		groups.save(group);
		assertEquals(name, groups.find(group.getId()).getGroupName());
		// Counting with the saved group as the key finds one row, since the name is unique to this
		// run.
		assertEquals(Integer.valueOf(1), groups.findCount(group));

		ResourceService resources = Remote.facade(hessianServer, ResourceService.class, "resource");
		Resource resource = new Resource();
		resource.setName(name);
		resource.setAuthName("store:edit");
		resources.save(resource);
		assertEquals("store:edit", resources.find(resource.getId()).getAuthName());

		ActionService actions = Remote.facade(hessianServer, ActionService.class, "action");
		Action action = new Action();
		action.setActionName(name);
		actions.save(action);
		assertEquals(name, actions.find(action.getId()).getActionName());

		PrivilegeService privileges = Remote.facade(hessianServer, PrivilegeService.class, "privilege");
		Privilege privilege = new Privilege();
		privilege.setName(name);
		privileges.save(privilege);
		assertEquals(name, privileges.find(privilege.getId()).getName());
		// The saved privilege itself serves as the filter, and its unique name gives exactly one
		// row on the first page.
		Pagination<Privilege> page = privileges.findPage(new Pagination<Privilege>(), privilege);
		assertEquals(1, page.getTotalRows());
		assertEquals(privilege.getId(), page.getContent().get(0).getId());
	}

	@Test
	public void namesAreDecodedOnUpdateAndSearch() {
		String name = unique();
		Action action = new Action();
		action.setActionName(name + "%20a");
		actionService.save(action);
		action.setActionName(name + "+b");
		actionService.update(action);
		// update decodes the name like a URL form value: '+' becomes a space, so name+b is stored
		// as "name b".
		assertEquals(name + " b", actionService.find(action.getId()).getActionName());
		Action key = new Action();
		key.setActionName(name + "%20b");
		// The search key is decoded the same way, so "%20b" matches the stored " b".
		Pagination<Action> page = actionService.findPage(new Pagination<Action>(), key);
		assertEquals(1, page.getTotalRows());
		assertEquals(action.getId(), page.getContent().get(0).getId());
		// "%zz" is not a valid escape, so decoding fails and the update is refused with
		// ManagerException.
		action.setActionName("%zz");
		try {
			actionService.update(action);
			fail("malformed escape");
		} catch (ManagerException expected) {
		}
	}

	@Test
	public void rolesAreSavedUpdatedAndDeletedInBatches() {
		String description = unique();
		Role first = new Role();
		first.setRoleName("甲");
		first.setDescription(description);
		Role second = new Role();
		second.setRoleName("乙");
		second.setDescription(description);
		roleService.save(Arrays.asList(first, second));
		Role key = new Role();
		key.setDescription(description);
		assertEquals(Integer.valueOf(2), roleService.findCount(key));
		first.setRoleName("丙");
		// In a batch update, a null field is written as null rather than left unchanged.
		second.setRoleName(null);
		roleService.update(Arrays.asList(first, second));
		assertEquals("丙", roleService.find(first.getId()).getRoleName());
		assertNull(roleService.find(second.getId()).getRoleName());
		roleService.delete(Arrays.asList(first, second));
		assertEquals(Integer.valueOf(0), roleService.findCount(key));
		// Deleting an id that is already gone raises nothing, and find then returns null.
		roleService.delete(first.getId());
		assertNull(roleService.find(first.getId()));
	}

	@Test
	public void privilegeUserGetsItsCreationTimeAndIsDeleted() {
		User user = new User();
		user.setLoginName(unique());
		privilegeUserService.save(user);
		User other = new User();
		other.setLoginName(unique());
		privilegeUserService.save(other);
		// save fills in the creation time.
		assertNotNull(privilegeUserService.find(user.getId()).getCreateTime());
		User key = new User();
		key.setLoginName(user.getLoginName());
		Pagination<User> page = privilegeUserService.findPage(new Pagination<User>(), key);
		assertEquals(user.getId(), page.getContent().get(0).getId());
		// the count and the page's total take the same filter as its rows
		assertEquals(1, page.getTotalRows());
		assertEquals(Integer.valueOf(1), privilegeUserService.findCount(key));
		privilegeUserService.delete(user.getId());
		assertNull(privilegeUserService.find(user.getId()));
	}

	@Test
	public void mapperFailuresAreWrappedOnlyWhereTheServiceSaysSo() {
		Action action = new Action();
		// After the first save the Action carries its generated id, so saving the same object
		// again repeats the key.
		actionService.save(action);
		try {
			actionService.save(action);
			fail("same id twice");
		} catch (ManagerException expected) {
		}
		Privilege privilege = new Privilege();
		privilegeService.save(privilege);
		try {
			privilegeService.save(privilege);
			fail("same id twice");
		} catch (DuplicateKeyException expected) {
		}
	}

	@Test
	public void loggedMethodsAreLoggedOnEntryAndExit() {
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		// An appender on the LoggingInterceptor logger captures its lines. It is removed in
		// finally so later tests do not write into this writer.
		Logger.getLogger(LoggingInterceptor.class).addAppender(appender);
		try {
			Role role = new Role();
			roleService.save(role);
			roleService.find(role.getId());
			// Any id serves here; the call only has to pass through PrivilegeServiceImpl.
			privilegeService.find(role.getId());
		} finally {
			Logger.getLogger(LoggingInterceptor.class).removeAppender(appender);
		}
		assertTrue(log.toString().contains("Enter into [className=RoleServiceImpl,methodName=save]"));
		assertTrue(log.toString().contains("Exit [className=RoleServiceImpl,methodName=find]"));
		// RoleServiceImpl calls log entry and exit lines naming the class and method, while
		// PrivilegeServiceImpl calls leave no line at all.
		assertFalse(log.toString().contains("PrivilegeServiceImpl"));
	}
}
