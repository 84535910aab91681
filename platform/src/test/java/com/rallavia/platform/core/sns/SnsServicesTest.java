/*
 * Runs the sns services end to end: store, trade and dish comments and scores, store collecting,
 * letters, notices and the store scoring job. Calls go mostly through Hessian proxies, and in
 * places through injected beans, a mapper, JMS producers and a JmsTemplate. Each test makes its
 * own users and stores with time- or UUID-based keys, so rows left by earlier runs never match its
 * filters. Topic listeners write notices and letters asynchronously, so those tests publish and
 * then poll the tables until the row appears.
 */
package com.rallavia.platform.core.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.ServiceException;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.core.order.jms.producer.BookingDinnerProducer;
import com.rallavia.platform.core.order.jms.producer.BookingTableProducer;
import com.rallavia.platform.core.sns.job.SnsJob;
import com.rallavia.platform.dal.sns.mapper.TbSnsStoreTradeScoreMapper;
import com.rallavia.platform.domain.member.entity.Invite;
import com.rallavia.platform.domain.member.entity.InviteItem;
import com.rallavia.platform.domain.member.entity.Member;
import com.rallavia.platform.domain.order.TradeEnum;
import com.rallavia.platform.domain.order.TradeStatus;
import com.rallavia.platform.domain.order.entity.BookingDinner;
import com.rallavia.platform.domain.order.entity.BookingTable;
import com.rallavia.platform.domain.order.entity.Lineup;
import com.rallavia.platform.domain.order.entity.OrderDishes;
import com.rallavia.platform.domain.order.entity.Scanning;
import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.domain.picture.PictureType;
import com.rallavia.platform.domain.picture.entity.Picture;
import com.rallavia.platform.domain.sns.LetterEnum;
import com.rallavia.platform.domain.sns.NoticeEnum;
import com.rallavia.platform.domain.sns.SnsEnum;
import com.rallavia.platform.domain.sns.entity.DishesComments;
import com.rallavia.platform.domain.sns.entity.DishesScore;
import com.rallavia.platform.domain.sns.entity.Judge;
import com.rallavia.platform.domain.sns.entity.Letter;
import com.rallavia.platform.domain.sns.entity.Notice;
import com.rallavia.platform.domain.sns.entity.StoreCollect;
import com.rallavia.platform.domain.sns.entity.StoreComments;
import com.rallavia.platform.domain.sns.entity.StoreScore;
import com.rallavia.platform.domain.sns.entity.StoreTasteScore;
import com.rallavia.platform.domain.sns.entity.TbSnsStoreTradeScore;
import com.rallavia.platform.domain.store.entity.DinnerTable;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.facade.order.ScanningService;
import com.rallavia.platform.facade.order.TradeNewService;
import com.rallavia.platform.facade.order.TradeService;
import com.rallavia.platform.facade.sns.DishesCommentsService;
import com.rallavia.platform.facade.sns.DishesScoreService;
import com.rallavia.platform.facade.sns.JudgeService;
import com.rallavia.platform.facade.sns.LetterService;
import com.rallavia.platform.facade.sns.NoticeService;
import com.rallavia.platform.facade.sns.StoreCollectService;
import com.rallavia.platform.facade.sns.StoreCommentsService;
import com.rallavia.platform.facade.sns.StoreScoreService;
import com.rallavia.platform.facade.sns.StoreTasteScoreService;
import com.rallavia.platform.facade.store.DinnerTableService;
import com.rallavia.platform.facade.store.StoreService;
import com.rallavia.platform.facade.user.PointService;
import com.rallavia.platform.facade.user.UserInfoService;
import com.rallavia.platform.start.PlatformConfig;
import com.rallavia.platform.start.Remote;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.jms.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The sns area through the context as the start builds it, against MariaDB and the embedded broker. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = PlatformConfig.class)
public class SnsServicesTest {

