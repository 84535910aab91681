/*
 * Publishes a Spring and Hessian "tradeLog" service that inserts a trade log record through
 * TradeLogMapper inside the class-level transaction and hands back the same object it was given.
 */
package com.rallavia.platform.core.order.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.order.mapper.TradeLogMapper;
import com.rallavia.platform.domain.order.entity.TradeLog;
import com.rallavia.platform.facade.order.TradeLogService;
import com.rallavia.platform.facade.order.TradePrintService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@HessianService("tradeLog")
@Service("tradeLogService")
@Transactional
public class TradeLogManagerImpl implements TradeLogService {

	@Autowired
	private TradeLogMapper tradeLogMapper;

	/**
	 * The logger is created under the TradePrintService class, so any output would appear under
	 * that name.
	 */
	private Logger logger = LoggerFactory.getLogger(TradePrintService.class);

	@Override
	public TradeLog save(TradeLog tradeLog) {
		// There is no try block, so a mapper exception reaches the caller unwrapped, and a runtime
		// exception rolls back the transaction.
		tradeLogMapper.insert(tradeLog);
		return tradeLog;
	}

}
