/*
 * Writes a trade action log after an intercepted method returns, when the method carries
 * TradeLogAnnotation. The Trade is taken from the return value, or otherwise loaded through
 * TradeMapper.selectByTradeCode using a String argument marked with TradeLogParamAnnotation. The
 * annotation's log() picks the action name and id, the remaining fields are copied from the trade,
 * and the record goes to TradeLogService.save. If no trade is found, nothing is written, and the
 * method's return value always passes through unchanged.
 */
package com.rallavia.platform.core.order.interceptor;

import com.rallavia.platform.core.order.annotation.TradeLogAnnotation;
import com.rallavia.platform.core.order.annotation.TradeLogParamAnnotation;
import com.rallavia.platform.dal.order.mapper.TradeMapper;
import com.rallavia.platform.domain.order.TradeLogEnum;
import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.domain.order.entity.TradeLog;
import com.rallavia.platform.facade.order.TradeLogService;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Date;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.MethodParameter;

public class TradeLogInterceptor implements MethodInterceptor {
	@Autowired
	private TradeLogService tradeLogManager;
	@Autowired
	private TradeMapper tradeMapper;
	private Logger logger = LoggerFactory.getLogger(TradeLogInterceptor.class);

	@Override
	public Object invoke(MethodInvocation invocation) throws Throwable {
		logger.debug("{}");
		TradeLogAnnotation annotation = findAnnotation(invocation);
		Object retVal = invocation.proceed();
		if (annotation != null) {
			// Stays null when the result is not a Trade and no annotated parameter yields one; in
			// that case no log is saved.
			Trade trade = null;
			if (retVal instanceof Trade) {
				trade = (Trade) retVal;
			} else {
				Object[] args = invocation.getArguments();
				// Every argument is scanned, and each annotated one overwrites trade, so with
				// several annotated parameters the last lookup wins, even if it returns null.
				for (int i = 0; i < args.length; i++) {
					// Parameter annotations are read only from the invoked method, not from the
					// target-class method that findAnnotation may fall back to.
					MethodParameter methodParam = new MethodParameter(invocation.getMethod(), i);
					for (Annotation paramAnn : methodParam.getParameterAnnotations()) {
						if (TradeLogParamAnnotation.class.isInstance(paramAnn)) {
							TradeLogParamAnnotation annotation1 = (TradeLogParamAnnotation) paramAnn;
							// The annotated argument must be a String trade code; any other type
							// fails this cast after the intercepted method has already run.
							String tradeCode = (String) args[i];

							trade = tradeMapper.selectByTradeCode(tradeCode);
						}
					}
				}
			}
			if (trade != null) {

				TradeLog tradeLog = new TradeLog();
				// The action is matched by integer id against eleven TradeLogEnum constants. For
				// example, log = ACTION_PAY sets the action to ACTION_PAY's name and id. An id
				// matching none of them leaves the action fields unset, but the log is still
				// saved.
				if (TradeLogEnum.ACTION_CREATE.getId().intValue() == annotation.log().getId().intValue()) {
					tradeLog.setAction(TradeLogEnum.ACTION_CREATE.getName());
					tradeLog.setActionId(TradeLogEnum.ACTION_CREATE.getId());
				} else if (TradeLogEnum.ACTION_PAY.getId().intValue() == annotation.log().getId().intValue()) {
					tradeLog.setAction(TradeLogEnum.ACTION_PAY.getName());
					tradeLog.setActionId(TradeLogEnum.ACTION_PAY.getId());
				} else if (TradeLogEnum.ACTION_CANCEL.getId().intValue() == annotation.log().getId().intValue()) {
					tradeLog.setAction(TradeLogEnum.ACTION_CANCEL.getName());
					tradeLog.setActionId(TradeLogEnum.ACTION_CANCEL.getId());
				} else if (TradeLogEnum.ACTION_UNBOOKING.getId().intValue() == annotation.log().getId().intValue()) {
					tradeLog.setAction(TradeLogEnum.ACTION_UNBOOKING.getName());
					tradeLog.setActionId(TradeLogEnum.ACTION_UNBOOKING.getId());
				} else if (TradeLogEnum.ACTION_REFUNDED.getId().intValue() == annotation.log().getId().intValue()) {
					tradeLog.setAction(TradeLogEnum.ACTION_REFUNDED.getName());
					tradeLog.setActionId(TradeLogEnum.ACTION_REFUNDED.getId());
				} else if (TradeLogEnum.ACTION_EXPIRED.getId().intValue() == annotation.log().getId().intValue()) {
					tradeLog.setAction(TradeLogEnum.ACTION_EXPIRED.getName());
					tradeLog.setActionId(TradeLogEnum.ACTION_EXPIRED.getId());
				} else if (TradeLogEnum.ACTION_ORDERING.getId().intValue() == annotation.log().getId().intValue()) {
					tradeLog.setAction(TradeLogEnum.ACTION_ORDERING.getName());
					tradeLog.setActionId(TradeLogEnum.ACTION_ORDERING.getId());
				} else if (TradeLogEnum.ACTION_ORDERED.getId().intValue() == annotation.log().getId().intValue()) {
					tradeLog.setAction(TradeLogEnum.ACTION_ORDERED.getName());
					tradeLog.setActionId(TradeLogEnum.ACTION_ORDERED.getId());
				} else if (TradeLogEnum.ACTION_PRINT.getId().intValue() == annotation.log().getId().intValue()) {
					tradeLog.setAction(TradeLogEnum.ACTION_PRINT.getName());
					tradeLog.setActionId(TradeLogEnum.ACTION_PRINT.getId());
				} else if (TradeLogEnum.ACTION_PRINTED.getId().intValue() == annotation.log().getId().intValue()) {
					tradeLog.setAction(TradeLogEnum.ACTION_PRINTED.getName());
					tradeLog.setActionId(TradeLogEnum.ACTION_PRINTED.getId());
				} else if (TradeLogEnum.ACTION_APPLY_REFUND.getId().intValue() == annotation.log().getId().intValue()) {
					tradeLog.setAction(TradeLogEnum.ACTION_APPLY_REFUND.getName());
					tradeLog.setActionId(TradeLogEnum.ACTION_APPLY_REFUND.getId());
				}
				// The rest of the log is copied from the trade; the creation time is the moment of
				// logging, not the trade's own time.
				tradeLog.setbUserId(trade.getBusinessUserId());
				tradeLog.setCreateTime(new Date());
				tradeLog.setStoreId(trade.getStoreId());
				tradeLog.setStoreName(trade.getStoreName());
				tradeLog.setTradeCode(trade.getCode());

				tradeLog.setTradeId(trade.getId());
				tradeLog.setUserId(trade.getUserId());
				tradeLog.setUserName(trade.getUserName());
				// Saved after the method succeeded; if saving throws, the exception reaches the
				// caller even though the method's work is done.
				tradeLogManager.save(tradeLog);
			}
		}
		return retVal;
	}

	protected TradeLogAnnotation findAnnotation(MethodInvocation invocation) {
		Method method = invocation.getMethod();
		TradeLogAnnotation tradeAnnotation = method.getAnnotation(TradeLogAnnotation.class);
		if (tradeAnnotation == null) {
			try {
				// If the fallback lookup fails, the error is logged and null is returned, so no
				// log is written for this call.
				method = invocation.getThis().getClass().getMethod(method.getName(), method.getParameterTypes());
				tradeAnnotation = method.getAnnotation(TradeLogAnnotation.class);
			} catch (Exception e) {
				logger.error("查找Annotation注解失败", e);
			}
		}
		return tradeAnnotation;
	}

}
