/*
 * Contract for publishing a Trade entity as a JMS message.
 */
package com.rallavia.platform.core.order.jms.producer;

import com.rallavia.platform.domain.order.entity.Trade;

public interface TradeConsumeProducer {

	public void sendMessage(Trade trade);
}
