/*
 * Declares three save overloads, one each for AlipayNotify, AlipayRefundLog and AlipayTranspayLog,
 * and each returns the type it was given.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.domain.order.entity.AlipayNotify;
import com.rallavia.platform.domain.order.entity.AlipayRefundLog;
import com.rallavia.platform.domain.order.entity.AlipayTranspayLog;

public interface AlipayNotifyService {

	AlipayNotify save(AlipayNotify alipayNotify);

	AlipayRefundLog save(AlipayRefundLog alipayRefundLog);

	AlipayTranspayLog save(AlipayTranspayLog alipayTranspayLog);
}
