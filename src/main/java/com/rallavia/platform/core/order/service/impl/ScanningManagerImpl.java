/*
 * Handles records created when a diner scans a table, through ScanningMapper. It also turns a scan
 * plus its dish list into a saved trade. In save(scanning, dishes), the store, user and table are
 * looked up and one Orders line is built per dish while the total is summed. A Trade is then saved
 * through TradeService. After that the scanning row is inserted with the trade code, the dishes
 * are inserted with the scanning id as businessId, and the trade is confirmed. findByTradeCode
 * reverses the link by loading a scanning together with its trade.
 */
package com.rallavia.platform.core.order.service.impl;

import com.rallavia.platform.common.code.GenerateExchangeCode;
import com.rallavia.platform.common.code.OrderCodeUtil;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.core.order.annotation.ScanningAnnotation;
import com.rallavia.platform.dal.order.mapper.OrderDishesMapper;
import com.rallavia.platform.dal.order.mapper.ScanningMapper;
import com.rallavia.platform.domain.order.TradeEnum;
import com.rallavia.platform.domain.order.TradeStatus;
import com.rallavia.platform.domain.order.entity.OrderDishes;
import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.order.entity.Scanning;
import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.domain.store.entity.DinnerTable;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.facade.order.ScanningService;
import com.rallavia.platform.facade.order.TradeService;
import com.rallavia.platform.facade.store.DinnerTableService;
import com.rallavia.platform.facade.store.StoreService;
import com.rallavia.platform.facade.user.UserInfoService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("scanning")
@Service("scanningService")
public class ScanningManagerImpl implements ScanningService {
	@Autowired
	DinnerTableService dinnerTableService;
	@Autowired
	private OrderDishesMapper orderDishesMapper;
	@Autowired
	private ScanningMapper scanningMapper;
	@Autowired
	StoreService storeService;

	@Autowired
	private TradeService tradeService;
	
	@Autowired
	UserInfoService userInfoService;
	
	private Logger logger = LoggerFactory.getLogger(ScanningManagerImpl.class);

	@Override
	public Scanning save(Scanning Scanning) {
		try {
			scanningMapper.insert(Scanning);
		} catch (Exception e) {
			logger.error("save..{}", e);
			throw new MapperException(e);
		}
		return Scanning;
	}

