/*
 * Runs the trade service, registered as a Spring bean and exported over Hessian: it stores trades
 * and their order lines through the trade, order and trade-log mappers, answers many filtered and
 * paged queries, and moves a trade through its status values. Most queries build a fresh probe
 * Trade that carries only the filter fields and pass it to selectByKey, countByKey or
 * selectPageByKey. Payment goes through pay, which branches first on userType and then on
 * payChannel: buserPay or userPay marks the trade PAID and saves account records, then a channel
 * step records the channel and, for PAY_CHANNEL_YANYU, calls accountService.pay. Ordering,
 * confirming, cancelling, refunding and the two scheduled jobs each reload the trade by code,
 * change its status fields and write it back, calling accountItemsService.settle or refund where
 * the trade is flagged paid. The three-argument savePay needs a JSON entry for the trade code
 * already placed in the shared static cache.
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
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.core.order.annotation.PointAnnotation;
import com.rallavia.platform.core.order.annotation.TradeConsumeJMSAnnotation;
import com.rallavia.platform.core.order.annotation.TradeLogAnnotation;
import com.rallavia.platform.core.order.annotation.TradeLogParamAnnotation;
import com.rallavia.platform.core.order.annotation.TradePrintAnnotation;
import com.rallavia.platform.core.order.jms.producer.TradeConsumeProducer;
import com.rallavia.platform.dal.order.mapper.OrdersMapper;
import com.rallavia.platform.dal.order.mapper.TradeLogMapper;
import com.rallavia.platform.dal.order.mapper.TradeMapper;
import com.rallavia.platform.domain.marketing.entity.Coupon;
import com.rallavia.platform.domain.order.TradeEnum;
import com.rallavia.platform.domain.order.TradeLogEnum;
import com.rallavia.platform.domain.order.TradeStatus;
import com.rallavia.platform.domain.order.UserEnum;
import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.domain.order.entity.TradeLog;
import com.rallavia.platform.domain.sms.entity.SmsMessage;
import com.rallavia.platform.domain.user.AccountItemsEnum;
import com.rallavia.platform.domain.user.entity.Account;
import com.rallavia.platform.domain.user.entity.AccountItems;
import com.rallavia.platform.domain.user.entity.AccountTradeItems;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.domain.user.wrap.AccountItemsWrap;
import com.rallavia.platform.facade.marketing.CouponService;
import com.rallavia.platform.facade.marketing.CouponUserService;
import com.rallavia.platform.facade.order.TradeService;
import com.rallavia.platform.facade.sms.SmsMessageService;
import com.rallavia.platform.facade.user.AccountItemsService;
import com.rallavia.platform.facade.user.AccountService;
import com.rallavia.platform.facade.user.UserInfoService;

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

@HessianService("trade")
@Service(value = "tradeService")
public class TradeManagerImpl implements TradeService {
    /**
     * Static process-wide cache shared by every instance; the three-argument savePay reads a JSON
     * payment payload from it under the trade code and removes the entry only after payment and
     * coupon use succeed.
     */
    private static Cache cache = SimpleCache.getSimpleCacheInstance();
	@Autowired
	AccountItemsService accountItemsService;

	@Autowired
	AccountService accountService;

	@Autowired
	CouponService couponService;

	@Autowired
	CouponUserService couponUserService;

	@Autowired
	private OrdersMapper ordersMapper;

	@Autowired
	private SmsMessageService smsMessageService;

	@Autowired
	TradeConsumeProducer tradeConsumeProducer;

	@Autowired
	TradeLogMapper tradeLogMapper;

	@Autowired
	private TradeMapper tradeMapper;

	@Autowired
	UserInfoService userInfoService;

    private Logger logger = LoggerFactory.getLogger(TradeManagerImpl.class);

	/**
	 * Inserts the trade and returns the same instance, so whatever the insert sets on the object
	 * is visible to the caller; any mapper failure is logged and rethrown as MapperException.
	 */
	@Transactional
	public Trade save(Trade trade) {
		try {
			tradeMapper.insert(trade);
			return trade;
		} catch (Exception e) {
			logger.error("save..{}",e);
			throw new MapperException(e);
		}
	}

	@Transactional
	public void delete(Long id) {
		try {
			tradeMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
            logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	/**
	 * Deletes all the given ids in one mapper call; a failure is logged and rethrown as
	 * MapperException.
	 */
	@Transactional
	public void delete(Long[] ids) {
		try {
			tradeMapper.delete(ids);
		} catch (Exception e) {
            logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	/**
	 * Uses the selective update, like most writes here; refund and unBookingTrade use
	 * updateByPrimaryKey instead.
	 */
	@Transactional
	public void update(Trade trade) {
		try {
			tradeMapper.updateByPrimaryKeySelective(trade);
		} catch (Exception e) {
            logger.error("update..{}",e);
			throw new MapperException(e);
		}
	}

	/**
	 * Loads the trade and attaches its log entries looked up by trade code; if the mapper finds no
	 * row, getCode throws NullPointerException, which the catch turns into MapperException.
	 */
	public Trade find(Long id) {
		try {
			Trade trade = tradeMapper.selectByPrimaryKey(id);
			List<TradeLog> tradeLogs = tradeLogMapper.selectByTradeCode(trade.getCode());
			trade.setTradeLogs(tradeLogs);
			return trade;
		} catch (Exception e) {
            logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}


	/**
	 * Fetches all trades for the given ids in one mapper call; failures are logged and rethrown as
	 * MapperException.
	 */
	public List<Trade> find(Long[] ids) {
		List<Trade> list = new ArrayList<Trade>();
		try {
			return tradeMapper.select(ids);
		} catch (Exception e) {
            logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}

	public List<Trade> findByKey(Trade trade){
		List<Trade> list = new ArrayList<Trade>();
		try {
			return tradeMapper.selectByKey(trade);
		} catch (Exception e) {
            logger.error("findByKey..{}",e);
			throw new MapperException(e);
		}
	}

	/**
	 * Plain pass-through with no try/catch, so mapper exceptions reach the caller unchanged.
	 */
	public List<Trade> findByStatus(Trade trade,List<Integer>list,Pagination<Trade> pagination){
		return tradeMapper.selectByStatus(trade, list,pagination);
	}

	/**
	 * Counts matches first so the returned Pagination is built with the total row count, then
	 * copies current page and page size from the caller's object; the caller's pagination itself
	 * is not filled.
	 */
	public Pagination<Trade> findPageByKey(Pagination<Trade> pagination,Trade trade) {
		int rows = tradeMapper.countByKey(trade);
		Pagination<Trade> page = new Pagination<Trade>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		page.setPageSize(pagination.getPageSize());
		// Only the select is wrapped; a failure in countByKey above propagates without being
		// converted to MapperException.
		try {
			List<Trade> list = tradeMapper.selectPageByKey(page,trade);
			page.setContent(list);
		} catch (Exception e) {
            logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
		}
		return page;
	}

	/**
	 * Inserts the trade, stamps its id on every order line, batch-inserts the lines, and for
	 * scanning trades hands the trade to tradeConsumeProducer.
	 */
	@Override
	@TradeLogAnnotation(log=TradeLogEnum.ACTION_CREATE)
	@TradePrintAnnotation(name="save")
	@Transactional
	public Trade save(Trade trade, List<Orders> orders) {
		// The loop reads trade.getId() after this insert, so the insert must come first for the id
		// the mapper sets to reach the order lines.
		tradeMapper.insert(trade);
		for (Orders order : orders) {
			order.setTradeId(trade.getId());
		}
		ordersMapper.insertBatch(orders);
		// Both sides are reduced to int, so the Long type id and the Integer enum id compare by
		// value rather than by object identity.
		if(trade.getTypeId().intValue() == TradeEnum.TYPE_SCANNING.getId().intValue()){
			tradeConsumeProducer.sendMessage(trade);
		}
		return trade;
	}



	@Override
	public Trade findByTradeCode(String tradeCode) {
        return tradeMapper.selectByTradeCode(tradeCode);
    }

	/**
	 * Unlike findPageByKey, fills the caller's pagination in place and runs no count, so the total
	 * the Pagination held on entry is left as it was.
	 */
	public Pagination<Trade> findPageByStoreId(Pagination<Trade> pagination,Long storeId) {
		try {
			Trade trade = new Trade();
			trade.setStoreId(storeId);
			List<Trade> list = tradeMapper.selectPageByKey(pagination,trade);
			pagination.setContent(list);
		} catch (Exception e) {
            logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
		}
		return pagination;
	}

	/**
	 * Same in-place paging as findPageByStoreId, but restricted to TYPE_BOOKING_DINNER trades.
	 */
	public Pagination<Trade> findShowPageByStoreId(Pagination<Trade> pagination,Long storeId) {
		try {
			Trade trade = new Trade();
			trade.setStoreId(storeId);
			trade.setTypeId(TradeEnum.TYPE_BOOKING_DINNER.getId().longValue());
			List<Trade> list = tradeMapper.selectPageByKey(pagination,trade);
			pagination.setContent(list);
		} catch (Exception e) {
            logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
		}
		return pagination;
	}



	/**
	 * Looks up the trade, then its user's mobile, takes a fresh code from
	 * smsMessageService.findCode, embeds it with the trade code in the message text and sends it;
	 * the code is returned to the caller and is not stored on the trade here. A trade code with no
	 * trade fails with NullPointerException.
	 */
	public String sendOrderConsumePasswordSMS(String tradeCode ){
		Trade trade = tradeMapper.selectByTradeCode(tradeCode);
		UserInfo userInfo = userInfoService.find(trade.getUserId());
		SmsMessage smsMessage = new SmsMessage();
		smsMessage.setMobile(userInfo.getMobile());
		String code = smsMessageService.findCode();
		String details = "您在示例平台的订单号:"+tradeCode+"，消费密码："+code+",请凭订单消费密码到店消费，谢谢。【示例平台】";
		smsMessage.setDetails(details);
		smsMessageService.send(smsMessage);
		return code;
	}

	/**
	 * Trades the user can still comment on: not yet commented, commenting allowed and trade ended;
	 * countUnCommentPageUserId counts with the same three filters, so change both together.
	 */
	public List<Trade> findUnCommentPageUserId(Long userId) {
		Trade trade = new Trade();
		trade.setUserId(userId);
		trade.setIsComment(TradeEnum.IS_COMMENT_N.getId());
    	trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_Y.getId());
    	trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
		List<Trade> list = tradeMapper.selectByKey(trade);
		return list;
	}

	/**
	 * Paged list of the user's commented trades, delegating counting and paging to findPageByKey.
	 */
	public Pagination<Trade> findCommentedPageByUserId(Pagination<Trade> pagination, Long userId) {
		Trade trade = new Trade();
		trade.setUserId(userId);
		trade.setIsComment(TradeEnum.IS_COMMENT_Y.getId());
		return findPageByKey(pagination, trade);
	}

	/**
	 * Open booking trades for the user; countUnFinishPageByUserId uses the identical filter.
	 */
	public List<Trade> findUnFinishPageByUserId(Long userId){
		Trade trade = new Trade();
		trade.setUserId(userId);
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		trade.setIsBooking(TradeEnum.IS_BOOKING_Y.getId());
		List<Trade> list = tradeMapper.selectByKey(trade);
		return list;
	}

	 /**
	  * Ended booking trades, paged; only the current page is copied into the new Pagination, so
	  * the page size is whatever new Pagination(rows) sets, not the caller's.
	  */
	 public Pagination<Trade> findFinishedPageByUserId(Pagination<Trade> pagination, Long userId){
		 Trade trade = new Trade();
		 trade.setUserId(userId);
		 trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
		 trade.setIsBooking(TradeEnum.IS_BOOKING_Y.getId());
		 int rows = tradeMapper.countByKey(trade);
		 Pagination<Trade> page = new Pagination<Trade>(rows);
		 page.setCurrentPage(pagination.getCurrentPage());
		 List<Trade> list = tradeMapper.selectPageByKey(page, trade);
		 page.setContent(list);
		 return page;
	 }

	 /**
	  * Filters only on user and TYPE_SCANNING, with no status or end flag, so ended and open
	  * scanning trades are both returned.
	  */
	 public List<Trade> findScanningUnFinishPageByUserId(Long userId){
			Trade trade = new Trade();
			trade.setUserId(userId);
			trade.setTypeId(new Long(TradeEnum.TYPE_SCANNING.getId()));
			List<Trade> list = tradeMapper.selectByKey(trade);
			return list;
	}

    /**
     * Same filter as findScanningPageByUserId, with the same result.
     */
    public Pagination<Trade> findScanningFinishedPageByUserId(Pagination<Trade> pagination, Long userId){
    	 Trade trade = new Trade();
		 trade.setUserId(userId);
		 trade.setTypeId(new Long(TradeEnum.TYPE_SCANNING.getId()));
		 int rows = tradeMapper.countByKey(trade);
		 Pagination<Trade> page = new Pagination<Trade>(rows);
		 page.setCurrentPage(pagination.getCurrentPage());
		 List<Trade> list = tradeMapper.selectPageByKey(page, trade);
		 page.setContent(list);
		 return page;
	}

    /**
     * Pages all scanning trades of the user; page size comes from the new Pagination, not the
     * caller.
     */
    public Pagination<Trade> findScanningPageByUserId(Pagination<Trade> pagination, Long userId){
   	 	Trade trade = new Trade();
		 trade.setUserId(userId);
		 trade.setTypeId(new Long(TradeEnum.TYPE_SCANNING.getId()));
		 int rows = tradeMapper.countByKey(trade);
		 Pagination<Trade> page = new Pagination<Trade>(rows);
		 page.setCurrentPage(pagination.getCurrentPage());
		 List<Trade> list = tradeMapper.selectPageByKey(page, trade);
		 page.setContent(list);
		 return page;
	}

	/**
	 * Open lineup trades for the user.
	 */
	public List<Trade> findLineupUnFinishPageByUserId(Long userId){
		Trade trade = new Trade();
		trade.setUserId(userId);
		trade.setTypeId(TradeEnum.TYPE_LINEUP.getId().longValue());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		List<Trade> list = tradeMapper.selectByKey(trade);
		return list;
	}

	/**
	 * Ended lineup trades for the user, paged with the caller's current page only.
	 */
	public Pagination<Trade> findLineupFinishedPageByUserId(Pagination<Trade> pagination, Long userId){
		Trade trade = new Trade();
		trade.setUserId(userId);
		trade.setTypeId(TradeEnum.TYPE_LINEUP.getId().longValue());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
		int rows = tradeMapper.countByKey(trade);
		Pagination<Trade> page = new Pagination<Trade>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		List<Trade> list = tradeMapper.selectPageByKey(page, trade);
		page.setContent(list);
		return page;
	}



	/**
	 * Marks the trade CANCELED, no longer commentable and ended; no refund or account record is
	 * touched, whatever its payment state.
	 */
	@TradeLogAnnotation(log=TradeLogEnum.ACTION_CANCEL)
	@Transactional
	public void cancelTrade(@TradeLogParamAnnotation String tradeCode) {
		Trade trade = tradeMapper.selectByTradeCode(tradeCode);
		trade.setStatusId(TradeStatus.CANCELED.getId());
		trade.setStatus(TradeStatus.CANCELED.getName());
		trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
		tradeMapper.updateByPrimaryKeySelective(trade);
	}

	/**
	 * 余额支付的订单直接退款并结束交易；
	 * 支付宝支付的订单置为退款中。
	 */
	@TradeLogAnnotation(log=TradeLogEnum.ACTION_UNBOOKING)
	@Transactional
	public void unBookingTrade(@TradeLogParamAnnotation String tradeCode) {
		Trade trade = tradeMapper.selectByTradeCode(tradeCode);
		// For PAY_CHANNEL_YANYU the trade is ended in REFUND, the full row is written with
		// updateByPrimaryKey, the payment is credited back through accountService.inpour, and
		// account items are reversed only when isTradePay is Y.
		if(trade.getPayChannelId() == TradeEnum.PAY_CHANNEL_YANYU.getId()){
			trade.setStatusId(TradeStatus.REFUND.getId());
			trade.setStatus(TradeStatus.REFUND.getName());
			trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
			trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
			tradeMapper.updateByPrimaryKey(trade);
			accountService.inpour(trade.getPayment(), trade.getUserId());
			if(trade.getIsTradePay().intValue() == TradeEnum.IS_TRADE_PAY_Y.getId().intValue()){
				accountItemsService.refund(tradeCode, "订单取消");
			}
		}else if(trade.getPayChannelId() == TradeEnum.PAY_CHANNEL_AYLI_WEB.getId() || trade.getPayChannelId() == TradeEnum.PAY_CHANNEL_AYLI.getId() ){
				trade.setStatusId(TradeStatus.REFUNDING.getId());
				trade.setStatus(TradeStatus.REFUNDING.getName());
				trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
				tradeMapper.updateByPrimaryKey(trade);
				if(trade.getIsTradePay().intValue() == TradeEnum.IS_TRADE_PAY_Y.getId().intValue()){
					accountItemsService.refund(tradeCode, "订单取消");
				}
		 }else{
				 throw new ManagerException("退订失败");
		 }
	}

    /**
     * Uses the same filter as findUnFinishPageByUserId, so the count matches that list's size.
     */
    public int countUnFinishPageByUserId(  Long userId){
    	Trade trade = new Trade();
		trade.setUserId(userId);
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		trade.setIsBooking(TradeEnum.IS_BOOKING_Y.getId());
		int count = tradeMapper.countByKey(trade);
		return count;
    }


    /**
     * Uses the same filter as findUnCommentPageUserId, so the count matches that list's size.
     */
    public int countUnCommentPageUserId(Long userId) {
    	Trade trade = new Trade();
		trade.setUserId(userId);
		trade.setIsComment(TradeEnum.IS_COMMENT_N.getId());
    	trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_Y.getId());
    	trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
    	int count = tradeMapper.countByKey(trade);
    	return count;
	}

	/**
	 * Creates and inserts an UNPAID TYPE_INPOUR trade for the user with a consumer password from
	 * GenerateExchangeCode, a new order code from OrderCodeUtil and the amount as price; the user
	 * must exist or userInfo.getLoginName fails.
	 */
	@Transactional
	public Trade inpour(Long userId, Float money){
    	UserInfo userInfo = userInfoService.find(userId);
		Trade trade = new Trade();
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
		// One day from creation; once this passes while the trade is still UNPAID and open,
		// cancelUnPayJob cancels it.
		trade.setTimeOutDate(DateUtil.addDays(new Date(),1L));
		trade.setUserId(userId);
		trade.setUserName(userInfo.getLoginName());
		trade.setCode(OrderCodeUtil.order());
		trade.setPrice(money);
		tradeMapper.insert(trade);
		return trade;
    }

	/**
	 * Returns what the mapper finds, possibly null; orderByConsumerPassword checks for that case
	 * itself.
	 */
	public Trade findByConsumerPassword(String consumerPassword) {
		Trade trade = tradeMapper.selectByConsumerPassword(consumerPassword);
		return trade;
	}

	/**
	 * Consumes a trade by its consumer password. Checks run in order: unknown password, passed
	 * timeout, already ORDERED; any other status passes, PAID or not. The trade then becomes
	 * ORDERED, ended and commentable.
	 */
	@PointAnnotation(50)
	@TradeConsumeJMSAnnotation
	@TradePrintAnnotation
	@Transactional
	public Trade orderByConsumerPassword(String consumerPassword) {
		Trade trade = tradeMapper.selectByConsumerPassword(consumerPassword);
		if(trade == null){
			throw new ManagerException("无效订单");
		}
		// A trade without a timeOutDate never counts as expired here.
		if(trade.getTimeOutDate() != null && DateUtil.isBeforeNow(trade.getTimeOutDate())){
			throw new ManagerException("过期订单");
		}
		if(TradeStatus.ORDERED.getId().intValue() == trade.getStatusId().intValue()){
			throw new ManagerException("已消费订单");
		}
	    trade.setStatusId(TradeStatus.ORDERED.getId());
	    trade.setStatus(TradeStatus.ORDERED.getName());
	    trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
	    trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_Y.getId());
		tradeMapper.updateByPrimaryKeySelective(trade);
		// Account settlement runs only for trades flagged paid; unpaid trades are marked ORDERED
		// with no account change.
		if(trade.getIsTradePay().intValue() == TradeEnum.IS_TRADE_PAY_Y.getId().intValue()){
			accountItemsService.settle(trade.getCode());
		}
		return trade;
	}

	/**
	 * Moves a PAID trade to ORDERING; ORDERING trades are what findPrePageByKey,
	 * countPrePageByStoreId and findPreByKey return.
	 */
	@TradeLogAnnotation(log=TradeLogEnum.ACTION_ORDERING)
	@TradePrintAnnotation
	@Transactional
	public Trade preOderByConsumerPassword(String consumerPassword) {
		Trade trade = tradeMapper.selectByConsumerPassword(consumerPassword);
		if(trade == null){
			throw new ManagerException("未知订单");
		}
		if(TradeStatus.PAID.getId().intValue() != trade.getStatusId().intValue()){
			throw new ManagerException("无效订单");
		}
	    trade.setStatusId(TradeStatus.ORDERING.getId());
	    trade.setStatus(TradeStatus.ORDERING.getName());
		tradeMapper.updateByPrimaryKeySelective(trade);
		return trade;
	}

	/**
	 * Store-checked variant: the trade must belong to storeId and be PAID before it moves to
	 * ORDERING and records the table name. A null storeId, or a trade with no store, fails with
	 * NullPointerException when unboxed.
	 */
	@TradeConsumeJMSAnnotation
	@TradeLogAnnotation(log=TradeLogEnum.ACTION_ORDERING)
	@TradePrintAnnotation
	@Transactional
	public Trade preOderByConsumerPassword(String consumerPassword,Long storeId,String tableName) {
		logger.debug("{},{},{}",consumerPassword,storeId,tableName);
		Trade trade = tradeMapper.selectByConsumerPassword(consumerPassword);
		if(trade == null){
			throw new ManagerException("未知订单");
		}
		logger.debug("{},{},{}",storeId,trade.getStoreId());
		//store valid
		if(storeId.longValue() != trade.getStoreId().longValue()){
			throw new ManagerException("无效订单");
		}
		if(TradeStatus.PAID.getId().intValue() != trade.getStatusId().intValue()){
			throw new ManagerException("无效订单");
		}
	    trade.setStatusId(TradeStatus.ORDERING.getId());
	    trade.setStatus(TradeStatus.ORDERING.getName());
	    trade.setDinnerTableCode(tableName);
		tradeMapper.updateByPrimaryKeySelective(trade);
		return trade;
	}

	/**
	 * Rejects a trade already PAID, then branches on userType and payChannel. In each branch the
	 * generic step (buserPay or userPay) runs first and marks the trade PAID, then the channel
	 * step reloads the trade and records the channel. An unknown userType or channel throws
	 * ManagerException.
	 */
	@TradeLogAnnotation(log=TradeLogEnum.ACTION_PAY)
	@Transactional
	public void pay(@TradeLogParamAnnotation String tradeCode,Integer payChannel,Float payment,Integer userType) {
		Trade trade = tradeMapper.selectByTradeCode(tradeCode);
		if(trade.getStatusId() == TradeStatus.PAID.getId()){
			throw new ManagerException("订单已经支付");
		}
		logger.debug("{},{},{}",tradeCode,payChannel,payment);
		if(UserEnum.TYPE_BUSER.getId().intValue() == userType.intValue()){
			logger.debug("商户支付");
			if(TradeEnum.PAY_CHANNEL_AYLI.getId() == payChannel || TradeEnum.PAY_CHANNEL_AYLI_WEB.getId() == payChannel){
				buserPay(tradeCode,payment);
	    		buserPayAlipay(tradeCode,payment);
			}else if(TradeEnum.PAY_CHANNEL_YANYU.getId() == payChannel ){
				buserPay(tradeCode,payment);
				buserPayYanyu(tradeCode,payment);
			}else{
				logger.debug("无法选择支付通道");
				throw new ManagerException("无法选择支付通道");
			}
		}else if(UserEnum.TYPE_USER.getId().intValue() == userType.intValue()){
			logger.debug("用户支付");
			if(TradeEnum.PAY_CHANNEL_AYLI.getId() == payChannel || TradeEnum.PAY_CHANNEL_AYLI_WEB.getId() == payChannel){
				//支付宝支付
				logger.debug("支付宝支付");
	    		userPay(tradeCode,payment);
	    		userPayAlipay(tradeCode,payment);
			}else if(TradeEnum.PAY_CHANNEL_YANYU.getId() == payChannel ){
				    logger.debug("示例平台支付");
					userPay(tradeCode,payment);
					userPayYanyu(tradeCode,payment);
			}else{
				logger.debug("无法选择支付通道");
				throw new ManagerException("无法选择支付通道");
			}
		}else{
			throw new ManagerException("支付失敗");
		}
	}

    /**
     * Writes discountFee and payment onto the trade, then runs pay; the coupon is marked used only
     * after pay returns, so a pay failure leaves it unused. The userId argument is only logged;
     * coupon use keys on the trade's own user.
     */
    @Transactional
    public void savePay(String tradeCode,Integer payChannel,Float payment,
            Integer userType,Long couponId,Long userId,Float discountFee){
        logger.debug("{},{},{},{},{},{},{}",tradeCode,payChannel,payment,
                userType,couponId,userId,discountFee);
        Trade trade = tradeMapper.selectByTradeCode(tradeCode);

        trade.setDiscountFee(discountFee);
        trade.setPayment(payment);
        tradeMapper.updateByPrimaryKeySelective(trade);
        logger.debug("pay start");
        //pay
        pay(tradeCode,payChannel,payment,userType);
        if(couponId !=null){
        	couponUserService.use(trade.getUserId(), couponId);
        }
        logger.debug("pay end");

    }
    /**
     * Payment entry driven by the cached JSON: a blank or missing cache entry aborts at once.
     * Example payload {"discountFee":"5.5","userId":7,"couponId":""} gives discountFee 5.5 and
     * couponId null, so no coupon is used; a missing discountFee or couponId key makes get return
     * null and the resulting exception ends in ManagerException.
     */
    @Transactional
    public void savePay(String tradeCode,Integer payChannel,Float payment ){
        try {
          String jsonExpression = (String) cache.get(tradeCode);
          logger.debug("Get trade cache: {}",jsonExpression);
          if(!StringUtils.hasText(jsonExpression)){
              logger.error("get cache error..");
              throw new ManagerException("trade pay error..");
          }
          logger.debug("Get trade cache ok,go on,{},{},{}",tradeCode,payChannel,payment);

          ObjectMapper objectMapper = new ObjectMapper();
          JsonNode rootNode = objectMapper.readTree(jsonExpression);

          // Defaults to zero when the cached discountFee text is blank.
          Float discountFee=0F;
          if(StringUtils.hasText(rootNode.get("discountFee").asText())){
              discountFee = Float.valueOf(rootNode.get("discountFee").asText());
          }
          // Read only for the debug log; coupon use below keys on the trade's user.
          Long userId = rootNode.get("userId").asLong();
          Long couponId = null;
          if(StringUtils.hasText(rootNode.get("couponId").asText())){
              couponId =rootNode.get("couponId").asLong();
          }
          Trade trade = tradeMapper.selectByTradeCode(tradeCode);

          trade.setDiscountFee(discountFee);
          trade.setPayment(payment);
          tradeMapper.updateByPrimaryKeySelective(trade);
          logger.debug("pay start");
          //pay
          pay(tradeCode,payChannel,payment,UserEnum.TYPE_USER.getId());
          if(couponId !=null){
              couponUserService.use(trade.getUserId(), couponId);
          }
          logger.debug("{},{},{},{},{},{},{}",tradeCode,payChannel,payment,
                  UserEnum.TYPE_USER.getId(),couponId,userId,discountFee);


          // Removed only on success, so after any failure the entry is still cached and a retry
          // can read it again.
          cache.remove(tradeCode);

        } catch (Exception e) {
            logger.error("{}",e);
            throw new ManagerException("trade pay error..");
        }
    }


	/**
	 * Payment callback variant: payResult 1 runs the same checks and branches as the four-argument
	 * pay; any other value takes the failure branch below.
	 */
	@TradeLogAnnotation(log=TradeLogEnum.ACTION_PAY)
	@Transactional
	public void pay(@TradeLogParamAnnotation String tradeCode,Integer payChannel,Float payment,Integer userType,Integer payResult) {
		//支付是否成功
		if(payResult == 1){
			Trade trade = tradeMapper.selectByTradeCode(tradeCode);
			if(trade.getStatusId() == TradeStatus.PAID.getId()){
				throw new ManagerException("订单已经支付");
			}
			logger.debug("{},{},{}",tradeCode,payChannel,payment);
			if(UserEnum.TYPE_BUSER.getId().intValue() == userType.intValue()){
				logger.debug("商户支付");
				if(TradeEnum.PAY_CHANNEL_AYLI.getId() == payChannel || TradeEnum.PAY_CHANNEL_AYLI_WEB.getId() == payChannel){
					logger.debug("支付宝支付");
					buserPay(tradeCode,payment);
		    		buserPayAlipay(tradeCode,payment);
				}else if(TradeEnum.PAY_CHANNEL_YANYU.getId() == payChannel ){
					logger.debug("示例平台支付");
					buserPay(tradeCode,payment);
					buserPayYanyu(tradeCode,payment);
				}else{
					logger.debug("无法选择支付通道");
					throw new ManagerException("无法选择支付通道");
				}
			}else if(UserEnum.TYPE_USER.getId().intValue() == userType.intValue()){
				logger.debug("用户支付");
				if(TradeEnum.PAY_CHANNEL_AYLI.getId() == payChannel || TradeEnum.PAY_CHANNEL_AYLI_WEB.getId() == payChannel){
					//支付宝支付
					logger.debug("支付宝支付");
		    		userPay(tradeCode,payment);
		    		userPayAlipay(tradeCode,payment);
				}else if(TradeEnum.PAY_CHANNEL_YANYU.getId() == payChannel ){
					    logger.debug("示例平台支付");
						userPay(tradeCode,payment);
						userPayYanyu(tradeCode,payment);
				}else{
					logger.debug("无法选择支付通道");
					throw new ManagerException("无法选择支付通道");
				}
			}else{
				throw new ManagerException("支付失敗");
			}

		}else{
			// 支付失败：清空实付金额并退回优惠券
			Trade trade = tradeMapper.selectByTradeCode(tradeCode);
			trade.setPayment(0F);
			tradeMapper.updateByPrimaryKeySelective(trade);
			// Releases the coupon stored on the trade by settle, not any argument, and only when
			// one is recorded.
			if(trade.getCouponId() !=null){
				logger.debug("{},{}",trade.getUserId(),trade.getCouponId());
				couponUserService.unuse(trade.getUserId(), trade.getCouponId());
			}
		}
	}


	/**
	 * Marks the trade PAID with the given payment and flags it paid, then builds two records with
	 * the same amount and trade code: an income item owned by the paying user, and a trade item
	 * owned by the merchant account found through businessUserId, with the user as other side.
	 * Both are saved together through one wrapper.
	 */
	@Transactional
	public void userPay(String tradeCode,Float payment){
		Trade trade = tradeMapper.selectByTradeCode(tradeCode);
		// The account is first dereferenced when the trade item is filled, after the trade row has
		// already been updated in this transaction.
		Account account = accountService.findByUserId(trade.getBusinessUserId());
	    trade.setPayment(payment);
	    trade.setStatusId(TradeStatus.PAID.getId());
	    trade.setStatus(TradeStatus.PAID.getName());
	    // Only the four dining types (booking dinner, booking table, scanning, lineup) become
	    // commentable; other types, such as TYPE_INPOUR, keep their comment flag.
	    if(trade.getTypeId().intValue() == TradeEnum.TYPE_BOOKING_DINNER.getId().intValue()
	    		|| trade.getTypeId().intValue() == TradeEnum.TYPE_BOOKING_TABLE.getId().intValue()
	    		|| trade.getTypeId().intValue() == TradeEnum.TYPE_SCANNING.getId().intValue()
	    		|| trade.getTypeId().intValue() == TradeEnum.TYPE_LINEUP.getId().intValue() ){
	    	trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_Y.getId());
	    }
	    trade.setIsTradePay(TradeEnum.IS_TRADE_PAY_Y.getId());
		tradeMapper.updateByPrimaryKeySelective(trade);
		AccountItemsWrap accountItemsWrap = new AccountItemsWrap();
		//用户的账户流水
		AccountItems accountItems = new AccountItems();
		// Going through Float.toString keeps the short decimal text: 12.3f becomes BigDecimal
		// 12.3, whereas new BigDecimal(12.3f) would carry the float's full binary expansion.
		accountItems.setBalance(new BigDecimal(Float.toString(payment)));
		accountItems.setTitle(trade.getType());
		accountItems.setUserId(trade.getUserId());
		accountItems.setUserName(trade.getUserName());
		accountItems.setTradeCode(tradeCode);
		accountItems.setActionId(AccountItemsEnum.ITEM_ACTION_INCOME.getId());
		accountItems.setAction(AccountItemsEnum.ITEM_ACTION_INCOME.getName());
		accountItems.setTypeId(AccountItemsEnum.ITEM_TYPE_INCOME.getId());
		accountItems.setType(AccountItemsEnum.ITEM_TYPE_INCOME.getName());
		accountItems.setItemType(AccountItemsEnum.ITEM_TYPE_INCOME.getName());
		accountItems.setItemTypeId(AccountItemsEnum.ITEM_TYPE_INCOME.getId());
		accountItems.setStatus(AccountItemsEnum.TRADE_STATUS_TRADE.getName());
		accountItems.setStatusId(AccountItemsEnum.TRADE_STATUS_TRADE.getId());
		accountItems.setStoreId(trade.getStoreId());
		accountItems.setStoreName(trade.getStoreName());
		//商户的交易流水：记录交易对方和门店
		AccountTradeItems accountTradeItems = new AccountTradeItems();
		accountTradeItems.setActionId(AccountItemsEnum.ITEM_ACTION_INCOME.getId());
		accountTradeItems.setAction(AccountItemsEnum.ITEM_ACTION_INCOME.getName());
		accountTradeItems.setTypeId(AccountItemsEnum.ITEM_TYPE_INCOME.getId());
		accountTradeItems.setType(AccountItemsEnum.ITEM_TYPE_INCOME.getName());
		accountTradeItems.setStatus(AccountItemsEnum.TRADE_STATUS_TRADE.getName());
		accountTradeItems.setStatusId(AccountItemsEnum.TRADE_STATUS_TRADE.getId());
		accountTradeItems.setStoreId(trade.getStoreId());
		accountTradeItems.setStoreName(trade.getStoreName());
		accountTradeItems.setCreateTime(new Date());
		accountTradeItems.setTradeCode(tradeCode);
		accountTradeItems.setOtherSideId(trade.getUserId());
		accountTradeItems.setOtherSide(trade.getUserName());
		accountTradeItems.setBalance(new BigDecimal(Float.toString(payment)));
		accountTradeItems.setTitle(trade.getType());
		accountTradeItems.setUserId(account.getUserId());
		accountTradeItems.setUserName(account.getUserName());
		accountTradeItems.setTradeCode(tradeCode);

		//财务结算
		accountItemsWrap.setAccountItems(accountItems);
		accountItemsWrap.setAccountTradeItems(accountTradeItems);
		accountItemsService.save(accountItemsWrap);

	}


	/**
	 * Merchant-side counterpart of userPay: same status and comment rules, but both records are
	 * owned by businessUserId and carry only amount, title, trade code and, for the item, its
	 * income type.
	 */
	@Transactional
	private void buserPay(String tradeCode,Float payment){
		Trade trade = tradeMapper.selectByTradeCode(tradeCode);
	    trade.setPayment(payment);
	    trade.setStatusId(TradeStatus.PAID.getId());
	    trade.setStatus(TradeStatus.PAID.getName());
	    if(trade.getTypeId().intValue() == TradeEnum.TYPE_BOOKING_DINNER.getId().intValue()
	    		|| trade.getTypeId().intValue() == TradeEnum.TYPE_BOOKING_TABLE.getId().intValue()
	    		|| trade.getTypeId().intValue() == TradeEnum.TYPE_SCANNING.getId().intValue()
	    		|| trade.getTypeId().intValue() == TradeEnum.TYPE_LINEUP.getId().intValue() ){
	    	trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_Y.getId());
	    }
	    trade.setIsTradePay(TradeEnum.IS_TRADE_PAY_Y.getId());
		tradeMapper.updateByPrimaryKeySelective(trade);
		AccountItemsWrap accountItemsWrap = new AccountItemsWrap();

		AccountItems accountItems = new AccountItems();
		accountItems.setBalance(new BigDecimal(Float.toString(payment)));
		accountItems.setTitle(trade.getType());
		accountItems.setUserId(trade.getBusinessUserId());
		accountItems.setTradeCode(tradeCode);
		accountItems.setItemType(AccountItemsEnum.ITEM_TYPE_INCOME.getName());
		accountItems.setItemTypeId(AccountItemsEnum.ITEM_TYPE_INCOME.getId());


		AccountTradeItems accountTradeItems = new AccountTradeItems();
		accountTradeItems.setBalance(new BigDecimal(Float.toString(payment)));
		accountTradeItems.setTitle(trade.getType());
		accountTradeItems.setUserId(trade.getBusinessUserId());
		accountTradeItems.setTradeCode(tradeCode);
		accountItemsWrap.setAccountTradeItems(accountTradeItems);
		accountItemsWrap.setAccountItems(accountItems);

		accountItemsService.save(accountItemsWrap);
	}

	/**
	 * Records PAY_CHANNEL_YANYU on the trade and calls accountService.pay with the payment and the
	 * trade's userId.
	 */
	@Transactional
	public void userPayYanyu(String tradeCode,Float payment) {
		Trade trade = tradeMapper.selectByTradeCode(tradeCode);
		trade.setPayChannel(TradeEnum.PAY_CHANNEL_YANYU.getName());
		trade.setPayChannelId(TradeEnum.PAY_CHANNEL_YANYU.getId());
		tradeMapper.updateByPrimaryKeySelective(trade);
		accountService.pay(payment, trade.getUserId());
	}


	/**
	 * Always records PAY_CHANNEL_AYLI, also when pay was called with PAY_CHANNEL_AYLI_WEB; no
	 * account service is called.
	 */
	@Transactional
	public void userPayAlipay(String tradeCode,Float payment) {
        logger.debug("userPayAlipay,{},{}",tradeCode,payment);
		Trade trade = tradeMapper.selectByTradeCode(tradeCode);
		trade.setPayChannel(TradeEnum.PAY_CHANNEL_AYLI.getName());
		trade.setPayChannelId(TradeEnum.PAY_CHANNEL_AYLI.getId());
		tradeMapper.updateByPrimaryKeySelective(trade);
	}

	/**
	 * Same steps as userPayYanyu, including passing the trade's userId rather than its
	 * businessUserId to accountService.pay.
	 */
	@Transactional
	public void buserPayYanyu(String tradeCode,Float payment) {
		Trade trade = tradeMapper.selectByTradeCode(tradeCode);
		trade.setPayChannel(TradeEnum.PAY_CHANNEL_YANYU.getName());
		trade.setPayChannelId(TradeEnum.PAY_CHANNEL_YANYU.getId());
		tradeMapper.updateByPrimaryKeySelective(trade);
		accountService.pay(payment, trade.getUserId());
	}

	/**
	 * Records PAY_CHANNEL_AYLI only; no account service is called.
	 */
	@Transactional
	public void buserPayAlipay(String tradeCode,Float payment) {
		Trade trade = tradeMapper.selectByTradeCode(tradeCode);
		trade.setPayChannel(TradeEnum.PAY_CHANNEL_AYLI.getName());
		trade.setPayChannelId(TradeEnum.PAY_CHANNEL_AYLI.getId());
		tradeMapper.updateByPrimaryKeySelective(trade);
	}

	//结算：记录优惠券、优惠金额和实付金额，并使用优惠券
	@Transactional
	public void settle(String tradeCode,Long couponId,Float discountFee,Float payment) {
		Trade trade = tradeMapper.selectByTradeCode(tradeCode);
		trade.setDiscountFee(discountFee);
		trade.setPayment(payment);
		// The coupon is looked up only to copy its name onto the trade; the couponId saved here is
		// what the failed-payment branch of the five-argument pay later releases.
		if(couponId != null){
			Coupon coupon = couponService.find(couponId);
			trade.setCouponId(couponId);
			trade.setCouponName(coupon.getName());
		}
		tradeMapper.updateByPrimaryKeySelective(trade);
		// Coupon use happens after the trade row is updated, so a failure in use still leaves the
		// update inside the same transaction.
		if(couponId != null){
			couponUserService.use(trade.getUserId(), couponId);
		}
	}


	/**
	 * All booking-table trades of the user, paged with the caller's current page and the new
	 * Pagination's page size.
	 */
	public Pagination<Trade> findBookingTablePageByUserId(
			Pagination<Trade> pagination, Long userId) {
		Trade trade = new Trade();
		trade.setUserId(userId);
		trade.setTypeId(new Long(TradeEnum.TYPE_BOOKING_TABLE.getId()));
		int rows = tradeMapper.countByKey(trade);
		Pagination<Trade> page = new Pagination<Trade>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		List<Trade> list = tradeMapper.selectPageByKey(page, trade);
		page.setContent(list);
		return page;
	}

	/**
	 * All booking-dinner trades of the user, paged the same way.
	 */
	public Pagination<Trade> findBookingDinnerPageByUserId(
			Pagination<Trade> pagination, Long userId) {
		Trade trade = new Trade();
		trade.setUserId(userId);
		trade.setTypeId(new Long(TradeEnum.TYPE_BOOKING_DINNER.getId()));
		int rows = tradeMapper.countByKey(trade);
		Pagination<Trade> page = new Pagination<Trade>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		List<Trade> list = tradeMapper.selectPageByKey(page, trade);
		page.setContent(list);
		return page;
	}

	/**
	 * Defaults the type to TYPE_BOOKING_DINNER only when it is null or 0, so a caller passing
	 * typeId 0 gets dinner bookings while any other typeId is kept; the caller's trade object is
	 * changed.
	 */
	public Pagination<Trade> findBookingDinnerPage(Pagination<Trade> pagination, Trade trade) {
		if(trade.getTypeId() == null || trade.getTypeId()==0L){
			trade.setTypeId(new Long(TradeEnum.TYPE_BOOKING_DINNER.getId()));
		}
		int rows = tradeMapper.countByKey(trade);
		Pagination<Trade> page = new Pagination<Trade>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		List<Trade> list = tradeMapper.selectPageByKey(page, trade);
		page.setContent(list);
		return page;
	}
	/**
	 * Overwrites any type on the caller's trade with TYPE_SCANNING before counting and paging.
	 */
	public Pagination<Trade> findScanningPage(Pagination<Trade> pagination, Trade trade) {
		trade.setTypeId(new Long(TradeEnum.TYPE_SCANNING.getId()));
		int rows = tradeMapper.countByKey(trade);
		Pagination<Trade> page = new Pagination<Trade>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		List<Trade> list = tradeMapper.selectPageByKey(page, trade);
		page.setContent(list);
		return page;
	}

	/**
	 * Overwrites any type on the caller's trade with TYPE_BOOKING_TABLE before counting and
	 * paging.
	 */
	public Pagination<Trade> findBookingTablePage(Pagination<Trade> pagination, Trade trade) {
		trade.setTypeId(new Long(TradeEnum.TYPE_BOOKING_TABLE.getId()));
		int rows = tradeMapper.countByKey(trade);
		Pagination<Trade> page = new Pagination<Trade>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		List<Trade> list = tradeMapper.selectPageByKey(page, trade);
		page.setContent(list);
		return page;
	}

	/**
	 * Confirms by trade code with no existence, status or expiry check; any found trade becomes
	 * ORDERED, ended and commentable.
	 */
	@Override
	@PointAnnotation(50)
	@TradeLogAnnotation(log=TradeLogEnum.ACTION_ORDERED)
	@Transactional
	public Trade confirmOrder(@TradeLogParamAnnotation String code) {
		Trade trade = tradeMapper.selectByTradeCode(code);
		logger.debug("confirmOrder,{}",JsonUtil.beanToJson(trade));
	    trade.setStatusId(TradeStatus.ORDERED.getId());
	    trade.setStatus(TradeStatus.ORDERED.getName());
	    trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
	    trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_Y.getId());
		tradeMapper.updateByPrimaryKeySelective(trade);
		logger.debug("{}",trade.getIsTradePay() == TradeEnum.IS_TRADE_PAY_Y.getId().intValue());
		logger.debug("{}",trade.getStatusId().intValue() == TradeStatus.ORDERED.getId().intValue());
		// The status half is true right after the assignment above, so in effect settlement
		// depends only on isTradePay being Y.
		if(trade.getIsTradePay() == TradeEnum.IS_TRADE_PAY_Y.getId().intValue()
				&& trade.getStatusId().intValue() == TradeStatus.ORDERED.getId().intValue()){
			logger.debug("如果订单已经支付，则账户进行结款");
			accountItemsService.settle(trade.getCode());
		}
		return trade;
	}

	/**
	 * Confirms each code in turn with the same steps as the single-code confirmOrder. All codes
	 * share one transaction, so under Spring's default rule a runtime exception, such as a code
	 * with no trade, rolls back every earlier confirmation.
	 */
	@Transactional
	public void confirmOrder(String[] codes) {
		for(int i=0;i<codes.length;i++){
			Trade trade = tradeMapper.selectByTradeCode(codes[i]);
		    trade.setStatusId(TradeStatus.ORDERED.getId());
		    trade.setStatus(TradeStatus.ORDERED.getName());
		    trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
		    trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_Y.getId());
			tradeMapper.updateByPrimaryKeySelective(trade);
			String[] cds = new String[codes.length];
			if(trade.getIsTradePay() == TradeEnum.IS_TRADE_PAY_Y.getId().intValue()){
				accountItemsService.settle(trade.getCode());
			}
		}
	}

	/**
	 * Marks the trade commented, which moves it from findUnCommentPageUserId results to
	 * findCommentedPageByUserId results.
	 */
	@Transactional
	public void comment(String tradeCode) {
		Trade trade = tradeMapper.selectByTradeCode(tradeCode);
		trade.setIsComment(TradeEnum.IS_COMMENT_Y.getId());
		tradeMapper.updateByPrimaryKeySelective(trade);
	}

	/**
	 * Scheduled sweep: loads all open UNPAID trades and cancels those whose timeOutDate has
	 * passed, writing one cancel log row per trade straight through tradeLogMapper.
	 */
	@Override
	@Transactional
	public void cancelUnPayJob() {
		Trade trade = new Trade();
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		trade.setStatusId(TradeStatus.UNPAID.getId());
		List<Trade> list = tradeMapper.selectByKey(trade	);
		for(Trade  item :list){
			long days = DateUtil.getDiffDays(new Date(), item.getCreateTime());
			// Only status and end flag change; no account service is called for these unpaid
			// trades.
			if(DateUtil.isBeforeNow(item.getTimeOutDate())){
				item.setStatusId(TradeStatus.CANCELED.getId());
				item.setStatus(TradeStatus.CANCELED.getName());
				item.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
				tradeMapper.updateByPrimaryKeySelective(item);
				//日志
				TradeLog tradeLog = new TradeLog();
				tradeLog.setAction(TradeLogEnum.ACTION_CANCEL.getName());
				tradeLog.setActionId(TradeLogEnum.ACTION_CANCEL.getId());
				tradeLog.setbUserId(item.getBusinessUserId());
				tradeLog.setCreateTime(new Date());
				tradeLog.setStoreId(item.getStoreId());
				tradeLog.setStoreName(item.getStoreName());
				tradeLog.setTradeCode(item.getCode());
				tradeLog.setTradeId(item.getId());
				tradeLog.setUserId(item.getUserId());
				tradeLog.setUserName(item.getUserName());
				tradeLogMapper.insert(tradeLog);
			}
		}
	}

	/**
	 * Scheduled sweep: open PAID trades whose timeOutDate has passed become REFUNDING, ended and
	 * uncommentable, get an unbooking log row, and are refunded through
	 * accountItemsService.refund.
	 */
	@Override
	@Transactional
	public void cancelPayedJob() {
		Trade trade = new Trade();
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		trade.setStatusId(TradeStatus.PAID.getId());
		List<Trade> list = tradeMapper.selectByKey(trade	);
		for(Trade  item :list){
			long days = DateUtil.getDiffDays(new Date(), item.getTimeOutDate());
			if(DateUtil.isBeforeNow(item.getTimeOutDate())){
				item.setStatusId(TradeStatus.REFUNDING.getId());
				item.setStatus(TradeStatus.REFUNDING.getName());
				item.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
				item.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
				item.setDetails("订单过期");
				tradeMapper.updateByPrimaryKeySelective(item);
				//日志
				TradeLog tradeLog = new TradeLog();
				tradeLog.setAction(TradeLogEnum.ACTION_UNBOOKING.getName());
				tradeLog.setActionId(TradeLogEnum.ACTION_UNBOOKING.getId());
				tradeLog.setbUserId(item.getBusinessUserId());
				tradeLog.setCreateTime(new Date());
				tradeLog.setStoreId(item.getStoreId());
				tradeLog.setStoreName(item.getStoreName());
				tradeLog.setTradeCode(item.getCode());
				tradeLog.setTradeId(item.getId());
				tradeLog.setUserId(item.getUserId());
				tradeLog.setUserName(item.getUserName());
				tradeLogMapper.insert(tradeLog);
				// Called for every expired trade without checking isTradePay or the pay channel,
				// unlike unBookingTrade and refund.
				accountItemsService.refund(item.getCode(),"订单过期");
			}
		}

	}

	/**
	 * Forces status ORDERING on the caller's trade, then counts and pages with the caller's
	 * current page and page size.
	 */
	public Pagination<Trade> findPrePageByKey(Pagination<Trade> pagination,Trade trade) {
		trade.setStatusId(TradeStatus.ORDERING.getId());
		int rows = tradeMapper.countByKey(trade);
		Pagination<Trade> page = new Pagination<Trade>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		page.setPageSize(pagination.getPageSize());
		List<Trade> list = tradeMapper.selectPageByKey(page,trade);
		page.setContent(list);
		return page;
	}


	/**
	 * Number of ORDERING trades at one store.
	 */
	public Integer countPrePageByStoreId(Long storeId) {
		    Trade trade = new Trade();
			trade.setStatusId(TradeStatus.ORDERING.getId());
			trade.setStoreId(storeId);
			int rows = tradeMapper.countByKey(trade);
			return rows;
	}

	/**
	 * Forces status ORDERING on the caller's trade and returns every match, unpaged.
	 */
	public List<Trade> findPreByKey(Trade trade){
		trade.setStatusId(TradeStatus.ORDERING.getId());
		List<Trade> list = tradeMapper.selectByKey(trade);
		return list;
	}

	/**
	 * Uses dedicated unprinted count and select queries, copying the caller's current page and
	 * page size.
	 */
	public Pagination<Trade> findUnPrintPageByKey(Pagination<Trade> pagination,Trade trade) {
		int rows = tradeMapper.countUnPrintPageByKey(trade);
		Pagination<Trade> page = new Pagination<Trade>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		page.setPageSize(pagination.getPageSize());
		List<Trade> list = tradeMapper.selectUnPrintPageByKey(page,trade);
		page.setContent(list);
		return page;
	}

	/**
	 * Open PAID trades of one user at one store.
	 */
	public List<Trade> findPaidTrade(Long userId, Long storeId) {
		Trade trade = new Trade();
		trade.setStoreId(storeId);
		trade.setUserId(userId);
		trade.setStatusId(TradeStatus.PAID.getId());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		List<Trade> list = tradeMapper.selectByKey(trade);
		return list;
	}

	/**
	 * Reverses account items first when the trade is flagged paid, then ends the trade in REFUND
	 * and writes the full row; unlike unBookingTrade, no balance is credited through
	 * accountService.inpour.
	 */
	@Transactional
	public void refund(String tradeCode) {
		Trade trade = tradeMapper.selectByTradeCode(tradeCode);
		if(trade.getIsTradePay() == TradeEnum.IS_TRADE_PAY_Y.getId().intValue()){
			accountItemsService.refund(tradeCode, "订单取消");
		}
		trade.setStatusId(TradeStatus.REFUND.getId());
		trade.setStatus(TradeStatus.REFUND.getName());
		trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
		tradeMapper.updateByPrimaryKey(trade);
	}

	/**
	 * Refunds all codes in a single accountItemsService call without checking isTradePay, then
	 * ends each trade the mapper returned in REFUND; codes with no trade are simply absent from
	 * the loop.
	 */
	@Transactional
	public void refund(String[] tradeCodes) {
		 List<Trade> trades = tradeMapper.selectByTradeCodes(tradeCodes);
		 accountItemsService.refund(tradeCodes, "订单取消");
		 for(Trade trade : trades) {
			trade.setStatusId(TradeStatus.REFUND.getId());
			trade.setStatus(TradeStatus.REFUND.getName());
			trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
			trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
			tradeMapper.updateByPrimaryKey(trade);
		 }
	}


	/**
	 * Plain pass-through to the mapper.
	 */
	public List<Trade> findByTradeCodes(String[] tradeCodes) {
		return tradeMapper.selectByTradeCodes(tradeCodes);
	}

	/**
	 * Plain pass-through to the mapper for the given user.
	 */
	public List<Long> selectRecentlyUsedRecode(Long userId) {
		return tradeMapper.selectRecentlyUsedRecode(userId);
	}

}
