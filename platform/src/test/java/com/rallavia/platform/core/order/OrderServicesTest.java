/*
 * Exercises the order services end to end inside the Spring context built from PlatformConfig,
 * calling some through Hessian proxies over the embedded HttpServer and others as local beans.
 * Each test builds its own users, store and tables through the helper methods, taking unique
 * values from System.nanoTime and random UUIDs so its rows stand apart from other tests' rows.
 * Broker topics are read through a JMS connection opened before each test and closed after it.
 * listen must be called before the action that publishes, because a topic consumer only gets
 * messages sent after it exists. Trades are driven through pay, consume, refund and the timed
 * jobs, and each step is checked through status ids, trade log actions, balances and print
 * records.
 */
package com.rallavia.platform.core.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.ServiceException;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.core.order.job.TradeTaskJob;
import com.rallavia.platform.dal.order.mapper.ItemMapper;
import com.rallavia.platform.dal.user.mapper.AccountTradeItemsMapper;
import com.rallavia.platform.domain.order.BookingDinnerSettingEnum;
import com.rallavia.platform.domain.order.DinnerTableType;
import com.rallavia.platform.domain.order.LineupEnum;
import com.rallavia.platform.domain.order.TradeEnum;
import com.rallavia.platform.domain.order.TradeLogEnum;
import com.rallavia.platform.domain.order.TradeStatus;
import com.rallavia.platform.domain.order.UserEnum;
import com.rallavia.platform.domain.order.entity.AlipayNotify;
import com.rallavia.platform.domain.order.entity.AlipayRefundLog;
import com.rallavia.platform.domain.order.entity.AlipayTranspayLog;
import com.rallavia.platform.domain.order.entity.BookingDinner;
import com.rallavia.platform.domain.order.entity.BookingDinnerSetting;
import com.rallavia.platform.domain.order.entity.BookingSetting;
import com.rallavia.platform.domain.order.entity.Item;
import com.rallavia.platform.domain.order.entity.Lineup;
import com.rallavia.platform.domain.order.entity.LineupSetting;
import com.rallavia.platform.domain.order.entity.OrderDishes;
import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.order.entity.Product;
import com.rallavia.platform.domain.order.entity.Scanning;
import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.domain.order.entity.TradeLog;
import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.platform.domain.order.entity.TradeScanning;
import com.rallavia.platform.domain.order.entity.TradeTable;
import com.rallavia.platform.domain.sns.NoticeEnum;
import com.rallavia.platform.domain.sns.entity.Notice;
import com.rallavia.platform.domain.store.entity.DinnerTable;
import com.rallavia.platform.domain.store.entity.DinnerTableBusiness;
import com.rallavia.platform.domain.store.entity.DinnerTableWeek;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.entity.UserStore;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.facade.configure.CacheService;
import com.rallavia.platform.facade.order.AlipayNotifyService;
import com.rallavia.platform.facade.order.BookingDinnerService;
import com.rallavia.platform.facade.order.BookingDinnerSettingService;
import com.rallavia.platform.facade.order.BookingSettingService;
import com.rallavia.platform.facade.order.LineupService;
import com.rallavia.platform.facade.order.LineupSettingService;
import com.rallavia.platform.facade.order.ProductService;
import com.rallavia.platform.facade.order.ScanningService;
import com.rallavia.platform.facade.order.TradeLogService;
import com.rallavia.platform.facade.order.TradeNewService;
import com.rallavia.platform.facade.order.TradePrintService;
import com.rallavia.platform.facade.order.TradeService;
import com.rallavia.platform.facade.sns.NoticeService;
import com.rallavia.platform.facade.store.DinnerTableBusinessService;
import com.rallavia.platform.facade.store.DinnerTableService;
import com.rallavia.platform.facade.store.DinnerTableTypeService;
import com.rallavia.platform.facade.store.DinnerTableWeekService;
import com.rallavia.platform.facade.store.StoreService;
import com.rallavia.platform.facade.store.UserStoreService;
import com.rallavia.platform.facade.user.PointService;
import com.rallavia.platform.facade.user.UserInfoService;
import com.rallavia.platform.start.PlatformConfig;
import com.rallavia.platform.start.Remote;
import com.rallavia.stubs.SmsGatewayStub;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The order area through the context as the start builds it, against MariaDB, memcached and the embedded broker. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = PlatformConfig.class)
public class OrderServicesTest {

	/**
	 * Milliseconds in an hour. The long suffix keeps 3 * HOUR in long arithmetic, so the scanning
	 * meal date in tradeJobsMoveExpiredTrades is 10,800,000 ms, three hours, before now.
	 */
	private static final long HOUR = 3600 * 1000L;

	/**
	 * Endpoint that Remote.facade builds proxies against, so calls made through those proxies pass
	 * through Hessian serialization the way a client's calls would.
	 */
	@Autowired
	private HttpServer hessianServer;
	/**
	 * Source of the per-test broker connection opened in connect.
	 */
	@Autowired
	private ActiveMQConnectionFactory connectionFactory;
	@Autowired
	private UserInfoService userInfoService;
	@Autowired
	private PointService pointService;
	@Autowired
	private StoreService storeService;
	@Autowired
	private UserStoreService userStoreService;
	@Autowired
	private DinnerTableService dinnerTableService;
	@Autowired
	private DinnerTableTypeService dinnerTableTypeService;
	@Autowired
	private DinnerTableWeekService dinnerTableWeekService;
	@Autowired
	private DinnerTableBusinessService dinnerTableBusinessService;
	/**
	 * Read directly to check the status id of the account item that a trade code produced, a value
	 * the tests get through no service.
	 */
	@Autowired
	private AccountTradeItemsMapper accountTradeItemsMapper;
	/**
	 * Inserts the item row straight into its table; storeBuysAServiceProduct reaches items only
	 * through this mapper.
	 */
	@Autowired
	private ItemMapper itemMapper;
	/**
	 * Used to seed a cache entry under a booking's trade code before savePay is called.
	 */
	@Autowired
	private CacheService cacheService;
	@Autowired
	private TradeService tradeService;
	@Autowired
	private TradeNewService tradeNewService;
	@Autowired
	private TradeLogService tradeLogService;
	@Autowired
	private TradePrintService tradePrintService;
	@Autowired
	private NoticeService noticeService;
	@Autowired
	private BookingDinnerService bookingDinnerService;
	@Autowired
	private BookingDinnerSettingService bookingDinnerSettingService;
	@Autowired
	private LineupService lineupService;
	@Autowired
	private LineupSettingService lineupSettingService;
	@Autowired
	private ScanningService scanningService;
	/**
	 * The trade jobs are called by hand so that each pass runs at a known point and its effect can
	 * be asserted right after.
	 */
	@Autowired
	private TradeTaskJob tradeTaskJob;

