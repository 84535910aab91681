/*
 * Drives the member services through the Spring context built from PlatformConfig in three ways:
 * directly as beans, through Hessian proxies that Remote.facade builds on the autowired
 * HttpServer, and through JMS topics on the autowired ActiveMQ broker. Each test makes its own
 * store and users with UUID or nanoTime values, so queries keyed by store or user only see that
 * test's rows. Asynchronous effects are read through await, which polls for up to ten seconds.
 * These effects are listener-consumed trades, published invitation items and status changes. The
 * grading tests call countJob and the MemberTaskJob methods synchronously, and each one's order is
 * part of what it checks.
 */
package com.rallavia.platform.core.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.persistence.BaseEntity;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.core.member.job.MemberTaskJob;
import com.rallavia.platform.domain.configure.entity.Configure;
import com.rallavia.platform.domain.member.ConfigureEnum;
import com.rallavia.platform.domain.member.InviteEnum;
import com.rallavia.platform.domain.member.InviteItemEnum;
import com.rallavia.platform.domain.member.LoyaltySettingWrap;
import com.rallavia.platform.domain.member.MemberEnum;
import com.rallavia.platform.domain.member.entity.Consume;
import com.rallavia.platform.domain.member.entity.Invite;
import com.rallavia.platform.domain.member.entity.InviteItem;
import com.rallavia.platform.domain.member.entity.LevelDiscount;
import com.rallavia.platform.domain.member.entity.LevelSetting;
import com.rallavia.platform.domain.member.entity.LoyaltyCycle;
import com.rallavia.platform.domain.member.entity.LoyaltySetting;
import com.rallavia.platform.domain.member.entity.Member;
import com.rallavia.platform.domain.member.entity.MemberIncrease;
import com.rallavia.platform.domain.member.entity.MemberItem;
import com.rallavia.platform.domain.member.entity.MemberTag;
import com.rallavia.platform.domain.member.entity.MemberTagSetting;
import com.rallavia.platform.domain.member.entity.MemberView;
import com.rallavia.platform.domain.member.entity.Report;
import com.rallavia.platform.domain.member.entity.ReportItem;
import com.rallavia.platform.domain.member.wrap.MemberTagWrap;
import com.rallavia.platform.domain.order.TradeEnum;
import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.user.entity.Level;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.facade.BaseService;
import com.rallavia.platform.facade.configure.ConfigureService;
import com.rallavia.platform.facade.member.ConsumeService;
import com.rallavia.platform.facade.member.InviteItemService;
import com.rallavia.platform.facade.member.InviteService;
import com.rallavia.platform.facade.member.LevelDiscountService;
import com.rallavia.platform.facade.member.LevelSettingService;
import com.rallavia.platform.facade.member.LoyaltyService;
import com.rallavia.platform.facade.member.MemberItemService;
import com.rallavia.platform.facade.member.MemberService;
import com.rallavia.platform.facade.member.MemberTagService;
import com.rallavia.platform.facade.member.ReportItemService;
import com.rallavia.platform.facade.member.ReportService;
import com.rallavia.platform.facade.store.StoreService;
import com.rallavia.platform.facade.user.LevelService;
import com.rallavia.platform.facade.user.UserInfoService;
import com.rallavia.platform.start.PlatformConfig;
import com.rallavia.platform.start.Remote;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.listener.DefaultMessageListenerContainer;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The member area through the context as the start builds it, against MariaDB and the start's broker: members made
 * from consumed trades, invitations sent, and the nightly jobs that count and grade the members of every store.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = PlatformConfig.class)
public class MemberServicesTest {

	/**
	 * Passed to Remote.facade with a service name, so those tests go through the remote path
	 * rather than the local beans.
	 */
	@Autowired
	private HttpServer hessianServer;
	@Autowired
	private JmsTemplate jmsTemplate;
	@Autowired
	private ActiveMQConnectionFactory connectionFactory;
	/**
	 * Topic the trade test publishes Trade objects to; the listener container below is expected to
	 * turn them into member items.
	 */
	@Autowired
	@Qualifier("tradeConsumeTopicDestination")
	private Destination tradeConsume;
	/**
	 * Topic on which the invitation test opens its own consumer to read each InviteItem sent for
	 * an invitation.
	 */
	@Autowired
	@Qualifier("inviteItemTopicDestination")
	private Destination inviteItems;
	/**
	 * Checked for registration before any trade is published, because a non-durable topic
	 * subscriber misses messages sent before it subscribes.
	 */
	@Autowired
	private DefaultMessageListenerContainer tradeConsumerListenerContainer;
	/**
	 * Its job methods are invoked directly by the tests, so their effects are in place when each
	 * call returns.
	 */
	@Autowired
	private MemberTaskJob memberTaskJob;
	@Autowired
	private MemberService memberService;
	@Autowired
	private MemberItemService memberItemService;
	@Autowired
	private ReportService reportService;
	@Autowired
	private ReportItemService reportItemService;
	@Autowired
	private InviteService inviteService;
	@Autowired
	private InviteItemService inviteItemService;
	@Autowired
	private StoreService storeService;
	@Autowired
	private UserInfoService userInfoService;
	@Autowired
	private LevelService levelService;
	/**
	 * Used by grades to find or create the grade ranges whose names the tests then expect in
	 * members' reports.
	 */
	@Autowired
	private ConfigureService configureService;

