/*
 * Contract for publishing a BookingTable entity as a JMS message.
 */
package com.rallavia.platform.core.order.jms.producer;

import com.rallavia.platform.domain.order.entity.BookingTable;

public interface BookingTableProducer {
	public void sendMessage(BookingTable bookingTable);
}