	/**
	 * One connection per test. Sessions and consumers made by listen belong to it.
	 */
	private Connection jms;

	@Before
	public void connect() throws Exception {
		// Delivery to consumers starts only after start; without it, every received call would
		// wait its five seconds and fail.
		jms = connectionFactory.createConnection();
		jms.start();
	}

	@After
	public void disconnect() throws Exception {
		// Closing the connection also closes every session and consumer that listen opened during
		// the test.
		jms.close();
	}

	/**
	 * Opens a non-transacted, auto-acknowledged session and a consumer on the named topic. It must
	 * run before the call that publishes, or the message is missed.
	 */
	private MessageConsumer listen(String topic) throws Exception {
		Session session = jms.createSession(false, Session.AUTO_ACKNOWLEDGE);
		return session.createConsumer(session.createTopic(topic));
	}

	private static <T> T received(MessageConsumer consumer, Class<T> type) throws Exception {
		// Waits at most 5000 ms. A null result means nothing arrived, and the assertion reports
		// "no message" before getObject would fail on null.
		ObjectMessage message = (ObjectMessage) consumer.receive(5000);
		assertNotNull("no message", message);
		// The payload is cast to the expected class, so a message carrying another type fails with
		// ClassCastException.
		return type.cast(message.getObject());
	}

	private UserInfo user() {
		// nanoTime gives each call its own digits in practice, which keeps login names and mobiles
		// apart both within one test and across tests.
		String unique = String.valueOf(System.nanoTime());
		UserInfo user = new UserInfo();
		user.setLoginName("order" + unique);
		// The mobile is 139 plus the last eight digits, eleven characters in all. For example,
		// unique 123456789012345 gives 13989012345.
		user.setMobile("139" + unique.substring(unique.length() - 8));
		user.setPassword("secret");
		// Returns the saved user, whose id the tests pass on to stores, trades and bookings.
		return userInfoService.save(user);
	}

	/** A store that owner runs, with tables of the given sizes. */
	private Store store(UserInfo owner, int... seats) {
		StoreWrap wrap = new StoreWrap();
		Store store = new Store();
		// Eight characters of a random UUID keep the names of stores from different tests apart.
		store.setName("店" + UUID.randomUUID().toString().substring(0, 8));
		store.setNameSub("一店");
		wrap.setStore(store);
		// The store id comes from the wrap that save returns, and is used for the owner link and
		// the tables.
		Long storeId = storeService.save(wrap).getStore().getId();
		UserStore userStore = new UserStore();
		// The owner is linked as both the user and the business user of the store. The trades
		// built by trade name the same owner as business user, and tests check the owner's account
		// balance after consumption.
		userStore.setUserId(owner.getId());
		userStore.setBusinessUserId(owner.getId());
		userStore.setStoreId(storeId);
		userStoreService.save(userStore);
		// Tables are named T0, T1 and so on, in the order of the seats given. For example,
		// store(owner, 4, 2) makes T0 with four seats and T1 with two, neither with a type.
		for (int i = 0; i < seats.length; i++) {
			table(storeId, "T" + i, seats[i], null);
		}
		// The store is read back, so callers get its stored fields such as name and nameSub.
		return storeService.find(storeId);
	}

	/**
	 * Saves one table. A null typeId leaves it untyped. The saved table is returned, and callers
	 * use its id.
	 */
	private DinnerTable table(Long storeId, String name, int seats, Long typeId) {
		DinnerTable table = new DinnerTable();
		table.setStoreId(storeId);
		table.setName(name);
		table.setNum(seats);
		table.setTypeId(typeId);
		return dinnerTableService.save(table);
	}

	/**
	 * Builds an unsaved dish line. The tests expect a trade's price to be the sum of price times
	 * num over its dishes.
	 */
	private static OrderDishes dishes(String name, float price, int num) {
		OrderDishes dishes = new OrderDishes();
		dishes.setDishesName(name);
		dishes.setDishesPrice(price);
		dishes.setNum(num);
		return dishes;
	}

	/** An unpaid trade of owner's store for user, to be paid; it times out at timeOut. */
	private Trade trade(Store store, UserInfo owner, UserInfo user, Date timeOut) {
		// Only builds the trade; the caller passes it to a save method. Its price of 50 matches
		// the amount the tests pay and the 50 they later see as points or as owner balance.
		Trade trade = new Trade();
		trade.setCode("T" + System.nanoTime());
		// The consumer password is the key that orderByConsumerPassword and
		// preOderByConsumerPassword look the trade up by. nanoTime gives each built trade its own
		// password.
		trade.setConsumerPassword(String.valueOf(System.nanoTime()));
		trade.setType(TradeEnum.TYPE_BOOKING_DINNER.getName());
		trade.setTypeId(TradeEnum.TYPE_BOOKING_DINNER.getId().longValue());
		// Starts unpaid and not ended, so a pay call can move it to PAID.
		trade.setStatusId(TradeStatus.UNPAID.getId());
		trade.setIsTradePay(TradeEnum.IS_TRADE_PAY_Y.getId());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		trade.setStoreId(store.getId());
		trade.setStoreName(store.getName());
		trade.setBusinessUserId(owner.getId());
		trade.setUserId(user.getId());
		trade.setUserName(user.getLoginName());
		trade.setPrice(50f);
		trade.setCreateTime(new Date());
		// timeOut decides expiry. Tests pass tomorrow for a live trade, and yesterday for one that
		// consumption refuses or the jobs cancel or refund.
		trade.setTimeOutDate(timeOut);
		return trade;
	}