	/**
	 * Saving the same store and user three times must keep one member: the id does not change, and
	 * findByKey by store returns a single row. The new member also gets a report with zero visits
	 * and the first Level, which store() makes sure exists.
	 */
	@Test
	public void aUserBecomesAStoresMemberOnceOverHessian() throws Exception {
		MemberService remoteMembers = Remote.facade(hessianServer, MemberService.class, "member");
		Store store = store();
		UserInfo user = user();
		Member member = remoteMembers.save(store.getId(), user.getId());
		assertEquals(store.getName(), member.getStoreName());
		assertEquals(user.getLoginName(), member.getMemberUserName());
		remoteMembers.save(store.getId(), user.getId());
		assertEquals(member.getId(), remoteMembers.save(store.getId(), user.getId()).getId());
		Member condition = new Member();
		condition.setStoreId(store.getId());
		assertEquals(member.getId(), remoteMembers.findByKey(condition).get(0).getId());
		assertEquals(1, remoteMembers.findByKey(condition).size());

		// ReportService is reached through its own proxy name; findByMemberId returns the report
		// made together with the member.
		Report report = Remote.facade(hessianServer, ReportService.class, "report").findByMemberId(member.getId());
		assertEquals(Integer.valueOf(0), report.getTimesTotal());
		assertEquals(store.getName(), report.getStoreName());
		// An empty Level key lists every level, and the first one found is expected as the level
		// of a new report.
		assertEquals(levelService.findByKey(new Level()).get(0).getId(), report.getLevelId());

		MemberView view = new MemberView();
		view.setStoreId(store.getId());
		// A Pagination with no settings is passed; a total of 1 shows that the store has only this
		// member in the view.
		Pagination<MemberView> page = remoteMembers.findPageByKey(new Pagination<MemberView>(), view);
		assertEquals(1, page.getTotalRows());
		assertEquals(user.getId(), page.getContent().get(0).getUserId());
		MemberIncrease increase = new MemberIncrease();
		increase.setStoreId(store.getId());
		// The store's increase rows are expected to report one new member.
		assertEquals(Integer.valueOf(1), remoteMembers.findIncreaseByKey(increase).get(0).getIncreaseNum());
	}

	@Test
	public void consumedTradesOnTheBrokerBecomeMemberItems() throws Exception {
		// Sleeps in 50 ms steps until the container's consumer is on the topic, so that neither
		// trade below is lost.
		while (!tradeConsumerListenerContainer.isRegisteredWithDestination()) {
			Thread.sleep(50);
		}
		Store store = store();
		UserInfo user = user();
		// Two hours back, truncated to whole seconds by integer division and multiplication by
		// 1000: for example, 7261234 ms becomes 7261000. This keeps equals() against the stored
		// time from failing on milliseconds.
		Date consumed = new Date((System.currentTimeMillis() - 2 * 3600 * 1000) / 1000 * 1000);
		// The trade sent second carries the older time, so seeing that time on the member shows
		// that both messages have been handled.
		jmsTemplate.convertAndSend(tradeConsume, trade(store, user, TradeEnum.TYPE_BOOKING_TABLE, 120F, new Date()));
		jmsTemplate.convertAndSend(tradeConsume, trade(store, user, TradeEnum.TYPE_SCANNING, 80F, consumed));

		// the member's last consume time is the last trade's
		Member member = new Member();
		member.setStoreId(store.getId());
		// Returns null, which makes await keep polling, until a member of the store holds exactly
		// the older time. A member updated only by the first trade has the newer time and fails
		// the check.
		List<Member> members = await(() -> {
			List<Member> found = memberService.findByKey(member);
			return found.isEmpty() || !consumed.equals(found.get(0).getLastConsumeTime()) ? null : found;
		});
		assertEquals(1, members.size());
		MemberItemService remoteItems = Remote.facade(hessianServer, MemberItemService.class, "memberItem");
		MemberItem condition = new MemberItem();
		condition.setStoreId(store.getId());
		// Both "last" queries are keyed by store through the proxy: one scanning item of 80 is
		// expected, and a booking item of the same member.
		List<MemberItem> scans = remoteItems.findScanningLast(condition);
		assertEquals(1, scans.size());
		assertEquals(Float.valueOf(80F), scans.get(0).getPayment());
		assertEquals(members.get(0).getId(), remoteItems.findBookingTableLast(condition).get(0).getMemberId());

		// a trade of a user who is not the store's member yet is not recorded
		memberItemService.save(trade(store(), user, TradeEnum.TYPE_SCANNING, 10F, new Date()));
		// Clearing the store id widens the key to all of the user's scanning items across stores.
		condition.setStoreId(null);
		condition.setUserId(user.getId());
		assertEquals(1, memberItemService.findScanningLast(condition).size());
	}

