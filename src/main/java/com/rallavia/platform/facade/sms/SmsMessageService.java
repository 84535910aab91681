/*
 * Declares SMS sending and a no-argument findCode returning a String, beyond BaseService.
 */
package com.rallavia.platform.facade.sms;

import com.rallavia.platform.domain.sms.entity.SmsMessage;
import com.rallavia.platform.facade.BaseService;

public interface SmsMessageService extends BaseService<SmsMessage> {

	void send(SmsMessage smsMessage);

	String findCode();
}