	/**
	 * Collects the action ids of the trade's logs in the order getTradeLogs gives them. Tests
	 * compare the result with an ordered list, so both which actions were logged and their order
	 * are checked.
	 */
	private static List<Integer> actions(Trade trade) {
		List<Integer> actions = new ArrayList<Integer>();
		for (TradeLog log : trade.getTradeLogs()) {
			actions.add(log.getActionId());
		}
		return actions;
	}

	@Test
	public void tradeIsCreatedPaidAndConsumedOverHessian() throws Exception {
		UserInfo owner = user();
		UserInfo user = user();
		Store store = store(owner);
		// A TradeService proxy reached over Hessian under the name trade. The calls below go
		// through it, while tradeService is the local bean.
		TradeService remote = Remote.facade(hessianServer, TradeService.class, "trade");
		Orders orders = new Orders();
		orders.setItemTitle("套餐");
		orders.setNum(1);
		orders.setPrice(50f);
		// This save takes an order list, and it writes the CREATE log that the assertion below
		// expects before PAY.
		Trade trade = remote.save(trade(store, owner, user, DateUtil.addDays(new Date(), 1)), Arrays.asList(orders));
		remote.pay(trade.getCode(), TradeEnum.PAY_CHANNEL_AYLI.getId(), 50f, UserEnum.TYPE_USER.getId());
		Trade paid = remote.find(trade.getId());
		assertEquals(TradeStatus.PAID.getId(), paid.getStatusId());
		assertEquals(TradeEnum.PAY_CHANNEL_AYLI.getId(), paid.getPayChannelId());
		assertEquals(Arrays.asList(TradeLogEnum.ACTION_CREATE.getId(), TradeLogEnum.ACTION_PAY.getId()), actions(paid));
		// A second payment of the same code must fail with a ServiceException whose message says
		// the trade is already paid.
		try {
			remote.pay(trade.getCode(), TradeEnum.PAY_CHANNEL_AYLI.getId(), 50f, UserEnum.TYPE_USER.getId());
			fail("paid twice");
		} catch (ServiceException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains("订单已经支付"));
		}
		// Payment alone leaves no print record pending for the store.
		assertFalse(tradePrintService.hasUnPrint(store.getId()));

