/*
 * Starts the full platform context and checks how exception reports are mailed. Through the
 * Hessian facade, one report must reach a GreenMail SMTP server as exactly one mail with the fixed
 * subject, sender and recipient. Its body must begin with the exception's toString. Called
 * directly while no mail server listens, sendException must return without throwing.
 */
package com.rallavia.platform.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.rallavia.platform.facade.SysReportService;
import com.rallavia.platform.start.PlatformConfig;
import com.rallavia.platform.start.Remote;
import com.sun.net.httpserver.HttpServer;

import java.util.UUID;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** System reports mailed through the started context to an SMTP server (GreenMail) at email.host:email.port. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = PlatformConfig.class)
public class SysReportServiceTest {

	@Autowired
	private HttpServer hessianServer;
	@Autowired
	private SysReportService sysReportService;

	@Test
	public void exceptionIsMailedOverHessian() throws Exception {
		// Remote.facade gives a client proxy bound to the Hessian server under the name sysReport,
		// so the call crosses HTTP as a remote caller's would.
		SysReportService remote = Remote.facade(hessianServer, SysReportService.class, "sysReport");
		// Loopback port 2525 must match the email host and port the context sends to. The server
		// is started before the call so the mail is captured.
		GreenMail mail = new GreenMail(new ServerSetup(2525, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		mail.start();
		try {
			// A random message ties the received body to this call and not to any other mail.
			String text = UUID.randomUUID().toString();
			remote.sendException(new IllegalStateException(text));
			// The received messages are read right after the call with no waiting, so the mail is
			// expected to be delivered before sendException returns.
			MimeMessage[] received = mail.getReceivedMessages();
			assertEquals(1, received.length);
			assertEquals("技术部-宴预业务平台运行报告-异常", received[0].getSubject());
			assertEquals("platform@localhost", received[0].getFrom()[0].toString());
			assertEquals("tech@localhost", received[0].getAllRecipients()[0].toString());
			assertTrue(((String) received[0].getContent()).startsWith("java.lang.IllegalStateException: " + text));
		} finally {
			mail.stop();
		}
	}

	@Test
	public void reportWithoutMailServerIsDroppedQuietly() {
		// With no SMTP server listening, the test passes only if the failure to send is absorbed
		// inside the service.
		sysReportService.sendException(new IllegalStateException("no mail server"));
	}
}
