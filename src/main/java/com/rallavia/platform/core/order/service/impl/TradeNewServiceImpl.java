/*
 * Creates trades of several kinds, moves them through payment, ordering, refund and closing
 * states, and answers many filtered and paged queries; the class is a Spring service and is also
 * registered under the Hessian name tradeNew. Nearly every method reads or writes the base trade
 * row through TradeNewMapper. Booking-table and scanning trades also get a subtype row, inserted
 * right after the base row. Payment goes through savePay, which needs a JSON pay context cached
 * under the trade code and then calls userPay and one channel method. The job methods scan trades
 * by status and time and then close, cancel or refund them.
 */
package com.rallavia.platform.core.order.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rallavia.platform.common.cache.Cache;
import com.rallavia.platform.common.cache.SimpleCache;
import com.rallavia.platform.common.code.GenerateExchangeCode;
import com.rallavia.platform.common.code.OrderCodeUtil;
import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.exception.ServiceException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.core.order.annotation.PointAnnotation;
import com.rallavia.platform.core.order.annotation.TradeConsumeJMSAnnotation;
import com.rallavia.platform.core.order.annotation.TradeLogAnnotation;
import com.rallavia.platform.core.order.annotation.TradeLogParamAnnotation;
import com.rallavia.platform.core.order.annotation.TradePrintAnnotation;
import com.rallavia.platform.core.order.jms.producer.BookingTableProducer;
import com.rallavia.platform.core.order.jms.producer.TradeConsumeProducer;
import com.rallavia.platform.dal.order.mapper.OrdersMapper;
import com.rallavia.platform.dal.order.mapper.TbOrderStockNumMapper;
import com.rallavia.platform.dal.order.mapper.TradeLogMapper;
import com.rallavia.platform.dal.order.mapper.TradeNewMapper;
import com.rallavia.platform.dal.order.mapper.TradeScanningMapper;
import com.rallavia.platform.dal.order.mapper.TradeScanningViewMapper;
import com.rallavia.platform.dal.order.mapper.TradeTableMapper;
import com.rallavia.platform.dal.order.mapper.TradeTableViewMapper;
import com.rallavia.platform.dal.store.mapper.DinnerTableViewMapper;
import com.rallavia.platform.dal.user.mapper.AccountTradeItemsMapper;
import com.rallavia.platform.dal.user.mapper.UserInfoMapper;
import com.rallavia.platform.dal.user.mapper.UserInfoViewMapper;
import com.rallavia.platform.domain.marketing.entity.Coupon;
import com.rallavia.platform.domain.marketing.entity.CouponNew;
import com.rallavia.platform.domain.marketing.entity.CouponNewVoucher;
import com.rallavia.platform.domain.order.OrderEnum;
import com.rallavia.platform.domain.order.TradeEnum;
import com.rallavia.platform.domain.order.TradeLogEnum;
import com.rallavia.platform.domain.order.TradeStatus;
import com.rallavia.platform.domain.order.UserEnum;
import com.rallavia.platform.domain.order.entity.BookingTable;
import com.rallavia.platform.domain.order.entity.BookingTableTime;
import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.order.entity.TbOrderStockNum;
import com.rallavia.platform.domain.order.entity.TradeLog;
import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.platform.domain.order.entity.TradeScanning;
import com.rallavia.platform.domain.order.entity.TradeTable;
import com.rallavia.platform.domain.order.view.TradeScanningView;
import com.rallavia.platform.domain.order.view.TradeTableView;
import com.rallavia.platform.domain.order.wrap.BookingTableTimeWrap;
import com.rallavia.platform.domain.sms.entity.SmsMessage;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.entity.UserStore;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.platform.domain.user.AccountItemsEnum;
import com.rallavia.platform.domain.user.entity.Account;
import com.rallavia.platform.domain.user.entity.AccountItems;
import com.rallavia.platform.domain.user.entity.AccountTradeItems;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.domain.user.wrap.AccountItemsWrap;
import com.rallavia.platform.facade.configure.CacheService;
import com.rallavia.platform.facade.marketing.CouponAdapterService;
import com.rallavia.platform.facade.marketing.CouponService;
import com.rallavia.platform.facade.marketing.CouponUserService;
import com.rallavia.platform.facade.order.TradeNewService;
import com.rallavia.platform.facade.sms.SmsMessageService;
import com.rallavia.platform.facade.store.StoreService;
import com.rallavia.platform.facade.store.UserStoreService;
import com.rallavia.platform.facade.user.AccountItemsService;
import com.rallavia.platform.facade.user.AccountService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * 订单类
 * 
 * 
 */

@HessianService("tradeNew")
@Service("tradeNewService")
public class TradeNewServiceImpl implements TradeNewService {

	/**
	 * Process-wide cache taken from SimpleCache's static accessor; because the field is static,
	 * every instance of this class shares it.
	 */
	private static Cache cache = SimpleCache.getSimpleCacheInstance();
	
	/**
	 * Counted in days: isExpired, saveBookingTable and saveCoupon pass it to DateUtil.addDays, so
	 * a meal at 19:00 expires at 19:00 the next day.
	 */
	private final static Integer TRADE_EXPIRED_TIME = 1;// 订位订单过期时间
	
	private final static Integer TRADE_AUTO_ORDER_TIME = 1;// 订座订单自动接单时间
	
	/**
	 * Days that must pass after an ACTION_UNBOOKING log entry before applyRefundJob and
	 * expiredRefundJob confirm the refund; a request logged Monday 10:00 qualifies after Wednesday
	 * 10:00.
	 */
	private final static Integer TRADE_AUTO_REFUND_TIME = 2;// 订位订单自动退款时间
	
	/**
	 * Counted in hours: saveScanning and updateScanning set timeOutDate to the meal date plus this
	 * value, and isScanningExpired uses the same offset, so a 12:30 meal times out at 14:30.
	 */
	private final static Integer TRADE_SCANNING_EXPIRED_TIME = 2;// 扫描二维码点单过期时间
	
	/**
	 * Counted in minutes from createTime by cancelUnPayTradeJob; a trade created at 12:00 and
	 * still unpaid is closed by the first run after 12:10.
	 */
	private final static Integer TRADE_UNPAY_EXPIRED_TIME = 10;// 未支付订单过期时间
	
	/**
	 * Moves money by trade code: refund is called from refund, cancelPayedJob and both refund
	 * overloads, and settle from orderByConsumerPassword and confirmOrder.
	 */
	@Autowired
	AccountItemsService accountItemsService;

	@Autowired
	AccountService accountService;

	/**
	 * Stores the merchant-side ledger row that userPay writes for each payment.
	 */
	@Autowired
	AccountTradeItemsMapper accountTradeItemsMapper;

	/**
	 * Publishes the BookingTable message that saveBookingTable sends after its inserts.
	 */
	@Autowired
	BookingTableProducer bookingTableProducer;

	/**
	 * Holds the JSON pay context that savePay reads by trade code and deletes once both pay steps
	 * succeed.
	 */
	@Autowired
	CacheService cacheService;

	/**
	 * Reads and updates CouponNew records for stockNumJob and buyCoupon.
	 */
	@Autowired
	CouponAdapterService couponAdapterService;

	@Autowired
	CouponService couponService;

	@Autowired
	CouponUserService couponUserService;

	@Autowired
	private DinnerTableViewMapper dinnerTableViewMapper;

	@Autowired
	private OrdersMapper ordersMapper;
	
	@Autowired
	private SmsMessageService smsMessageService;

	@Autowired
	StoreService storeService;

	/**
	 * Rows of reserved stock keyed by trade code; stockNumJob returns open rows to coupon stock,
	 * and buyCoupon closes the row it turns into a trade.
	 */
	@Autowired
	TbOrderStockNumMapper tbOrderStockNumMapper;
	
	@Autowired
	TradeConsumeProducer tradeConsumeProducer;

	/**
	 * The cancel jobs write trade log rows through this mapper; find reads it by trade code.
	 */
	@Autowired
	TradeLogMapper tradeLogMapper;
	
	@Autowired
	TradeNewMapper tradeNewMapper;

	/**
	 * Subtype table for scanning trades, written after the base row with the same object.
	 */
	@Autowired
	TradeScanningMapper tradeScanningMapper;

	/**
	 * Read-only view queries for scanning trades, used by the TradeScanningView finders.
	 */
	@Autowired
	TradeScanningViewMapper tradeScanningViewMapper;

	/**
	 * Subtype table for booking-table trades, written after the base row with the same object.
	 */
	@Autowired
	TradeTableMapper tradeTableMapper;

	/**
	 * Read-only view queries for booking-table trades, used by the TradeTableView finders.
	 */
	@Autowired
	TradeTableViewMapper tradeTableViewMapper;
	
	@Autowired
	UserInfoMapper userInfoMapper;

	@Autowired
	UserInfoViewMapper userInfoViewMapper;

	@Autowired
	UserStoreService userStoreService;

	private Logger logger = LoggerFactory
			.getLogger(TradeNewServiceImpl.class);
	
	/**
	 * Inserts the base row and then, for booking-table or scanning types, the subtype row from the
	 * same object. The casts need the argument to be the matching subclass. Any other type gets
	 * only the base row. Every failure, including a ClassCastException or a NullPointerException
	 * from a null typeId, is wrapped in a ManagerException.
	 */
	@Override
	@Transactional
	public TradeNew save(TradeNew tradeNew) {
		try {
			tradeNewMapper.insertSelective(tradeNew);

			if (tradeNew.getTypeId().intValue() == TradeEnum.TYPE_BOOKING_TABLE.getId().intValue()) {

				tradeTableMapper.insertSelective((TradeTable) tradeNew);
			}else if(tradeNew.getTypeId().intValue() == TradeEnum.TYPE_SCANNING.getId().intValue()){
				tradeScanningMapper.insertSelective((TradeScanning) tradeNew);
			}
			return tradeNew;
		} catch (Exception e) {
			throw new ManagerException(e);
		}
	}

