/*
 * Manages dinner reservations. It offers simple CRUD and query wrappers that log mapper failures
 * and rethrow them as MapperException, soft deletion through a status change, and a composite
 * save. The composite save builds a Trade with one Orders line per dish, saves it through
 * TradeService, then inserts the booking and its dishes. That order is required: the saved trade's
 * code is written onto the booking, and the booking's generated id is written onto each dish.
 * findByTradeCode reverses the link by loading the trade and the booking that share a trade code.
 */
package com.rallavia.platform.core.order.service.impl;

import com.rallavia.platform.common.code.GenerateExchangeCode;
import com.rallavia.platform.common.code.OrderCodeUtil;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.core.order.annotation.BookingDinnerAnnotation;
import com.rallavia.platform.dal.order.mapper.BookingDinnerMapper;
import com.rallavia.platform.dal.order.mapper.BookingDinnerSettingMapper;
import com.rallavia.platform.dal.order.mapper.BookingDishesMapper;
import com.rallavia.platform.dal.order.mapper.OrderDishesMapper;
import com.rallavia.platform.domain.order.BookingDinnerSettingEnum;
import com.rallavia.platform.domain.order.BookingStatus;
import com.rallavia.platform.domain.order.BookingTableEnum;
import com.rallavia.platform.domain.order.TradeEnum;
import com.rallavia.platform.domain.order.TradeStatus;
import com.rallavia.platform.domain.order.entity.BookingDinner;
import com.rallavia.platform.domain.order.entity.BookingDinnerSetting;
import com.rallavia.platform.domain.order.entity.OrderDishes;
import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.entity.UserStore;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.facade.order.BookingDinnerService;
import com.rallavia.platform.facade.order.TradeService;
import com.rallavia.platform.facade.store.StoreService;
import com.rallavia.platform.facade.store.UserStoreService;
import com.rallavia.platform.facade.user.UserInfoService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("bookingDinner")
@Service(value = "bookingDinnerService")
public class BookingDinnerManagerImpl implements BookingDinnerService {

	@Autowired
	private BookingDinnerMapper bookingDinnerMapper;

	@Autowired
	private BookingDinnerSettingMapper bookingDinnerSettingMapper;

	@Autowired
	private BookingDishesMapper bookingDishesMapper;

	@Autowired
	private OrderDishesMapper orderDishesMapper;

	@Autowired
	StoreService storeService;

	@Autowired
	private TradeService tradeService;

	@Autowired
	UserInfoService userInfoService;

	@Autowired
	UserStoreService userStoreService;

	private Logger logger = LoggerFactory.getLogger(BookingDinnerManagerImpl.class);

	public BookingDinner save(BookingDinner BookingDinner) {
		try {
			bookingDinnerMapper.insert(BookingDinner);
		} catch (Exception e) {
			logger.error("save..{}", e);
			throw new MapperException(e);
		}
		return BookingDinner;
	}