	@Autowired
	private HttpServer hessianServer;
	@Autowired
	private UserInfoService userInfoService;
	@Autowired
	private PointService pointService;
	@Autowired
	private StoreService storeService;
	@Autowired
	private DinnerTableService dinnerTableService;
	@Autowired
	private TradeService tradeService;
	@Autowired
	private TradeNewService tradeNewService;
	@Autowired
	private StoreCommentsService storeCommentsService;
	@Autowired
	private StoreScoreService storeScoreService;
	@Autowired
	private StoreCollectService storeCollectService;
	@Autowired
	private NoticeService noticeService;
	@Autowired
	private LetterService letterService;
	@Autowired
	private TbSnsStoreTradeScoreMapper tradeScoreMapper;
	@Autowired
	private SnsJob snsJob;
	@Autowired
	private BookingDinnerProducer bookingDinnerProducer;
	@Autowired
	private BookingTableProducer bookingTableProducer;
	@Autowired
	private JmsTemplate jmsTemplate;
	@Autowired
	@Qualifier("inviteItemTopicDestination")
	private Destination inviteItemTopic;

	/**
	 * The login name takes the nanoTime string, and the mobile takes its last 8 digits after
	 * "138". For example, "123456789012345" gives the mobile "13889012345", which is 11 digits.
	 */
	private UserInfo user() {
		String unique = String.valueOf(System.nanoTime());
		UserInfo user = new UserInfo();
		user.setLoginName("sns" + unique);
		user.setMobile("138" + unique.substring(unique.length() - 8));
		user.setPassword("secret");
		return userInfoService.save(user);
	}

	/**
	 * Only the first 8 UUID characters make the name unique. The advertising text is fixed because
	 * storeWelcome puts it in the title, and nameSub is passed through as null, empty or a branch
	 * name.
	 */
	private Store store(String nameSub) {
		StoreWrap wrap = new StoreWrap();
		Store store = new Store();
		store.setName("店" + UUID.randomUUID().toString().substring(0, 8));
		store.setNameSub(nameSub);
		store.setAdvertising("海鲜");
		wrap.setStore(store);
		return storeService.save(wrap).getStore();
	}

	/**
	 * Takes the first score row of the store. If no row exists, get(0) throws
	 * IndexOutOfBoundsException.
	 */
	private StoreScore score(Long storeId) {
		StoreScore filter = new StoreScore();
		filter.setStoreId(storeId);
		return storeScoreService.findByKey(filter).get(0);
	}

	/**
	 * The store id may be null. The trade-based save then finds the store from the trade code, as
	 * the store-name assertion in tradeIsCommentedWithScoreAndPictures shows.
	 */
	private static StoreComments comment(UserInfo user, Long storeId, String tradeCode) {
		StoreComments comment = new StoreComments();
		comment.setUserId(user.getId());
		comment.setStoreId(storeId);
		comment.setTradeCode(tradeCode);
		comment.setDetails("很好吃");
		return comment;
	}

	/** Waits for the listener of a topic to write the records that match the filter. */
	private void awaitNotice(Notice filter) throws InterruptedException {
		// Polls up to 100 times with 50 ms sleeps, about 5 seconds in all. The final check demands
		// exactly 1, so a duplicate notice fails as well.
		for (int i = 0; i < 100 && noticeService.countByKey(filter) == 0; i++) {
			Thread.sleep(50);
		}
		assertEquals(1, noticeService.countByKey(filter));
	}