	/**
	 * Deletes only the base trade row by primary key; a failure is logged and rethrown as
	 * MapperException.
	 */
	@Transactional
	public void delete(Long id) {
		try {
			tradeNewMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Batch form of the delete above; the id array goes straight to the mapper.
	 */
	@Transactional
	public void delete(Long[] ids) {
		try {
			tradeNewMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Writes the trade's non-null fields by primary key, so the id must be set; a failure is
	 * wrapped as MapperException.
	 */
	@Transactional()
	public void update(TradeNew trade) {
		try {
			tradeNewMapper.updateByPrimaryKeySelective(trade);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Loads a trade by id and then reads its logs by code. An unknown id yields a null trade,
	 * whose getCode call throws, and that surfaces as MapperException.
	 */
	public TradeNew find(Long id) {
		try {
			TradeNew trade = tradeNewMapper.selectByPrimaryKey(id);
			List<TradeLog> tradeLogs = tradeLogMapper.selectByTradeCode(trade.getCode());
			return trade;
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Returns whatever the mapper selects for the ids; a failure is logged and wrapped.
	 */
	public List<TradeNew> find(Long[] ids) {
		List<TradeNew> trades = new ArrayList<TradeNew>();
		try {
			trades = tradeNewMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return trades;
	}

	/**
	 * Query-by-example: the non-null fields of trade act as filters in the mapper.
	 */
	public List<TradeNew> findByKey(TradeNew trade) {		
		List<TradeNew> trades = new ArrayList<TradeNew>();
		try {
			trades = tradeNewMapper.selectByKey(trade);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return trades;
	}

	/**
	 * Hands the status id list and the caller's pagination straight to the mapper; this method
	 * runs no count query itself.
	 */
	public List<TradeNew> findByStatus(TradeNew trade,List<Integer> statusIds,Pagination<TradeNew> pagination) {
		return tradeNewMapper.selectByStatus(trade, statusIds, pagination);
	}

	/**
	 * Counts the matching rows first so that the new Pagination is built with the total, copies
	 * the current page and page size from the caller's object, then selects that page into it. The
	 * returned object is the new one, not the caller's. Only the select is inside the try, so a
	 * count failure is not wrapped.
	 */
	public Pagination<TradeNew> findPageByKey(Pagination<TradeNew> pagination,TradeNew trade) {
		int rows = tradeNewMapper.countByKey(trade);
		Pagination<TradeNew> page = new Pagination<TradeNew>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		page.setPageSize(pagination.getPageSize());
		Pagination<TradeNew> result = page;
		try {
			List<TradeNew> trades = tradeNewMapper.selectPageByKey(result, trade);
			result.setContent(trades);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return result;
	}

	/**
	 * Main entry for creating a trade. It fills the store name and the business user from the
	 * store's UserStore record, stamps the creation time, then dispatches on typeId. A
	 * booking-table trade must be a TradeTable instance because of the cast. An unknown type is
	 * only logged: nothing is inserted, but the trade is still returned. buyCoupon also comes
	 * through here.
	 */
	@TradeLogAnnotation(log = TradeLogEnum.ACTION_CREATE)
	@TradePrintAnnotation(name="save")
	@Transactional()
	public TradeNew save(TradeNew trade, List<Orders> orders) {
		
		Store store = storeService.find(trade.getStoreId());

		// Name and nameSub are joined with no separator, so "Garden" and "East" give "GardenEast".
		if (store.getNameSub() != null) {
			trade.setStoreName(store.getName() + store.getNameSub());
		} else {
			trade.setStoreName(store.getName());
		}

		UserStore userStore = userStoreService.findByStoreId(trade.getStoreId());

		trade.setBusinessUserId(userStore.getBusinessUserId());
		trade.setCreateTime(new Date());

		if (trade.getTypeId().intValue() == TradeEnum.TYPE_SCANNING.getId()
				.intValue()) {
			saveScanning(trade, orders);
		} else if (trade.getTypeId().intValue() == TradeEnum.TYPE_BOOKING_TABLE
				.getId().intValue()) {
			saveBookingTable((TradeTable) trade, orders);
		} else if (trade.getTypeId().intValue() == TradeEnum.TYPE_COUPON.getId().intValue()) {
			saveCoupon(trade, orders);
		} else {
			logger.debug("未知订单");
		}
		
		return trade;
	}

	/**
	 * Builds a scanning trade already in ORDERED state with the pay flag off, times it out two
	 * hours after the meal date, inserts base and subtype rows, then links and batch-inserts the
	 * dishes.
	 */
	private void saveScanning(TradeNew trade, List<Orders> orders) {
		String code = OrderCodeUtil.order();
		
		trade.setCode(code);
		
		// 订单价格合计
		Float price = 0.0f;
		Float payment = 0.0f;
		// Totals the list price and the paid price over all dishes: lines of 12 × 2 and 8 × 1 give
		// price 32. An empty list leaves both at 0.
		for (Orders orderDishes : orders) {
			price = price + orderDishes.getPrice() * orderDishes.getNum();
			payment = payment + orderDishes.getPayment() * orderDishes.getNum();
		}

		trade.setStatus(TradeStatus.ORDERED.getName());
		trade.setStatusId(TradeStatus.ORDERED.getId());
		trade.setIsTradePay(TradeEnum.IS_TRADE_PAY_N.getId());
		trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
		trade.setIsComment(TradeEnum.IS_COMMENT_N.getId());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		trade.setTimeOutDate(DateUtil.addHours(trade.getMealDate(), TRADE_SCANNING_EXPIRED_TIME));
		trade.setPrice(price);
		trade.setPayment(payment);
		// Base row first: the trade's id is read back below to link each order row, so the orders
		// must be inserted after this.
		tradeNewMapper.insertSelective(trade);
		tradeScanningMapper.insertSelective((TradeScanning) trade);

		// Each order gets the trade's code and id so that the batch insert ties it to this trade.
		for (Orders order : orders) {
			order.setCode(trade.getCode());
			order.setTradeId(trade.getId());
		}

		ordersMapper.insertBatch(orders);
	}

	/**
	 * Picks a concrete table for a booking by matching the requested time, minimum spend and
	 * party-size range against the store's booking slots for the meal's weekday. It then stores an
	 * UNPAID trade with a generated consumer password, inserts any dishes, and publishes a
	 * BookingTable message.
	 */
	private void saveBookingTable(TradeTable trade, List<Orders> orders) {

		logger.debug("{}", JsonUtil.beanToJson(trade));

		BookingTableTimeWrap bookingTableTimeWrap = new BookingTableTimeWrap();

		// The weekday of the meal date selects which slot list the store offers for that day.
		Integer week = DateUtil.getWeekFromDate(trade.getMealDate());

		List<BookingTableTime> bookingTableTimes = dinnerTableViewMapper
				.selectBookingTableTimeByStoreId(trade.getStoreId(), week);

		for (BookingTableTime bookingTableTime : bookingTableTimes) {

			// Builds the "lower-upper" range text that must equal the trade's tableNum; limits 4
			// and 6 give "4-6".
			String tableNum = bookingTableTime.getLowerLimit() + "-"
					+ bookingTableTime.getUpperLimit();

			String mealDates = DateUtil.getTimeString(trade.getMealDate(),
					"HH:mm:ss");

			logger.debug(JsonUtil.beanToJson(bookingTableTime));

			// All three must match: the meal time as HH:mm:ss against the slot's bookingTime,
			// lowerConsume compared as float, and the range text. The first matching slot wins.
			if (mealDates.equals(bookingTableTime.getBookingTime())
					&& bookingTableTime.getLowerConsume()
							.floatValue() == trade.getLowerConsume()
							.floatValue()
					&& tableNum.equals(trade.getTableNum())) {
				// Takes only the first id and code from the slot's comma-separated lists, so
				// tableIds "17,18" give table 17. A non-numeric first id would throw
				// NumberFormatException.
				trade.setTableId(Long.parseLong(bookingTableTime.getTableIds()
						.split(",")[0]));
				trade.setTableCode(bookingTableTime.getTableCodes().split(",")[0]);
				break;
			}
		}

		// When no slot matched and the caller left the table fields unset, the booking stops here
		// with a ServiceException before anything is inserted.
		if (trade.getTableId() == null || trade.getTableCode() == null) {
			throw new ServiceException("预定失败，不能获取桌台数据");
		}

		String code = OrderCodeUtil.order();

		trade.setCode(code);

		trade.setConsumerPassword(OrderCodeUtil.password());

		// Any sexId other than TRADE_SEX_B's id gets TRADE_SEX_G's name.
		if (trade.getSexId().intValue() == TradeEnum.TRADE_SEX_B.getId()
				.intValue()) {
			trade.setSex(TradeEnum.TRADE_SEX_B.getName());
		} else {
			trade.setSex(TradeEnum.TRADE_SEX_G.getName());
		}

		// Unlike scanning trades, a booking starts UNPAID with the pay flag set and times out one
		// day after the meal; cancelUnPayJob and cancelPayedJob later act on that timeOutDate.
		trade.setStatus(TradeStatus.UNPAID.getName());
		trade.setStatusId(TradeStatus.UNPAID.getId());
		trade.setIsTradePay(TradeEnum.IS_TRADE_PAY_Y.getId());
		trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
		trade.setIsComment(TradeEnum.IS_COMMENT_N.getId());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		trade.setTimeOutDate(DateUtil.addDays(trade.getMealDate(),
				TRADE_EXPIRED_TIME));

		logger.debug("{}", trade.getId());
		
		tradeNewMapper.insertSelective(trade);
		tradeTableMapper.insertSelective(trade);

		for (Orders order : orders) {
			order.setCode(trade.getCode());
			order.setTradeId(trade.getId());
		}

		// An empty list means the seat was booked with no dishes, so the batch insert is skipped.
		if (!orders.isEmpty()) { // 只订座、未点菜
			ordersMapper.insertBatch(orders);
		}

		// The message carries the user id, the contact as user name, and the store id; it is sent
		// only after the trade and orders are written.
		BookingTable bookingTable = new BookingTable();
		bookingTable.setUserId(trade.getUserId());
		bookingTable.setUserName(trade.getContact());
		bookingTable.setStoreId(trade.getStoreId());
		bookingTableProducer.sendMessage(bookingTable);

	}

	/**
	 * Stores a coupon purchase as UNPAID with a consumer password and a one-day-after-meal
	 * timeout. Unlike the other save paths it generates no trade code, so getCode must already be
	 * set, as buyCoupon does.
	 */
	private void saveCoupon(TradeNew trade, List<Orders> orders) {

		trade.setConsumerPassword(OrderCodeUtil.password());
		trade.setStatus(TradeStatus.UNPAID.getName());
		trade.setStatusId(TradeStatus.UNPAID.getId());
		trade.setIsTradePay(TradeEnum.IS_TRADE_PAY_Y.getId());
		trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
		trade.setIsComment(TradeEnum.IS_COMMENT_N.getId());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		trade.setTimeOutDate(DateUtil.addDays(trade.getMealDate(),
				TRADE_EXPIRED_TIME));

		tradeNewMapper.insertSelective(trade);
		// Only a TradeScanning instance gets a subtype row; buyCoupon passes a plain TradeNew, so
		// that path writes the base row only.
		if (trade instanceof TradeScanning) {
			tradeScanningMapper.insertSelective((TradeScanning) trade);
		}

		for (Orders order : orders) {
			order.setCode(trade.getCode());
			order.setTradeId(trade.getId());
		}

		// Unlike saveBookingTable, the batch insert runs even for an empty list.
		ordersMapper.insertBatch(orders);

	}

	/* (non-Javadoc)
	 * @see com.rallavia.platform.facade.order.TradeNewService#update(com.rallavia.platform.domain.order.entity.TradeNew, java.util.List)
	 */

	public void update(TradeNew tradeNew, List<Orders> orders) {
		
		// Adds dishes to an existing trade found by code. The stored row supplies the id and the
		// dishes already ordered, and the new total covers old and new lines together. Only
		// scanning trades are written, through updateScanning; booking-table and unknown types
		// leave the database unchanged. An unknown code gives a null trade and a
		// NullPointerException.
		TradeNew tradeNewTemp = tradeNewMapper.selectByTradeCode(tradeNew.getCode());
		List<Orders> ordersTemp = tradeNewTemp.getOrdersList();
		
		// 订单价格合计
		Float price = 0.0f;
		Float payment = 0.0f;
		// Starts from the stored dishes, then the loop below adds the new ones: stored price 30
		// plus two new items at 5 gives 40.
		for (Orders orderDishes : ordersTemp) {
			price = price + orderDishes.getPrice() * orderDishes.getNum();
			payment = payment + orderDishes.getPayment() * orderDishes.getNum();
		}
		
		for (Orders order : orders) {
			order.setTradeId(tradeNewTemp.getId());
			order.setCode(tradeNew.getCode());
			price = price + order.getPrice() * order.getNum();
			payment = payment + order.getPayment() * order.getNum();
		}
		
		// Copying the stored id is what lets the selective update in updateScanning hit the right
		// row.
		tradeNew.setId(tradeNewTemp.getId());
		tradeNew.setPrice(price);
		tradeNew.setPayment(payment);
		
		if(tradeNew.getTypeId().intValue() == TradeEnum.TYPE_SCANNING.getId().intValue()){
			updateScanning(tradeNew,orders);
		}else if(tradeNew.getTypeId().intValue() == TradeEnum.TYPE_BOOKING_TABLE.getId().intValue()){
			// 订座订单无需更新
		}else{
			logger.debug("未知订单");
		}
	}
	
	/**
	 * Resets mealDate to now, so the two-hour timeout restarts each time dishes are added. It then
	 * inserts the new orders, which must already carry tradeId and code as update sets them, and
	 * writes the trade's non-null fields, including the new totals.
	 */
	public void updateScanning(TradeNew tradeNew,List<Orders> orders){
		tradeNew.setMealDate(new Date());
		tradeNew.setTimeOutDate(DateUtil.addHours(tradeNew.getMealDate(), TRADE_SCANNING_EXPIRED_TIME));
		ordersMapper.insertBatch(orders);
		tradeNewMapper.updateByPrimaryKeySelective(tradeNew);
	}
	
	/**
	 * Plain lookup by trade code; callers get whatever the mapper returns for an unknown code.
	 */
	@Override
	public TradeNew findByTradeCode(String tradeCode) {
		return tradeNewMapper.selectByTradeCode(tradeCode);
	}

	public Pagination<TradeNew> findPageByStoreId(Pagination<TradeNew> pagination,Long storeId) {
		
		// Unlike findPageByKey, this fills the caller's own pagination and runs no count query, so
		// the total is not refreshed here.
		try {
			TradeNew trade = new TradeNew();
			trade.setStoreId(storeId);
			List<TradeNew> trades = tradeNewMapper.selectPageByKey(pagination, trade);
			pagination.setContent(trades);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return pagination;
	}

	/* (non-Javadoc)
	 * @see com.rallavia.platform.facade.order.TradeNewService#findShowPageByStoreId(com.rallavia.platform.common.page.Pagination, java.lang.Long)
	 */
	public Pagination<TradeNew> findShowPageByStoreId(Pagination<TradeNew> pagination, Long storeId) {
		
		// Same as findPageByStoreId but limited to TYPE_BOOKING_DINNER trades.
		try {
			TradeNew trade = new TradeNew();
			trade.setStoreId(storeId);
			trade.setTypeId(new Long(TradeEnum.TYPE_BOOKING_DINNER.getId()));
			List<TradeNew> trades = tradeNewMapper.selectPageByKey(pagination, trade);
			pagination.setContent(trades);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return pagination;
	
	}
		
	/* (non-Javadoc)
	 * @see com.rallavia.platform.facade.order.TradeNewService#sendOrderConsumePasswordSMS(java.lang.String)
	 */
	public String sendOrderConsumePasswordSMS(String tradeCode) {
		
		// Sends the trade owner's mobile a code taken from smsMessageService.findCode and returns
		// that code. This method does not write the code to the trade.
		TradeNew trade = tradeNewMapper.selectByTradeCode(tradeCode);
		
		UserInfo userInfo = userInfoMapper.selectByPrimaryKey(trade.getUserId());
		
		SmsMessage smsMessage = new SmsMessage();
		
		smsMessage.setMobile(userInfo.getMobile());
		
		String code = smsMessageService.findCode();
		
		String details = "您在美食汇的订单号:" + tradeCode + "，消费密码：" + code + ",请凭订单消费密码到店消费，谢谢。【美食汇】";
		
		smsMessage.setDetails(details);
		
		smsMessageService.send(smsMessage);
		
		return code;
	}
	
	/**
	 * Trades waiting for a review: ended, commentable and not yet commented. Returns the whole
	 * list, unpaged. countUnCommentPageUserId uses the same filter, so count and list agree.
	 */
	public List<TradeNew> findUnCommentPageUserId(Long userId) {
		
		TradeNew trade = new TradeNew();
	
		trade.setUserId(userId);
		trade.setIsComment(TradeEnum.IS_COMMENT_N.getId());
		trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_Y.getId());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());

		List<TradeNew> trades = tradeNewMapper.selectByKey(trade);

		return trades;
	}
		
	/* (non-Javadoc)
	 * @see com.rallavia.platform.facade.order.TradeNewService#findCommentedPageByUserId(com.rallavia.platform.common.page.Pagination, java.lang.Long)
	 */
	public Pagination<TradeNew> findCommentedPageByUserId(Pagination<TradeNew> pagination,Long userId) {
		
		// Loads every commented trade of the user, unpaged, and sets the result as the content of
		// the caller's pagination; the page fields do not limit the query.
		TradeNew trade = new TradeNew();
		
		trade.setUserId(userId);
		trade.setIsComment(TradeEnum.IS_COMMENT_Y.getId());
		
		List<TradeNew> trades = tradeNewMapper.selectByKey(trade);
		
		pagination.setContent(trades);
		
		return pagination;

	}
	
	/* (non-Javadoc)
	 * @see com.rallavia.platform.facade.order.TradeNewService#findUnFinishPageByUserId(java.lang.Long)
	 */
	public List<TradeNew> findUnFinishPageByUserId(Long userId) {
		
		// Open trades of every type for the user; countUnFinishPageByUserId counts the same
		// filter.
		TradeNew trade = new TradeNew();
		
		trade.setUserId(userId);
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());

		List<TradeNew> trades = tradeNewMapper.selectByKey(trade);

		return trades;
	}
	
	/* (non-Javadoc)
	 * @see com.rallavia.platform.facade.order.TradeNewService#findFinishedPageByUserId(com.rallavia.platform.common.page.Pagination, java.lang.Long)
	 */
	public Pagination<TradeNew> findFinishedPageByUserId(Pagination<TradeNew> pagination ,Long userId) {
				
		// Counts and then pages the ended trades. Only currentPage is copied, so the page size is
		// the default of Pagination(rows).
		TradeNew trade = new TradeNew();
		
		trade.setUserId(userId);
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
		
		int rows =tradeNewMapper.countByKey(trade);
		Pagination<TradeNew> page = new Pagination<TradeNew>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		Pagination<TradeNew> result = page;
		
		List<TradeNew> trades = tradeNewMapper.selectPageByKey(result, trade);
		
		result.setContent(trades);
		
		return result;
	}
		
	/**
	 * The filter is only user and scanning type, with no end flag, so it returns ended and open
	 * scanning trades alike.
	 */
	public List<TradeNew> findScanningUnFinishPageByUserId(Long userId) {
		
		TradeNew trade = new TradeNew();
		
		trade.setUserId(userId);
		trade.setTypeId(new Long(TradeEnum.TYPE_SCANNING.getId()));


		List<TradeNew> trades = tradeNewMapper.selectByKey(trade);

		return trades;
		
	}
		
	/**
	 * Uses the same user-and-type filter as findScanningPageByUserId, with no end-flag condition;
	 * only currentPage is copied.
	 */
	public Pagination<TradeNew> findScanningFinishedPageByUserId(Pagination<TradeNew> pagination ,Long userId) {
		
		TradeNew trade = new TradeNew();
		
		trade.setUserId(userId);
		trade.setTypeId(new Long(TradeEnum.TYPE_SCANNING.getId()));
		
		int rows =tradeNewMapper.countByKey(trade);
		Pagination<TradeNew> page = new Pagination<TradeNew>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		Pagination<TradeNew> result = page;
		
		List<TradeNew> trades = tradeNewMapper.selectPageByKey(result, trade);
		
		result.setContent(trades);
		
		return result;
		
	}
	
	/**
	 * Paged scanning trades of a user, counted first; the page size comes from the Pagination
	 * default.
	 */
	public Pagination<TradeNew> findScanningPageByUserId(
			Pagination<TradeNew> paginaiton, Long userId) {
		
		TradeNew trade = new TradeNew();
		
		trade.setUserId(userId);
		trade.setTypeId(new Long(TradeEnum.TYPE_SCANNING.getId()));

		int rows =tradeNewMapper.countByKey(trade);
		Pagination<TradeNew> page = new Pagination<TradeNew>(rows);
		page.setCurrentPage(paginaiton.getCurrentPage());
		Pagination<TradeNew> result = page;
		
		List<TradeNew> trades = tradeNewMapper.selectPageByKey(result, trade);
		
		result.setContent(trades);
		
		return result;
	}

	/**
	 * Open lineup trades of a user, unpaged.
	 */
	public List<TradeNew> findLineupUnFinishPageByUserId(Long userId) {
		
		TradeNew trade = new TradeNew();
		
		trade.setUserId(userId);
		trade.setTypeId(TradeEnum.TYPE_LINEUP.getId().longValue());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());

		List<TradeNew> trades = tradeNewMapper.selectByKey(trade);

		return trades;
	}
	
	/**
	 * Ended lineup trades, counted and then paged into one new Pagination; as elsewhere, only
	 * currentPage is copied.
	 */
	public Pagination<TradeNew> findLineupFinishedPageByUserId(
			Pagination<TradeNew> pagination, Long userId) {
		
		TradeNew trade = new TradeNew();
		
		trade.setUserId(userId);
		trade.setTypeId(TradeEnum.TYPE_LINEUP.getId().longValue());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
		
		int rows =tradeNewMapper.countByKey(trade);
		Pagination<TradeNew> page = new Pagination<TradeNew>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		page.setContent(tradeNewMapper.selectPageByKey(page, trade));
		return page;
	}
	
	/**
	 * 订座订单申请退款
	 * @param tradeCode
	 * @param details
	 */
	@TradeLogAnnotation(log=TradeLogEnum.ACTION_UNBOOKING)
	@Transactional
	public void unBookingTrade(@TradeLogParamAnnotation String tradeCode, String details) {
		// Refund request for a booking. Any status other than PAID is rejected, which also covers
		// a trade already in APPLY_BACK. An unknown code gives a NullPointerException.
		TradeNew trade = tradeNewMapper.selectByTradeCode(tradeCode);
		if(trade.getStatusId().intValue() != TradeStatus.PAID.getId().intValue()
				|| trade.getStatusId().intValue() == TradeStatus.APPLY_BACK.getId().intValue()){
			throw new ServiceException("申请退款失败，订单未支付或已申请退款");
		}
		
		// Requests are refused once the meal time has passed.
		if(DateUtil.isBeforeNow(trade.getMealDate())){
			throw new ServiceException("申请退款失败，订单已过消费时间");
		}
		
		// The pay channel decides how far the trade moves. For PAY_CHANNEL_YANYU it is also marked
		// ended. For the two AYLI channels it stays open, and applyRefundJob selects only open
		// APPLY_BACK trades, so it sees only those. Any other channel aborts with a
		// ManagerException.
		if(trade.getPayChannelId() == TradeEnum.PAY_CHANNEL_YANYU.getId()){
			trade.setStatusId(TradeStatus.APPLY_BACK.getId());
			trade.setStatus(TradeStatus.APPLY_BACK.getName());
			trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
			trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
		}
		else if(trade.getPayChannelId() == TradeEnum.PAY_CHANNEL_AYLI_WEB.getId()
				|| trade.getPayChannelId() == TradeEnum.PAY_CHANNEL_AYLI.getId() ){
			trade.setStatusId(TradeStatus.APPLY_BACK.getId());
			trade.setStatus(TradeStatus.APPLY_BACK.getName());
			trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
		}
		else{
			throw new ManagerException("申请退款失败");
		}
		
		// 订单状态
		trade.setRefundStatus(TradeStatus.REFUND_APPLY.getName());
		trade.setRefundStatusId(TradeStatus.REFUND_APPLY.getId());
		trade.setRefundDetail(details);
		tradeNewMapper.updateByPrimaryKeySelective(trade);
	}
	
	/**
	 * 确认退款，平台操作
	 * 订单状态为，申请退款，取消
	 * @param tradeCode
	 */
	public void confirmRefund(String tradeCode) {
		// Accepts APPLY_BACK or CANCELED trades and only advances the refund sub-status; the main
		// status and the money stay as they are until refund runs.
		TradeNew trade = tradeNewMapper.selectByTradeCode(tradeCode);
		// 申请退款||取消未完成
		if(trade.getStatusId().intValue() != TradeStatus.APPLY_BACK.getId().intValue()
				&& trade.getStatusId().intValue() != TradeStatus.CANCELED.getId().intValue()){
			throw new ServiceException("确认失败，订单未申请退款");
		}
		
		trade.setRefundStatusId(TradeStatus.REFUND_CONFIREM.getId().intValue());
		trade.setRefundStatus(TradeStatus.REFUND_CONFIREM.getName());
		tradeNewMapper.updateByPrimaryKeySelective(trade);
	}

	/**
	 * 通过tradeCode退款
	 * @param tradeCode
	 */
	
	@Transactional
	public void refund(String tradeCode) {
		// Returns the money through accountItemsService only when the pay flag is set, then closes
		// the trade, marks it refunded and ended, and writes it with updateByPrimaryKey.
		TradeNew trade = tradeNewMapper.selectByTradeCode(tradeCode);
		if(trade.getIsTradePay().intValue()==TradeEnum.IS_TRADE_PAY_Y.getId().intValue()){
			accountItemsService.refund(tradeCode,"订单取消");
		}
		trade.setStatusId(TradeStatus.CLOSE.getId().intValue());
		trade.setStatus(TradeStatus.CLOSE.getName());
		trade.setRefundStatusId(TradeStatus.REFUND_REFUNDED.getId().intValue());
		trade.setRefundStatus(TradeStatus.REFUND_REFUNDED.getName());
		trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
		
		tradeNewMapper.updateByPrimaryKey(trade);
	}
	
	/**
	 * 通过tradeCode[]退款
	 * @param tradeCodes
	 */	
	@Transactional
	public void refund(String[] tradeCodes) {
		// Passes every code to one accountItemsService.refund call, then closes and marks refunded
		// each trade the mapper found; codes with no trade simply produce no loop pass.
		List<TradeNew> trades = tradeNewMapper.selectByTradeCodes(tradeCodes);
		
		accountItemsService.refund(tradeCodes,"订单取消");

		for(TradeNew trade:trades){
			trade.setStatusId(TradeStatus.CLOSE.getId().intValue());
			trade.setStatus(TradeStatus.CLOSE.getName());
			trade.setRefundStatusId(TradeStatus.REFUND_REFUNDED.getId().intValue());
			trade.setRefundStatus(TradeStatus.REFUND_REFUNDED.getName());
			trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
			trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
			tradeNewMapper.updateByPrimaryKey(trade);
		}
	}
	
	// 取消订单，状态：取消，退款申请：确认
	@TradeLogAnnotation(log=TradeLogEnum.ACTION_CANCEL)
	@Transactional
	public void cancel(@TradeLogParamAnnotation String tradeCode) {
		// Cancelling is allowed only after the meal time has passed. The trade goes to CANCELED
		// and ended, and then confirmRefund runs. confirmRefund reloads the trade by code and
		// accepts CANCELED, so this update must be written before that call or the refund
		// confirmation would be rejected.
		TradeNew trade = tradeNewMapper.selectByTradeCode(tradeCode);
		if(!isOverConsumeTime(trade)){
			throw new ServiceException("取消失败，订单未过消费时间");
		}
		trade.setStatusId(TradeStatus.CANCELED.getId().intValue());
		trade.setStatus(TradeStatus.CANCELED.getName());
		trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
		tradeNewMapper.updateByPrimaryKeySelective(trade);	
		this.confirmRefund(tradeCode);
	}
	
	/**
	 * Counts the user's open trades with the same filter as findUnFinishPageByUserId.
	 */
	public int countUnFinishPageByUserId(Long userId) {
		TradeNew trade = new TradeNew();
		
		trade.setUserId(userId);
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());

		int count = tradeNewMapper.countByKey(trade);

		return count;
	}

	/**
	 * Counts the trades waiting for a review, with the same three flags as
	 * findUnCommentPageUserId.
	 */
	public int countUnCommentPageUserId(Long userId) {TradeNew trade = new TradeNew();
	
	trade.setUserId(userId);
	trade.setIsComment(TradeEnum.IS_COMMENT_N.getId());
	trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_Y.getId());
	trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());

	int count =tradeNewMapper.countByKey(trade);

	return count;
}
	
	/**
	 * Creates an UNPAID top-up trade of type TYPE_INPOUR for the amount. It has a date-based
	 * exchange code as consumer password and a timeout one day from now. It carries no store, and
	 * as an open UNPAID trade it matches the filters of cancelUnPayJob and cancelUnPayTradeJob.
	 */
	@Transactional
	public TradeNew inpour(Long userId, Float money) {

		UserInfo userInfo = userInfoMapper.selectByPrimaryKey(userId);

		TradeNew trade = new TradeNew();
		trade.setConsumerPassword(GenerateExchangeCode.getExchangeCodeWithDate());
		trade.setType(TradeEnum.TYPE_INPOUR.getName());
		trade.setTypeId(TradeEnum.TYPE_INPOUR.getId().longValue());
		trade.setCreateTime(new Date());
		trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
		trade.setIsComment(TradeEnum.IS_COMMENT_N.getId());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		trade.setIsTradePay(TradeEnum.IS_TRADE_PAY_Y.getId());
		trade.setStatus(TradeStatus.UNPAID.getName());
		trade.setStatusId(TradeStatus.UNPAID.getId());
		trade.setTimeOutDate(DateUtil.addDays(new Date(), 1));
		trade.setUserId(userId);
		trade.setUserName(userInfo.getLoginName());
		trade.setCode(OrderCodeUtil.order());
		trade.setPrice(money);
		
		tradeNewMapper.insert(trade);

		return trade;
	}

	/**
	 * Lookup by consumer password; the redeem and pre-order methods below use the same query.
	 */
	public TradeNew findByConsumerPassword(String consumerPassword) {

		TradeNew trade = tradeNewMapper.selectByConsumerPassword(consumerPassword);

		return trade;

	}

	/**
	 * Redeems a trade by consumer password. An unknown trade, an expired trade (meal date plus one
	 * day already past) or a trade already ORDERED is rejected. Otherwise the trade is marked
	 * ORDERED, ended and commentable, and the account is settled when the pay flag is set.
	 * Example: a meal at 18:00 Monday redeemed at 19:00 Tuesday is refused as expired.
	 */
	@PointAnnotation(50)
	@TradeConsumeJMSAnnotation	
	@TradePrintAnnotation()
	@Transactional()
	public TradeNew orderByConsumerPassword(String consumerPassword) {
		
		TradeNew trade = tradeNewMapper.selectByConsumerPassword(consumerPassword);

		if (trade == null) {
			throw new ManagerException("无效订单");
		}
		
		
		if(isExpired(trade)){
			throw new ManagerException("过期订单");
		}
		
		// Only the ORDERED status blocks a second redemption of the same password.
		if(TradeStatus.ORDERED.getId().intValue() == trade.getStatusId().intValue()){
			throw new ManagerException("已消费订单");
		}
		
		trade.setStatusId(TradeStatus.ORDERED.getId());
		trade.setStatus(TradeStatus.ORDERED.getName());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
		trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_Y.getId());

		tradeNewMapper.updateByPrimaryKeySelective(trade);
	
		// Money moves to the merchant on redemption only for trades flagged as paid; settle runs
		// after the status write in the same call.
		if (trade.getIsTradePay().intValue() == TradeEnum.IS_TRADE_PAY_Y
				.getId().intValue()) {
			accountItemsService.settle(trade.getCode());
		}

		return trade;
	}
	
	/**
	 * Moves a PAID trade, found by consumer password, to ORDERING, the status that
	 * findPrePageByKey, countPrePageByStoreId and findPreByKey list. An unknown password or any
	 * other status is rejected.
	 */
	@TradeLogAnnotation(log=TradeLogEnum.ACTION_ORDERING)
	@TradePrintAnnotation()
	@Transactional()
	public TradeNew preOderByConsumerPassword(String consumerPassword) {

		TradeNew trade = tradeNewMapper.selectByConsumerPassword(consumerPassword);

		if (trade == null) {
			throw new ManagerException("未知订单");
		}

		if( TradeStatus.PAID.getId().intValue() != trade.getStatusId().intValue()){
			throw new ManagerException("无效订单");
		}

		trade.setStatusId(TradeStatus.ORDERING.getId());
		trade.setStatus(TradeStatus.ORDERING.getName());

		tradeNewMapper.updateByPrimaryKeySelective(trade);

		return trade;
	}

	/**
	 * The same PAID-to-ORDERING step, but looked up by trade code; this method carries no
	 * transactional annotation.
	 */
	public TradeNew preOrder(String tradeCode) {
		
		TradeNew trade = tradeNewMapper.selectByTradeCode(tradeCode);
		 
		if(trade == null) {
			throw new ManagerException("未知订单");
		}
		
		if(TradeStatus.PAID.getId().intValue() != trade.getStatusId().intValue()){
			throw new ManagerException("下单失败，订单未付款");
		}
		
		trade.setStatusId(TradeStatus.ORDERING.getId());
		trade.setStatus(TradeStatus.ORDERING.getName());
		tradeNewMapper.updateByPrimaryKeySelective(trade);
		 
		return trade;
	}

	/**
	 * Password-based pre-order with a store check: the trade must belong to storeId before the
	 * PAID check runs. The tableName argument is only logged.
	 */
	@TradeConsumeJMSAnnotation
	@TradeLogAnnotation(log=TradeLogEnum.ACTION_ORDERING)
	@TradePrintAnnotation() 
	@Transactional()
	public TradeNew preOderByConsumerPassword(String consumerPassword,Long storeId,String tableName) {
		
		logger.debug("{},{},{}",consumerPassword,storeId,tableName);

		TradeNew trade = tradeNewMapper.selectByConsumerPassword(consumerPassword);

		if (trade == null) {
			throw new ManagerException("未知订单");
		}

		logger.debug("{},{},{}",storeId,trade.getStoreId());

		// storeId is unboxed for the comparison, so a null argument throws NullPointerException
		// before the status check.
		if (storeId != trade.getStoreId().longValue()) {
			throw new ManagerException("无效订单");
		}

		if( TradeStatus.PAID.getId().intValue() != trade.getStatusId().intValue()){
			throw new ManagerException("无效订单");
		}

		trade.setStatusId(TradeStatus.ORDERING.getId());
		trade.setStatus(TradeStatus.ORDERING.getName());

		tradeNewMapper.updateByPrimaryKeySelective(trade);

		return trade;
	}
	/**
	 * True once mealDate plus TRADE_EXPIRED_TIME days lies in the past: a meal at 20:00 on the 5th
	 * expires at 20:00 on the 6th.
	 */
	public Boolean isExpired(TradeNew tradeNew) {
		Date exDate = DateUtil.addDays(tradeNew.getMealDate(), new Long(TRADE_EXPIRED_TIME));
		return DateUtil.isBeforeNow(exDate);
	}
	
	/**
	 * True as soon as mealDate has passed; cancel requires this to be true, and unBookingTrade
	 * refuses requests once the same moment has passed.
	 */
	public Boolean isOverConsumeTime(TradeNew tradeNew) {
		return DateUtil.isBeforeNow(tradeNew.getMealDate());
	}
	
	/**
	 * True two hours after the meal date: a 12:00 meal counts as expired from 14:00.
	 */
	public Boolean isScanningExpired(TradeNew tradeNew) {
		Date exDate = DateUtil.addHours(tradeNew.getMealDate(), new Long(TRADE_SCANNING_EXPIRED_TIME));
		return DateUtil.isBeforeNow(exDate);
	}
	
	/**
	 * Completes payment for a trade that is not already PAID. The pay context cached under the
	 * trade code gives userId, couponId and discountFee. The coupon is marked used, discount and
	 * payment are stored, and then userPay and the channel step run before the cache entry is
	 * deleted. Every failure inside, including a missing cache entry or an unknown channel,
	 * becomes a ManagerException with one generic message. The merchant SMS follows.
	 */
	@TradeLogAnnotation(log=TradeLogEnum.ACTION_PAY)
	@Transactional()
	public void savePay(@TradeLogParamAnnotation String tradeCode, Integer payChannel, Float payment) {
		TradeNew tradeNew = tradeNewMapper.selectByTradeCode(tradeCode);
		
		if(tradeNew.getStatusId().intValue() == TradeStatus.PAID.getId().intValue()){
			throw new ServiceException("订单已经支付");
		}
		
		try {
			// The cached JSON is the only source of coupon and discount data; without it the
			// payment is refused.
			String jsonExpression = (String) cacheService.get(tradeCode);
			logger.debug("Get trade cache: {}", jsonExpression);

			if (StringUtils.hasText(jsonExpression)) {
				logger.debug("Get trade cache ok,go on,{},{},{}", tradeCode,
						payChannel, payment);
				ObjectMapper objectMapper = new ObjectMapper();
				JsonNode rootNode = objectMapper.readTree(jsonExpression);
	
				// JsonNode.get returns null for an absent field, so the userId, couponId and
				// discountFee keys must all exist, or the NullPointerException ends up as the
				// generic pay error.
				Long userId = rootNode.get("userId").asLong();
	
				Long couponId = null;
				
				// Empty couponId text means no coupon, so no coupon is marked used.
				if(StringUtils.hasText(rootNode.get("couponId").asText())){
					couponId = rootNode.get("couponId").asLong();
				}
				
				if(couponId != null){
					couponUserService.use(tradeNew.getUserId(), couponId);
				}
				
				Float discountFee = 0.0f;
				
				// The discount is parsed from text, so "3.5" gives 3.5; empty text keeps 0.
				if(StringUtils.hasText(rootNode.get("discountFee").asText())){
					discountFee = Float.valueOf(rootNode.get("discountFee").asText());
				}
							
				tradeNew.setDiscountFee(discountFee);
				tradeNew.setPayment(payment);
				tradeNewMapper.updateByPrimaryKeySelective(tradeNew);
				
				logger.debug("pay start");
				// Both AYLI channels record the ledger through userPay and then stamp
				// PAY_CHANNEL_AYLI. YANYU records the ledger and also debits the user through
				// accountService.pay.
				if (TradeEnum.PAY_CHANNEL_AYLI.getId() == payChannel || TradeEnum.PAY_CHANNEL_AYLI_WEB.getId() == payChannel) {
					userPay(tradeCode, payment);
					userPayAlipay(tradeCode, payment);
				} else if (TradeEnum.PAY_CHANNEL_YANYU.getId() == payChannel) {
					userPay(tradeCode, payment);
					userPayYanyu(tradeCode, payment);
				} else {
					logger.debug("无法选择支付通道");
					throw new ManagerException("无法选择支付通道");
				}
				logger.debug("{},{},{},{},{},{},{}", tradeCode, payChannel,
						payment, UserEnum.TYPE_USER.getId(), couponId, userId,
						discountFee);
				
				// The entry is removed only after both pay steps return, so a failed attempt
				// leaves the context in place for a retry.
				cacheService.delete(tradeCode);

			} else {
				logger.error("get cache error..");
				throw new ManagerException("trade pay error..");
			}
		} catch (Exception e) {
			logger.error("{}", e);
			throw new ManagerException("trade pay error..");
		}
		
		// Outside the try, so it runs only when payment completed, because every failure above
		// rethrows.
		sendSmsMessage(tradeNew);
	}

	/**
	 * Texts the store's user, looked up through UserStore, a booking summary: contact and phone,
	 * date with weekday, time, table code and amount. Other trade types send nothing. For a
	 * booking-table type the trade must be a TradeTable instance, or the cast fails.
	 */
	private void sendSmsMessage(TradeNew tradeNew) {
				
		UserStore userStore = userStoreService.findByStoreId(tradeNew.getStoreId());
		
		userStore.getParentId();
		
		UserInfo userInfo = userInfoMapper.selectByPrimaryKey(userStore.getUserId());
			
		SmsMessage smsMessage = new SmsMessage();
		
		smsMessage.setMobile(userInfo.getMobile());
		
		if(tradeNew.getTypeId().intValue() == TradeEnum.TYPE_BOOKING_TABLE.getId().intValue()){
		
			TradeTable tradeTable = (TradeTable) tradeNew;
			
			String details = 
					"来自" + tradeTable.getContact() + "（" + tradeTable.getContactMoblie() + "）的订座信息："
					+ "预定时间" + DateUtil.getWebDateString(tradeNew.getMealDate()) +
							"(" + DateUtil.getWeekFromDateZh(tradeNew.getMealDate()) + ")" +
							DateUtil.getTimeString(tradeNew.getMealDate(), "HH:mm:ss"
									) + 
							"，" + tradeTable.getTableCode() + "号桌，金额￥" 
									+ tradeNew.getPayment() + "【美食汇】";
				
			smsMessage.setDetails(details);
			
			smsMessageService.send(smsMessage);
			
		}
		
	}

	/**
	 * Marks the trade PAID with the given payment and sets the pay flag, makes dine-in types
	 * commentable, and writes a merchant-side AccountTradeItems row. The row is credited to the
	 * account found from the trade's businessUserId. savePay calls this before the channel method,
	 * which reloads the trade and changes only the channel fields.
	 */
	@Transactional()
	public void userPay(String tradeCode, Float payment) {
		
		TradeNew trade = tradeNewMapper.selectByTradeCode(tradeCode);
		
		Account account = 
				accountService.findByUserId(trade.getBusinessUserId());

		trade.setPayment(payment);

		trade.setStatusId(TradeStatus.PAID.getId().intValue());
		trade.setStatus(TradeStatus.PAID.getName());
		
		// Booking-dinner, booking-table, scanning and lineup trades become reviewable on payment;
		// other types, such as coupon and top-up trades, do not.
		if(trade.getTypeId().intValue() == TradeEnum.TYPE_BOOKING_DINNER.getId().intValue()
				|| trade.getTypeId().intValue() == TradeEnum.TYPE_BOOKING_TABLE.getId().intValue()
				|| trade.getTypeId().intValue() == TradeEnum.TYPE_SCANNING.getId().intValue()
				|| trade.getTypeId().intValue() == TradeEnum.TYPE_LINEUP.getId().intValue()){
			trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_Y.getId());
		}
		trade.setIsTradePay(TradeEnum.IS_TRADE_PAY_Y.getId());

		tradeNewMapper.updateByPrimaryKeySelective(trade);

		AccountItemsWrap accountItemWrap = new AccountItemsWrap();
		
		AccountItems accountItems = new AccountItems();
		// Float.toString keeps the short decimal form, so 19.9f becomes BigDecimal 19.9 rather
		// than the long binary expansion that new BigDecimal(float) would give; the merchant row
		// below uses the same conversion.
		accountItems.setBalance(new BigDecimal(Float.toString(payment)));
		accountItems.setTitle(trade.getType());
		accountItems.setUserId(trade.getUserId());
		accountItems.setUserName(trade.getUserName());
		accountItems.setTradeCode(tradeCode);
		accountItems.setActionId(AccountItemsEnum.ITEM_ACTION_INCOME.getId()
				.intValue());
		accountItems.setAction(AccountItemsEnum.ITEM_ACTION_INCOME.getName());
		accountItems.setTypeId(AccountItemsEnum.ITEM_TYPE_INCOME.getId());
		accountItems.setType(AccountItemsEnum.ITEM_TYPE_INCOME.getName());
		accountItems.setItemType(AccountItemsEnum.ITEM_TYPE_INCOME.getName());
		accountItems.setItemTypeId(AccountItemsEnum.ITEM_TYPE_INCOME.getId());
		accountItems.setStatus(AccountItemsEnum.TRADE_STATUS_TRADE.getName());
		accountItems.setStatusId(AccountItemsEnum.TRADE_STATUS_TRADE.getId());
		accountItems.setStoreId(trade.getStoreId());
		accountItems.setStoreName(trade.getStoreName());
		AccountTradeItems accountTradeItems = new AccountTradeItems();
		
		// Only booking-table trades get action, type and status set on the merchant row; for other
		// types those fields stay unset.
		if (trade.getTypeId().intValue() == TradeEnum.TYPE_BOOKING_TABLE
				.getId().intValue()) {
			accountTradeItems
					.setActionId(AccountItemsEnum.TRADE_ITEM_ACTION_BOOKINGTABLE
							.getId().intValue());
			accountTradeItems.setAction(AccountItemsEnum.TRADE_ITEM_ACTION_BOOKINGTABLE.getName());
			accountTradeItems.setTypeId(AccountItemsEnum.ITEM_TYPE_INCOME.getId());
			accountTradeItems.setType(AccountItemsEnum.ITEM_TYPE_INCOME.getName());
			accountTradeItems.setStatus(AccountItemsEnum.TRADE_STATUS_TRADE.getName());
			accountTradeItems.setStatusId(AccountItemsEnum.TRADE_STATUS_TRADE.getId());
		}

		accountTradeItems.setStoreId(trade.getStoreId());
		accountTradeItems.setStoreName(trade.getStoreName());
		accountTradeItems.setCreateTime(new Date());
		accountTradeItems.setTradeCode(tradeCode);
		// The other side is the paying user, while the row's own user is the merchant account
		// found from businessUserId.
		accountTradeItems.setOtherSideId(trade.getUserId());
		accountTradeItems.setOtherSide(trade.getUserName());
		// 商户收入
		accountTradeItems.setBalance(new BigDecimal(Float.toString(payment)));
		accountTradeItems.setTitle(trade.getType());
		// 用户id
		accountTradeItems.setUserId(account.getUserId());
		// 用户名称
		accountTradeItems.setUserName(account.getUserName());
		// 交易码
		accountTradeItems.setTradeCode(tradeCode);

		accountTradeItemsMapper.insertSelective(accountTradeItems);
	}

	/**
	 * Stamps the YANYU channel on the trade and then debits the payment from the user's account
	 * through accountService.pay.
	 */
	@Transactional()
	public void userPayYanyu(String tradeCode, Float payment) {
		TradeNew trade = tradeNewMapper.selectByTradeCode(tradeCode);
		trade.setPayChannel(TradeEnum.PAY_CHANNEL_YANYU.getName());
		trade.setPayChannelId(TradeEnum.PAY_CHANNEL_YANYU.getId());
		tradeNewMapper.updateByPrimaryKeySelective(trade);
		accountService.pay(payment, trade.getUserId());
	}
	/**
	 * Stamps PAY_CHANNEL_AYLI even when savePay received PAY_CHANNEL_AYLI_WEB, so both channels
	 * are stored as one; no money moves in this method.
	 */
	@Transactional()
	public void userPayAlipay(String tradeCode, Float payment) {
		logger.debug("userPayAlipay,{},{}", tradeCode, payment);
		TradeNew trade = tradeNewMapper.selectByTradeCode(tradeCode);
		trade.setPayChannel(TradeEnum.PAY_CHANNEL_AYLI.getName());
		trade.setPayChannelId(TradeEnum.PAY_CHANNEL_AYLI.getId());
		tradeNewMapper.updateByPrimaryKeySelective(trade);
	}

	/**
	 * Records the discount, the payment and an optional coupon on the trade, then marks the coupon
	 * used for the trade's user. The coupon name comes from couponService.find, so a given
	 * couponId must resolve.
	 */
	@Transactional()
	public void settle(String tradeCode, Long couponId, Float discountFee, Float payment) {
		
		TradeNew trade = tradeNewMapper.selectByTradeCode(tradeCode);
		trade.setDiscountFee(discountFee);
		trade.setPayment(payment);
		
		if(couponId != null){
			Coupon coupon = couponService.find(couponId);
			trade.setCouponId(couponId);
			trade.setCouponName(coupon.getName());
		}
		
		tradeNewMapper.updateByPrimaryKeySelective(trade);
		
		if(couponId != null){
			couponUserService.use(trade.getUserId(), couponId);
		}
	}
	
	/**
	 * Paged booking-table trades of a user; only currentPage is copied from the caller.
	 */
	public Pagination<TradeNew> findBookingTablePageByUserId(
			Pagination<TradeNew> paginaiton, Long userId) {
		TradeNew trade = new TradeNew();
		
		trade.setUserId(userId);
		trade.setTypeId(new Long(TradeEnum.TYPE_BOOKING_TABLE.getId()));

		int rows =tradeNewMapper.countByKey(trade);
		Pagination<TradeNew> page = new Pagination<TradeNew>(rows);
		page.setCurrentPage(paginaiton.getCurrentPage());
		Pagination<TradeNew> result = page;
		
		List<TradeNew> trades = tradeNewMapper.selectPageByKey(result, trade);
		
		result.setContent(trades);
		
		return result;
	}

	/**
	 * Paged booking-dinner trades of a user, built the same way as the booking-table variant.
	 */
	public Pagination<TradeNew> findBookingDinnerPageByUserId(
			Pagination<TradeNew> paginaiton, Long userId) {
		
		TradeNew trade = new TradeNew();
		
		trade.setUserId(userId);
		trade.setTypeId(new Long(TradeEnum.TYPE_BOOKING_DINNER.getId()));

		int rows =tradeNewMapper.countByKey(trade);
		Pagination<TradeNew> page = new Pagination<TradeNew>(rows);
		page.setCurrentPage(paginaiton.getCurrentPage());
		Pagination<TradeNew> result = page;
		
		List<TradeNew> trades = tradeNewMapper.selectPageByKey(result, trade);
		
		result.setContent(trades);
		
		return result;
	}

	public Pagination<TradeNew> findBookingDinnerPage(
			Pagination<TradeNew> paginaiton, TradeNew trade) {
		
		// A null or zero typeId defaults to booking-dinner, and any other typeId the caller set is
		// kept; the caller's filter object is changed in place.
		if(trade.getTypeId() == null || trade.getTypeId() == 0){
			trade.setTypeId(new Long(TradeEnum.TYPE_BOOKING_DINNER.getId()));
		}
		

		int rows =tradeNewMapper.countByKey(trade);
		Pagination<TradeNew> page = new Pagination<TradeNew>(rows);
		page.setCurrentPage(paginaiton.getCurrentPage());
		Pagination<TradeNew> result = page;
		
		List<TradeNew> trades = tradeNewMapper.selectPageByKey(result, trade);
		
		result.setContent(trades);
		
		return result;
	}
	
	public Pagination<TradeNew> findScanningPage(
			Pagination<TradeNew> paginaiton, TradeNew trade) {
		
		// Always overwrites typeId with the scanning type, changing the caller's filter object.
		trade.setTypeId(new Long(TradeEnum.TYPE_SCANNING.getId()));

		int rows =tradeNewMapper.countByKey(trade);
		Pagination<TradeNew> page = new Pagination<TradeNew>(rows);
		page.setCurrentPage(paginaiton.getCurrentPage());
		Pagination<TradeNew> result = page;
		
		List<TradeNew> trades = tradeNewMapper.selectPageByKey(result, trade);
		
		result.setContent(trades);
		
		return result;
	}
	
	public Pagination<TradeNew> findBookingTablePage(
			Pagination<TradeNew> paginaiton, TradeNew trade) {
		// Always overwrites typeId with the booking-table type before counting and paging.
		trade.setTypeId(new Long(TradeEnum.TYPE_BOOKING_TABLE.getId()));

		int rows =tradeNewMapper.countByKey(trade);
		Pagination<TradeNew> page = new Pagination<TradeNew>(rows);
		page.setCurrentPage(paginaiton.getCurrentPage());
		Pagination<TradeNew> result = page;
		
		List<TradeNew> trades = tradeNewMapper.selectPageByKey(result, trade);
		
		result.setContent(trades);
		
		return result;
	}

	/**
	 * Merchant confirmation by trade code: the trade is marked ORDERED, ended and commentable, and
	 * the account is settled when the pay flag is set. An unknown code returns null instead of
	 * throwing, and a settle failure is rewrapped as a ServiceException.
	 */
	@PointAnnotation(50)
	@TradeLogAnnotation(log=TradeLogEnum.ACTION_ORDERED)
	@Transactional
	public TradeNew confirmOrder(@TradeLogParamAnnotation String code) {
		TradeNew trade = tradeNewMapper.selectByTradeCode(code);
		if (trade != null) {
			trade.setStatusId(TradeStatus.ORDERED.getId());
			trade.setStatus(TradeStatus.ORDERED.getName());
			trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
			trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_Y.getId());
			tradeNewMapper.updateByPrimaryKeySelective(trade);
					
			logger.debug("{}", (trade.getIsTradePay().intValue() == TradeEnum.IS_TRADE_PAY_Y
					.getId().intValue()));
			logger.debug("{}",
					(trade.getStatusId().intValue() != TradeStatus.ORDERED.getId()
							.intValue() ? false : true));
			if (trade.getIsTradePay().intValue() == TradeEnum.IS_TRADE_PAY_Y
					.getId().intValue()
					&& trade.getStatusId().intValue() == TradeStatus.ORDERED
							.getId().intValue()) {
				logger.debug("如果订单已经支付，则账户进行结款");
				try {
					accountItemsService.settle(trade.getCode());
				} catch (Exception e) {
					throw new ServiceException("确认订单失败，账户结算错误");
				}
			}
		}
		
		return trade;
	}

	@Transactional
	public void confirmOrder(String[] codes) {
		for (int i = 0; i < codes.length; i++) {
			TradeNew trade = tradeNewMapper.selectByTradeCode(codes[i]);
			trade.setStatusId(TradeStatus.ORDERED.getId());
			trade.setStatus(TradeStatus.ORDERED.getName());
			trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
			trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_Y.getId());
			tradeNewMapper.updateByPrimaryKeySelective(trade);

			String[] ss = new String[codes.length];

			if (trade.getIsTradePay().intValue() == TradeEnum.IS_TRADE_PAY_Y
					.getId().intValue()) {
				accountItemsService.settle(trade.getCode());
			}
		}
	}
	
	@Transactional
	@Override
	public void comment(TradeNew trade) {
		// Marks a trade as commented and writes it back as given, so the caller's object must
		// carry the id and typeId. A scanning trade also closes if its timeOutDate has passed. A
		// booking-table trade always closes.
		if (trade.getTypeId().intValue() == TradeEnum.TYPE_SCANNING.getId().intValue()) {
			if(DateUtil.isBeforeNow(trade.getTimeOutDate()) ){
				trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
				trade.setStatus(TradeStatus.CLOSE.getName());
				trade.setStatusId(TradeStatus.CLOSE.getId().intValue());
			}						
		} else if (trade.getTypeId().intValue() == TradeEnum.TYPE_BOOKING_TABLE
				.getId().intValue()) {
			trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
			trade.setIsComment(TradeEnum.IS_CAN_COMMENT_Y.getId());
			trade.setStatus(TradeStatus.CLOSE.getName());
			trade.setStatusId(TradeStatus.CLOSE.getId().intValue());
		}
		trade.setIsComment(TradeEnum.IS_COMMENT_Y.getId());
		tradeNewMapper.updateByPrimaryKeySelective(trade);
	}

	@Transactional
	public void cancelUnPayJob(){
		
		// Cancels open UNPAID trades whose timeOutDate has passed and writes an ACTION_CANCEL log
		// row for each one itself. Booking and coupon trades time out a day after the meal, and
		// top-ups a day after creation.
		TradeNew trade = new TradeNew();
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		trade.setStatusId(TradeStatus.UNPAID.getId());
		
		List<TradeNew> trades = tradeNewMapper.selectByKey(trade);
		
		for(TradeNew tradeItem:trades){
			
			DateUtil.getDiffDays(new Date(), tradeItem.getCreateTime());
			
			if(DateUtil.isBeforeNow(tradeItem.getTimeOutDate())){

				tradeItem.setStatusId(TradeStatus.CANCELED.getId());
				tradeItem.setStatus(TradeStatus.CANCELED.getName());
				tradeItem.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());

				tradeNewMapper.updateByPrimaryKeySelective(tradeItem);

				TradeLog tradeLog = new TradeLog();
				tradeLog.setAction(TradeLogEnum.ACTION_CANCEL.getName());
				tradeLog.setActionId(TradeLogEnum.ACTION_CANCEL.getId());
				tradeLog.setbUserId(tradeItem.getBusinessUserId());
				tradeLog.setCreateTime(new Date());
				tradeLog.setStoreId(tradeItem.getStoreId());
				tradeLog.setStoreName(tradeItem.getStoreName());
				tradeLog.setTradeCode(tradeItem.getCode());
				tradeLog.setTradeId(tradeItem.getId());
				tradeLog.setUserId(tradeItem.getUserId());
				tradeLog.setUserName(tradeItem.getUserName());

				tradeLogMapper.insert(tradeLog);

			}
			
					
		}
	}
	
	@Transactional
	public void cancelPayedJob(){
		// Open PAID trades past their timeOutDate move to REFUNDING, ended and not commentable,
		// with an expiry detail. Each one gets an ACTION_UNBOOKING log row and is then refunded
		// through accountItemsService, one trade at a time.
		TradeNew trade = new TradeNew();
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		trade.setStatusId(TradeStatus.PAID.getId());
		
		List<TradeNew> trades = tradeNewMapper.selectByKey(trade);
		
		for(TradeNew tradeItem:trades){
			
			DateUtil.getDiffDays(new Date(), tradeItem.getTimeOutDate());

			if(DateUtil.isBeforeNow(tradeItem.getTimeOutDate())){
				
				tradeItem.setStatusId(TradeStatus.REFUNDING.getId());
				tradeItem.setStatus(TradeStatus.REFUNDING.getName());
				tradeItem.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
				tradeItem.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
				tradeItem.setDetails("订单过期");
				
				tradeNewMapper.updateByPrimaryKeySelective(tradeItem);
				
				TradeLog tradeLog = new TradeLog();
				tradeLog.setAction(TradeLogEnum.ACTION_UNBOOKING.getName());
				tradeLog.setActionId(TradeLogEnum.ACTION_UNBOOKING.getId());
				tradeLog.setbUserId(tradeItem.getBusinessUserId());
				tradeLog.setCreateTime(new Date());
				tradeLog.setStoreId(tradeItem.getStoreId());
				tradeLog.setStoreName(tradeItem.getStoreName());
				tradeLog.setTradeCode(tradeItem.getCode());
				tradeLog.setTradeId(tradeItem.getId());
				tradeLog.setUserId(tradeItem.getUserId());
				tradeLog.setUserName(tradeItem.getUserName());
				tradeLogMapper.insert(tradeLog);
				
				accountItemsService.refund(tradeItem.getCode(), "订单过期");
			}	
		}
	}

	public Pagination<TradeNew> findPrePageByKey(
			Pagination<TradeNew> pagination, TradeNew trade) {
		
		// Forces ORDERING status onto the caller's filter, then counts and pages with the caller's
		// page and size; the pre-order methods are what put trades into ORDERING.
		trade.setStatusId(TradeStatus.ORDERING.getId());
		
		int rows = tradeNewMapper.countByKey(trade);
		Pagination<TradeNew> page = new Pagination<TradeNew>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		page.setPageSize(pagination.getPageSize());
		Pagination<TradeNew> result = page;

		List<TradeNew> trades =  tradeNewMapper.selectPageByKey(result, trade);
		
		result.setContent(trades);
		
		return result;
	}

	/**
	 * Counts a store's trades in ORDERING status.
	 */
	public Integer countPrePageByStoreId(Long storeId) {
		TradeNew trade = new TradeNew();
		trade.setStatusId(TradeStatus.ORDERING.getId().intValue());
		trade.setStoreId(storeId);
		
		int rows = tradeNewMapper.countByKey(trade);
		
		return rows;
	}

	/* (non-Javadoc)
	 * @see com.rallavia.platform.facade.order.TradeNewService#findPreByKey(com.rallavia.platform.domain.order.entity.TradeNew)
	 */
	public List<TradeNew> findPreByKey(TradeNew trade) {
		
		// Unpaged form of findPrePageByKey; it changes the caller's filter in the same way.
		trade.setStatusId(TradeStatus.ORDERING.getId());
		
		List<TradeNew> trades = tradeNewMapper.selectByKey(trade);
		
		return trades;
	}

	/* (non-Javadoc)
	 * @see com.rallavia.platform.facade.order.TradeNewService#findUnPrintPageByKey(com.rallavia.platform.common.page.Pagination, com.rallavia.platform.domain.order.entity.TradeNew)
	 */
	public Pagination<TradeNew> findUnPrintPageByKey(
			Pagination<TradeNew> pagination, TradeNew trade) {
		// Counts and selects with the mapper's countUnPrintPageByKey and selectUnPrintPageByKey,
		// copying both page and size.
		int rows = tradeNewMapper.countUnPrintPageByKey(trade);
		Pagination<TradeNew> page = new Pagination<TradeNew>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		page.setPageSize(pagination.getPageSize());
		Pagination<TradeNew> result = page;

		List<TradeNew> trades =  tradeNewMapper.selectUnPrintPageByKey(result, trade);
		
		result.setContent(trades);
		
		return result;
	}
	
	/**
	 * Open PAID trades of one user at one store.
	 */
	public List<TradeNew> findPaidTrade(Long userId, Long storeId){
		TradeNew trade = new TradeNew();
		trade.setStoreId(storeId);
		trade.setUserId(userId);
		trade.setStatusId(TradeStatus.PAID.getId());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		
		List<TradeNew> trades = tradeNewMapper.selectByKey(trade);
		
		return trades;
		
	}

	/* (non-Javadoc)
	 * @see com.rallavia.platform.facade.order.TradeNewService#findByTradeCodes(java.lang.String[])
	 */
	public List<TradeNew> findByTradeCodes(String[] tradeCodes) {
		
		return tradeNewMapper.selectByTradeCodes(tradeCodes);
	}

	public List<Long> selectRecentlyUsedRecode(Long userId) {
		return tradeNewMapper.selectRecentlyUsedRecode(userId);
	}
	
	/**
	 * Count-then-page over scanning views; only the select sits inside the try, so count errors
	 * are not wrapped, and page size is not copied.
	 */
	public Pagination<TradeScanningView> findTradeScanningViewByKey(
			Pagination<TradeScanningView> pagination,
			TradeScanningView tradeScanningView) {
		
		int rows = tradeScanningViewMapper.countByKey(tradeScanningView);
		Pagination<TradeScanningView> page = new Pagination<TradeScanningView>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		Pagination<TradeScanningView> result = page;
		try {
			List<TradeScanningView> tradeScanningViews = tradeScanningViewMapper.selectPageByKey(result, tradeScanningView);
			result.setContent(tradeScanningViews);
		} catch (Exception e) {
			logger.error("findTradeScanningViewByKey..{}", e);
			throw new MapperException(e);
		}
		return result;
	
	}
	
	/**
	 * Count-then-page over booking-table views, built the same way as the scanning view query.
	 */
	public Pagination<TradeTableView> findTradeTableViewByKey(
			Pagination<TradeTableView> pagination,
			TradeTableView tradeTableView) {
		
		int rows = tradeTableViewMapper.countByKey(tradeTableView);
		Pagination<TradeTableView> page = new Pagination<TradeTableView>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		Pagination<TradeTableView> result = page;
		try {
			List<TradeTableView> tradeTableViews = tradeTableViewMapper.selectPageByKey(result, tradeTableView);
			result.setContent(tradeTableViews);
		} catch (Exception e) {
			logger.error("findTradeTableViewByKey..{}", e);
			throw new MapperException(e);
		}
		return result;
	
	}
	
	/**
	 * Single booking-table view by id; a failure is logged and wrapped.
	 */
	public TradeTableView findTradeTableViewById(Long id) {
		try {
			return tradeTableViewMapper.selectById(id);
		} catch (Exception e) {
			logger.error("findTradeTableViewById..{}", e);
			throw new MapperException(e);
		}
	}
	
	/**
	 * Single scanning view by id; a failure is logged and wrapped.
	 */
	public TradeScanningView findTradeScanningViewById(Long id) {
		try {
			return tradeScanningViewMapper.selectById(id);
		} catch (Exception e) {
			logger.error("findTradeScanningViewById..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Returns the first trade the mapper yields for the user among five active statuses: UNPAID,
	 * PAID, APPLY_BACK, ORDERING and ORDERED. Returns null when there is none; which trade comes
	 * first is set by the mapper's query.
	 */
	public TradeNew findTradeTableCurr(Long userId) {
		
		TradeNew tradeNew = new TradeNew();
		
		tradeNew.setUserId(userId);
		
		int[] statusIds = new int[]{
				TradeStatus.UNPAID.getId(),TradeStatus.PAID.getId(),
				TradeStatus.APPLY_BACK.getId(),TradeStatus.ORDERING.getId(),
				TradeStatus.ORDERED.getId()
		};
		
		List<TradeNew> tradeNews = tradeNewMapper.selectTradeTableCurr(tradeNew,statusIds);
		
		return tradeNews.size() > 0?tradeNews.get(0):null;
		
	}
	
	/**
	 * Store wrapper for the user's current trade, or null when findTradeTableCurr finds none.
	 */
	public StoreWrap findStoreCurr(Long userId) {
		
		TradeNew tradeNew = this.findTradeTableCurr(userId);
		
		StoreWrap storeWrap = null;
		
		if(tradeNew != null) {
			storeWrap = storeService.findWrapByStoreId(tradeNew.getStoreId());
		}
		
		return storeWrap;
	}

	/**
	 * Returns reserved stock to coupons. Each open stock row of coupon type adds its stockNum to
	 * the coupon's remainAmount and is then closed, so the next run does not add it again; remain
	 * 10 plus a row of 3 gives 13. Rows of other types stay open and are only logged.
	 */
	@Override
	public void stockNumJob() {

		TbOrderStockNum tbOrderStockNum = new TbOrderStockNum(); 
		tbOrderStockNum.setStatusId(OrderEnum.ORDER_STOCK_NUM_Y.getId().shortValue());
		
		List<TbOrderStockNum> tbOrderStockNums = tbOrderStockNumMapper.selectByKey(tbOrderStockNum);
		
		if(tbOrderStockNums.size() > 0){
			for(TbOrderStockNum tbOrderStockNumTemp:tbOrderStockNums){
				if(tbOrderStockNumTemp.getTypeId().intValue() == OrderEnum.ORDER_STOCK_NUM_TYPE_COUPON.getId().intValue()){
					logger.debug("");
					CouponNew couponNew = couponAdapterService.selectByPrimaryKey(tbOrderStockNumTemp.getTypeItemId());
					couponNew.setRemainAmount(couponNew.getRemainAmount().intValue() + tbOrderStockNumTemp.getStockNum().shortValue());
					couponAdapterService.updateCouponNew(couponNew, couponNew.getCouponType());
					tbOrderStockNumTemp.setStatusId(OrderEnum.ORDER_STOCK_NUM_N.getId().shortValue());
					tbOrderStockNumTemp.setStatus(OrderEnum.ORDER_STOCK_NUM_N.getName());
					tbOrderStockNumMapper.updateByPrimaryKeySelective(tbOrderStockNumTemp);
				}else {
					logger.debug("未知分类");
				}
			}
		}
	}
	
	/**
	 * Turns a reserved stock row into a coupon trade. It first closes the row so stockNumJob will
	 * not release it. It then builds one order line: num from stockNum, list price and paid price
	 * from the voucher. Finally it saves a TYPE_COUPON trade with the same trade code through
	 * save. The coupon must be a CouponNewVoucher instance, or the casts fail.
	 */
	@Override
	public void buyCoupon(String tradeCode) {
		
		TbOrderStockNum tbOrderStockNumTemp = tbOrderStockNumMapper.selectByTradeCode(tradeCode);
		
		tbOrderStockNumTemp.setStatusId(OrderEnum.ORDER_STOCK_NUM_N.getId().shortValue());
		tbOrderStockNumTemp.setStatus(OrderEnum.ORDER_STOCK_NUM_N.getName());
		tbOrderStockNumMapper.updateByPrimaryKeySelective(tbOrderStockNumTemp);
		
		CouponNew couponNew = couponAdapterService.selectByPrimaryKey(
				tbOrderStockNumTemp.getTypeItemId());
		
		List<Orders> orderList = new ArrayList<Orders>();
		
		Orders orders = new Orders();
		orders.setTypeId(TradeEnum.TRDAE_ORDER_TYPE_COUPON.getId().longValue());
		orders.setItemTitle(couponNew.getCouponName());
		orders.setItemId(couponNew.getId());
		orders.setNum(tbOrderStockNumTemp.getStockNum().intValue());
		orders.setPrice(((CouponNewVoucher)couponNew).getLiteralMomeny());
		orders.setPayment(((CouponNewVoucher)couponNew).getBargainMomeny());
		orderList.add(orders);
			
		TradeNew tradeNew = new TradeNew();
		tradeNew.setCode(tradeCode);
		tradeNew.setTypeId(TradeEnum.TYPE_COUPON.getId().longValue());
		tradeNew.setUserId(tbOrderStockNumTemp.getUserId());
		tradeNew.setBusinessUserId(tbOrderStockNumTemp.getBuserId());
		
		this.save(tradeNew, orderList);
	
	}
	
	/**
	 * Scans open booking-table trades in APPLY_BACK with REFUND_APPLY sub-status and loops over
	 * the tradeLogs carried on each one. For each ACTION_UNBOOKING entry older than
	 * TRADE_AUTO_REFUND_TIME days, the trade is set to REFUND_CONFIREM, but only if it has already
	 * been commented. A log at 10:00 on day 1 qualifies after 10:00 on day 3. A trade with several
	 * such entries is written once per entry.
	 */
	@Override
	public void applyRefundJob() {
		
		TradeNew tradeNew = new TradeNew();
		tradeNew.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		tradeNew.setTypeId(TradeEnum.TYPE_BOOKING_TABLE.getId().longValue());
		tradeNew.setStatusId(TradeStatus.APPLY_BACK.getId().intValue());
		tradeNew.setRefundStatusId(TradeStatus.REFUND_APPLY.getId().intValue());
		
		List<TradeNew> tradeNews = tradeNewMapper.selectByKey(tradeNew);
		
		for(TradeNew tradeNewTemp:tradeNews) {
			List<TradeLog> tradeLogs = tradeNewTemp.getTradeLogs();
			for(TradeLog tradeLog:tradeLogs) {
				if(tradeLog.getActionId().intValue() == TradeLogEnum.ACTION_UNBOOKING.getId().intValue()) {
					if(DateUtil.isBeforeNow(
							DateUtil.addDays(
									tradeLog.getCreateTime(), 
									TRADE_AUTO_REFUND_TIME
					))){
						if(tradeNewTemp.getIsComment().intValue() == TradeEnum.IS_COMMENT_Y.getId().intValue()){
							tradeNewTemp.setRefundStatusId(TradeStatus.REFUND_CONFIREM.getId().intValue());
							tradeNewTemp.setRefundStatus(TradeStatus.REFUND_CONFIREM.getName());
							tradeNewMapper.updateByPrimaryKeySelective(tradeNewTemp);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Same log-age and commented rule as applyRefundJob, applied to open booking-table trades in
	 * ORDERING status, with no refund sub-status filter.
	 */
	@Override
	public void expiredRefundJob() {
		
		TradeNew tradeNew = new TradeNew();
		tradeNew.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		tradeNew.setTypeId(TradeEnum.TYPE_BOOKING_TABLE.getId().longValue());
		tradeNew.setStatusId(TradeStatus.ORDERING.getId().intValue());
		
		List<TradeNew> tradeNews = tradeNewMapper.selectByKey(tradeNew);
		
		for(TradeNew tradeNewTemp:tradeNews) {
			List<TradeLog> tradeLogs = tradeNewTemp.getTradeLogs();
			for(TradeLog tradeLog:tradeLogs) {
				if(tradeLog.getActionId().intValue() == TradeLogEnum.ACTION_UNBOOKING.getId().intValue()) {
					if(DateUtil.isBeforeNow(
							DateUtil.addDays(
									tradeLog.getCreateTime(), 
									TRADE_AUTO_REFUND_TIME
					))){
						if(tradeNewTemp.getIsComment().intValue() == TradeEnum.IS_COMMENT_Y.getId().intValue()){
							tradeNewTemp.setRefundStatusId(TradeStatus.REFUND_CONFIREM.getId().intValue());
							tradeNewTemp.setRefundStatus(TradeStatus.REFUND_CONFIREM.getName());
							tradeNewMapper.updateByPrimaryKeySelective(tradeNewTemp);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Closes open scanning trades whose timeOutDate has passed, but only those already commented;
	 * the others stay open until comment closes them.
	 */
	@Override
	public void scanningExpiredRefundJob() {
		
		TradeNew tradeNew = new TradeNew();
		tradeNew.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		tradeNew.setTypeId(TradeEnum.TYPE_SCANNING.getId().longValue());
		
		List<TradeNew> tradeNews = tradeNewMapper.selectByKey(tradeNew);
		
		for(TradeNew tradeNewTemp:tradeNews) {
		
			if(DateUtil.isBeforeNow(tradeNewTemp.getTimeOutDate())){
				if(tradeNewTemp.getIsComment().intValue() == TradeEnum.IS_COMMENT_Y.getId().intValue()){
					tradeNewTemp.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
					tradeNewTemp.setStatus(TradeStatus.CLOSE.getName());
					tradeNewTemp.setStatusId(TradeStatus.CLOSE.getId().intValue());
					tradeNewMapper.updateByPrimaryKeySelective(tradeNewTemp);
				}
				
			}				
		}
	}
	
	/**
	 * Closes every UNPAID trade more than TRADE_UNPAY_EXPIRED_TIME minutes past createTime,
	 * whatever its end flag or timeOutDate; created 12:00, closed from 12:10. cancelUnPayJob, by
	 * contrast, uses timeOutDate and sets CANCELED.
	 */
	@Override
	public void cancelUnPayTradeJob(){

		TradeNew tradeNew = new TradeNew();
		tradeNew.setStatusId(TradeStatus.UNPAID.getId());
		
		List<TradeNew> tradeNews = tradeNewMapper.selectByKey(tradeNew);
		
		for(TradeNew tradeNewTemp:tradeNews){
		
			if(DateUtil.isBeforeNow(
					DateUtil.addMinutes(tradeNewTemp.getCreateTime(), TRADE_UNPAY_EXPIRED_TIME)
			)){
				tradeNewTemp.setStatus(TradeStatus.CLOSE.getName());
				tradeNewTemp.setStatusId(TradeStatus.CLOSE.getId().intValue());
				tradeNewTemp.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
				tradeNewMapper.updateByPrimaryKeySelective(tradeNewTemp);
			}
		}
	}

	/**
	 * First booking-table view whose code matches, or null when the list is empty.
	 */
	public TradeTableView findTradeTableByTradeCode(String tradeCode) {
		
		TradeTableView tradeTableView = new TradeTableView();
		
		tradeTableView.setCode(tradeCode);
		
		List<TradeTableView> tradeTableViews = tradeTableViewMapper.selectByKey(tradeTableView);
		
		return tradeTableViews.isEmpty() ? null : tradeTableViews.get(0);
	}

	/**
	 * Overload of findPageByKey for booking-table views: counts first, copies both page and size,
	 * then selects; only the select failure is wrapped.
	 */
	public Pagination<TradeTableView> findPageByKey(
			Pagination<TradeTableView> pagination, TradeTableView trade) {
		int rows = tradeTableViewMapper.countByKey(trade);
		Pagination<TradeTableView> page = new Pagination<TradeTableView>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		page.setPageSize(pagination.getPageSize());
		Pagination<TradeTableView> result = page;
		try {
			List<TradeTableView> trades = tradeTableViewMapper.selectPageByKey(result, trade);
			result.setContent(trades);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return result;
	}

}
