/*
 * Triggers start-status updates and end-status updates on the coupon service backed by
 * CouponNewService. Both run once a day at 23:00:00 through Spring's scheduler, and a debug line
 * is logged before each.
 */
package com.rallavia.platform.core.marketing.job;

import com.rallavia.platform.facade.marketing.CouponNewService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Lazy(false)
@Component
public class CouponTaskJob {

	@Autowired
	CouponNewService couponService;
	private Logger logger = LoggerFactory.getLogger(CouponTaskJob.class);

	@Scheduled(cron = "0 0 23 * * ?")
	public void updateStartStatusJob() {
		logger.debug("Coupon updateStartStatusJob is doing...");
		couponService.updateStartStatusJob();
	}

	/**
	 * Fires at the same moment as updateStartStatusJob; this class does not fix which of the two
	 * runs first.
	 */
	@Scheduled(cron = "0 0 23 * * ?")
	public void updateEndStatusJob() {
		logger.debug("Coupon updateEndStatusJob is doing...");
		couponService.updateEndStatusJob();
	}
	
}
