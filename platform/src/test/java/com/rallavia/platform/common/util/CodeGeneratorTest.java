/*
 * Expects code(prefix) to return the prefix, a dash and a lowercase hyphenated UUID, and a
 * different value on each call.
 */
package com.rallavia.platform.common.util;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CodeGeneratorTest {

	@Test
	public void prefixedCodeIsPrefixDashAndAFreshUuid() {
		String code = CodeGenerator.code("DP");
		assertTrue(code, code.matches("DP-[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}"));
		assertNotEquals(code, CodeGenerator.code("DP"));
	}
}