	@Test
	public void storeIsCommentedAndScoredOverHessianForPoints() throws Exception {
		UserInfo user = user();
		Store store = store(null);
		StoreCommentsService remote = Remote.facade(hessianServer, StoreCommentsService.class, "storeComments");
		StoreScore score = new StoreScore();
		score.setServiceScore(4f);
		score.setTasteScore(5f);
		score.setEnvironmentScore(3f);
		String tradeCode = "C" + System.nanoTime();
		// This overload takes a StoreScore with three separate scores; the taste score is later
		// found by trade code.
		remote.save(comment(user, store.getId(), tradeCode), score);
		// A fresh user has exactly one comment, so the first row of the default page is the one
		// just saved.
		StoreComments saved = storeCommentsService.findPageByUserId(new Pagination<StoreComments>(), user.getId()).getContent().get(0);
		assertEquals(user.getLoginName(), saved.getUserName());
		assertEquals(Integer.valueOf(1), remote.count(store.getId()));
		StoreTasteScore taste = new StoreTasteScore();
		taste.setTradeCode(tradeCode);
		// The taste score of 5 is stored against the trade code and compared within 0.001 because
		// it is a float.
		assertEquals(5f, Remote.facade(hessianServer, StoreTasteScoreService.class, "storeTasteScore").findByKey(taste).get(0).getScore(), 0.001);
		// The first comment credits 50 points to a user created by this test.
		assertEquals(50, pointService.findByUserId(user.getId()).getBalance().intValue());

		// the same comment again is refused, and earns nothing
		try {
			storeCommentsService.save(comment(user, store.getId(), tradeCode), score);
			fail("commented twice");
		} catch (ManagerException expected) {
			// The message text must match exactly, so changing the service's wording breaks this
			// test.
			assertEquals("订单已评论", expected.getMessage());
		}
		assertEquals(50, pointService.findByUserId(user.getId()).getBalance().intValue());
	}

	@Test
	public void tradeIsCommentedWithScoreAndPictures() throws Exception {
		UserInfo owner = user();
		UserInfo user = user();
		Store store = store(null);
		Trade trade = new Trade();
		trade.setCode("T" + System.nanoTime());
		// The trade type, status, store and business user set here are what the comment save reads
		// back from the trade code.
		trade.setTypeId(TradeEnum.TYPE_BOOKING_DINNER.getId().longValue());
		trade.setStatusId(TradeStatus.ORDERED.getId());
		trade.setStoreId(store.getId());
		trade.setStoreName(store.getName());
		trade.setBusinessUserId(owner.getId());
		trade.setUserId(user.getId());
		tradeService.save(trade);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Writes a real 40×20 PNG and base64-encodes it, so the save receives image data it can
		// decode and store.
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
		Picture picture = new Picture();
		picture.setTypeId(PictureType.STORE.getId());
		picture.setFileType("png");
		picture.setData(Base64.getEncoder().encodeToString(png.toByteArray()));
		TbSnsStoreTradeScore score = new TbSnsStoreTradeScore();
		// The rating is stored as the numeric id of the enum value, and the saved score is
		// asserted below as 3.
		score.setScore(SnsEnum.COMMENT_A.getId().floatValue());

		storeCommentsService.save(comment(user, null, trade.getCode()), score, Arrays.asList(picture));
		StoreComments saved = storeCommentsService.findPageByStoreId(new Pagination<StoreComments>(), store.getId()).getContent().get(0);
		assertEquals(store.getName(), saved.getStoreName());
		assertEquals(3f, saved.getTbSnsStoreTradeScore().getScore(), 0.001);
		// The business user on the saved score comes from the trade's business user, since the
		// comment itself carries no store or owner.
		assertEquals(owner.getId(), saved.getTbSnsStoreTradeScore().getbUserId());
		// The stored picture path takes its extension from the file type given above.
		assertTrue(saved.getTbSnsStoreCommentPictures().get(0).getPicture().endsWith(".png"));
		assertEquals(TradeEnum.IS_COMMENT_Y.getId(), tradeNewService.findByTradeCode(trade.getCode()).getIsComment());
		try {
			// An empty score and null pictures are still refused with the same message, so the
			// duplicate check depends on the trade code alone.
			storeCommentsService.save(comment(user, null, trade.getCode()), new TbSnsStoreTradeScore(), null);
			fail("commented twice");
		} catch (ManagerException expected) {
			assertEquals("订单已评论", expected.getMessage());
		}
	}

