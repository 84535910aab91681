/*
 * Asks the activity message service once a day, at 23:00:00, to update start statuses and end
 * statuses. Each call is triggered through Spring's scheduler and is preceded by a debug log line.
 */
package com.rallavia.platform.core.marketing.job;

import com.rallavia.platform.facade.marketing.ActivityMessageService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ActivityMessageTaskJob {

	@Autowired
	private ActivityMessageService activityMessageService;
	private Logger logger = LoggerFactory.getLogger(ActivityMessageTaskJob.class);

	@Scheduled(cron = "0 0 23 * * ?")
	public void updateActivityStartStatusJob() {
		logger.debug("ActivityMessage updateActivityStartStatusJob is doing...");
		activityMessageService.updateStartStatusJob();
	}

	/**
	 * Fires at the same moment as the start-status job; this class does not fix which of the two
	 * runs first.
	 */
	@Scheduled(cron = "0 0 23 * * ?")
	public void updateActivityEndStatusJob() {
		logger.debug("ActivityMessage updateActivityEndStatusJob is doing...");
		activityMessageService.updateEndStatusJob();
	}
}
