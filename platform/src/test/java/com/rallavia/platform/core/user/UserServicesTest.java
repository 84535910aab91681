/*
 * Exercises the user services on the context built from PlatformConfig. Some facades are called on
 * injected beans, others through Remote.facade, which builds a Hessian proxy with overloading
 * enabled to the started HTTP server, on its port under the given name. Each test makes its own
 * rows: signup takes eight characters of a random UUID for login name, mobile and e-mail, and the
 * other tests key rows by System.nanoTime(), so values kept unique do not clash between runs. The
 * tests share the injected beans but no data.
 */
package com.rallavia.platform.core.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rallavia.platform.common.exception.LoginNameExistException;
import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DigestUtils;
import com.rallavia.platform.core.user.job.AccountTaskJob;
import com.rallavia.platform.domain.picture.entity.Picture;
import com.rallavia.platform.domain.user.AccountItemsEnum;
import com.rallavia.platform.domain.user.UserInfoEnum;
import com.rallavia.platform.domain.user.entity.AccountBank;
import com.rallavia.platform.domain.user.entity.AccountItems;
import com.rallavia.platform.domain.user.entity.AccountTradeItems;
import com.rallavia.platform.domain.user.entity.BrandInfo;
import com.rallavia.platform.domain.user.entity.BusinessLicenceEnterprise;
import com.rallavia.platform.domain.user.entity.CompanyEnter;
import com.rallavia.platform.domain.user.entity.CompanyInfo;
import com.rallavia.platform.domain.user.entity.Department;
import com.rallavia.platform.domain.user.entity.Employee;
import com.rallavia.platform.domain.user.entity.Integral;
import com.rallavia.platform.domain.user.entity.IntegralItems;
import com.rallavia.platform.domain.user.entity.Level;
import com.rallavia.platform.domain.user.entity.PointItems;
import com.rallavia.platform.domain.user.entity.Position;
import com.rallavia.platform.domain.user.entity.TbUserBaiduChannel;
import com.rallavia.platform.domain.user.entity.UserHeadPicture;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.domain.user.entity.UserMealLocation;
import com.rallavia.platform.domain.user.view.UserInfoView;
import com.rallavia.platform.domain.user.wrap.AccountItemsWrap;
import com.rallavia.platform.domain.user.wrap.UserInfoWrap;
import com.rallavia.platform.facade.user.AccountBankService;
import com.rallavia.platform.facade.user.AccountItemsService;
import com.rallavia.platform.facade.user.AccountService;
import com.rallavia.platform.facade.user.BaiduChannelService;
import com.rallavia.platform.facade.user.BrandInfoService;
import com.rallavia.platform.facade.user.BusinessLicenceEnterpriseService;
import com.rallavia.platform.facade.user.CompanyEnterService;
import com.rallavia.platform.facade.user.CompanyInfoService;
import com.rallavia.platform.facade.user.DepartmentService;
import com.rallavia.platform.facade.user.EmployeeService;
import com.rallavia.platform.facade.user.IntegralItemsService;
import com.rallavia.platform.facade.user.IntegralService;
import com.rallavia.platform.facade.user.LevelService;
import com.rallavia.platform.facade.user.PointItemsService;
import com.rallavia.platform.facade.user.PointService;
import com.rallavia.platform.facade.user.PositionService;
import com.rallavia.platform.facade.user.UserHeadPictureService;
import com.rallavia.platform.facade.user.UserInfoService;
import com.rallavia.platform.facade.user.UserMealLocationService;
import com.rallavia.platform.start.PlatformConfig;
import com.rallavia.platform.start.Remote;
import com.rallavia.stubs.SmsGatewayStub;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Base64;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The user area through the context as the start builds it, against MariaDB; the main jobs over Hessian. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = PlatformConfig.class)
public class UserServicesTest {

