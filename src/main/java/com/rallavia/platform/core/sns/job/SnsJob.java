/*
 * Runs the store-comment scoring job on a daily cron schedule by delegating to
 * StoreCommentsService.scoreJob. @Lazy(false) makes the container create this bean at startup even
 * under lazy defaults, so the schedule is registered without waiting for a lookup.
 */
package com.rallavia.platform.core.sns.job;

import com.rallavia.platform.facade.order.TradeService;
import com.rallavia.platform.facade.sns.StoreCommentsService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 
 *
 * 
 * @see org.springframework.context.annotation.Lazy
 * @see org.springframework.scheduling.annotation.Scheduled
 * @see org.slf4j.Logger
 * @see org.slf4j.LoggerFactory
 */
@Lazy(false)
@Component
public class SnsJob {

	@Autowired
	StoreCommentsService storeCommentsService;
	@Autowired
	TradeService tradeManager;

	private Logger logger = LoggerFactory.getLogger(SnsJob.class);
	/**
	 * 每天2:30执行评分任务
	 */
	@Scheduled(cron = "0 30 2 * * ?")
	public void scoreJob() {
		// The cron fields are second 0, minute 30, hour 2, any day, evaluated in the server's
		// default time zone.
		logger.debug("scoreJob go on...");
		storeCommentsService.scoreJob();
	}
}
