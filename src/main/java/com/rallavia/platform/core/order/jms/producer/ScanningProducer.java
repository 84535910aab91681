/*
 * Contract for publishing a Scanning entity as a JMS message.
 */
package com.rallavia.platform.core.order.jms.producer;

import com.rallavia.platform.domain.order.entity.Scanning;

public interface ScanningProducer {
	public void sendMessage(Scanning scanning);
}
