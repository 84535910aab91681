/*
 * Runs a scheduled job once a day at 04:00 that hands off to AccountItemsService.drawApply.
 * @Lazy(false) makes the bean get created at startup, so the schedule is registered even if
 * nothing else injects it.
 */
package com.rallavia.platform.core.user.job;

import com.rallavia.platform.facade.user.AccountItemsService;
import com.rallavia.platform.facade.user.AccountService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@Lazy(false)
public class AccountTaskJob {

    @Autowired
    AccountItemsService accountItemsService;

    @Autowired
    AccountService accountService;

    private Logger logger= LoggerFactory.getLogger(AccountTaskJob.class);

    /**
     * 每天凌晨4点执行一次
     */
    @Scheduled(cron="0 0 4 * * ?")
    public void drawJob() {
    	logger.debug("AccountTaskJob go on...");
    	// The job itself only delegates; all the work happens in drawApply, and nothing here
    	// catches its exceptions.
    	accountItemsService.drawApply();
    }
}