	/**
	 * Only the port of this server is read, by Remote.facade, to reach the remote facades.
	 */
	@Autowired
	private HttpServer hessianServer;
	@Autowired
	private UserInfoService userInfoService;
	@Autowired
	private UserHeadPictureService userHeadPictureService;
	@Autowired
	private AccountService accountService;
	@Autowired
	private AccountBankService accountBankService;
	@Autowired
	private AccountItemsService accountItemsService;
	@Autowired
	private AccountTaskJob accountTaskJob;
	@Autowired
	private PointItemsService pointItemsService;
	@Autowired
	private IntegralService integralService;
	@Autowired
	private IntegralItemsService integralItemsService;
	@Autowired
	private CompanyInfoService companyInfoService;
	@Autowired
	private BrandInfoService brandInfoService;
	@Autowired
	private BusinessLicenceEnterpriseService businessLicenceEnterpriseService;
	@Autowired
	private UserMealLocationService userMealLocationService;
	@Autowired
	private BaiduChannelService baiduChannelService;

	/** Signs a new user up with unique login name, mobile and e-mail; returns it as stored. */
	private UserInfo signup(UserInfoService service, String password) {
		String unique = UUID.randomUUID().toString().substring(0, 8);
		UserInfo userInfo = new UserInfo();
		userInfo.setLoginName("u" + unique);
		userInfo.setMobile("139" + unique);
		userInfo.setEmail(unique + "@example.com");
		userInfo.setPassword(password);
		service.signup(userInfo);
		// Reading the user back returns the stored row, so callers get the generated ID and the
		// password in the form the service kept.
		return service.findByLoginName(userInfo.getLoginName());
	}

	@Test
	public void userSignsUpIsFoundAndResetsItsPasswordOverHessian() throws Exception {
		// Every call below goes through the Hessian proxy, so arguments and results are serialized
		// over HTTP.
		UserInfoService service = Remote.facade(hessianServer, UserInfoService.class, "userInfo");
		UserInfo user = signup(service, "secret");
		// The stored password is the MD5 hex of the plain text, so the expected value is computed
		// with DigestUtils rather than being the text given.
		assertEquals(DigestUtils.md5Hex("secret"), user.getPassword());
		assertEquals(user.getId(), service.findByMobile(user.getMobile()).getId());
		assertEquals(user.getId(), service.findByEmail(user.getEmail()).getId());
		assertTrue(service.checkLoginName(user.getLoginName()));

		// checkPassword gets a fresh object holding only the ID and a plain password, and the test
		// expects it to be matched against the stored hash.
		service.resetPasswordByMobile(user.getMobile(), "fresh");
		UserInfo check = new UserInfo();
		check.setId(user.getId());
		check.setPassword("fresh");
		assertTrue(service.checkPassword(check));
		// After a reset by e-mail to another value, the same check with fresh fails;
		// updateNewPassword with fresh on the full user then makes it pass again.
		service.resetPasswordByEmail(user.getEmail(), "again");
		assertFalse(service.checkPassword(check));
		user.setPassword("fresh");
		service.updateNewPassword(user);
		assertTrue(service.checkPassword(check));

		// A new user's wrap must show a zero account balance, zero points and base info tied to
		// the same user ID.
		UserInfoWrap wrap = service.findWrap(user.getId());
		assertEquals(0, wrap.getAccount().getBalance().signum());
		assertEquals(Integer.valueOf(0), wrap.getPoint().getBalance());
		assertEquals(user.getId(), wrap.getUserBaseInfo().getUserId());
	}