	/**
	 * Two members of one store get an immediate all-member letter invitation saved over Hessian.
	 * The test reads both items from the topic, waits for the invitation to reach STATUS_END and
	 * expects two sent-OK items. The consumer is created before the save, so no item is published
	 * before it listens.
	 */
	@Test
	public void anInvitationGoesOutOnTheBrokerToEachMember() throws Exception {
		Store store = store();
		Member first = memberService.save(store.getId(), user().getId());
		memberService.save(store.getId(), user().getId());
		InviteService remoteInvites = Remote.facade(hessianServer, InviteService.class, "invite");
		// A plain JMS connection from the context's factory, closed in finally so that a failing
		// assertion does not leave it open.
		Connection connection = connectionFactory.createConnection();
		try {
			connection.start();
			// Non-transacted with auto-acknowledge, so each message is acknowledged when receive
			// returns it.
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageConsumer consumer = session.createConsumer(inviteItems);
			Invite invite = remoteInvites.save(invite(store, "{name}，本周会员日全场九折"));
			List<Long> users = new ArrayList<Long>();
			for (int i = 0; i < 2; i++) {
				// Each receive waits up to 10000 ms. The message body is an InviteItem carrying
				// both its invite and its member.
				InviteItem item = (InviteItem) ((ObjectMessage) consumer.receive(10000)).getObject();
				assertEquals(invite.getId(), item.getInvite().getId());
				users.add(item.getMember().getUserId());
			}
			// Only the first member's user id is kept to check against; the second user is not
			// held in a variable.
			assertTrue(users.contains(first.getUserId()));
			// Polls the invitation until its status is STATUS_END, wrapping it in a one-element
			// list because await needs a non-empty list.
			assertEquals(InviteEnum.STATUS_END.getId(), await(() -> {
				Invite sent = remoteInvites.find(invite.getId());
				return InviteEnum.STATUS_END.getId().equals(sent.getStatusId()) ? Arrays.asList(sent) : null;
			}).get(0).getStatusId());
			assertEquals(2, items(invite, InviteItemEnum.STATUS_SEND_OK));

			// a letter without its {placeholder} fails each item and sends nothing
			Invite broken = inviteService.save(invite(store, "本周会员日"));
			// Both members' items must end in STATUS_SEND_FAIL; the 500 ms receive below must then
			// find nothing on the topic.
			await(() -> items(broken, InviteItemEnum.STATUS_SEND_FAIL) == 2 ? Arrays.asList(broken) : null);
			assertNull(consumer.receive(500));

			// an SMS-only invitation has no letter to format and goes out to each member
			Invite sms = invite(store, null);
			// The letter is switched off with 0 and SMS switched on with its own text; the letter
			// itself stays null from invite(store, null).
			sms.setIsLetter(0);
			sms.setIsSms(InviteEnum.IS_SMS_Y.getId());
			sms.setSms("本周会员日");
			inviteService.save(sms);
			// Only the count of sent-OK items is checked here; the consumer is not read for this
			// invitation.
			await(() -> items(sms, InviteItemEnum.STATUS_SEND_OK) == 2 ? Arrays.asList(sms) : null);
		} finally {
			connection.close();
		}
	}

