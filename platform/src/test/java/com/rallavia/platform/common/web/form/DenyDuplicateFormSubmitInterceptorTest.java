/*
 * Drives the duplicate-submit interceptor with a real SessionFormManager over one shared mock
 * session. A token from newForm is dumped as a hidden _form_uniq_id input. Its first POST passes
 * with nothing written to the response. The same token again is refused with a JSON error body. A
 * POST carrying no token is let through unchecked.
 */
package com.rallavia.platform.common.web.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.util.ReflectionTestUtils;

public class DenyDuplicateFormSubmitInterceptorTest {

	private final SessionFormManager forms = new SessionFormManager();
	private final DenyDuplicateFormSubmitInterceptor interceptor = new DenyDuplicateFormSubmitInterceptor();
	private final MockHttpSession session = new MockHttpSession();

	{
		// The interceptor is created with new, so its formManager field is filled by reflection
		// with the same manager the test issues tokens from.
		ReflectionTestUtils.setField(interceptor, "formManager", forms);
	}

	private MockHttpServletRequest submit(String token) {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/order/save");
		// Every request uses the one session, so a token issued by newForm is seen by the
		// interceptor on each later submit.
		request.setSession(session);
		if (token != null) {
			request.addParameter(Form.TOKEN_PARAMETER, token);
		}
		return request;
	}

	@Test
	public void aTokenPassesOnceThenTheRepeatGetsWebReRepeatJson() throws Exception {
		// newForm and dumpForm only need the session, which is why a token-less request is passed
		// to them.
		String token = forms.newForm(submit(null)).getToken();
		assertEquals("<input type=\"hidden\" name=\"_form_uniq_id\" value=\"" + token + "\"/>",
				forms.dumpForm(submit(null), token));
		MockHttpServletResponse first = new MockHttpServletResponse();
		assertTrue(interceptor.preHandle(submit(token), first, null));
		assertEquals("", first.getContentAsString());

		MockHttpServletResponse repeat = new MockHttpServletResponse();
		// On the repeat, preHandle returns false and writes code 4000 as UTF-8 JSON instead of
		// letting the request continue.
		assertFalse(interceptor.preHandle(submit(token), repeat, null));
		assertEquals("application/json;charset=UTF-8", repeat.getContentType());
		assertEquals("{\"code\":\"4000\",\"msg\":\"请求重复\"}", repeat.getContentAsString());
	}

	@Test
	public void aRequestWithoutTokenIsNotChecked() throws Exception {
		assertTrue(interceptor.preHandle(submit(null), new MockHttpServletResponse(), null));
	}
}