	@Test
	public void signupRefusesTakenNamesAndResetRefusesUnknownMobile() {
		UserInfo user = signup(userInfoService, "secret");
		UserInfo same = new UserInfo();
		// Only the mobile is set, so the clash has to be found on the mobile alone, and it is
		// reported as LoginNameExistException.
		same.setMobile(user.getMobile());
		same.setPassword("x");
		try {
			userInfoService.signup(same);
			fail("mobile taken");
		} catch (LoginNameExistException expected) {
		}
		// With the mobile cleared and the taken e-mail set, the e-mail clash is checked on its
		// own.
		same.setMobile(null);
		same.setEmail(user.getEmail());
		try {
			userInfoService.signup(same);
			fail("e-mail taken");
		} catch (LoginNameExistException expected) {
		}
		// An unknown login name gives null rather than an exception, but an unknown mobile on
		// reset throws ManagerException.
		assertNull(userInfoService.findByLoginName("nobody-" + UUID.randomUUID()));
		try {
			userInfoService.resetPasswordByMobile("no-" + UUID.randomUUID(), "x");
			fail("unknown mobile");
		} catch (ManagerException expected) {
		}
	}

	@Test
	public void headPictureIsUploadedAndVerificationCodeTextedToKnownMobilesOnly() throws Exception {
		UserInfo user = signup(userInfoService, "secret");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 400 by 400 PNG is built in memory and passed Base64-encoded, which is the form
		// uploadHeadPicture takes.
		ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "png", png);
		Picture picture = new Picture();
		picture.setFileType("png");
		UserHeadPicture head = userInfoService.uploadHeadPicture(picture,
				Base64.getEncoder().encodeToString(png.toByteArray()), user.getId());
		// The test expects the stored path to end with the png type set on the Picture and to keep
		// the picture ID that the upload returned.
		UserHeadPicture stored = userHeadPictureService.findByUserId(user.getId());
		assertTrue(stored.getPicture().endsWith(".png"));
		assertEquals(head.getPictureId(), stored.getPictureId());

