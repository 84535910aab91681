/*
 * Triggers the commodity activity service's start-status update and end-status update once a day
 * at 23:00:00 through Spring's scheduler, logging a debug line before each call.
 */
package com.rallavia.platform.core.marketing.job;

import com.rallavia.platform.facade.store.CommodityActivityService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Lazy(false)
@Component
public class CommodityActivityTaskJob {

	@Autowired
	CommodityActivityService activityService;
	private Logger logger = LoggerFactory.getLogger(CommodityActivityTaskJob.class);

	/**
	 * Spring cron fields are second, minute, hour, day, month and weekday, so 0 0 23 means
	 * 23:00:00 every day.
	 */
	@Scheduled(cron = "0 0 23 * * ?")
	public void updateStartStatusJob() {
		logger.debug("CommodityActivity updateStartStatusJob is doing...");
		activityService.updateStartStatusJob();
	}

	/**
	 * Fires at the same moment as updateStartStatusJob; this class does not fix which of the two
	 * runs first.
	 */
	@Scheduled(cron = "0 0 23 * * ?")
	public void updateEndStatusJob() {
		logger.debug("CommodityActivity updateEndStatusJob is doing...");
		activityService.updateEndStatusJob();
	}
}
