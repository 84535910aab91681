/*
 * Publishes InviteItem objects as JMS object messages to the destination bean qualified as
 * inviteItemTopicDestination, using the injected JmsTemplate.
 */
package com.rallavia.platform.core.member.jms.producer.impl;

import com.rallavia.platform.core.member.jms.producer.InviteItemProducer;
import com.rallavia.platform.domain.member.entity.InviteItem;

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

@Component("inviteItemProducer")
public class InviteItemProducerImpl implements InviteItemProducer {

	/**
	 * Chosen by qualifier because more than one Destination bean may be present.
	 */
	@Autowired
	@Qualifier(value = "inviteItemTopicDestination")
	private Destination destination;

	@Autowired
	private JmsTemplate jmsTemplate;

	private Logger logger = LoggerFactory.getLogger(InviteItemProducerImpl.class);

	public JmsTemplate getJmsTemplate() {
		return jmsTemplate;
	}

	/**
	 * Setter injection replaces whatever template the field injection set.
	 */
	@Resource
	public void setJmsTemplate(JmsTemplate jmsTemplate) {
		this.jmsTemplate = jmsTemplate;
	}

	@Override
	public void sendMessage(final InviteItem inviteItem) {
		logger.debug("jms:{}", inviteItem);
		// The MessageCreator wraps the item as an object message in the session JmsTemplate
		// supplies, so InviteItem must be serializable for the send to work.
		jmsTemplate.send(destination, new MessageCreator() {

			@Override
			public Message createMessage(Session session) throws JMSException {
				return session.createObjectMessage(inviteItem);
			}
		});
	}

}
