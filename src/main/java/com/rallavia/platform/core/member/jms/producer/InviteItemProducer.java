/*
 * Contract for publishing an InviteItem as a JMS message.
 */
package com.rallavia.platform.core.member.jms.producer;

import com.rallavia.platform.domain.member.entity.InviteItem;

public interface InviteItemProducer {
	void sendMessage(InviteItem inviteItem);
}
