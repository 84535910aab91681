/*
 * Triggers order-maintenance batch work on Spring cron schedules; each method logs at debug and
 * hands all the work to TradeService or TradeNewService, and no state is kept between runs.
 */
package com.rallavia.platform.core.order.job;

import com.rallavia.platform.facade.order.TradeNewService;
import com.rallavia.platform.facade.order.TradeService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Lazy(false)
@Component
public class TradeTaskJob {
	
	@Autowired
	TradeService tradeManager;
	
	@Autowired
	TradeNewService tradeNewService;
	
	private Logger logger = LoggerFactory.getLogger(TradeTaskJob.class);
	/**
	 * -30分钟执行一次
	 * */
	@Scheduled(cron="0 0/30 * * * ? ")
	public void cancelUnPayJob()  
	{  
		logger.debug("cancelUnPayJob go on...");
		// Cron 0 0/30 fires at hh:00:00 and hh:30:00, the same instants as cancelPayedJob.
		tradeManager.cancelUnPayJob();
	}
	
	/**
	 * -30分钟执行一次
	 * */
	@Scheduled(cron="0 0/30 * * * ? ")
	public void cancelPayedJob()  
	{  
		logger.debug("cancelPayedJob go on...");
		tradeManager.cancelPayedJob();
	}
	
	/**
	 * -15分钟执行一次
	 * */
	@Scheduled(cron="0 0/15 * * * *") 
	public void stockNumJob()  
	{  
		logger.debug("stockNumJob go on...");
		tradeNewService.stockNumJob();
	}
	
	/**
	 * Shares the 0 0/15 schedule with stockNumJob, so both fire at minutes 0, 15, 30 and 45 of
	 * each hour.
	 */
	@Scheduled(cron="0 0/15 * * * *") 
	public void applyRefundJob()  
	{  
		logger.debug("applyRefundJob go on...");
		tradeNewService.applyRefundJob();
	}
	
	@Scheduled(cron="0 0/15 * * * *") 
	public void expiredRefundJob()  
	{  
		logger.debug("expiredRefundJob go on...");
		tradeNewService.expiredRefundJob();
	}
	
	@Scheduled(cron="0 0/15 * * * *") 
	public void scanningExpiredRefundJob()  
	{  
		logger.debug("scanningExpiredRefundJob go on...");
		tradeNewService.scanningExpiredRefundJob();
	}
	
	/**
	 * The shortest interval here: 0/5 in the minute field fires every five minutes, at minutes 0,
	 * 5, 10 and so on.
	 */
	@Scheduled(cron="0 0/5 * * * *") 
	public void cancelUnPayTradeJob()  
	{  
		logger.debug("cancelUnPayTradeJob go on...");
		tradeNewService.cancelUnPayTradeJob();
	}
}