		// The stub listens on port 8093 and records each request as a map; stopping it in finally
		// frees the port even when an assertion fails.
		SmsGatewayStub gateway = new SmsGatewayStub(8093);
		gateway.start();
		try {
			// The returned code must appear in the texted content, which ties the message to this
			// call.
			String code = userInfoService.sendVerificationCodeSMSByMobile(user.getMobile());
			assertEquals(user.getMobile(), gateway.received().get(0).get("mobile"));
			assertTrue(gateway.received().get(0).get("content").contains(code));
			try {
				userInfoService.sendVerificationCodeSMSByMobile("no-" + UUID.randomUUID());
				fail("unknown mobile");
			} catch (ManagerException expected) {
			}
			// The count is still one, so the unknown mobile is refused before any request reaches
			// the gateway.
			assertEquals(1, gateway.received().size());
		} finally {
			gateway.stop();
		}
	}

	@Test
	public void usersAreLockedUnlockedAndMarkedDeleted() {
		UserInfo user = signup(userInfoService, "secret");
		// lock takes one ID and unlock takes an array; the status ID switches between the disable
		// and enable values.
		userInfoService.lock(user.getId());
		assertEquals(UserInfoEnum.STATUS_DISABLE.getId(), userInfoService.find(user.getId()).getStatusId());
		userInfoService.unlock(new Long[] { user.getId() });
		assertEquals(UserInfoEnum.STATUS_ENABLE.getId(), userInfoService.find(user.getId()).getStatusId());
		// delete only flags the row: find still returns it with the deleted flag set, and
		// findUserInfoView still finds it.
		userInfoService.delete(user.getId());
		assertEquals(UserInfoEnum.IS_DELTE_Y.getId(), userInfoService.find(user.getId()).getIsDelId());
		assertEquals(user.getId(), userInfoService.findUserInfoView(user.getId()).getId());
		// With an empty view as the filter and a page size of five, the test expects a positive
		// total row count.
		Pagination<UserInfoView> page = new Pagination<UserInfoView>();
		page.setPageSize(5);
		assertTrue(userInfoService.findPageByKey(page, new UserInfoView()).getTotalRows() > 0);
	}

	@Test
	public void accountIsPaidFromAndFilledWithItsBankCardOverHessian() throws Exception {
		AccountService service = Remote.facade(hessianServer, AccountService.class, "account");
		UserInfo user = signup(userInfoService, "secret");
		// Worked through: 100 in and 30 paid leave 70. compareTo is used so that a different
		// scale, such as 70.00, still matches.
		service.inpour(100f, user.getId());
		service.pay(30f, user.getId());
		assertEquals(0, new BigDecimal("70").compareTo(service.findByUserId(user.getId()).getBalance()));
		try {
			// Paying 100 from 70 must throw, and the later payment of exactly 70 reaching zero
			// shows the balance was left untouched.
			accountService.pay(100f, user.getId());
			fail("balance too low");
		} catch (ManagerException expected) {
		}
		// the whole balance can be paid, and cents stay exact on a large balance
		accountService.pay(70f, user.getId());
		assertEquals(0, service.findByUserId(user.getId()).getBalance().signum());
		// Both float amounts are added onto the zero balance left by the last payment.
		service.inpour(1000000f, user.getId());
		service.inpour(0.03f, user.getId());
		assertEquals(0, new BigDecimal("1000000.03").compareTo(service.findByUserId(user.getId()).getBalance()));
		// payments at the same moment each take their amount off
		Thread[] payments = new Thread[8];
		for (int i = 0; i < payments.length; i++) {
			(payments[i] = new Thread(() -> accountService.pay(1f, user.getId()))).start();
		}
		// Joining every thread before reading makes sure all eight payments have ended, and
		// 1000000.03 less eight times 1 gives 999992.03.
		for (Thread payment : payments) {
			payment.join();
		}
		assertEquals(0, new BigDecimal("999992.03").compareTo(service.findByUserId(user.getId()).getBalance()));
		try {
			// A zero amount is refused with ManagerException, like an overdraft.
			accountService.pay(0f, user.getId());
			fail("nothing to pay");
		} catch (ManagerException expected) {
		}
		// The card code is built from the user's unique mobile; it is saved through its own remote
		// facade and read back through the account facade.
		AccountBank bank = new AccountBank();
		bank.setUserId(user.getId());
		bank.setCode("6222" + user.getMobile());
		Remote.facade(hessianServer, AccountBankService.class, "accountBank").save(bank);
		assertEquals(bank.getCode(), service.findAccountBankByUserId(user.getId()).getCode());
	}

	@Test
	public void tradeIsSettledIntoTheAccountThenRefundedOrPaidOut() {
		UserInfo merchant = signup(userInfoService, "secret");
		String code = "T" + UUID.randomUUID();
		// The test expects settle to credit the merchant's empty account with the 25 and to mark
		// the trade settled.
		trade(merchant, code, "25");
		accountItemsService.settle(code);
		assertEquals(AccountItemsEnum.TRADE_STATUS_TRADE_S.getId(), accountItemsService.findByTradeCode(code).getStatusId());
		assertEquals(0, new BigDecimal("25").compareTo(accountService.findByUserId(merchant.getId()).getBalance()));
		// Filtering on the code and the income action finds the income entry, whose total balance
		// is 25 because the account started at zero.
		AccountItems condition = new AccountItems();
		condition.setTradeCode(code);
		condition.setActionId(AccountItemsEnum.ITEM_ACTION_INCOME.getId());
		assertEquals(0, new BigDecimal("25").compareTo(accountItemsService.findByKey(condition).get(0).getTotalBalance()));
		// Without the action the filter takes every entry of the trade, and the first one must
		// carry a creation time.
		condition.setActionId(null);
		assertNotNull(accountItemsService.findByKey(condition).get(0).getCreateTime());
		// a batch settle credits a trade once, however often it is called
		UserInfo batch = signup(userInfoService, "secret");
		String batched = "T" + UUID.randomUUID();
		trade(batch, batched, "8");
		// A second merchant is used so that its balance shows this trade alone: after two settles
		// it must be 8, not 16.
		accountItemsService.settle(new String[] { batched });
		accountItemsService.settle(new String[] { batched });
		assertEquals(0, new BigDecimal("8").compareTo(accountService.findByUserId(batch.getId()).getBalance()));

		String other = "T" + UUID.randomUUID();
		trade(merchant, other, "5");
		// The refund marks the trade failed; draw over both codes, settled and refunded, must then
		// leave both in the drawn status.
		accountItemsService.refund(other, "订单取消");
		assertEquals(AccountItemsEnum.TRADE_STATUS_TRADE_F.getId(), accountItemsService.findByTradeCode(other).getStatusId());
		accountItemsService.draw(new String[] { code, other });
		assertEquals(2, accountItemsService.findByTradeCodes(new String[] { code, other }).stream()
				.filter(t -> t.getStatusId().equals(AccountItemsEnum.TRADE_STATUS_DRAW_S.getId())).count());
	}

	/**
	 * Saves both halves of a trade with the same user, code and amount together in one wrap.
	 */
	private void trade(UserInfo merchant, String code, String balance) {
		AccountItems item = new AccountItems();
		item.setUserId(merchant.getId());
		item.setTradeCode(code);
		item.setBalance(new BigDecimal(balance));
		AccountTradeItems tradeItem = new AccountTradeItems();
		tradeItem.setUserId(merchant.getId());
		tradeItem.setTradeCode(code);
		tradeItem.setBalance(new BigDecimal(balance));
		AccountItemsWrap wrap = new AccountItemsWrap();
		wrap.setAccountItems(item);
		wrap.setAccountTradeItems(tradeItem);
		accountItemsService.save(wrap);
	}

	@Test
	public void drawJobPaysOutAccountsWithABankCardOnly() {
		// Both users get 40 and only one gets a card, so the card is the only difference the job
		// can act on.
		UserInfo withCard = signup(userInfoService, "secret");
		UserInfo withoutCard = signup(userInfoService, "secret");
		accountService.inpour(40f, withCard.getId());
		accountService.inpour(40f, withoutCard.getId());
		AccountBank bank = new AccountBank();
		bank.setUserId(withCard.getId());
		bank.setCode("6222" + withCard.getMobile());
		accountBankService.save(bank);

		// The job is called directly, so its effect can be checked as soon as it returns.
		accountTaskJob.drawJob();

		// The account with the card drops to zero while the other keeps its 40.
		assertEquals(0, accountService.findByUserId(withCard.getId()).getBalance().signum());
		assertEquals(0, new BigDecimal("40").compareTo(accountService.findByUserId(withoutCard.getId()).getBalance()));
		AccountTradeItems drawn = new AccountTradeItems();
		drawn.setUserId(withCard.getId());
		// The first trade of the user with the card, on a default page, must be in the draw status
		// and carry the card code; its trade code must match the first draw entry.
		AccountTradeItems trade = accountItemsService.findTradePageByKey(new Pagination<AccountTradeItems>(), drawn)
				.getContent().get(0);
		assertEquals(AccountItemsEnum.TRADE_STATUS_DRAW.getId(), trade.getStatusId());
		assertEquals(bank.getCode(), trade.getAccountBankCode());
		AccountItems draws = new AccountItems();
		draws.setUserId(withCard.getId());
		Pagination<AccountItems> page = accountItemsService.findDrawPageByKey(new Pagination<AccountItems>(), draws);
		assertEquals(trade.getTradeCode(), page.getContent().get(0).getTradeCode());
	}

	@Test
	public void pointsAndIntegralAreAddedWithTheirItemsOverHessian() throws Exception {
		PointService pointService = Remote.facade(hessianServer, PointService.class, "point");
		// This user is made with save instead of signup, and save must fill in the ID that the
		// point items use.
		UserInfo user = new UserInfo();
		user.setLoginName("p" + UUID.randomUUID());
		user.setPassword("secret");
		userInfoService.save(user);
		// Items of 20 and -5 give a balance of 15, so a negative item subtracts.
		for (String balance : new String[] { "20", "-5" }) {
			PointItems item = new PointItems();
			item.setUserId(user.getId());
			item.setBalance(new BigDecimal(balance));
			item.setDetails("评论订单");
			pointService.add(item);
		}
		assertEquals(Integer.valueOf(15), pointService.findByUserId(user.getId()).getBalance());
		PointItems condition = new PointItems();
		condition.setUserId(user.getId());
		// The first item is read through the remote facade and its details through the local one.
		PointItems first = Remote.facade(hessianServer, PointItemsService.class, "pointItems").findByKey(condition).get(0);
		assertEquals("评论订单", pointItemsService.find(first.getId()).getDetails());

		// An empty Integral, saved locally and read back remotely, must report an integral of 0.
		Integral integral = integralService.save(new Integral());
		assertEquals(Integer.valueOf(0), Remote.facade(hessianServer, IntegralService.class, "integral").find(integral.getId()).getIntegral());
		Pagination<Integral> page = integralService.findPageByKey(new Pagination<Integral>(), new Integral());
		assertTrue(page.getContent().size() > 0);
		IntegralItems item = integralItemsService.save(new IntegralItems());
		assertNotNull(integralItemsService.find(item.getId()).getCreateTime());
	}

	@Test
	public void levelsAreSetAndChangedOverHessian() throws Exception {
		LevelService levelService = Remote.facade(hessianServer, LevelService.class, "level");
		// A saved empty Level must get a creation time; after delete, find returns null, so this
		// delete removes the row instead of flagging it as users are.
		Level level = levelService.save(new Level());
		assertNotNull(levelService.find(level.getId()).getCreatetime());
		levelService.delete(level.getId());
		assertNull(levelService.find(level.getId()));
	}

	@Test
	public void companyBrandDepartmentEmployeeAndPositionRecordsAreKeptOverHessian() throws Exception {
		Long userId = System.nanoTime();
		CompanyEnterService companyEnterService = Remote.facade(hessianServer, CompanyEnterService.class, "companyEnter");
		CompanyEnter enter = new CompanyEnter();
		enter.setUserId(userId);
		companyEnterService.saveOrUpdate(enter);
		// A second saveOrUpdate for the same user must answer with the existing row instead of
		// adding one, and findByUserId must agree.
		CompanyEnter again = new CompanyEnter();
		again.setUserId(userId);
		assertEquals(enter.getId(), companyEnterService.saveOrUpdate(again).getId());
		assertEquals(enter.getId(), companyEnterService.findByUserId(userId).getId());

		CompanyInfo company = new CompanyInfo();
		company.setUserId(userId);
		Remote.facade(hessianServer, CompanyInfoService.class, "companyInfo").save(company);
		assertEquals(company.getId(), companyInfoService.findByUserId(userId).getId());
		// saveOrUpdate keeps the user's one row, and makes it for a user without one
		CompanyInfo sameUser = new CompanyInfo();
		sameUser.setUserId(userId);
		assertEquals(company.getId(), companyInfoService.saveOrUpdate(sameUser).getId());
		CompanyInfo other = new CompanyInfo();
		other.setUserId(userId + 1);
		Remote.facade(hessianServer, CompanyInfoService.class, "companyInfo").saveOrUpdate(other);
		assertEquals(other.getId(), companyInfoService.findByUserId(userId + 1).getId());

		BrandInfo brand = new BrandInfo();
		brand.setCompanyId(company.getId());
		brandInfoService.save(brand);
		// update gets no ID, only the company; the test expects it to find that company's brand
		// and set the brand's ID on the object it was passed.
		BrandInfo byCompany = new BrandInfo();
		byCompany.setId(null);
		byCompany.setCompanyId(company.getId());
		brandInfoService.update(byCompany);
		assertEquals(brand.getId(), byCompany.getId());

		Department department = Remote.facade(hessianServer, DepartmentService.class, "department").save(new Department());
		assertNotNull(Remote.facade(hessianServer, DepartmentService.class, "department").find(department.getId()));
		PositionService positionService = Remote.facade(hessianServer, PositionService.class, "position");
		Position position = positionService.save(new Position());
		positionService.delete(position.getId());
		assertNull(positionService.find(position.getId()));

		EmployeeService employeeService = Remote.facade(hessianServer, EmployeeService.class, "employee");
		Employee employee = new Employee();
		employee.setLoginName("e" + userId);
		employee.setMobile("m" + userId);
		employee.setEmail(userId + "@example.com");
		employee.setPassword("secret");
		employeeService.save(employee);
		// Employees keep the MD5 hex of the password, as users do, and each check method must find
		// the value just saved.
		assertEquals(DigestUtils.md5Hex("secret"), employeeService.findByLoginName("e" + userId).getPassword());
		assertTrue(employeeService.checkloginName("e" + userId));
		assertTrue(employeeService.checkMobile("m" + userId));
		assertTrue(employeeService.checkEmail(userId + "@example.com"));
		// The login name passed as a mobile must not match, so checkMobile looks at the mobile
		// alone.
		assertFalse(employeeService.checkMobile("e" + userId));
	}

	@Test
	public void recordsKeyedByCompanyAreUpdatedInPlaceAndBrandNeedsOneMatch() {
		// A nanoTime company ID has no licence row yet, so the first saveOrUpdate inserts and the
		// second must find that row.
		Long companyId = System.nanoTime();
		BusinessLicenceEnterprise licence = new BusinessLicenceEnterprise();
		licence.setCompanyId(companyId);
		businessLicenceEnterpriseService.saveOrUpdate(licence);
		BusinessLicenceEnterprise again = new BusinessLicenceEnterprise();
		again.setCompanyId(companyId);
		businessLicenceEnterpriseService.saveOrUpdate(again);
		// The second object must receive the first row's ID, which shows the row was updated in
		// place.
		assertEquals(licence.getId(), again.getId());
		assertEquals(licence.getId(), businessLicenceEnterpriseService.findByCompanyId(companyId).getId());

		BrandInfo brand = new BrandInfo();
		// No brand exists for this fresh company, so the update by company must fail with
		// MapperException, unlike the earlier update that found one.
		brand.setId(null);
		brand.setCompanyId(companyId);
		try {
			brandInfoService.update(brand);
			fail("no brand of this company");
		} catch (MapperException expected) {
		}
	}

	@Test
	public void defaultMealLocationMovesAndBaiduChannelIsKeptPerDevice() {
		Long userId = System.nanoTime();
		// Both locations are flagged as default; saveDefaultLocation receives the new one and the
		// ID of the old default.
		UserMealLocation first = location(userId, true);
		userMealLocationService.save(first);
		UserMealLocation second = location(userId, true);
		userMealLocationService.saveDefaultLocation(second, first.getId());
		// Afterwards selectDefaultLocation returns the second location, and both rows remain for
		// the user.
		assertEquals(second.getId(), userMealLocationService.selectDefaultLocation(userId).getId());
		assertEquals(2, userMealLocationService.selectLocationByUserId(userId).size());

		TbUserBaiduChannel channel = new TbUserBaiduChannel();
		channel.setChannelId("c" + userId);
		channel.setUserId(userId);
		baiduChannelService.saveOrUpdate(channel);
		// The same channel ID saved for another user must move the one row: the new user finds it
		// under the first ID and the old user finds none.
		TbUserBaiduChannel moved = new TbUserBaiduChannel();
		moved.setChannelId("c" + userId);
		moved.setUserId(userId + 1);
		baiduChannelService.saveOrUpdate(moved);
		assertEquals(channel.getId(), baiduChannelService.findByUserId(userId + 1).getId());
		assertNull(baiduChannelService.findByUserId(userId));
	}

	/**
	 * Builds an unsaved location that holds only the user and the default flag.
	 */
	private UserMealLocation location(Long userId, boolean isDefault) {
		UserMealLocation location = new UserMealLocation();
		location.setUserId(userId);
		location.setIsDefaultLocation(isDefault);
		return location;
	}
}
