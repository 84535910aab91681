/*
 * Consumes trade messages: each ObjectMessage is read as a Trade, which first records the user as
 * a member of the trade's store and then saves a member item for the trade.
 */
package com.rallavia.platform.core.member.jms.consumer;

import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.facade.member.MemberItemService;
import com.rallavia.platform.facade.member.MemberService;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class TradeConsumerListener implements MessageListener {

	@Autowired
	private MemberItemService memberItemManager;
	
	@Autowired
	private MemberService memberManager;

	private Logger logger = LoggerFactory.getLogger(TradeConsumerListener.class);

	@Override
	public void onMessage(Message message) {
		// A message that is not an ObjectMessage fails this cast and the exception leaves
		// onMessage.
		ObjectMessage objectMessage = (ObjectMessage) message;
		logger.debug("{}", objectMessage);
		try {
			Trade trade = (Trade) objectMessage.getObject();
			memberManager.save(trade.getStoreId(), trade.getUserId());
			memberItemManager.save(trade);
		} catch (JMSException e) {
			e.printStackTrace();
		}
	}
}
