package com.rallavia.platform.core.member.job;

import com.rallavia.platform.facade.member.InviteService;
import com.rallavia.platform.facade.member.MemberService;
import com.rallavia.platform.facade.member.ReportItemService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * Without lazy initialisation this bean is created at startup, so its Scheduled methods are
 * registered even when lazy initialisation is the default.
 */
@Lazy(false)
@Component
public class MemberTaskJob {

	@Autowired
	InviteService inviteManager;
	@Autowired
	MemberService memberManager;
	@Autowired
	ReportItemService reportItemManager;

	/**
	 * Sends the started invitations whose time has come, every ten minutes (the window of
	 * InviteServiceImpl.SEND_TIME_DIFF).
	 */
	@Scheduled(cron = "0 0/10 * * * ?") // 每10分钟执行
	public void sendJob() {
		logger.debug("job go on...");
		inviteManager.sendJob();
	}

	/**
	 * Cron fields are second, minute, hour, day, month and weekday. The report jobs are staggered
	 * ten minutes apart, from 02:10 to 03:20.
	 */
	@Scheduled(cron = "0 10 2 * * ?") // 每天凌晨2点10分执行
	public void countJob() {
		logger.debug("job go on...");
		reportItemManager.countJob();

	}

	@Scheduled(cron = "0 20 2 * * ?") // 每天凌晨2点20分执行
	public void levelJob() {
		logger.debug("job go on...");
		memberManager.levelJob();
	}

	@Scheduled(cron = "0 30 2 * * ?") // 每天凌晨2点30分执行
	public void tagJob() {
		logger.debug("job go on...");
		memberManager.tagJob();
	}
	@Scheduled(cron = "0 40 2 * * ?") // 每天凌晨2点40分执行
	public void loyaltyJob() {
		logger.debug("job go on...");
		memberManager.loyaltyJob();
	}

	@Scheduled(cron = "0 50 2 * * ?") // 每天凌晨2点50分执行
	public void backJob() {
		logger.debug("job go on...");
		memberManager.backJob();
	}

	@Scheduled(cron = "0 0 3 * * ?") // 每天凌晨3点0分执行
	public void lostJob() {
		logger.debug("job go on...");
		memberManager.lostJob();
	}

	@Scheduled(cron = "0 10 3 * * ?") // 每天凌晨3点10分执行
	public void timesJob() {
		logger.debug("job go on...");
		memberManager.timesJob();
	}

	@Scheduled(cron = "0 20 3 * * ?") // 每天凌晨3点20分执行
	public void moneyJob() {
		logger.debug("job go on...");
		memberManager.moneyJob();
	}

	private Logger logger = LoggerFactory.getLogger(MemberTaskJob.class); // 日志记录

}