		// consumed at the store: print record, consume message, points, and the owner is paid
		MessageConsumer consume = listen("tradeConsume");
		// Consuming by password moves the trade to ORDERED, publishes it on tradeConsume and
		// leaves one unprinted record for the store.
		Trade ordered = remote.orderByConsumerPassword(trade.getConsumerPassword());
		assertEquals(TradeStatus.ORDERED.getId(), ordered.getStatusId());
		assertEquals(trade.getCode(), received(consume, Trade.class).getCode());
		assertTrue(tradePrintService.hasUnPrint(store.getId()));
		Trade filter = new Trade();
		filter.setStoreId(store.getId());
		assertEquals(1, tradeService.findUnPrintPageByKey(new Pagination<Trade>(), filter).getContent().size());
		// The diner gets 50 points and the owner's account gets 50, both equal to the trade price.
		assertEquals(50, pointService.findByUserId(user.getId()).getBalance().intValue());
		assertEquals(50, userInfoService.findWrap(owner.getId()).getAccount().getBalance().intValue());
	}

	@Test
	public void paymentsTakeOnlyKnownChannelsAndUnpaidTrades() {
		UserInfo owner = user();
		Store store = store(owner);
		Trade trade = tradeService.save(trade(store, owner, user(), DateUtil.addDays(new Date(), 1)));
		try {
			// 109 is not a channel the pay call accepts, so a ManagerException comes back. The
			// trade stays unpaid, which the next pay call relies on.
			tradeService.pay(trade.getCode(), 109, 50f, UserEnum.TYPE_USER.getId());
			fail("unknown channel");
		} catch (ManagerException expected) {
			assertEquals("无法选择支付通道", expected.getMessage());
		}
		// a business user paying with Alipay pays the trade too
		tradeService.pay(trade.getCode(), TradeEnum.PAY_CHANNEL_AYLI_WEB.getId(), 50f, UserEnum.TYPE_BUSER.getId());
		assertEquals(TradeStatus.PAID.getId(), tradeService.findByTradeCode(trade.getCode()).getStatusId());
		try {
			// store.getId() + 1 is simply an id other than this store's. A password presented
			// there is refused as an invalid order.
			tradeService.preOderByConsumerPassword(trade.getConsumerPassword(), store.getId() + 1, "A1");
			fail("another store");
		} catch (ManagerException expected) {
			assertEquals("无效订单", expected.getMessage());
		}
		// With the right store, the paid trade moves to ORDERING and keeps A1 as its table code.
		Trade ordering = tradeService.preOderByConsumerPassword(trade.getConsumerPassword(), store.getId(), "A1");
		assertEquals(TradeStatus.ORDERING.getId(), ordering.getStatusId());
		assertEquals("A1", tradeService.findByTradeCode(trade.getCode()).getDinnerTableCode());
	}

	/** A consumer password is refused for a trade already consumed or past its time-out; the expired trade stays paid. */
	@Test
	public void consumerPasswordIsRefusedForConsumedAndExpiredTrades() {
		UserInfo owner = user();
		UserInfo user = user();
		Store store = store(owner);
		Trade consumed = tradeService.save(trade(store, owner, user, DateUtil.addDays(new Date(), 1)));
		// This trade's time-out is yesterday. The loop below still pays it, so pay takes a trade
		// past its time-out.
		Trade expired = tradeService.save(trade(store, owner, user, DateUtil.addDays(new Date(), -1)));
		for (Trade trade : Arrays.asList(consumed, expired)) {
			tradeService.pay(trade.getCode(), TradeEnum.PAY_CHANNEL_AYLI.getId(), 50f, UserEnum.TYPE_USER.getId());
		}
		// The first consumption succeeds; the same password used again must fail as already
		// consumed.
		tradeService.orderByConsumerPassword(consumed.getConsumerPassword());
		try {
			tradeService.orderByConsumerPassword(consumed.getConsumerPassword());
			fail("consumed twice");
		} catch (ManagerException e) {
			assertEquals("已消费订单", e.getMessage());
		}
		try {
			tradeService.orderByConsumerPassword(expired.getConsumerPassword());
			fail("expired");
		} catch (ManagerException e) {
			assertEquals("过期订单", e.getMessage());
		}
		// The refused attempt leaves the expired trade in PAID.
		assertEquals(TradeStatus.PAID.getId(), tradeService.findByTradeCode(expired.getCode()).getStatusId());
	}

	/** Trades confirmed together, through either trade service, keep their diner's name and pay the owner. */
	@Test
	public void tradesConfirmedTogetherKeepTheirDinerAndPayTheOwner() {
		UserInfo owner = user();
		UserInfo user = user();
		Store store = store(owner);
		Trade first = tradeService.save(trade(store, owner, user, DateUtil.addDays(new Date(), 1)));
		Trade second = tradeService.save(trade(store, owner, user, DateUtil.addDays(new Date(), 1)));
		for (Trade trade : Arrays.asList(first, second)) {
			tradeService.pay(trade.getCode(), TradeEnum.PAY_CHANNEL_AYLI.getId(), 50f, UserEnum.TYPE_USER.getId());
		}
		// One trade is confirmed through each service, so both code paths are checked for status
		// and for keeping the diner's user name.
		tradeService.confirmOrder(new String[] { first.getCode() });
		tradeNewService.confirmOrder(new String[] { second.getCode() });
		for (Trade trade : Arrays.asList(first, second)) {
			Trade confirmed = tradeService.findByTradeCode(trade.getCode());
			assertEquals(TradeStatus.ORDERED.getId(), confirmed.getStatusId());
			assertEquals(user.getLoginName(), confirmed.getUserName());
		}
		// 100 is the two 50 trades paid out to the same owner.
		assertEquals(100, userInfoService.findWrap(owner.getId()).getAccount().getBalance().intValue());
	}

	@Test
	public void alipayNoticesRecordPayRefundAndTransfer() throws Exception {
		UserInfo owner = user();
		Store store = store(owner);
		Trade trade = tradeService.save(trade(store, owner, user(), DateUtil.addDays(new Date(), 1)));
		tradeService.pay(trade.getCode(), TradeEnum.PAY_CHANNEL_AYLI.getId(), 50f, UserEnum.TYPE_USER.getId());
		// Alipay notices go through the Hessian proxy named alipayNotify.
		AlipayNotifyService alipay = Remote.facade(hessianServer, AlipayNotifyService.class, "alipayNotify");
		AlipayNotify notify = new AlipayNotify();
		notify.setOut_trade_no(trade.getCode());
		notify.setTrade_no("ALI" + System.nanoTime());
		// Saving the pay notice stores its trade_no on the trade as outTradeCode.
		alipay.save(notify);
		assertEquals(notify.getTrade_no(), tradeService.findByTradeCode(trade.getCode()).getOutTradeCode());

		AlipayTranspayLog transpay = new AlipayTranspayLog();
		// The detail is built as trade code, payee and amount joined by ^. Saving it sets the
		// status id of the trade's account item to 5, read back through the mapper.
		transpay.setSuccess_details(trade.getCode() + "^owner@example.com^50.00");
		alipay.save(transpay);
		assertEquals(5, accountTradeItemsMapper.selectByTradeCode(trade.getCode()).getStatusId().intValue());

		AlipayRefundLog refund = new AlipayRefundLog();
		// Two refund records are joined by #, each made of a trade number, an amount and a result
		// separated by ^. The first names NONE and FAIL; the second names the notice's trade_no
		// and SUCCESS. The trade is found through the trade_no stored as outTradeCode and must end
		// up refunded and ended.
		refund.setResult_details("NONE^1.00^FAIL#" + notify.getTrade_no() + "^50.00^SUCCESS");
		alipay.save(refund);
		Trade refunded = tradeService.findByTradeCode(trade.getCode());
		assertEquals(TradeStatus.REFUND.getId(), refunded.getStatusId());
		assertEquals(TradeEnum.IS_TRADE_END_Y.getId(), refunded.getIsTradeEnd());
	}

	@Test
	public void dinnerIsBookedWithItsTradeAndMessage() throws Exception {
		UserInfo owner = user();
		UserInfo user = user();
		Store store = store(owner);
		BookingDinnerSetting setting = new BookingDinnerSetting();
		setting.setStoreId(store.getId());
		setting.setFrontMoneyTypeId(BookingDinnerSettingEnum.FRONT_MONEY_TYPE_Y.getId());
		// Front money is switched on for the store before the booking is made.
		bookingDinnerSettingService.insert(setting);
		BookingDinner booking = new BookingDinner();
		booking.setStoreId(store.getId());
		booking.setUserId(user.getId());
		booking.setNum(2);
		booking.setMealTime(DateUtil.addDays(new Date(), 2));
		// Subscribed before the save, which publishes the booking.
		MessageConsumer messages = listen("bookingDinner");
		// Saved over Hessian with two dish lines: 30 × 2 plus 10 × 1 gives the price of 70 checked
		// below.
		BookingDinner booked = Remote.facade(hessianServer, BookingDinnerService.class, "bookingDinner").save(booking,
				Arrays.asList(dishes("鱼", 30f, 2), dishes("汤", 10f, 1)));
		assertEquals(booked.getTradeCode(), received(messages, BookingDinner.class).getTradeCode());
		Trade trade = bookingDinnerService.findByTradeCode(booked.getTradeCode()).getTrade();
		// The booking creates an unpaid trade for the store's owner, carrying the diner's mobile
		// and only a CREATE log.
		assertEquals(TradeStatus.UNPAID.getId(), trade.getStatusId());
		assertEquals(70f, trade.getPrice(), 0.001);
		assertEquals(owner.getId(), trade.getBusinessUserId());
		assertEquals(user.getMobile(), trade.getUserMobile());
		assertEquals(Arrays.asList(TradeLogEnum.ACTION_CREATE.getId()), actions(tradeService.find(trade.getId())));
		// The new booking counts as valid for the diner, and none counts as used yet.
		assertEquals(1, bookingDinnerService.findValidByUserId(user.getId()).size());
		assertTrue(bookingDinnerService.findUsedByUserId(user.getId()).isEmpty());

		// the store's booking setting keeps its creation time when it is saved again
		BookingSettingService bookingSettings = Remote.facade(hessianServer, BookingSettingService.class, "bookingSetting");
		BookingSetting bookingSetting = new BookingSetting();
		bookingSetting.setStoreId(store.getId());
		// The check below compares against the time read back after save, not against this value.
		bookingSetting.setCreateTime(DateUtil.addDays(new Date(), -30));
		bookingSettings.save(bookingSetting);
		Date created = bookingSettings.find(bookingSetting.getId()).getCreateTime();
		BookingSetting edit = new BookingSetting();
		edit.setId(bookingSetting.getId());
		edit.setStoreId(store.getId());
		// The edit carries no createTime; saveOrUpdate must keep the stored one.
		bookingSettings.saveOrUpdate(edit);
		assertEquals(created, bookingSettings.find(bookingSetting.getId()).getCreateTime());
	}

	@Test
	public void tableIsBookedPaidAndUnbooked() throws Exception {
		UserInfo owner = user();
		UserInfo user = user();
		Store store = store(owner);
		// Fully qualified because the imported DinnerTableType from the order domain is the type
		// that startLineup returns.
		com.rallavia.platform.domain.store.entity.DinnerTableType type = new com.rallavia.platform.domain.store.entity.DinnerTableType();
		type.setStoreId(store.getId());
		type.setName("大桌");
		// The type covers 2 to 4 people, the same range the booking later gives as tableNum "2-4".
		type.setLowerLimit(2);
		type.setUpperLimit(4);
		dinnerTableTypeService.save(type);
		DinnerTable table = table(store.getId(), "B8", 4, type.getId());
		// Tomorrow at 18:30:00, built from the date text so that the time matches the business
		// row's booking time exactly.
		Date mealDate = DateUtil.parseDateNewFormat(DateUtil.format(DateUtil.addDays(new Date(), 1), "yyyy-MM-dd") + " 18:30:00");
		DinnerTableWeek week = new DinnerTableWeek();
		// The week row is for the weekday of that meal date, so the table's business row applies
		// to it.
		week.setWeek(DateUtil.getWeekFromDate(mealDate));
		dinnerTableWeekService.insert(week);
		DinnerTableBusiness business = new DinnerTableBusiness();
		business.setStoreId(store.getId());
		business.setTableId(table.getId());
		business.setWeekId(week.getId());
		business.setBookingTime("18:30:00");
		business.setLowerConsume(100f);
		// Makes table B8 bookable at 18:30 on that weekday with a lower consume of 100.
		dinnerTableBusinessService.insert(business);

		TradeTable booking = new TradeTable();
		booking.setTypeId(TradeEnum.TYPE_BOOKING_TABLE.getId().longValue());
		booking.setStoreId(store.getId());
		booking.setUserId(user.getId());
		booking.setMealDate(mealDate);
		booking.setTableNum("2-4");
		booking.setLowerConsume(100f);
		booking.setSexId(TradeEnum.TRADE_SEX_B.getId());
		booking.setContact("王先生");
		booking.setContactMoblie("13900001111");
		// Saved over Hessian with one empty order. The service picks the table, so the booking
		// found afterwards is a TradeTable with table code B8 and its tableNum kept.
		TradeNew saved = Remote.facade(hessianServer, TradeNewService.class, "tradeNew").save(booking, Arrays.asList(new Orders()));
		TradeNew found = tradeNewService.findByTradeCode(saved.getCode());
		assertTrue(found instanceof TradeTable);
		assertEquals("B8", ((TradeTable) found).getTableCode());
		assertEquals("2-4", found.getTradeTable().getTableNum());
		// The stored sex id is read back as the matching name.
		assertEquals(TradeEnum.TRADE_SEX_B.getName(), tradeNewService.findTradeTableByTradeCode(saved.getCode()).getSex());
		// the store gets a notice of the booking
		Notice notice = new Notice();
		notice.setStoreId(store.getId());
		notice.setUserId(user.getId());
		notice.setUserName("王先生");
		notice.setTypeId(NoticeEnum.TYPE_BOOKINGTABLE.getId().longValue());
		// The notice appears after save returns, so the count is polled every 50 ms for up to 100
		// tries, five seconds in all, before it is asserted.
		for (int i = 0; i < 100 && noticeService.countByKey(notice) == 0; i++) {
			Thread.sleep(50);
		}
		assertEquals(1, noticeService.countByKey(notice));
		// Unbooking must fail while the booking is unpaid.
		try {
			tradeNewService.unBookingTrade(saved.getCode(), "有事");
			fail("not paid");
		} catch (ServiceException expected) {
		}

		// The cache entry is keyed by the trade code and holds the diner's id with an empty coupon
		// and discount.
		cacheService.cache(saved.getCode(), "{\"userId\":" + user.getId() + ",\"couponId\":\"\",\"discountFee\":\"\"}");
		// The stub gateway listens on 8093 and records what is sent to it. It is stopped in
		// finally, so the port is freed even when an assertion fails.
		SmsGatewayStub gateway = new SmsGatewayStub(8093);
		gateway.start();
		try {
			// Paying 100 sends the owner a text that starts with the contact's name and mobile and
			// names table B8.
			tradeNewService.savePay(saved.getCode(), TradeEnum.PAY_CHANNEL_AYLI.getId(), 100f);
			// the owner is told of the booking
			String sms = gateway.received().get(0).get("content");
			assertTrue(sms, sms.startsWith("来自王先生（13900001111）的订座信息") && sms.contains("B8号桌"));
		} finally {
			gateway.stop();
		}
		assertEquals(TradeStatus.PAID.getId(), tradeNewService.findByTradeCode(saved.getCode()).getStatusId());
		// Once the booking is paid, unbooking succeeds. It sets APPLY_BACK with a refund
		// application pending and adds an UNBOOKING log after CREATE and PAY.
		tradeNewService.unBookingTrade(saved.getCode(), "有事");
		TradeNew unbooked = tradeNewService.findByTradeCode(saved.getCode());
		assertEquals(TradeStatus.APPLY_BACK.getId(), unbooked.getStatusId());
		assertEquals(TradeStatus.REFUND_APPLY.getId(), unbooked.getRefundStatusId());
		assertEquals(Arrays.asList(TradeLogEnum.ACTION_CREATE.getId(), TradeLogEnum.ACTION_PAY.getId(),
				TradeLogEnum.ACTION_UNBOOKING.getId()), actions(unbooked));

		// past its meal time a booking is no longer unbooked; before it, it is not cancelled
		TradeTable past = new TradeTable();
		// A booking saved directly as paid, with yesterday as its meal date.
		past.setCode("P" + System.nanoTime());
		past.setTypeId(TradeEnum.TYPE_BOOKING_TABLE.getId().longValue());
		past.setStatusId(TradeStatus.PAID.getId());
		past.setPayChannelId(TradeEnum.PAY_CHANNEL_AYLI.getId());
		past.setMealDate(DateUtil.addDays(new Date(), -1));
		tradeNewService.save(past);
		try {
			// Past its meal time, the booking is refused unbooking with this exact message.
			tradeNewService.unBookingTrade(past.getCode(), "晚了");
			fail("meal time past");
		} catch (ServiceException expected) {
			assertEquals("申请退款失败，订单已过消费时间", expected.getMessage());
		}
		try {
			// Cancelling the paid booking whose meal is still ahead must throw.
			tradeNewService.cancel(saved.getCode());
			fail("meal time to come");
		} catch (ServiceException expected) {
		}
	}

	@Test
	public void scanningOrderIsConfirmedPrintedAndAnnounced() throws Exception {
		UserInfo owner = user();
		UserInfo user = user();
		Store store = store(owner);
		// An untyped four-seat table that the scanning order names.
		DinnerTable table = table(store.getId(), "C3", 4, null);
		Scanning scanning = new Scanning();
		scanning.setStoreId(store.getId());
		scanning.setUserId(user.getId());
		scanning.setDinnerTableId(table.getId());
		// Both topics are subscribed before the save, since the order is published on each.
		MessageConsumer consume = listen("tradeConsume");
		MessageConsumer scanned = listen("scanning");
		Scanning saved = Remote.facade(hessianServer, ScanningService.class, "scanning").save(scanning, Arrays.asList(dishes("面", 12f, 2)));
		// The scanning message names the table C3, and the consume message carries the new trade
		// code.
		assertEquals("C3", received(scanned, Scanning.class).getDinnerTable());
		assertEquals(saved.getTradeCode(), received(consume, Trade.class).getCode());
		Trade trade = scanningService.findByTradeCode(saved.getTradeCode()).getTrade();
		// A scanning order is ORDERED at once, with no payment step: its logs are CREATE then
		// ORDERED, and its price is 12 × 2 = 24.
		assertEquals(TradeStatus.ORDERED.getId(), trade.getStatusId());
		assertEquals("C3", trade.getDinnerTableCode());
		assertEquals(24f, trade.getPrice(), 0.001);
		assertEquals(Arrays.asList(TradeLogEnum.ACTION_CREATE.getId(), TradeLogEnum.ACTION_ORDERED.getId()),
				actions(tradeService.find(trade.getId())));
		// The order leaves a print record pending, and the diner's points balance is 50.
		assertTrue(tradePrintService.hasUnPrint(store.getId()));
		assertEquals(50, pointService.findByUserId(user.getId()).getBalance().intValue());
	}

	/** A coupon trade is saved unpaid with its orders. */
	@Test
	public void couponTradeIsSavedWithItsOrders() {
		TradeNew coupon = new TradeNew();
		// Built without the trade helper, so the code, the coupon type and the meal date are set
		// here.
		coupon.setCode("C" + System.nanoTime());
		coupon.setTypeId(TradeEnum.TYPE_COUPON.getId().longValue());
		coupon.setStoreId(store(user()).getId());
		coupon.setUserId(user().getId());
		coupon.setMealDate(new Date());
		Orders orders = new Orders();
		orders.setItemTitle("代金券");
		orders.setPrice(10f);
		orders.setPayment(8f);
		orders.setNum(1);
		// A mutable ArrayList is passed, because Arrays.asList alone is fixed-size and would throw
		// if the save added to the list.
		tradeNewService.save(coupon, new ArrayList<Orders>(Arrays.asList(orders)));
		TradeNew saved = tradeNewService.findByTradeCode(coupon.getCode());
		// The coupon trade is stored unpaid, and its order line is read back with the trade.
		assertEquals(TradeStatus.UNPAID.getId(), saved.getStatusId());
		assertEquals("代金券", saved.getOrdersList().get(0).getItemTitle());
	}

	@Test
	public void lineupKeepsItsQueueInMemcached() throws Exception {
		UserInfo owner = user();
		// Tables of four and two seats give the two table types that startLineup returns.
		Store store = store(owner, 4, 2);
		LineupSetting setting = new LineupSetting();
		setting.setStoreId(store.getId());
		// A late party moves 1 place back per move; after 2 moves it leaves the queue, as the
		// steps below check.
		setting.setBeLateTime(2);
		setting.setBeLateMove(1);
		lineupSettingService.save(setting);
		DinnerTable tables = new DinnerTable();
		tables.setStoreId(store.getId());
		LineupService remote = Remote.facade(hessianServer, LineupService.class, "lineup");
		// The lineup state is 0 before the lineup is started and 1 after.
		assertEquals(0, remote.checkLineupState(store.getId()));
		List<DinnerTableType> types = remote.startLineup(tables);
		assertEquals(2, types.size());
		assertEquals(1, remote.checkLineupState(store.getId()));

		Lineup first = remote.getLineupNumber(lineup(store, user(), 3));
		Lineup second = remote.getLineupNumber(lineup(store, user(), 4));
		Lineup small = remote.getLineupNumber(lineup(store, null, 1));
		Lineup large = remote.getLineupNumber(lineup(store, null, 9));
		// Numbers follow party size: parties of 3, 4 and 9 get B1, B2 and B3 in turn, while a
		// party of 1 gets A1 in the other queue. Parties with a null user id are numbered too.
		assertEquals(Arrays.asList("B1", "B2", "A1", "B3"), Arrays.asList(first.getNo(), second.getNo(), small.getNo(), large.getNo()));
		Lineup waiting = lineup(store, null, 3);
		waiting.setId(null);
		// The unsaved 3-person party (id null) is told that 3 parties wait: B1 to B3, which are
		// ahead of it.
		assertEquals(3, remote.getLineupPeopleNumber(waiting));

		// a late party moves beLateMove places back, until beLateTime moves drop it from the queue
		remote.move(store.getId(), first.getId());
		assertEquals(Integer.valueOf(1), remote.findByUserId(first.getUserId()).getRanking());
		// Seating B2 marks it founding and lifts B1 to ranking 0.
		remote.founding(second.getId());
		assertEquals(LineupEnum.STATUS_FOUNDING.getId(), remote.find(second.getId()).getStatusId());
		assertEquals(Integer.valueOf(0), remote.findByUserId(first.getUserId()).getRanking());
		// The second move reaches beLateTime 2, so B1 is dropped and has no ranking.
		remote.move(store.getId(), first.getId());
		assertNull(remote.findByUserId(first.getUserId()).getRanking());
		// Index 1 now holds only B3, since B1 was dropped and B2 was seated. The seated B2 counts
		// among its user's finished lineups.
		assertEquals(1, remote.getDinnerTableLineup(store.getId()).get(1).getLineupList().size());
		assertEquals(1, lineupService.findFinishedByUserId(new Pagination<Lineup>(), second.getUserId()).getContent().size());

		// parties that take numbers at the same moment get numbers of their own, and all of them queue
		List<Lineup> together = Collections.synchronizedList(new ArrayList<Lineup>());
		List<Thread> threads = new ArrayList<Thread>();
		for (int i = 0; i < 8; i++) {
			// Each thread calls the local bean with a one-person party, so all eight join the A
			// queue.
			threads.add(new Thread(() -> together.add(lineupService.getLineupNumber(lineup(store, null, 1)))));
		}
		threads.forEach(Thread::start);
		for (Thread thread : threads) {
			thread.join();
		}
		// Eight distinct numbers show that no two concurrent calls got the same one.
		assertEquals(8, together.stream().map(Lineup::getNo).distinct().count());
		// The A queue at index 0 holds A1 plus the eight new parties: nine.
		assertEquals(9, remote.getDinnerTableLineup(store.getId()).get(0).getLineupList().size());
		// Ending the lineup returns the state to 0.
		remote.end(store.getId());
		assertEquals(0, remote.checkLineupState(store.getId()));
	}

	/**
	 * Builds an unsaved lineup. A null user leaves userId null, as for a party without an account.
	 */
	private static Lineup lineup(Store store, UserInfo user, int people) {
		Lineup lineup = new Lineup();
		lineup.setStoreId(store.getId());
		lineup.setUserId(user == null ? null : user.getId());
		lineup.setPeopleNumber(people);
		return lineup;
	}

	/** An edit of a lineup record writes the given fields and leaves the record queued. */
	@Test
	public void lineupRecordIsEditedAndStaysQueued() {
		Lineup lineup = lineup(store(user()), null, 2);
		lineup.setStatus(LineupEnum.STATUS_LINEUP.getName());
		lineup.setStatusId(LineupEnum.STATUS_LINEUP.getId());
		lineupService.save(lineup, Arrays.asList(dishes("面", 12f, 1)));
		Lineup edit = new Lineup();
		edit.setId(lineup.getId());
		edit.setPeopleNumber(4);
		// The edit carries only the id and peopleNumber. The status must stay queued, so fields
		// left null in the edit are not written.
		lineupService.update(edit);
		Lineup found = lineupService.find(lineup.getId());
		assertEquals(Integer.valueOf(4), found.getPeopleNumber());
		assertEquals(LineupEnum.STATUS_LINEUP.getId(), found.getStatusId());
	}

	@Test
	public void storeBuysAServiceProduct() throws Exception {
		Store store = store(user());
		ProductService products = Remote.facade(hessianServer, ProductService.class, "product");
		Product product = new Product();
		product.setName("短信包");
		products.save(product);
		Item item = new Item();
		item.setProductId(product.getId());
		item.setTitle("500条");
		item.setPrice(45f);
		item.setNum(500);
		// The item is inserted directly, with 500 as its num.
		itemMapper.insert(item);
		// findView reads the item back with its num of 500.
		assertEquals(500, products.findView(item.getId()).getNum().intValue());
		Trade trade = products.buy(item.getId(), store.getId()).getTrade();
		// Buying titles the trade with the product name followed by the item title, 短信包 then 500条,
		// and leaves it unpaid.
		assertEquals("短信包500条", trade.getTitle());
		assertEquals(TradeStatus.UNPAID.getId(), trade.getStatusId());
		// The stored store name is the store's name followed by its nameSub.
		assertEquals(store.getName() + store.getNameSub(), tradeService.findByTradeCode(trade.getCode()).getStoreName());
	}

	@Test
	public void tradeJobsMoveExpiredTrades() {
		UserInfo owner = user();
		UserInfo user = user();
		Store store = store(owner);
		Date past = DateUtil.addDays(new Date(), -1);
		Trade unpaid = tradeService.save(trade(store, owner, user, past));
		Trade paid = tradeService.save(trade(store, owner, user, past));
		tradeService.pay(paid.getCode(), TradeEnum.PAY_CHANNEL_AYLI.getId(), 50f, UserEnum.TYPE_USER.getId());
		Trade stale = trade(store, owner, user, DateUtil.addDays(new Date(), 1));
		// Stale's time-out is tomorrow, but its creation time is 20 minutes ago, so only its age
		// can close it.
		stale.setCreateTime(DateUtil.addMinutes(new Date(), -20));
		tradeService.save(stale);

		TradeScanning scanning = new TradeScanning();
		scanning.setTypeId(TradeEnum.TYPE_SCANNING.getId().longValue());
		scanning.setStoreId(store.getId());
		scanning.setUserId(user.getId());
		// The scanning trade's meal time is three hours ago, and it is then marked as commented.
		scanning.setMealDate(new Date(System.currentTimeMillis() - 3 * HOUR));
		Orders orders = new Orders();
		orders.setPrice(8f);
		orders.setPayment(8f);
		orders.setNum(1);
		tradeNewService.save(scanning, new ArrayList<Orders>(Arrays.asList(orders)));
		TradeNew commented = new TradeNew();
		commented.setId(scanning.getId());
		commented.setIsComment(TradeEnum.IS_COMMENT_Y.getId());
		tradeNewService.update(commented);

		TradeTable refund = new TradeTable();
		refund.setCode("R" + System.nanoTime());
		refund.setTypeId(TradeEnum.TYPE_BOOKING_TABLE.getId().longValue());
		refund.setStatusId(TradeStatus.APPLY_BACK.getId());
		refund.setRefundStatusId(TradeStatus.REFUND_APPLY.getId());
		refund.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		refund.setIsComment(TradeEnum.IS_COMMENT_Y.getId());
		// An unbooked table trade awaiting its refund, given an UNBOOKING log dated three days
		// ago.
		tradeNewService.save(refund);
		TradeLog unbooked = new TradeLog();
		unbooked.setTradeCode(refund.getCode());
		unbooked.setActionId(TradeLogEnum.ACTION_UNBOOKING.getId());
		unbooked.setCreateTime(DateUtil.addDays(new Date(), -3));
		tradeLogService.save(unbooked);

		// Cancels the unpaid trade past its time-out, whose only log is CANCEL because the
		// one-argument save wrote none. Stale, whose time-out is ahead, stays unpaid.
		tradeTaskJob.cancelUnPayJob();
		Trade cancelled = tradeService.find(unpaid.getId());
		assertEquals(TradeStatus.CANCELED.getId(), cancelled.getStatusId());
		assertEquals(Arrays.asList(TradeLogEnum.ACTION_CANCEL.getId()), actions(cancelled));
		assertEquals(TradeStatus.UNPAID.getId(), tradeService.find(stale.getId()).getStatusId());

		// The paid trade past its time-out goes to REFUNDING with its details set, and its account
		// item gets status id 3.
		tradeTaskJob.cancelPayedJob();
		Trade expired = tradeService.find(paid.getId());
		assertEquals(TradeStatus.REFUNDING.getId(), expired.getStatusId());
		assertEquals("订单过期", expired.getDetails());
		assertEquals(3, accountTradeItemsMapper.selectByTradeCode(paid.getCode()).getStatusId().intValue());

		// Closes stale on its 20-minute age, even though its time-out is tomorrow.
		tradeTaskJob.cancelUnPayTradeJob();
		assertEquals(TradeStatus.CLOSE.getId(), tradeService.find(stale.getId()).getStatusId());

		// The three-hour-old commented scanning trade is closed and marked ended.
		tradeTaskJob.scanningExpiredRefundJob();
		TradeNew closed = tradeNewService.find(scanning.getId());
		assertEquals(TradeStatus.CLOSE.getId(), closed.getStatusId());
		assertEquals(TradeEnum.IS_TRADE_END_Y.getId(), closed.getIsTradeEnd());

		// The refund applied for three days ago is confirmed.
		tradeTaskJob.applyRefundJob();
		assertEquals(TradeStatus.REFUND_CONFIREM.getId(), tradeNewService.findByTradeCode(refund.getCode()).getRefundStatusId());
		// These two jobs are only run, to show they complete without throwing; nothing of theirs
		// is asserted.
		tradeTaskJob.stockNumJob();
		tradeTaskJob.expiredRefundJob();
	}

	/** A diner's lineup trades, unfinished and finished, over Hessian; their print records are marked printed by trade code. */
	@Test
	public void lineupTradesAreFoundAndPrintedOverHessian() throws Exception {
		UserInfo owner = user();
		UserInfo user = user();
		Store store = store(owner);
		Date timeOut = DateUtil.addDays(new Date(), 1);
		Trade waiting = trade(store, owner, user, timeOut);
		waiting.setTypeId(TradeEnum.TYPE_LINEUP.getId().longValue());
		tradeService.save(waiting);
		Trade done = trade(store, owner, user, timeOut);
		done.setTypeId(TradeEnum.TYPE_LINEUP.getId().longValue());
		done.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
		tradeService.save(done);
		// A third trade, of booking type, that neither lineup query may return.
		tradeService.save(trade(store, owner, user, timeOut));
		TradeService trades = Remote.facade(hessianServer, TradeService.class, "trade");
		// Only the unfinished lineup trade is listed, and only the ended one counts as finished,
		// with a total of 1.
		List<Trade> unfinished = trades.findLineupUnFinishPageByUserId(user.getId());
		assertEquals(1, unfinished.size());
		assertEquals(waiting.getCode(), unfinished.get(0).getCode());
		Pagination<Trade> finished = trades.findLineupFinishedPageByUserId(new Pagination<Trade>(), user.getId());
		assertEquals(1, finished.getTotalRows());
		assertEquals(done.getCode(), finished.getContent().get(0).getCode());
		TradeNewService tradeNews = Remote.facade(hessianServer, TradeNewService.class, "tradeNew");
		// TradeNewService over Hessian returns the same unfinished and finished lineup trades.
		assertEquals(waiting.getCode(), tradeNews.findLineupUnFinishPageByUserId(user.getId()).get(0).getCode());
		assertEquals(done.getCode(), tradeNews.findLineupFinishedPageByUserId(new Pagination<TradeNew>(), user.getId()).getContent().get(0).getCode());

		// Print records are made for both codes. printed takes the codes joined by a comma and
		// clears both, so none stays pending for the store.
		tradePrintService.save(waiting.getCode());
		tradePrintService.save(done.getCode());
		assertTrue(tradePrintService.hasUnPrint(store.getId()));
		Remote.facade(hessianServer, TradePrintService.class, "tradePrint").printed(waiting.getCode() + "," + done.getCode());
		assertFalse(tradePrintService.hasUnPrint(store.getId()));
	}
}
