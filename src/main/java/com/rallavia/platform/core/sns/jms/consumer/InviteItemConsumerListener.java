/*
 * Receives JMS object messages carrying an InviteItem and saves each one as a letter through
 * LetterService. Only ObjectMessage instances whose payload is an InviteItem are handled; other
 * types fail the casts.
 */
package com.rallavia.platform.core.sns.jms.consumer;

import com.rallavia.platform.domain.member.entity.InviteItem;
import com.rallavia.platform.facade.sns.LetterService;
import com.rallavia.platform.facade.sns.NoticeService;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 消息消费者
 * 
 * @see javax.jms.MessageListener
 * @see javax.jms.ObjectMessage
 * @see javax.jms.Message
 * @see org.springframework.beans.factory.annotation.Autowired
 * @see org.slf4j.Logger
 * @see org.slf4j.LoggerFactory
 */
public class InviteItemConsumerListener implements MessageListener{

	@Autowired
	private LetterService letterManager;
	@Autowired
	private NoticeService noticeManager;


	private Logger logger = LoggerFactory.getLogger(InviteItemConsumerListener.class);
	
	/* (non-Javadoc)
	 * @see javax.jms.MessageListener#onMessage(javax.jms.Message)
	 */
	@Override
	public void onMessage(Message message) {
		// The cast assumes the message is an ObjectMessage; any other message type throws
		// ClassCastException, which is not caught here.
		ObjectMessage objectMessage = (ObjectMessage) message;
		logger.debug("{}", objectMessage);
		try {
			// getObject deserializes the payload, which is then cast to InviteItem and saved
			// through LetterService, not NoticeService.
			InviteItem inviteItem = (InviteItem) objectMessage.getObject();
			//保存消息
			letterManager.save(inviteItem);
		} catch (JMSException e) {
			// A JMSException while reading the payload is printed and not rethrown, so onMessage
			// returns normally and no letter is saved.
			e.printStackTrace();
		}
		
	}
}