	/**
	 * One member has a mobile number and a birthday on today's month and day in 1990; the other
	 * has neither. The pre-send birthday invitation is expected to start in STATUS_STOP, so it is
	 * switched to STATUS_START before sendJob runs. The finally block ends it so that it is not
	 * left started.
	 */
	@Test
	public void theSendJobSendsStartedBirthdayInvitationsToMembersWithABirthday() throws Exception {
		Store store = store();
		Member withBirthday = new Member();
		withBirthday.setStoreId(store.getId());
		// Saved directly from the entity with a nanoTime user id, so no UserInfo row is made for
		// this member.
		withBirthday.setUserId(System.nanoTime());
		withBirthday.setMobile("13800000000");
		// Only the month and day match today and the year does not, so the job has to match
		// birthdays without the year.
		withBirthday.setBirthday(DateUtil.parseDateNewFormat("1990-" + DateUtil.format(new Date(), "MM-dd") + " 00:00:00"));
		memberService.save(withBirthday);
		Member without = new Member();
		without.setStoreId(store.getId());
		without.setUserId(System.nanoTime());
		memberService.save(without);
		Invite invite = invite(store, "{name}，生日快乐");
		invite.setSendTimeTypeId(InviteEnum.SEND_TIME_TYPE_PRE.getId());
		invite.setTypeId(InviteEnum.TYPE_BIRTHDAY.getId());
		invite.setIsLetter(0);
		invite.setSendTime(new Date());
		// Pre-send timing with zero days ahead and a send time of now.
		invite.setPreDay(0);
		inviteService.save(invite);
		assertEquals(InviteEnum.STATUS_STOP.getId(), inviteService.find(invite.getId()).getStatusId());
		// A new Invite carrying only the id and the new status is passed to update.
		Invite started = new Invite();
		started.setId(invite.getId());
		started.setStatusId(InviteEnum.STATUS_START.getId());
		inviteService.update(started);
		try {
			memberTaskJob.sendJob();
			InviteItem condition = new InviteItem();
			condition.setInviteId(invite.getId());
			// Waits until at least one item exists, then sleeps 300 ms so that items still being
			// written are included. Every item found must belong to the member with the birthday.
			await(() -> inviteItemService.findPageByKey(new Pagination<InviteItem>(), condition).getContent());
			Thread.sleep(300);
			for (InviteItem sent : inviteItemService.findPageByKey(new Pagination<InviteItem>(), condition).getContent()) {
				assertEquals(withBirthday.getUserId(), sent.getUserId());
			}
		} finally {
			inviteService.end(invite.getId());
		}
	}

	/**
	 * big has three payments of 100 and small a single 60, all at yesterday's noon. The first
	 * level needs 5 times or 250 and the second 1 time or 50. big's 3 visits fall below 5, so
	 * giving it the first level means that 300 in money is enough alone. small meets both marks of
	 * the second level only.
	 */
	@Test
	public void theCountAndLevelJobsGradeMembersWithTheirStoresDiscounts() throws Exception {
		Store store = store();
		Member big = consumer(store, 100F, 100F, 100F);
		Member small = consumer(store, 60F);
		LevelSettingService levelSettings = Remote.facade(hessianServer, LevelSettingService.class, "levelSetting");
		LevelDiscountService discounts = Remote.facade(hessianServer, LevelDiscountService.class, "levelDiscount");
		// Each row is name, times, money and discount, read by index and cast to the setters'
		// types.
		for (Object[] level : new Object[][] { { "金卡", 5, 250F, 0.8F }, { "银卡", 1, 50F, 0.95F } }) {
			LevelSetting setting = new LevelSetting();
			setting.setStoreId(store.getId());
			// A nanoTime level id, which the discount row reuses to pair with its setting.
			setting.setLevelId(System.nanoTime());
			setting.setLevelName((String) level[0]);
			setting.setTimes((Integer) level[1]);
			setting.setMoney((Float) level[2]);
			levelSettings.save(setting);
			LevelDiscount discount = new LevelDiscount();
			discount.setStoreId(store.getId());
			discount.setLevelId(setting.getLevelId());
			discount.setLevelName(setting.getLevelName());
			discount.setDiscount((Float) level[3]);
			discounts.save(discount);
		}
		LevelDiscount condition = new LevelDiscount();
		condition.setStoreId(store.getId());
		// The first discount found by store is expected to be the first level's 0.8.
		assertEquals(Float.valueOf(0.8F), discounts.findByKey(condition).get(0).getDiscount());

		// countJob runs first, because the report totals and the daily report item checked below,
		// and graded by the level job, come from it.
		reportItemService.countJob();
		Report report = reportService.findByMemberId(big.getId());
		assertEquals(Integer.valueOf(3), report.getTimesTotal());
		assertEquals(Float.valueOf(300F), report.getMoneyTotal());
		ReportItem day = new ReportItem();
		day.setMemberId(big.getId());
		assertEquals(Integer.valueOf(3), reportItemService.findPageByKey(new Pagination<ReportItem>(), day).getContent().get(0).getTimesTotal());

		memberTaskJob.levelJob();
		assertEquals("金卡", reportService.findByMemberId(big.getId()).getLevel());
		assertEquals("银卡", reportService.findByMemberId(small.getId()).getLevel());
	}

