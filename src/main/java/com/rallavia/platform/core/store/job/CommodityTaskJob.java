/*
 * Runs two daily scheduled tasks that hand commodity status changes to CommodityItemService. One
 * calls updateStartStatusJob and the other calls updateEndStatusJob, and each only logs at debug
 * level before delegating.
 */
package com.rallavia.platform.core.store.job;

import com.rallavia.platform.facade.store.CommodityItemService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class CommodityTaskJob {

	@Autowired
	private CommodityItemService itemService;
	private Logger                  logger = LoggerFactory.getLogger(CommodityTaskJob.class);


	/**
	 * 修改商品开始状态。从准备中改为上线
	 */
	@Scheduled(cron="0 0 23 * * ?")   //每天晚上11点执行一次
	public void updateCommodityStartStatusJob(){
		logger.debug("Commodity updateCommodityStartStatusJob is doing...");
		// Both jobs share one cron expression, and nothing here orders them relative to each
		// other.
		itemService.updateStartStatusJob();
	}

	/**
	 * 修改商品结束状态。从上线改为下线
	 */
	@Scheduled(cron="0 0 23 * * ?")   //每天晚上11点执行一次
	public void updateCommodityEndStatusJob(){
		logger.debug("Commodity updateCommodityEndStatusJob is doing...");
		itemService.updateEndStatusJob();
	}

}
