/*
 * Triggers the meal service's start-status update and end-status update once a day at 23:00:00
 * through Spring's scheduler, logging a debug line before each call.
 */
package com.rallavia.platform.core.marketing.job;

import com.rallavia.platform.facade.marketing.MealService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Lazy(false)
@Component
public class MealTaskJob {

	@Autowired
	MealService mealService;
	private Logger logger = LoggerFactory.getLogger(MealTaskJob.class);

	@Scheduled(cron = "0 0 23 * * ?")
	public void updateStartStatusJob() {
		logger.debug("Meal updateStatusJob is doing...");
		mealService.updateStartStatusJob();
	}

	/**
	 * Fires at the same moment as updateStartStatusJob; this class does not fix which of the two
	 * runs first.
	 */
	@Scheduled(cron = "0 0 23 * * ?")
	public void updateEndStatusJob() {
		logger.debug("Meal updateEndStatusJob is doing...");
		mealService.updateEndStatusJob();
	}

}
