package com.rallavia.platform.core.marketing.job;

import com.rallavia.platform.facade.marketing.SaleService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Created eagerly even when the context defaults to lazy beans.
 */
@Lazy(false)
@Component
public class SaleTaskJob {

	@Autowired
	SaleService saleService;
	private Logger logger = LoggerFactory.getLogger(SaleTaskJob.class);

	/**
	 * Fires daily at 02:00:00 and calls endJob.
	 */
	@Scheduled(cron = "0 0 2 * * ?")
	public void expireJob() {
		logger.debug("coupon job go on...");
		saleService.endJob();
	}
	
	/**
	 * Fires daily at 02:00:00 too, the same moment as expireJob. This class does not fix which of
	 * the two runs first.
	 */
	@Scheduled(cron = "0 0 2 * * ?")
	public void startJob(){
		saleService.startJob();
	}
	
}
