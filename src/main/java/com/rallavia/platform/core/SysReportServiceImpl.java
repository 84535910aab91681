/*
 * Sends platform exceptions to a configured recipient as notification emails and discards runtime
 * reports. sendException reads the recipient and sender addresses from the context properties. It
 * then hands the throwable to the injected MimeMailService with a fixed subject.
 */
package com.rallavia.platform.core;

import com.rallavia.platform.common.ApplicationEnum;
import com.rallavia.platform.common.email.MimeMailService;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.spring.CustomizedPropertyConfigurer;
import com.rallavia.platform.facade.SysReportService;

import org.aopalliance.intercept.MethodInvocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 平台异常，报警.
 * 
 */
@HessianService("sysReport")
@Service("sysReportService")
public class SysReportServiceImpl implements SysReportService {

	/**
	 * Field injection means the mail service is only set when Spring creates this bean.
	 */
	@Autowired
	MimeMailService mimeMailService;

	private Logger logger = LoggerFactory.getLogger(getClass());

	@Override
	public void sendException(Throwable throwable) {
		try {
			// The recipient comes from the SYS_REPORT_USER key and the sender from EMAIL_USERNAME;
			// the casts require both values to be strings.
			String sendTo = (String) CustomizedPropertyConfigurer.getContextProperty(ApplicationEnum.SYS_REPORT_USER
					.getKey());
			String sendFrom = (String) CustomizedPropertyConfigurer.getContextProperty(ApplicationEnum.EMAIL_USERNAME
					.getKey());
			// Any failure here, including missing properties or mail errors, is logged at
			// error level with its cause. Reporting therefore never throws back to the caller.
			mimeMailService.sendNotificationMail(throwable, sendTo, sendFrom, "技术部-宴预业务平台运行报告-异常");
		} catch (Exception e) {
			logger.error("发送邮件错误", e);
		}
	}

	/**
	 * Runtime reports are accepted and dropped; the method body is empty.
	 */
	@Override
	public void sendRuntime(MethodInvocation methodInvocation, Long time) {

	}
}