	/**
	 * Soft delete: the row stays. Only id and the DELETE status are set, so the selective update
	 * changes just the status columns.
	 */
	public void delete(Long id) {
		try {
			BookingDinner booking = new BookingDinner();
			booking.setId(id);
			booking.setStatus(BookingStatus.DELETE.getName());
			booking.setStatusId(BookingStatus.DELETE.getId());
			bookingDinnerMapper.updateByPrimaryKeySelective(booking);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Issues one update per id. An exception stops the loop, and the ids after the failing one are
	 * not touched.
	 */
	public void delete(Long[] ids) {
		try {
			for (int i = 0; i < ids.length; i++) {
				BookingDinner booking = new BookingDinner();
				booking.setId(ids[i]);
				booking.setStatus(BookingStatus.DELETE.getName());
				booking.setStatusId(BookingStatus.DELETE.getId());
				bookingDinnerMapper.updateByPrimaryKeySelective(booking);
			}
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * A selective update leaves columns unchanged where the passed object's field is null.
	 */
	public void update(BookingDinner BookingDinner) {
		try {
			bookingDinnerMapper.updateByPrimaryKeySelective(BookingDinner);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	public BookingDinner find(Long id) {
		try {
			return bookingDinnerMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	public List<BookingDinner> find(Long[] ids) {
		List<BookingDinner> list = new ArrayList<BookingDinner>();
		try {
			return bookingDinnerMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	public List<BookingDinner> findByKey(BookingDinner bookingDinner) {
		List<BookingDinner> list = new ArrayList<BookingDinner>();
		try {
			return bookingDinnerMapper.selectByKey(bookingDinner);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Counts first, outside the try, so a count failure is not wrapped. A fresh Pagination is then
	 * sized by that count and takes only the caller's current page. For 45 matching rows and page
	 * 3, it becomes Pagination(45) on page 3 before the page query fills its content.
	 */
	public Pagination<BookingDinner> findPageByKey(Pagination<BookingDinner> pagination, BookingDinner bookingDinner) {
		int rows = bookingDinnerMapper.countByKey(bookingDinner);
		Pagination<BookingDinner> page = new Pagination<BookingDinner>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		pagination = page;
		try {
			List<BookingDinner> list = bookingDinnerMapper.selectPageByKey(pagination, bookingDinner);
			pagination.setContent(list);
			return pagination;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

	public List<BookingDinner> findOverdueByUserId(Long userId) {
		try {
			return bookingDinnerMapper.selectOverdueByUserId(userId);
		} catch (Exception e) {
			logger.error("findOverdueByUserId..{}", e);
			throw new MapperException(e);
		}
	}

	public List<BookingDinner> findValidByUserId(Long userId) {
		try {
			return bookingDinnerMapper.selectValidByUserId(userId);
		} catch (Exception e) {
			logger.error("findValidByUserId..{}", e);
			throw new MapperException(e);
		}
	}

	public List<BookingDinner> findUsedByUserId(Long userId) {
		try {
			return bookingDinnerMapper.selectUsedByUserId(userId);
		} catch (Exception e) {
			logger.error("findUsedByUserId..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	@BookingDinnerAnnotation
	public BookingDinner save(BookingDinner bookingDinner, List<OrderDishes> orderDishess) {
		// 0.查询验证。
		BookingDinnerSetting BookingDinnerSetting = findBookingDinnerSettingByStoreId(bookingDinner.getStoreId());
		// The store, its UserStore and the booking setting must all exist, since each is
		// dereferenced without a null check.
		Store store = storeService.find(bookingDinner.getStoreId());

		UserStore userStore = userStoreService.findByStoreId(store.getId());
		UserInfo userInfo = userInfoService.find(bookingDinner.getUserId());

		List<Orders> orderss = new ArrayList<Orders>();
		// Each dish becomes an Orders line with its unit price as both price and payment and no
		// discount. The trade price sums price times quantity, so 20.0×2 plus 15.0×1 gives 55.0.
		// An empty dish list gives a price of 0 and no lines.
		Float price = 0f;
		for (OrderDishes orderDishes : orderDishess) {
			Orders orders = new Orders();
			orders.setCode(OrderCodeUtil.order());
			orders.setItemTitle(orderDishes.getDishesName());
			orders.setItemId(orderDishes.getId());
			orders.setNum(orderDishes.getNum());
			orders.setPrice(orderDishes.getDishesPrice());
			orders.setPayment(orderDishes.getDishesPrice());
			orders.setDiscountFee(0f);
			orderss.add(orders);
			price += orderDishes.getDishesPrice() * orderDishes.getNum();
		}

		// 2.Trade
		Trade trade = new Trade();
		trade.setConsumerPassword(OrderCodeUtil.password());
		trade.setCreateTime(new Date());
		// If a deposit is required, the trade starts UNPAID with the pay flag Y. If not, it starts
		// PAID with the flag N. Any other type id leaves status and pay flag unset.
		if (BookingDinnerSetting.getFrontMoneyTypeId() == BookingDinnerSettingEnum.FRONT_MONEY_TYPE_Y.getId()) {
			trade.setStatus(TradeStatus.UNPAID.getName());// 付款的方式状态
			trade.setStatusId(TradeStatus.UNPAID.getId());// 付款的方式状态
			trade.setIsTradePay(TradeEnum.IS_TRADE_PAY_Y.getId());// 是否有付款金额
		} else if (BookingDinnerSetting.getFrontMoneyTypeId() == BookingDinnerSettingEnum.FRONT_MONEY_TYPE_N.getId()) {
			trade.setStatus(TradeStatus.PAID.getName());// 付款的方式状态
			trade.setStatusId(TradeStatus.PAID.getId());// 付款的方式状态
			trade.setIsTradePay(TradeEnum.IS_TRADE_PAY_N.getId());// 是否有付款金额
		}

		trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());// 可以评论否
		trade.setIsComment(TradeEnum.IS_COMMENT_N.getId());// 是否已评论
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());// 是交易结束
		trade.setIsBooking(TradeEnum.IS_BOOKING_Y.getId());
		trade.setStoreName(store.getName() + store.getNameSub());
		// The trade times out one day after the meal time.
		trade.setTimeOutDate(DateUtil.addDays(bookingDinner.getMealTime(), 1));

		Trade tempTrade = bookingDinner.getTrade();
		// Only a trade the caller attached with the takeaway type keeps its own type, contact
		// name, mobile and meal location. Otherwise the trade is typed as a dinner booking and
		// uses the user's login name and mobile.
		if (isBookingSnack(tempTrade)) {
			trade.setType(tempTrade.getType());
			trade.setTypeId(tempTrade.getTypeId());
			trade.setUserName(tempTrade.getUserName());
			trade.setMealLocations(tempTrade.getMealLocations());
			trade.setUserMobile(tempTrade.getUserMobile());
		} else {
			trade.setType(TradeEnum.TYPE_BOOKING_DINNER.getName());
			trade.setTypeId(TradeEnum.TYPE_BOOKING_DINNER.getId().longValue());
			trade.setUserName(userInfo.getLoginName());
			trade.setUserMobile(userInfo.getMobile());
		}

		trade.setUserId(bookingDinner.getUserId());
		trade.setCode(OrderCodeUtil.trade());
		// This overwrites the password set earlier, so the saved trade carries this date-based
		// exchange code.
		trade.setConsumerPassword(GenerateExchangeCode.getExchangeCodeWithDate());
		trade.setStoreId(bookingDinner.getStoreId());
		trade.setPrice(price);
		// Payment starts at 0 while price holds the dish total.
		trade.setPayment(0f);

		trade.setBusinessUserId(userStore.getUserId());
		trade.setMealNum(bookingDinner.getNum());// 用餐间数

		// The saved trade's code is the link that findByTradeCode later resolves.
		bookingDinner.setTradeCode(tradeService.save(trade, orderss).getCode());

		// 3.BookingDinner
		bookingDinner.setTypeId(BookingTableEnum.TYPE_YANYU.getId());
		bookingDinner.setType(BookingTableEnum.TYPE_YANYU.getName());
		bookingDinner.setStoreId(bookingDinner.getStoreId());
		bookingDinner.setTel(userInfo.getMobile());
		bookingDinner.setUserName(userInfo.getLoginName());
		bookingDinner.setCreateTime(new Date());
		// The insert must fill in the generated id, because the loop below copies it into each
		// dish's businessId.
		bookingDinnerMapper.insert(bookingDinner);
		// 4.OrderDishes
		for (OrderDishes orderDishes : orderDishess) {
			orderDishes.setBusinessId(bookingDinner.getId());
		}
		orderDishesMapper.insertBatch(orderDishess);
		bookingDinner.setOrderDishes(orderDishess);
		return bookingDinner;
	}

	/**
	 * Returns null when no booking has this code. The trade is loaded either way but attached only
	 * to a found booking.
	 */
	@Override
	public BookingDinner findByTradeCode(String tradeCode) {
		// 1.Trade
		Trade trade = tradeService.findByTradeCode(tradeCode);
		// 2.BookingDinner
		BookingDinner bookingDinner = bookingDinnerMapper.selectByTradeCode(tradeCode);
		if (bookingDinner != null) {
			bookingDinner.setTrade(trade);
		}
		return bookingDinner;
	}

	@Override
	public BookingDinnerSetting findBookingDinnerSettingByStoreId(Long storeId) {
		return bookingDinnerSettingMapper.selectByStoreId(storeId);
	}

	/**
	 * A null trade or null type id returns false before unboxing. Otherwise this is true only for
	 * the takeaway type id.
	 */
	private static boolean isBookingSnack(Trade trade) {
		return trade != null && trade.getTypeId() != null
				&& trade.getTypeId() == TradeEnum.TYPE_TAKEAWAY.getId().intValue();
	}
}