	/** A trade is commented once: a second comment with other text is refused by both saves, and the job counts one rating. */
	@Test
	public void tradeIsCommentedOnceWhateverTheText() throws Exception {
		UserInfo user = user();
		Store store = store(null);
		Trade trade = new Trade();
		trade.setCode("T" + System.nanoTime());
		trade.setTypeId(TradeEnum.TYPE_BOOKING_DINNER.getId().longValue());
		trade.setStoreId(store.getId());
		trade.setUserId(user.getId());
		tradeService.save(trade);
		TbSnsStoreTradeScore good = new TbSnsStoreTradeScore();
		good.setScore(SnsEnum.COMMENT_A.getId().floatValue());
		storeCommentsService.save(comment(user, null, trade.getCode()), good, null);
		StoreComments other = comment(user, store.getId(), trade.getCode());
		other.setDetails("太咸");
		TbSnsStoreTradeScore bad = new TbSnsStoreTradeScore();
		bad.setScore(SnsEnum.COMMENT_C.getId().floatValue());
		try {
			// This attempt has an explicit store id, different text and a worse rating, and is
			// still refused.
			storeCommentsService.save(other, bad, null);
			fail("commented twice");
		} catch (ManagerException expected) {
			assertEquals("订单已评论", expected.getMessage());
		}
		try {
			// The StoreScore overload applies the same per-trade check.
			storeCommentsService.save(other, new StoreScore());
			fail("commented twice");
		} catch (ManagerException expected) {
			assertEquals("订单已评论", expected.getMessage());
		}
		// Only the first good rating was recorded, so the store's share of good ratings is 1/1, or
		// 100 percent.
		snsJob.scoreJob();
		assertEquals(100f, score(store.getId()).getScore(), 0.001);
	}

	/** The job scores each rated store by its share of good ratings, in percent; a store without one keeps its score. */
	@Test
	public void scoreJobRatesStoresByTheirGoodRatings() {
		Store good = store(null);
		Store bad = store(null);
		// Ratings are inserted through the mapper, so no trade or comment rows are needed. Three A
		// ratings out of four give 3/4, which is 75.
		for (SnsEnum rating : Arrays.asList(SnsEnum.COMMENT_A, SnsEnum.COMMENT_A, SnsEnum.COMMENT_A, SnsEnum.COMMENT_C)) {
			TbSnsStoreTradeScore score = new TbSnsStoreTradeScore();
			score.setStoreId(good.getId());
			score.setScore(rating.getId().floatValue());
			tradeScoreMapper.insert(score);
		}
		TbSnsStoreTradeScore score = new TbSnsStoreTradeScore();
		score.setStoreId(bad.getId());
		// A single B rating scores 0, so only A counts as a good rating here.
		score.setScore(SnsEnum.COMMENT_B.getId().floatValue());
		tradeScoreMapper.insert(score);
		snsJob.scoreJob();
		assertEquals(75f, score(good.getId()).getScore(), 0.001);
		assertEquals(0f, score(bad.getId()).getScore(), 0.001);
	}

	@Test
	public void storeIsCollectedAndUncollectedOverHessian() throws Exception {
		UserInfo user = user();
		Store store = store(null);
		StoreCollectService remote = Remote.facade(hessianServer, StoreCollectService.class, "storeCollect");
		StoreCollect collect = new StoreCollect();
		collect.setUserId(user.getId());
		collect.setStoreId(store.getId());
		remote.save(collect);
		// isCollect answers as a boolean, while isStoreCollect returns the enum id; both are
		// checked before and after the delete.
		assertTrue(remote.isCollect(user.getId(), store.getId()));
		assertEquals(SnsEnum.IS_COLLECT_Y.getId(), remote.isStoreCollect(user.getId(), store.getId()));
		// Page 1 with size 10 holds the single store this new user collected.
		List<StoreWrap> collected = remote.findPageByKey(user.getId(), 1, 10);
		assertEquals(store.getName(), collected.get(0).getStore().getName());
		try {
			storeCollectService.save(collect);
			fail("collected twice");
		} catch (ServiceException expected) {
			assertEquals("已经收藏此餐厅", expected.getMessage());
		}
		// Takes the store id first and the user id second.
		remote.delete(store.getId(), user.getId());
		assertFalse(remote.isCollect(user.getId(), store.getId()));
		assertEquals(SnsEnum.IS_COLLECT_N.getId(), remote.isStoreCollect(user.getId(), store.getId()));
	}