	/**
	 * Creates shared times and money ranges, two automatic tags and one manual tag. Both automatic
	 * tags take 2 to 5 visits, so only big, with 3, qualifies and small, with 1, does not. tagJob
	 * runs twice, yet each tag must still show "1" in its details, so a repeat run must not
	 * double-count. The manual tag must not appear.
	 */
	@Test
	public void theTagTimesAndMoneyJobsGradeByTheCountedTotals() throws Exception {
		// Detail strings are "low#high" ranges plus an open-ended last one; big's 3 visits fall in
		// 2#5 (index 1) and small's 1 in 0#1 (index 0).
		List<Configure> times = grades(ConfigureEnum.GROUP_TIMES, null, "0#1", "2#5", "6");
		// Likewise for money: big's 300 falls in 100#500 (index 1) and small's 60 in 0#99 (index
		// 0).
		List<Configure> money = grades(ConfigureEnum.GROUP_MONEY, null, "0#99", "100#500", "501");
		Store store = store();
		Member big = consumer(store, 100F, 100F, 100F);
		Member small = consumer(store, 60F);
		MemberTagService tags = Remote.facade(hessianServer, MemberTagService.class, "memberTag");
		tags.save(tagWrap(store, MemberEnum.TAG_IS_AUTO_Y, "常客"));
		tags.save(tagWrap(store, MemberEnum.TAG_IS_AUTO_N, "手动标签"));
		// with any one condition enough, the checks that are off count for nobody
		MemberTagWrap any = tagWrap(store, MemberEnum.TAG_IS_AUTO_Y, "熟客");
		any.getMemberTagSetting().setIsOrAndId(MemberEnum.TAG_IS_OR_AND_ONE.getId());
		tags.save(any);
		assertEquals(3, tags.findByStoreId(store.getId()).size());
		// Runs before the tag, times and money jobs, because the expected grades follow the
		// counted totals.
		reportItemService.countJob();

		memberTaskJob.tagJob();
		memberTaskJob.tagJob();
		List<Configure> tagged = reportService.findTagByStoreId(store.getId());
		assertEquals(2, tagged.size());
		for (Configure tag : tagged) {
			assertTrue(tag.getName(), Arrays.asList("常客", "熟客").contains(tag.getName()));
			assertEquals("1", tag.getDetails());
		}

		memberTaskJob.timesJob();
		memberTaskJob.moneyJob();
		assertEquals(times.get(1).getName(), reportService.findByMemberId(big.getId()).getTimes());
		assertEquals(times.get(0).getName(), reportService.findByMemberId(small.getId()).getTimes());
		assertEquals(money.get(1).getName(), reportService.findByMemberId(big.getId()).getMoney());
		assertEquals(money.get(0).getName(), reportService.findByMemberId(small.getId()).getMoney());
	}

