/*
 * Declares a save and an update that each take a PayLog together with an AlipayLog. save returns a
 * PayLog and update returns nothing.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.domain.order.entity.AlipayLog;
import com.rallavia.platform.domain.order.entity.PayLog;

public interface PayLogService {

	PayLog save(PayLog payLog, AlipayLog alipayLog);

	void update(PayLog payLog, AlipayLog alipayLog);
}
