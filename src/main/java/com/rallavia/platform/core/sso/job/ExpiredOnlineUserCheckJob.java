/*
 * Periodically evicts expired online users. Each run counts the users treated as expired at one
 * captured time, walks them page by page removing each token from the cache, and then deletes all
 * of them from the database in one call. When the single-sign-on flag is set, start schedules run
 * on its own single thread and stop shuts that thread down. setPeriod, and optionally
 * setInitialDelay and setShutdownTimeout, must therefore be called before the container invokes
 * start.
 */
package com.rallavia.platform.core.sso.job;

import com.rallavia.platform.common.constants.SsoConstants;
import com.rallavia.platform.common.page.BaseParam;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.ThreadUtils;
import com.rallavia.platform.domain.sso.entity.OnlineUser;
import com.rallavia.platform.facade.sso.OnlineUserService;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;

/**
 * 在线用户轮询线程
 */
public class ExpiredOnlineUserCheckJob implements Runnable{
	
	private static Logger logger = LoggerFactory.getLogger(ExpiredOnlineUserCheckJob.class);
	
	@Autowired
    private OnlineUserService onlineUserService;   

	private ScheduledExecutorService scheduledExecutorService;
	
    /**
     * 该参数只有首次调用的时候才有用
     */
	private int initialDelay = 0;
	
    /**
     * 定时检测跳踢出时间间隔
     */
	private int period = 0;
	
	/**
	 * Seconds that stop waits for the worker to finish; the default of Integer.MAX_VALUE makes
	 * that wait effectively unbounded.
	 */
	private int shutdownTimeout = Integer.MAX_VALUE;  
	
	@PostConstruct
	public void start() throws Exception{
		if(SsoConstants.SSO_ASSISTANT_FLAG){ // 判断是否单点登陆应用
			// A zero or negative period fails bean initialisation here with
			// IllegalArgumentException, so the default of 0 must be overridden whenever the flag
			// is set.
			Assert.isTrue(period > 0);   
			this.scheduledExecutorService = Executors.newSingleThreadScheduledExecutor(new ThreadUtils.MyThreadFactory("ExpiredOnlineUserCheckJob"));   
			// Fixed delay counts from the end of one run to the start of the next, so a slow sweep
			// never overlaps the following one; both the delay and the period are in seconds.
			this.scheduledExecutorService.scheduleWithFixedDelay(this, initialDelay, period, TimeUnit.SECONDS);
		} 
	}
	
    @PreDestroy
	public void stop() {	
    	if(SsoConstants.SSO_ASSISTANT_FLAG){ // 判断是否单点登陆应用   		
			try {
				// shutdownNow interrupts any sweep in progress and drops the pending run before
				// the wait begins.
				this.scheduledExecutorService.shutdownNow();  
				if (!this.scheduledExecutorService.awaitTermination(shutdownTimeout, TimeUnit.SECONDS)) {  
					logger.error("线程池未能关\ufffd?");  
				}      	
			} catch (InterruptedException e) { 
				// Restores the interrupt flag so the calling container thread still sees the
				// interruption.
				Thread.currentThread().interrupt();
			}
    	}
	}
	
    @Override
	public void run() {
    	logger.info("******轮询在线用户begin******");
    	long tempTimePoint = System.currentTimeMillis();
    	// The count, the paged queries and the database deletion all share this one timestamp, so
    	// they all select the same set of users.
    	Date expiredTime = new Date();
    	try {
    		// 先查询是否有需要图踢的用户
    		OnlineUser onlineUser = new OnlineUser();
    		onlineUser.setLogoutTime(expiredTime);    		
    		int expiredOnlineUserCount = onlineUserService.queryExpiredOnlineUserCount(onlineUser);
    		
    		if (expiredOnlineUserCount > 0) { // 有需要踢的在线用户时才执行后面的步骤
	    		
	    		BaseParam baseParam = new BaseParam();
	    		Pagination<OnlineUser> page = new Pagination<OnlineUser>();
	    		// Pagination works out the page count for the loop below from this page size
	    		// together with the row count.
	    		page.setPageSize(baseParam.getPageSize());
	    		page.setTotalRows(expiredOnlineUserCount);
	            
		        // 分批把过期在线用户踢出缓存
		        for(int i = 1;i <= page.getTotalPages();i++){
		        	baseParam.setPageNo(i);
		        	// Rows stay in the database until this loop finishes, so the pages do not
		        	// shift while users are being removed from the cache.
		        	for (OnlineUser expiredOnlineUser : onlineUserService.queryExpiredOnlineUserByPage(expiredTime, baseParam)) {
		        		onlineUserService.kickOutExpiredOnlineUserFromCache(expiredOnlineUser.getTokenId());
		        	}
		        }
		        // 直接用SQL一次性踢出所有过期在线用户
		        onlineUserService.kickOutAllExpiredOnlineUserFromDb(expiredTime);
    		}
        } catch (RuntimeException e) {
        	// Catching here keeps the schedule alive, because an exception escaping run would
        	// suppress every later execution under scheduleWithFixedDelay.
        	logger.error("轮询在线用户时出\ufffd?", e);
		}
        
        logger.info("******轮询在线用户end，\ufffd?时：" + (System.currentTimeMillis() - tempTimePoint) + "******");
    }


	public void setInitialDelay(int initialDelay) {
		this.initialDelay = initialDelay;
	}

	/**
	 * Must be positive before start runs whenever the flag is set.
	 */
	public void setPeriod(int period) {
		this.period = period;
	}

	public void setShutdownTimeout(int shutdownTimeout) {
		this.shutdownTimeout = shutdownTimeout;
	}

	public OnlineUserService getOnlineUserService() {
		return onlineUserService;
	}

	public void setOnlineUserService(OnlineUserService onlineUserService) {
		this.onlineUserService = onlineUserService;
	}
}
