/*
 * Sends a push message through the push service and inspects the form posted to a BaiduPushStub
 * server listening on port 8094. The server is started before the calls and stopped in finally.
 * Refusing an empty channel id is checked both ways: the direct call raises ManagerException, and
 * the same call through the Hessian proxy raises ServiceException.
 */
package com.rallavia.platform.core.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.ServiceException;
import com.rallavia.platform.domain.push.Message;
import com.rallavia.platform.facade.push.BaiduPushService;
import com.rallavia.platform.start.PlatformConfig;
import com.rallavia.platform.start.Remote;
import com.rallavia.stubs.BaiduPushStub;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Pushes through the started context to the Baidu push stand-in at push.url (port 8094). */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = PlatformConfig.class)
public class BaiduPushServiceTest {

	@Autowired
	private HttpServer hessianServer;
	@Autowired
	private BaiduPushService baiduPushService;

	@Test
	public void messageIsPushedToOneDeviceOverHessianAndRefusalsAreReported() throws Exception {
		// The proxy is bound under the name baiduPush on the shared Hessian server.
		BaiduPushService remote = Remote.facade(hessianServer, BaiduPushService.class, "baiduPush");
		Message message = new Message();
		message.setTitle("[宴]欢迎");
		message.setDescription("欢迎您的到来！");
		BaiduPushStub push = new BaiduPushStub(8094);
		push.start();
		try {
			remote.push("4576635148078535327", "user-1", message);
			Map<String, String> form = push.received().get(0);
			assertEquals("push_msg", form.get("method"));
			assertEquals("4576635148078535327", form.get("channel_id"));
			assertEquals("user-1", form.get("user_id"));
			// The message travels as a JSON object with title and description, and the form is
			// signed with 32 lowercase hex characters.
			assertEquals("{\"title\":\"[宴]欢迎\",\"description\":\"欢迎您的到来！\"}", form.get("messages"));
			assertTrue(form.get("sign").matches("[0-9a-f]{32}"));
			try {
				// An empty channel id is refused; the stub records nothing for this call.
				baiduPushService.push("", "user-1", message);
				fail("no channel");
			} catch (ManagerException expected) {
			}
			try {
				remote.push("", "user-1", message);
				fail("no channel");
			} catch (ServiceException expected) {
			}
		} finally {
			push.stop();
		}
	}
}
