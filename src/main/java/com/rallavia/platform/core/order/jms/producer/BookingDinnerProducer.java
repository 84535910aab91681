/*
 * Contract for publishing a BookingDinner entity as a JMS message.
 */
package com.rallavia.platform.core.order.jms.producer;

import com.rallavia.platform.domain.order.entity.BookingDinner;

public interface BookingDinnerProducer {
	public void sendMessage(BookingDinner bookingDinner);
}