	@Override
	public void delete(Long id) {
		try {
			scanningMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			scanningMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(Scanning Scanning) {
		try {
			scanningMapper.updateByPrimaryKeySelective(Scanning);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public Scanning find(Long id) {
		try {
			return scanningMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Scanning> find(Long[] ids) {
		List<Scanning> Scannings = new ArrayList<>();
		try {
			Scannings = scanningMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return Scannings;
	}

	@Override
	public List<Scanning> findByKey(Scanning Scanning) {
		List<Scanning> Scannings = new ArrayList<>();
		try {
			Scannings = scanningMapper.selectByKey(Scanning);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return Scannings;
	}

	@Override
	public Pagination<Scanning> findPageByKey(Pagination<Scanning> pagination, Scanning Scanning) {
		// Only the caller's current page is kept; a new Pagination sized by the count is filled
		// from selectPageByKey. The count is made outside the try block.
		int rows = scanningMapper.countByKey(Scanning);
		Pagination<Scanning> page = new Pagination<Scanning>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		pagination = page;
		try {
			List<Scanning> Scannings = scanningMapper.selectPageByKey(pagination, Scanning);
			pagination.setContent(Scannings);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return pagination;

	}

	@Override
	@ScanningAnnotation
	public Scanning save(Scanning scanning,List<OrderDishes> orderDishess) {
		
		Store store = storeService.find(scanning.getStoreId());
		
		UserInfo userInfo = userInfoService.find(scanning.getUserId());
		
		DinnerTable dinnerTable = dinnerTableService.find(scanning.getDinnerTableId());
		
		// This time feeds the trade's timeout date below and is replaced by a new Date just before
		// the scanning row is inserted.
		scanning.setCreateTime(new Date());
		
		Trade trade = null;

		List<Orders> orderss = new ArrayList<Orders>();

		Orders orders = null;

		Float price = 0F;
		// Each order line takes the dish's unit price as both price and payment, with no discount.
		// Only the trade total multiplies by quantity.
		for (OrderDishes orderDishes : orderDishess) {
			orders = new Orders();
			orders.setCode(OrderCodeUtil.order());
			orders.setItemTitle(orderDishes.getDishesName());
			orders.setItemId(orderDishes.getId());
			orders.setNum(orderDishes.getNum());
			orders.setPrice(orderDishes.getDishesPrice());
			orders.setPayment(orderDishes.getDishesPrice());
			orders.setDiscountFee(0F);
			orderss.add(orders);
			// Dishes at 12.5 × 2 and 8 × 1 give 25 + 8 = 33.0 as the trade price.
			price = price + orderDishes.getDishesPrice() * orderDishes.getNum();
		}

		trade = new Trade();
		trade.setCode(OrderCodeUtil.trade());
		trade.setConsumerPassword(OrderCodeUtil.password());
		trade.setCreateTime(new Date());
		// This trade can be commented on and is flagged as not needing payment, yet its status is
		// set to PAID.
		trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_Y.getId());
		trade.setIsComment(TradeEnum.IS_COMMENT_N.getId());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		trade.setIsTradePay(TradeEnum.IS_TRADE_PAY_N.getId());
		trade.setIsBooking(TradeEnum.IS_BOOKING_N.getId());
		trade.setStatus(TradeStatus.PAID.getName());
		trade.setStatusId(TradeStatus.PAID.getId());
		// A null sub-name counts as empty, so the store name alone is used.
		trade.setStoreName(new StringBuilder(String.valueOf(store.getName())).append(store.getNameSub() == null ? "" : store.getNameSub()).toString());
		trade.setTimeOutDate(DateUtil.addDays(scanning.getCreateTime(), 1L));
		// A trade carried on the incoming scanning supplies the type and type id; without one, the
		// scanning type is used.
		Trade tempTrade = scanning.getTrade();
		if (tempTrade!=null) {
			trade.setType(tempTrade.getType());
			trade.setTypeId(tempTrade.getTypeId());
		}else {
			trade.setType(TradeEnum.TYPE_SCANNING.getName());
			trade.setTypeId(TradeEnum.TYPE_SCANNING.getId().longValue());
		}
		trade.setUserId(scanning.getUserId());
		trade.setUserName(userInfo.getLoginName());
		trade.setUserMobile(userInfo.getMobile());
		// The code and consumer password are set again here. These later values replace the
		// earlier ones and are what tradeService.save receives.
		trade.setCode(OrderCodeUtil.trade());
		trade.setConsumerPassword(GenerateExchangeCode.getExchangeCodeWithDate());
		trade.setStoreId(scanning.getStoreId());
		trade.setPrice(price);
		trade.setDinnerTableCode(dinnerTable.getName());
		trade.setDinnerTableType(dinnerTable.getType());
		// Payment is 0 while price holds the summed dish total.
		trade.setPayment(0F);
		trade = tradeService.save(trade, orderss);
		// The scanning row links to its trade by the code of the trade returned from save, which
		// is also the code that findByTradeCode looks up.
		scanning.setTradeCode(trade.getCode());
		scanning.setUserName(userInfo.getLoginName());
		scanning.setStoreId(scanning.getStoreId());
		scanning.setCreateTime(new Date());
		scanning.setDinnerTable(dinnerTable.getName());
		scanningMapper.insert(scanning);
		// These run after the scanning insert, so each dish gets whatever id that insert left on
		// scanning as its businessId.
		for (OrderDishes orderDishes : orderDishess) {
			orderDishes.setBusinessId(scanning.getId());
		}
		// All dishes are written in a single batch before the trade is confirmed by its code,
		// which is the last step before returning.
		orderDishesMapper.insertBatch(orderDishess);
		
		//无需支付即分配号码牌
		tradeService.confirmOrder(trade.getCode());
		
		return scanning;
	}

	@Override
	public Scanning findByTradeCode(String tradeCode) {
		Trade trade = tradeService.findByTradeCode(tradeCode);
		Scanning scanning = scanningMapper.selectByTradeCode(tradeCode);
		if (scanning != null) {
			scanning.setTrade(trade);
		}
		return scanning;
	}

}
