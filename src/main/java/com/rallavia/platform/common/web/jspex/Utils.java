/*
 * Derives an override variable name by prefixing a tag name with BLOCK.
 */
package com.rallavia.platform.common.web.jspex;

class Utils {
	
	public static String BLOCK = "__jsp_override__";
	
	static String getOverrideVariableName(String tagName) {
        return BLOCK + tagName;
    }
	 
}