	/**
	 * Five cycle, back and lost ranges are made, the lost ones under orderId 1. The store's cycle
	 * is set to the first cycle, then replaced by the second, with two grades: 0 times and 0
	 * money, and 2 times and 200 money. loyal has 3 visits and 300, once has 1 visit and 30, and
	 * gone has none.
	 */
	@Test
	public void theLoyaltyBackAndLostJobsGradeByTheRecentConsumption() throws Exception {
		List<Configure> cycles = grades(ConfigureEnum.GROUP_LOYALTY, null, "一周", "一月", "一季", "半年", "一年");
		List<Configure> backs = grades(ConfigureEnum.GROUP_BACK, null, "一周", "一月", "一季", "半年", "一年");
		List<Configure> losts = grades(ConfigureEnum.GROUP_LOST, 1, "一周", "一月", "一季", "半年", "一年");
		Store store = store();
		Member loyal = consumer(store, 100F, 100F, 100F);
		Member once = consumer(store, 30F);
		// A member with no payments and no items; the jobs are expected to give it no loyalty or
		// back grade, but the first lost grade.
		Member gone = consumer(store);
		ConsumeService consumes = Remote.facade(hessianServer, ConsumeService.class, "consume");
		Consume consume = new Consume();
		consume.setStoreId(store.getId());
		consume.setMemberId(loyal.getId());
		consume.setMoney(300F);
		// A consume row for the loyal member; findByKey with this same object as the key must
		// return only it.
		consumes.save(consume);
		assertEquals(1, consumes.findByKey(consume).size());

		LoyaltySettingWrap wrap = new LoyaltySettingWrap();
		wrap.setLoyaltyCycle(new LoyaltyCycle());
		wrap.getLoyaltyCycle().setStoreId(store.getId());
		wrap.getLoyaltyCycle().setConfigureId(cycles.get(0).getId());
		wrap.setLoyaltySettings(new ArrayList<LoyaltySetting>());
		for (Object[] grade : new Object[][] { { "一般", 0, 0F }, { "忠实", 2, 200F } }) {
			LoyaltySetting setting = new LoyaltySetting();
			setting.setStoreId(store.getId());
			// A fresh nanoTime id for each grade made in this loop.
			setting.setLoyaltylId(System.nanoTime());
			setting.setLoyaltylName((String) grade[0]);
			setting.setTimes((Integer) grade[1]);
			setting.setMoney((Float) grade[2]);
			wrap.getLoyaltySettings().add(setting);
		}
		LoyaltyService loyalty = Remote.facade(hessianServer, LoyaltyService.class, "loyalty");
		// The wrap is saved twice unchanged; the count below, taken after three updates, must
		// still be two settings.
		loyalty.update(wrap);
		loyalty.update(wrap);
		assertEquals(cycles.get(0).getId(), loyalty.findByStoreId(store.getId()).getConfigureId());
		// a new cycle of the store replaces the one it has
		LoyaltyCycle monthly = new LoyaltyCycle();
		monthly.setStoreId(store.getId());
		monthly.setConfigureId(cycles.get(1).getId());
		wrap.setLoyaltyCycle(monthly);
		loyalty.update(wrap);
		assertEquals(cycles.get(1).getId(), loyalty.findByStoreId(store.getId()).getConfigureId());
		LoyaltySetting condition = new LoyaltySetting();
		condition.setStoreId(store.getId());
		assertEquals(2, loyalty.findByKey(condition).size());

		// Unlike the other grading tests, countJob is not called before these jobs.
		memberTaskJob.loyaltyJob();
		memberTaskJob.backJob();
		memberTaskJob.lostJob();
		assertEquals("忠实", reportService.findByMemberId(loyal.getId()).getLoyalty());
		assertEquals("一般", reportService.findByMemberId(once.getId()).getLoyalty());
		assertNull(reportService.findByMemberId(gone.getId()).getLoyalty());
		assertEquals(backs.get(0).getName(), reportService.findByMemberId(loyal.getId()).getBack());
		assertNull(reportService.findByMemberId(gone.getId()).getBack());
		assertEquals(losts.get(0).getName(), reportService.findByMemberId(gone.getId()).getLost());
		assertNull(reportService.findByMemberId(loyal.getId()).getLost());
	}

