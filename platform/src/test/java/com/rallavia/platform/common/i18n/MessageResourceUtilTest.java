/*
 * Checks that the static message lookup reads keys from the bundle named config. It also expects
 * an empty string both for a key the bundle lacks and when no message source has been set at all.
 */
package com.rallavia.platform.common.i18n;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.support.ResourceBundleMessageSource;

public class MessageResourceUtilTest {

	/**
	 * The message source is a shared static field, so clearing it after each test keeps the
	 * no-source test valid whatever order JUnit runs them in.
	 */
	@After
	public void unset() {
		MessageResourceUtil.messageSource = null;
	}

	@Test
	public void msgReadsTheBundleAndFallsBack() {
		ResourceBundleMessageSource source = new ResourceBundleMessageSource();
		source.setBasename("config");
		MessageResourceUtil.messageSource = source;
		assertEquals("12", MessageResourceUtil.msg("shop.tables"));
		assertEquals("", MessageResourceUtil.msg("shop.none"));
	}

	@Test
	public void msgWithoutAMessageSourceIsEmpty() {
		assertEquals("", MessageResourceUtil.msg("shop.tables"));
	}
}