	@Test
	public void dishIsCommentedAndScored() throws Exception {
		UserInfo user = user();
		// A nanoTime dish id keeps the score count of 2 limited to this test's rows.
		Long dishesId = System.nanoTime();
		DishesComments comment = new DishesComments();
		comment.setUserId(user.getId());
		comment.setDishesId(dishesId);
		comment.setDetails("鲜");
		Remote.facade(hessianServer, DishesCommentsService.class, "dishesComments").save(comment);
		DishesScore first = new DishesScore();
		first.setDishesId(dishesId);
		first.setScore(4f);
		DishesScore second = new DishesScore();
		second.setDishesId(dishesId);
		second.setScore(2f);
		DishesScoreService scores = Remote.facade(hessianServer, DishesScoreService.class, "dishesScore");
		scores.saveBatch(Arrays.asList(first, second));
		DishesScore filter = new DishesScore();
		filter.setDishesId(dishesId);
		assertEquals(2, scores.findPageByKey(new Pagination<DishesScore>(), filter).getTotalRows());
		DishesComments found = Remote.facade(hessianServer, DishesCommentsService.class, "dishesComments").find(comment.getId());
		assertEquals("鲜", found.getDetails());
		assertNotNull(found.getCreateTime());
		Judge judge = new Judge();
		// The dish id in the name makes the judge unique, so a lookup with the same object as
		// filter finds exactly one.
		judge.setName("很好" + dishesId);
		judge.setScore(5f);
		Remote.facade(hessianServer, JudgeService.class, "judge").save(judge);
		assertEquals(1, Remote.facade(hessianServer, JudgeService.class, "judge").findByKey(judge).size());
	}

	@Test
	public void letterIsSentAndReadByTheUserOverHessian() throws Exception {
		UserInfo user = user();
		LetterService remote = Remote.facade(hessianServer, LetterService.class, "letter");
		Letter letter = new Letter();
		// Any id other than the receiver's serves as the sender.
		letter.setPostUserId(user.getId() + 1);
		letter.setReUserId(user.getId());
		letter.setReUser(user.getLoginName());
		remote.sendToUser(letter);
		assertEquals(1, remote.countNewByUserId(user.getId()));
		// Paging the user's letters marks them read, as the unread count dropping to 0 on the next
		// line shows.
		Letter read = remote.findPageByUserId(new Pagination<Letter>(), user.getId()).getContent().get(0);
		assertEquals(LetterEnum.RE_TYPE_USER.getId().longValue(), read.getReUserTypeId().longValue());
		assertEquals(0, remote.countNewByUserId(user.getId()));
		assertEquals(LetterEnum.STATUS_READED.getName(), remote.find(letter.getId()).getStatus());
	}

	@Test
	public void noticeIsSentAndReadByTheUserOverHessian() throws Exception {
		UserInfo user = user();
		NoticeService remote = Remote.facade(hessianServer, NoticeService.class, "notice");
		Notice notice = new Notice();
		notice.setUserId(user.getId());
		notice.setReUserTypeId(NoticeEnum.RE_USER_TYPE_USER.getId().longValue());
		notice.setStatusId(NoticeEnum.STATUS_UNREAD.getId().longValue());
		remote.save(notice);
		assertEquals(1, remote.countNewByUserId(user.getId()));
		// A notice addressed to a user type does not count as new for the business-user count.
		assertEquals(0, remote.countNewByBUserId(user.getId()));
		assertEquals(1, remote.findPageByUserId(new Pagination<Notice>(), user.getId()).getContent().size());
		// As with letters, paging the user's notices marks them read.
		assertEquals(0, remote.countNewByUserId(user.getId()));
	}

