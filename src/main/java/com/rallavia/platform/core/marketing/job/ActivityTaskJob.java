/*
 * Triggers the activity service's start-status update and end-status update once a day at 23:00:00
 * through Spring's scheduler, logging a debug line before each call.
 */
package com.rallavia.platform.core.marketing.job;

import com.rallavia.platform.facade.marketing.ActivityService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Lazy(false) has the bean created eagerly at context startup, even where lazy initialization is
 * the default.
 */
@Lazy(false)
@Component
public class ActivityTaskJob {

	@Autowired
	ActivityService activityService;
	private Logger logger = LoggerFactory.getLogger(ActivityTaskJob.class);

	@Scheduled(cron = "0 0 23 * * ?")
	public void updateActivityStartStatusJob() {
		logger.debug("Activity updateActivityStartStatusJob is doing...");
		activityService.updateStartStatusJob();
	}

	/**
	 * Fires at the same moment as the start-status job; this class does not fix which of the two
	 * runs first.
	 */
	@Scheduled(cron = "0 0 23 * * ?")
	public void updateActivityEndStatusJob() {
		logger.debug("Activity updateActivityEndStatusJob is doing...");
		activityService.updateEndStatusJob();
	}
}
