/*
 * Declares one operation that takes a TradeLog to save and returns a TradeLog.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.domain.order.entity.TradeLog;

public interface TradeLogService {

	TradeLog save(TradeLog tradeLog);
}