	/** The order area's scanning order, through its service, becomes a notice to the store with the order in it. */
	@Test
	public void scanningOrderBecomesANotice() throws Exception {
		UserInfo user = user();
		Store store = store(null);
		// The scanning order needs a table of the store, so one is saved first.
		DinnerTable table = new DinnerTable();
		table.setStoreId(store.getId());
		table.setName("D1");
		table.setNum(4);
		dinnerTableService.save(table);
		Scanning scanning = new Scanning();
		scanning.setStoreId(store.getId());
		scanning.setUserId(user.getId());
		scanning.setDinnerTableId(table.getId());
		OrderDishes dishes = new OrderDishes();
		dishes.setDishesName("面");
		dishes.setDishesPrice(12f);
		dishes.setNum(1);
		Scanning saved = Remote.facade(hessianServer, ScanningService.class, "scanning").save(scanning, Arrays.asList(dishes));
		Notice filter = new Notice();
		filter.setStoreId(store.getId());
		filter.setTypeId(NoticeEnum.TYPE_SCANNING.getId().longValue());
		// The scanning notice is written by a listener, so the test polls before reading it.
		awaitNotice(filter);
		Notice notice = noticeService.findPageByKey(new Pagination<Notice>(), filter).getContent().get(0);
		assertEquals(NoticeEnum.RE_USER_TYPE_BUSER.getId().longValue(), notice.getReUserTypeId().longValue());
		// The details object is decoded back into a Scanning carrying the trade code returned by
		// the save.
		assertEquals(saved.getTradeCode(), ((Scanning) notice.getDetailsObject()).getTradeCode());
		filter.setStatusId(NoticeEnum.STATUS_READED.getId().longValue());
		// Adding the read status to the filter still finds one, so the scanning notice is stored
		// already read.
		assertEquals(1, noticeService.countByKey(filter));
	}

	/** What the order area's booking producers publish becomes a notice each, decoded by its type when paged. */
	@Test
	public void bookingsBecomeNotices() throws Exception {
		// A nanoTime store id with no store row keeps these notices apart from other tests' rows.
		Long storeId = System.nanoTime();
		BookingDinner dinner = new BookingDinner();
		dinner.setStoreId(storeId);
		dinner.setUserName("王");
		dinner.setMealTime(DateUtil.addDays(new Date(), 1));
		bookingDinnerProducer.sendMessage(dinner);
		BookingTable table = new BookingTable();
		table.setStoreId(storeId);
		bookingTableProducer.sendMessage(table);
		Notice filter = new Notice();
		filter.setStoreId(storeId);
		filter.setTypeId(NoticeEnum.TYPE_BOOKINGDINNER.getId().longValue());
		awaitNotice(filter);
		// The same filter object is reused: its type is switched to booking table after the dinner
		// notice is read.
		Notice dinnerNotice = noticeService.findPageByKey(new Pagination<Notice>(), filter).getContent().get(0);
		filter.setTypeId(NoticeEnum.TYPE_BOOKINGTABLE.getId().longValue());
		awaitNotice(filter);
		assertEquals("王", ((BookingDinner) dinnerNotice.getDetailsObject()).getUserName());
		assertTrue(noticeService.findPageByKey(new Pagination<Notice>(), filter).getContent().get(0).getDetailsObject() instanceof BookingTable);
		assertNotNull(noticeService.find(dinnerNotice.getId()).getMessageId());
	}

