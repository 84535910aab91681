/*
 * Collects every int constant of the generated R's nested classes into a map keyed like
 * string.app_name. It then scans the checked-in R.java line by line, tracking the current nested
 * class and comparing each int it declares with the built value. Names on only one side are
 * ignored. The test fails if no name matched or if any shared one differs.
 */
package com.rallavia.yanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The R that aapt makes from res/ (its ids pinned in res/values/public.xml) and the first commit's R.java, which
 * the build leaves out, give each name they share the same id.
 */
public class ResourceIdsTest {

	@Test
	public void theBuiltRKeepsTheFirstCommitsIds() throws Exception {
		Map<String, Integer> built = new HashMap<String, Integer>();
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				if (field.getType() == int.class) {
					built.put(type.getSimpleName() + "." + field.getName(), field.getInt(null));
				}
			}
		}
		// Group 1 catches a nested class header, groups 2 and 3 a decimal constant. A hexadecimal
		// literal doesn't match, so only decimal values are compared.
		Pattern declaration = Pattern.compile("class (\\w+)|int (\\w+) = (\\d+);");
		String type = null;
		int shared = 0;
		List<String> differing = new ArrayList<String>();
		for (String line : Files.readAllLines(Paths.get("../src/main/java/com/rallavia/yanyu/R.java"))) {
			Matcher m = declaration.matcher(line);
			if (!m.find()) {
				continue;
			} else if (m.group(1) != null) {
				type = m.group(1);
			} else if (built.containsKey(type + "." + m.group(2))) {
				shared++;
				if (built.get(type + "." + m.group(2)) != Integer.parseInt(m.group(3))) {
					differing.add(type + "." + m.group(2));
				}
			}
		}
		// Without this the test would pass when no line of the file matched at all.
		assertTrue(shared > 0);
		assertEquals(new ArrayList<String>(), differing);
	}
}
