/*
 * Records the payment provider's asynchronous notifications for payments, refunds and batch
 * transfers, and updates trades and accounts from them. Each save overload reads the
 * notification's detail strings, changes the matching Trade rows or hands trade codes to the
 * coupon or account services, and then, in every branch except coupon purchases, inserts the
 * notification itself. The class-level @Transactional makes each public call one Spring
 * transaction, so a failed trade update also rolls back that call's log insert.
 */
package com.rallavia.platform.core.order.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.dal.order.mapper.AlipayNotifyMapper;
import com.rallavia.platform.dal.order.mapper.AlipayRefundLogMapper;
import com.rallavia.platform.dal.order.mapper.AlipayTranspayLogMapper;
import com.rallavia.platform.dal.order.mapper.TradeMapper;
import com.rallavia.platform.domain.order.OrderEnum;
import com.rallavia.platform.domain.order.TradeEnum;
import com.rallavia.platform.domain.order.TradeStatus;
import com.rallavia.platform.domain.order.entity.AlipayNotify;
import com.rallavia.platform.domain.order.entity.AlipayRefundLog;
import com.rallavia.platform.domain.order.entity.AlipayTranspayLog;
import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.facade.marketing.CouponAdapterService;
import com.rallavia.platform.facade.order.AlipayNotifyService;
import com.rallavia.platform.facade.order.TradeNewService;
import com.rallavia.platform.facade.user.AccountItemsService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 支付宝通知业务
 * 
 */
@HessianService("alipayNotify")
@Service(value = "alipayNotifyService")
@Transactional
public class AlipayNotifyManagerImpl implements AlipayNotifyService {

	@Autowired
	private AccountItemsService accountItemsService;

	@Autowired
	private AlipayNotifyMapper alipayNotifyMapper;// 异步通知

	@Autowired
	private AlipayRefundLogMapper alipayRefundLogMapper;

	@Autowired
	private AlipayTranspayLogMapper alipayTranspayLogMapper;// 批量付款至支付宝记录信息

	@Autowired
	private CouponAdapterService couponAdapterService;// 优惠券业务

	@Autowired
	private TradeMapper tradeMapper;	

	@Autowired
	private TradeNewService tradeNewService;

	private Logger logger = LoggerFactory.getLogger(AlipayNotifyManagerImpl.class);

	public AlipayNotify save(AlipayNotify alipayNotify) {

		//1. 修改Trade 支付宝交易码。
		String tradeCode = alipayNotify.getOut_trade_no();
		// A code with the coupon prefix is settled by buyCoupon, and no notification row is
		// inserted on that branch. Any other code must match a Trade, because a null result would
		// throw at setOutTradeCode.
		if (tradeCode.startsWith(OrderEnum.ORDER_CODE_PREFIX_COUPON.getName())) {
			tradeNewService.buyCoupon(tradeCode);
		} else {
			Trade trade = tradeMapper.selectByTradeCode(tradeCode);
			
			// Stores the provider's trade number as outTradeCode, which the refund save later uses
			// to find this trade through selectByOutTradeCode.
			trade.setOutTradeCode(alipayNotify.getTrade_no());
			tradeMapper.updateByPrimaryKeySelective(trade);
			alipayNotifyMapper.insert(alipayNotify);
		}

		return alipayNotify;
	}

	public AlipayRefundLog save(AlipayRefundLog alipayRefundLog) {
		logger.debug("save..{}", JsonUtil.beanToJson(alipayRefundLog));
		//1. 解析 结果集
		String resultDetails = alipayRefundLog.getResult_details();
		// Records are separated by '#' and fields by '^'. The caret is escaped because split takes
		// a regex. Field 0 is the provider trade number and field 2 is the result flag, so every
		// record needs at least three fields or rss[2] throws. For "T1^a^ok#T2^b^no", where ok
		// equals the success name, only T1's trade changes.
		String[] rdss = resultDetails.split("#");
		for (int i = 0; i < rdss.length; i++) {
			String[] rss = rdss[i].split("\\^");
			if(rss[2].equals(OrderEnum.PAY_REFUND_NOTIFY_SUCCESS.getName())){
				logger.debug("save..{}", rss[0]);
				Trade trade = tradeMapper.selectByOutTradeCode(rss[0]);
				// Marks the trade refunded and ended, and turns commenting off.
				trade.setStatusId(TradeStatus.REFUND.getId().intValue());//付款的方式状态
				trade.setStatus(TradeStatus.REFUND.getName());//付款的方式状态
				trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
				trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_Y.getId());
				tradeMapper.updateByPrimaryKeySelective(trade);
			}
		}
		//2. 插入 异步通知实体
		alipayRefundLogMapper.insertSelective(alipayRefundLog);
	
		return alipayRefundLog;
	}

	/**
	 * Success details take precedence. Fail details are only logged, and the notification is
	 * inserted in all three branches.
	 */
	public AlipayTranspayLog save(AlipayTranspayLog alipayTranspayLog) {
		logger.debug("save..{}", JsonUtil.beanToJson(alipayTranspayLog));
		// 商户资金结算
		if (alipayTranspayLog.getSuccess_details() != null) { // 成功
			logger.debug("商户结算成功处理");
			String successDetails = alipayTranspayLog.getSuccess_details();
			// Takes the first field of each '#' record. For example, "C1^x#C2^y" gives
			// ["C1","C2"], and the whole array goes to draw in one call.
			String[] rdss = successDetails.split("#");
			String[] tradeCodes = new String[rdss.length];
			for (int i = 0; i < rdss.length; i++) {
				tradeCodes[i] = rdss[i].split("\\^")[0];
			}
			accountItemsService.draw(tradeCodes);
		} else if (alipayTranspayLog.getFail_details() != null) { // 失败
			logger.debug("商户结算失败处理");
		} else {
			logger.debug("商户结算失败");
		}

		//2. 插入 异步通知实体
		alipayTranspayLogMapper.insertSelective(alipayTranspayLog);

		return alipayTranspayLog;
	}
}