	/** A member's invitation, as the member area publishes it, becomes an unread letter from the store. */
	@Test
	public void invitationBecomesALetter() throws Exception {
		UserInfo user = user();
		Member member = new Member();
		member.setUserId(user.getId());
		member.setUserName(user.getLoginName());
		member.setStoreName("宴");
		Invite invite = new Invite();
		// The {name} placeholder is replaced by the member's user name, as the format assertion at
		// the end shows.
		invite.setLetter("{name}您好，欢迎光临！");
		final InviteItem item = new InviteItem();
		item.setBussinessUserId(user.getId() + 1);
		item.setMember(member);
		item.setInvite(invite);
		// The item is sent as an ObjectMessage, so it and everything it holds must be
		// serialisable. It is final so the lambda can capture it.
		jmsTemplate.send(inviteItemTopic, session -> session.createObjectMessage(item));
		// Same polling as awaitNotice, about 5 seconds at most, but on the user's unread letter
		// count.
		for (int i = 0; i < 100 && letterService.countNewByUserId(user.getId()) == 0; i++) {
			Thread.sleep(50);
		}
		assertEquals(1, letterService.countNewByUserId(user.getId()));
		Letter letter = letterService.findPageByUserId(new Pagination<Letter>(), user.getId()).getContent().get(0);
		assertEquals(LetterEnum.POST_TYPE_B_USER.getName(), letter.getPostType());
		assertEquals("宴", letter.getStoreName());
		assertEquals(user.getLoginName() + "您好，欢迎光临！", letterService.format(item));
	}

	@Test
	public void storeWelcomeNamesTheStoreAndItsBranch() {
		Store branch = store("一店");
		// With the nameSub "一店" and a store named 店abcd1234, the title is "[宴预]店abcd1234-一店（海鲜)".
		// With an empty nameSub, the dash part is left out.
		assertEquals("[宴预]" + branch.getName() + "-一店（海鲜)", letterService.storeWelcome(branch.getId()).getTitle());
		Store single = store("");
		assertEquals("[宴预]" + single.getName() + "（海鲜)", letterService.storeWelcome(single.getId()).getTitle());
	}

	/** Letters and notices are found by ids and by key and deleted together; a lineup becomes a notice to the store. */
	@Test
	public void lettersAndNoticesAreFoundAndDeletedByIdsAndALineupBecomesANoticeOverHessian() throws Exception {
		UserInfo user = user();
		LetterService letters = Remote.facade(hessianServer, LetterService.class, "letter");
		Long[] letterIds = new Long[2];
		for (int i = 0; i < letterIds.length; i++) {
			Letter letter = new Letter();
			letter.setReUserId(user.getId());
			// Ids come from the objects that save returns, because the proxy does not write back
			// into the local letter.
			letterIds[i] = letters.save(letter).getId();
		}
		Letter byUser = new Letter();
		byUser.setReUserId(user.getId());
		assertEquals(2, letters.findByKey(byUser).size());
		// Finding by an id array returns both letters, and deleting by the same array removes
		// both.
		assertEquals(2, letters.find(letterIds).size());
		letters.delete(letterIds);
		assertTrue(letters.findByKey(byUser).isEmpty());

		NoticeService notices = Remote.facade(hessianServer, NoticeService.class, "notice");
		Lineup lineup = new Lineup();
		lineup.setStoreId(System.nanoTime());
		lineup.setUserId(user.getId());
		lineup.setNo("A01");
		// This save overload turns a lineup into a notice of the lineup type addressed to the
		// business user.
		notices.save(lineup);
		Notice filter = new Notice();
		filter.setStoreId(lineup.getStoreId());
		filter.setTypeId(NoticeEnum.TYPE_LINEUP.getId().longValue());
		Notice notice = notices.findByKey(filter).get(0);
		assertEquals(NoticeEnum.RE_USER_TYPE_BUSER.getId().longValue(), notice.getReUserTypeId().longValue());
		assertEquals("A01", ((Lineup) notices.findPageByKey(new Pagination<Notice>(), filter).getContent().get(0).getDetailsObject()).getNo());
		Long[] noticeIds = { notice.getId() };
		assertEquals(1, notices.find(noticeIds).size());
		notices.delete(noticeIds);
		// After deleting by the id array, the same filter finds nothing.
		assertTrue(notices.findByKey(filter).isEmpty());
	}
}
