/*
 * Exercises the SMS facade both through a Hessian proxy on the context's HTTP server and through
 * the injected bean. One test starts a local gateway stub, sends a code message and checks the
 * form fields the stub received. The other tests cover the code format, the exception when nothing
 * listens on the configured URL, and the save, page, update and delete path. The stub runs only
 * inside its own test, so the other tests see no gateway.
 */
package com.rallavia.platform.core.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.spring.CustomizedPropertyConfigurer;
import com.rallavia.platform.domain.sms.entity.SmsMessage;
import com.rallavia.platform.facade.sms.SmsMessageService;
import com.rallavia.platform.start.PlatformConfig;
import com.rallavia.platform.start.Remote;
import com.rallavia.stubs.SmsGatewayStub;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Verification SMS through the started context to the gateway stand-in at sms.url (port 8093). */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = PlatformConfig.class)
public class SmsMessageServiceTest {

	@Autowired
	private HttpServer hessianServer;
	@Autowired
	private SmsMessageService smsMessageService;

	/**
	 * Sets only mobile and details. Passing null details leaves the message usable as a lookup
	 * filter on mobile alone.
	 */
	private static SmsMessage sms(String mobile, String details) {
		SmsMessage sms = new SmsMessage();
		sms.setMobile(mobile);
		sms.setDetails(details);
		return sms;
	}

	@Test
	public void verificationCodeIsSentToTheGatewayOverHessian() throws Exception {
		// The proxy serialises every call, so arguments and results cross the Hessian boundary as
		// they would for a real client.
		SmsMessageService remote = Remote.facade(hessianServer, SmsMessageService.class, "smsMessage");
		SmsGatewayStub gateway = new SmsGatewayStub(8093);
		// The stub must listen before send is called, and the finally block stops it so the port
		// is free for later tests even when an assertion fails.
		gateway.start();
		try {
			String code = remote.findCode();
			remote.send(sms("13800000000", "您的验证码是" + code));
			// received() keeps one form per request in arrival order, so index 0 is the first
			// send.
			Map<String, String> form = gateway.received().get(0);
			assertEquals("13800000000", form.get("mobile"));
			assertEquals("您的验证码是" + code, form.get("content"));
			assertEquals("rallavia", form.get("account"));
			assertEquals(CustomizedPropertyConfigurer.getContextProperty("sms.scorpid"), form.get("userid"));
			assertEquals("send", form.get("action"));
			// a gateway that answers Faild is only logged
			smsMessageService.send(sms("13800000000", ""));
			// A count of 2 shows that the empty-content message still reached the gateway and that
			// no exception escaped send.
			assertEquals(2, gateway.received().size());
		} finally {
			gateway.stop();
		}
	}

	@Test
	public void codesAreSixDigitsWithLeadingZerosKept() {
		boolean leadingZero = false;
		// If the first digit were uniform, the chance that none of 200 codes starts with 0 would
		// be 0.9^200, about 7×10^-10.
		for (int i = 0; i < 200; i++) {
			String code = smsMessageService.findCode();
			// The code itself is the failure message, so a bad value shows up in the report.
			assertTrue(code, code.matches("[0-9]{6}"));
			leadingZero |= code.startsWith("0");
		}
		assertTrue(leadingZero);
	}

	@Test
	public void unreachableGatewayIsReported() {
		try {
			smsMessageService.send(sms("13800000000", "x"));
			fail("no gateway on sms.url");
		} catch (ManagerException expected) {
		}
	}

	@Test
	public void messagesAreSavedFoundPagedUpdatedAndDeletedOverHessian() throws Exception {
		SmsMessageService remote = Remote.facade(hessianServer, SmsMessageService.class, "smsMessage");
		// The remainder adds up to 8 digits without zero padding (a remainder of 4567 gives
		// "1384567"), so each run filters on its own mobile.
		String mobile = "138" + System.nanoTime() % 100000000;
		SmsMessage first = remote.save(sms(mobile, "一"));
		SmsMessage second = remote.save(sms(mobile, "二"));
		Pagination<SmsMessage> page = new Pagination<SmsMessage>();
		page.setPageSize(1);
		// With one row per page, page 2 holds the second of the two saved rows, while the total
		// still counts both.
		page.setCurrentPage(2);
		Pagination<SmsMessage> result = remote.findPageByKey(page, sms(mobile, null));
		assertEquals(2, result.getTotalRows());
		assertEquals("二", result.getContent().get(0).getDetails());

		first.setDetails("改");
		remote.update(first);
		assertEquals("改", remote.find(first.getId()).getDetails());
		remote.delete(first.getId());
		// Deletes by single id and by id array are both exercised; the empty lookup afterwards
		// needs both to have worked.
		remote.delete(new Long[] { second.getId() });
		assertEquals(0, remote.findByKey(sms(mobile, null)).size());
	}
}
