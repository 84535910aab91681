/*
 * Declares an empty class with nothing inside it.
 */
package com.rallavia.platform.domain.order.wrap;

public class TradeOrderWrap {
	
}