	/**
	 * rows and deleted run the generic BaseService round trip on four services. Tags go through
	 * rows only; deleting a tag is checked at the end through a store's tag.
	 */
	@Test
	public void itemsTagsAndReportsAreSavedFoundPagedUpdatedAndDeletedOverHessian() throws Exception {
		InviteItemService invites = Remote.facade(hessianServer, InviteItemService.class, "inviteItem");
		// Method references give rows a factory, a store-id setter, and a name setter and getter,
		// so one helper serves each entity type.
		deleted(invites, rows(invites, InviteItem::new, InviteItem::setStoreId, InviteItem::setStoreName, InviteItem::getStoreName));
		MemberItemService items = Remote.facade(hessianServer, MemberItemService.class, "memberItem");
		deleted(items, rows(items, MemberItem::new, MemberItem::setStoreId, MemberItem::setStoreName, MemberItem::getStoreName));
		ReportService reports = Remote.facade(hessianServer, ReportService.class, "report");
		deleted(reports, rows(reports, Report::new, Report::setStoreId, Report::setStoreName, Report::getStoreName));
		ReportItemService days = Remote.facade(hessianServer, ReportItemService.class, "reportItem");
		deleted(days, rows(days, ReportItem::new, ReportItem::setStoreId, ReportItem::setStoreName, ReportItem::getStoreName));
		MemberTagService tags = Remote.facade(hessianServer, MemberTagService.class, "memberTag");
		rows(tags, MemberTag::new, MemberTag::setStoreId, MemberTag::setConfigureName, MemberTag::getConfigureName);

		// a store's member: counted, its report's totals, its day's consumption; deleting tags deletes their settings
		Store store = store();
		Member member = consumer(store, 100F);
		Member byStore = new Member();
		byStore.setStoreId(store.getId());
		assertEquals(Integer.valueOf(1), Remote.facade(hessianServer, MemberService.class, "member").countByKey(byStore));
		Report report = new Report();
		report.setStoreId(store.getId());
		assertEquals(member.getId(), reports.findTotalPageByKey(new Pagination<Report>(), report).getContent().get(0).getMemberId());
		ReportItem day = new ReportItem();
		// From two days back to now, which covers yesterday's noon, when consumer records the 100
		// payment.
		day.setStartTime(new Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L));
		day.setEndTime(new Date());
		assertTrue(days.findMemberItemByKey(day).stream().anyMatch(i -> member.getId().equals(i.getMemberId()) && i.getMoneyTotal() == 100F));
		ReportItem item = new ReportItem();
		item.setMemberId(member.getId());
		// A report item saved with only the member id; a page keyed by that member then has one
		// row.
		days.save(item);
		assertEquals(1, days.findTotalPageByKey(new Pagination<ReportItem>(), item).getTotalRows());
		tags.save(tagWrap(store, MemberEnum.TAG_IS_AUTO_N, "手动标签"));
		// Deletes by an array holding the only tag's id; the store's list must then be empty.
		tags.delete(new Long[] { tags.findByStoreId(store.getId()).get(0).getId() });
		assertTrue(tags.findByStoreId(store.getId()).isEmpty());
	}

	/** Two rows of a new store id: saved, found by id, ids, key and page, and the first renamed; their ids. */
	private <T extends BaseEntity> Long[] rows(BaseService<T> rows, Supplier<T> row, BiConsumer<T, Long> store,
			BiConsumer<T, String> rename, Function<T, String> name) {
		// A nanoTime store id sets these two rows apart, so the key and page lookups count exactly
		// two.
		Long storeId = System.nanoTime();
		// key carries only the store id and serves as the search condition for findByKey and
		// findPageByKey.
		T key = row.get();
		store.accept(key, storeId);
		Long[] ids = new Long[2];
		for (int i = 0; i < ids.length; i++) {
			T saved = row.get();
			store.accept(saved, storeId);
			rows.save(saved);
			ids[i] = saved.getId();
		}
		assertEquals(2, rows.find(ids).size());
		assertEquals(2, rows.findByKey(key).size());
		assertEquals(2, rows.findPageByKey(new Pagination<T>(), key).getTotalRows());
		// The first row is reloaded before renaming, so update gets a full row read back from the
		// service.
		T renamed = rows.find(ids[0]);
		rename.accept(renamed, "改名");
		rows.update(renamed);
		assertEquals("改名", name.apply(rows.find(ids[0])));
		return ids;
	}

	/**
	 * Deletes the first row by a single id and the second by an array, covering both delete forms;
	 * find by both ids must then be empty.
	 */
	private void deleted(BaseService<?> rows, Long[] ids) {
		rows.delete(ids[0]);
		rows.delete(new Long[] { ids[1] });
		assertTrue(rows.find(ids).isEmpty());
	}

	/** A new member of the store who consumed the given payments yesterday at noon. */
	private Member consumer(Store store, Float... payments) {
		// The member is saved before its trades, since the trade test expects a trade of a
		// non-member to go unrecorded.
		UserInfo user = user();
		Member member = memberService.save(store.getId(), user.getId());
		// Yesterday's date formatted as yyyy-MM-dd, with 12:00:00 appended and parsed back, keeps
		// the time clear of day boundaries.
		Date noon = DateUtil.parseDateNewFormat(DateUtil.format(DateUtil.getBeforeDate(), "yyyy-MM-dd") + " 12:00:00");
		for (Float payment : payments) {
			// Items are saved directly rather than through the broker, so they exist when the
			// method returns.
			memberItemService.save(trade(store, user, TradeEnum.TYPE_BOOKING_DINNER, payment, noon));
		}
		return member;
	}

	/** The store's grades of a group (typeId TYPE_GROUP), made once with these details; ranges without details are dropped. */
	private List<Configure> grades(ConfigureEnum group, Integer orderId, String... details) {
		// The condition keys only type, group and orderId, with no store, so these ranges are
		// shared by every store.
		Configure condition = new Configure();
		condition.setTypeId(ConfigureEnum.TYPE_GROUP.getId().intValue());
		condition.setcGroupId(group.getId().intValue());
		condition.setOrderId(orderId);
		for (Configure configure : configureService.findByKey(condition)) {
			// Rows without details are deleted only when the new details are "#" ranges; for the
			// named cycle lists they are kept.
			if (configure.getDetails() == null && details[0].contains("#")) {
				configureService.delete(configure.getId());
			}
		}
		// The full set is made only when fewer rows exist than details; a later call that finds
		// enough rows adds nothing and reuses the rows already there. Each name is the group name
		// followed by the detail.
		if (configureService.findByKey(condition).size() < details.length) {
			for (String detail : details) {
				Configure configure = new Configure();
				configure.setTypeId(condition.getTypeId());
				configure.setcGroupId(condition.getcGroupId());
				configure.setOrderId(orderId);
				configure.setName(group.getName() + detail);
				configure.setDetails(detail);
				configureService.save(configure);
			}
		}
		// Returned in the order findByKey gives, which callers index as the first and second
		// grades.
		return configureService.findByKey(condition);
	}

	/** An automatic tag for 2 to 5 visits with all conditions, or a hand-given one. */
	private MemberTagWrap tagWrap(Store store, MemberEnum auto, String name) {
		// Every tag built here requires all conditions, with times from 2 to 5; callers change the
		// or/and id where needed.
		MemberTagSetting setting = new MemberTagSetting();
		setting.setStoreId(store.getId());
		setting.setConfigureName(name);
		setting.setIsAutoId(auto.getId());
		setting.setIsOrAndId(MemberEnum.TAG_IS_OR_AND_ALL.getId());
		setting.setIsTimesId(MemberEnum.TAG_IS_TIME_Y.getId());
		setting.setTimesStart(2);
		setting.setTimesEnd(5);
		MemberTagWrap wrap = new MemberTagWrap();
		wrap.setMemberTagSetting(setting);
		return wrap;
	}

	/**
	 * An immediate message to all of the store's members, with the letter on and SMS off (0);
	 * callers change fields for other cases.
	 */
	private Invite invite(Store store, String letter) {
		Invite invite = new Invite();
		invite.setStoreId(store.getId());
		invite.setTypeId(InviteEnum.TYPE_MESSAGE.getId());
		invite.setSendTypeId(InviteEnum.SEND_TYPE_ALL.getId());
		invite.setSendTimeTypeId(InviteEnum.SEND_TIME_TYPE_NOW.getId());
		invite.setIsLetter(InviteEnum.IS_LETTER_Y.getId());
		invite.setLetter(letter);
		invite.setIsSms(0);
		return invite;
	}

	/**
	 * Counts one invitation's items in one status by the page's total rows, not by the size of its
	 * content.
	 */
	private int items(Invite invite, InviteItemEnum status) {
		InviteItem condition = new InviteItem();
		condition.setInviteId(invite.getId());
		condition.setStatusId(status.getId());
		return inviteItemService.findPageByKey(new Pagination<InviteItem>(), condition).getTotalRows();
	}

	/**
	 * Price and payment both take the amount and the discount is 0; a random UUID code keeps each
	 * trade distinct.
	 */
	private Trade trade(Store store, UserInfo user, TradeEnum type, Float payment, Date createTime) {
		Trade trade = new Trade();
		trade.setStoreId(store.getId());
		trade.setStoreName(store.getName());
		trade.setUserId(user.getId());
		trade.setUserName(user.getLoginName());
		trade.setTypeId(type.getId().longValue());
		trade.setCode(UUID.randomUUID().toString());
		trade.setPrice(payment);
		trade.setPayment(payment);
		trade.setDiscountFee(0F);
		trade.setCreateTime(createTime);
		return trade;
	}

	/**
	 * Makes sure at least one Level exists before making a store, since new members' reports are
	 * expected to get the first level; a UUID makes the store name unique.
	 */
	private Store store() {
		if (levelService.findByKey(new Level()).isEmpty()) {
			levelService.save(new Level());
		}
		Store store = new Store();
		store.setName("店" + UUID.randomUUID());
		return storeService.save(store);
	}

	private UserInfo user() {
		UserInfo user = new UserInfo();
		user.setLoginName("m" + UUID.randomUUID());
		user.setPassword("secret");
		// "139" followed by nanoTime modulo 100000000, so at most eight more digits; for example,
		// a remainder of 42 gives "13942", so the length varies.
		user.setMobile("139" + (System.nanoTime() % 100000000));
		return userInfoService.save(user);
	}

	/** Polls for up to ten seconds until the call gives a non-empty list. */
	private static <T> List<T> await(Callable<List<T>> call) throws Exception {
		// The sleep sits in the loop's update part, so it runs after each failed check and not
		// before the first one; 100 tries of 100 ms make the ten seconds.
		for (int i = 0; i < 100; i++, Thread.sleep(100)) {
			List<T> result = call.call();
			// Null and an empty list both mean "not yet", which lets callers return null for a
			// condition that is not met.
			if (result != null && !result.isEmpty()) {
				return result;
			}
		}
		throw new AssertionError("nothing came within ten seconds");
	}
}
