/*
 * Publishes a BookingDinner as a JMS object message to the destination bean named
 * bookingDinnerTopicDestination, through the shared Spring JmsTemplate.
 */
package com.rallavia.platform.core.order.jms.producer.impl;

import com.rallavia.platform.core.order.jms.producer.BookingDinnerProducer;
import com.rallavia.platform.domain.order.entity.BookingDinner;

import javax.annotation.Resource;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.core.MessageCreator;
import org.springframework.stereotype.Component;

@Component("bookingDinnerProducer")
public class BookingDinnerProducerImpl implements BookingDinnerProducer {
	/**
	 * Resolved by bean name, because each producer here targets its own differently named
	 * Destination bean.
	 */
	@Autowired
	@Qualifier("bookingDinnerTopicDestination")
	private Destination destination;
	
	 @Autowired  
	 private JmsTemplate jmsTemplate; 

	 private Logger logger = LoggerFactory.getLogger(BookingDinnerProducerImpl.class);
	 
	 public JmsTemplate getJmsTemplate() {
			return jmsTemplate;
	}

	@Resource
	public void setJmsTemplate(JmsTemplate jmsTemplate) {
		this.jmsTemplate = jmsTemplate;
	}

	@Override
	public void sendMessage(final BookingDinner bookingDinner) {
		logger.debug("jms:{}", bookingDinner);
		
		// JmsTemplate opens a session, calls the creator, sends and closes it, and JMS failures
		// surface as Spring's unchecked JmsException.
		jmsTemplate.send(destination,new MessageCreator() {
				public Message createMessage(Session session) throws JMSException {
					return  session.createObjectMessage(bookingDinner);
				}
			});
		
	}
	
}
