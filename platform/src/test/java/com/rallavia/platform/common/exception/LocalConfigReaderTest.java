/*
 * Checks LocalConfigReader against the test configuration. getProperty gives the value, or null
 * for an absent key. getConfigValue returns the default when the value is blank, absent or, for an
 * int default, not a number.
 */
package com.rallavia.platform.common.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LocalConfigReaderTest {

	@Test
	public void readsTrimmedValuesFromConfigProperties() {
		assertEquals("Rallavia", LocalConfigReader.getProperty("shop.name"));
		// The int default makes the value come back as the number 12.
		assertEquals(12, LocalConfigReader.getConfigValue("shop.tables", 0));
		assertNull(LocalConfigReader.getProperty("shop.none"));
	}

	@Test
	public void blankMissingOrNonNumericValuesFallBackToTheDefault() {
		assertEquals("def", LocalConfigReader.getConfigValue("shop.blank", "def"));
		assertEquals("def", LocalConfigReader.getConfigValue("shop.none", "def"));
		// The value of shop.tablesText is not a number, so the default 5 is returned.
		assertEquals(5, LocalConfigReader.getConfigValue("shop.tablesText", 5));
		assertEquals(5, LocalConfigReader.getConfigValue("shop.none", 5));
	}
}
