/*
 * Records a payment log together with its linked Alipay log. Both methods run in one transaction
 * from the class-level @Transactional, so a runtime failure in either mapper call rolls back the
 * pair. Neither method wraps exceptions.
 */
package com.rallavia.platform.core.order.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.order.mapper.AlipayLogMapper;
import com.rallavia.platform.dal.order.mapper.PayLogMapper;
import com.rallavia.platform.domain.order.entity.AlipayLog;
import com.rallavia.platform.domain.order.entity.PayLog;
import com.rallavia.platform.facade.order.PayLogService;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@HessianService("payLog")
@Service("payLogService")
@Transactional
public class PayLogManagerImpl implements PayLogService {

	@Autowired
	AlipayLogMapper alipayLogMapper;

	@Autowired
	private PayLogMapper payLogMapper;

	private Logger logger = LoggerFactory.getLogger(PayLogManagerImpl.class);

	@Override
	public PayLog save(PayLog payLog, AlipayLog alipayLog) {
		payLog.setCreateTime(new Date());
		payLogMapper.insert(payLog);
		alipayLog.setPayLogId(payLog.getId());
		alipayLog.setCreateTime(new Date());
		alipayLogMapper.insert(alipayLog);
		payLog.setAlipayLog(alipayLog);
		return payLog;
	}

	@Override
	public void update(PayLog payLog, AlipayLog alipayLog) {
		payLogMapper.updateByPrimaryKeySelective(payLog);
		alipayLogMapper.updateByPrimaryKeySelective(alipayLog);
	}

}
