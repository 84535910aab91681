/*
 * Builds a plain-text UTF-8 mail whose body is an exception's stack trace and sends it through the
 * injected JavaMailSender, which must be set before the first send.
 */
package com.rallavia.platform.common.email;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;

/**
 * MIME邮件服务类：以 UTF-8 发送通知邮件。发送失败（MailException）抛给调用者。
 */
public class MimeMailService {

	private static final String DEFAULT_ENCODING = "utf-8";

	private Logger logger = LoggerFactory.getLogger(MimeMailService.class);

	private JavaMailSender mailSender;

	/**
	 * 发送异常通知邮件，正文为异常的堆栈。
	 *
	 * @param throwable 异常
	 * @param sendTo 收件人
	 * @param sendFrom 发件人
	 * @param subject 主题
	 */
	public void sendNotificationMail(Throwable throwable, String sendTo, String sendFrom, String subject) {
		try {
			MimeMessage msg = mailSender.createMimeMessage();
			MimeMessageHelper helper = new MimeMessageHelper(msg, false, DEFAULT_ENCODING);
			helper.setTo(sendTo);
			helper.setFrom(sendFrom);
			helper.setSubject(subject);
			StringWriter trace = new StringWriter();
			// printStackTrace also writes the chained causes, so the body shows the root failure
			// too.
			throwable.printStackTrace(new PrintWriter(trace));
			helper.setText(trace.toString());
			mailSender.send(msg);
			logger.info("通知邮件已发送至{}", sendTo);
		} catch (MessagingException e) {
			logger.error("构造邮件失败", e);
		}
	}

	public void setMailSender(JavaMailSender mailSender) {
		this.mailSender = mailSender;
	}
}
