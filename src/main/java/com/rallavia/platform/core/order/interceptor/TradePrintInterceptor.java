/*
 * Creates an unprinted print record for the Trade returned by a method carrying
 * TradePrintAnnotation. invoke runs the method, casts the result to Trade, and decides from the
 * annotation's name whether a record is due. tradeToTradePrint builds the record, and
 * TradePrintService saves it. findAnnotation checks the invoked method first, then the public
 * method with the same signature on the target's runtime class.
 */
package com.rallavia.platform.core.order.interceptor;

import com.rallavia.platform.core.order.annotation.TradePrintAnnotation;
import com.rallavia.platform.domain.order.TradeEnum;
import com.rallavia.platform.domain.order.TradePrintEnum;
import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.domain.order.entity.TradePrint;
import com.rallavia.platform.facade.order.TradePrintService;

import java.lang.reflect.Method;
import java.util.Date;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 创建未打印的流水
 * 
 * 
 */
public class TradePrintInterceptor implements MethodInterceptor {
	@Autowired
	private TradePrintService tradePrintManager;
	private Logger logger = LoggerFactory.getLogger(TradePrintInterceptor.class);

	@Override
	public Object invoke(MethodInvocation invocation) throws Throwable {
		logger.debug("{}");
		TradePrintAnnotation annotation = findAnnotation(invocation);
		Object retVal = invocation.proceed();
		if (annotation != null) {
			Trade trade = (Trade) retVal;
			TradePrint tradePrint = null;
			// With name "save", only a trade whose typeId equals TYPE_SCANNING's id gets a record;
			// for example, a non-scanning trade leaves tradePrint null. Any other name always
			// builds one.
			if (annotation.name().equals("save")) {
				if (trade.getTypeId().intValue() == TradeEnum.TYPE_SCANNING.getId().intValue()) {
					tradePrint = this.tradeToTradePrint(trade);
				}
			} else {
				tradePrint = this.tradeToTradePrint(trade);
			}
			// Null only in the case of "save" with a non-scanning trade, where nothing is stored.
			if (tradePrint != null) {
				tradePrintManager.save(tradePrint);
			}
		}
		return retVal;
	}

	/**
	 * Copies the trade's merchant, store, code, id and user fields and marks the record with
	 * IS_PRINT_N's name and id, so it starts out unprinted.
	 */
	private TradePrint tradeToTradePrint(Trade trade) {
		TradePrint tradePrint = new TradePrint();
		tradePrint.setbUserId(trade.getBusinessUserId());
		tradePrint.setIsPrint(TradePrintEnum.IS_PRINT_N.getName());
		tradePrint.setIsPrintId(TradePrintEnum.IS_PRINT_N.getId());
		tradePrint.setStoreId(trade.getStoreId());
		tradePrint.setStoreName(trade.getStoreName());
		tradePrint.setTradeCode(trade.getCode());

		tradePrint.setTradeId(trade.getId());
		tradePrint.setUserId(trade.getUserId());
		tradePrint.setUserName(trade.getUserName());
		// Creation and update times are both set to the current time, because the record is new.
		tradePrint.setCreateTime(new Date());
		tradePrint.setUpdateTime(new Date());
		return tradePrint;
	}

	protected TradePrintAnnotation findAnnotation(MethodInvocation invocation) {
		Method method = invocation.getMethod();
		TradePrintAnnotation tradeAnnotation = method.getAnnotation(TradePrintAnnotation.class);
		if (tradeAnnotation == null) {
			try {
				// If the fallback lookup fails, the error is logged and null is returned, so no
				// print record is made.
				method = invocation.getThis().getClass().getMethod(method.getName(), method.getParameterTypes());
				tradeAnnotation = method.getAnnotation(TradePrintAnnotation.class);
			} catch (Exception e) {
				logger.error("查找Annotation注解失败", e);
			}
		}
		return tradeAnnotation;
	}

}
