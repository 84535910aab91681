/*
 * Declares one push call that sends a Message to a target named by channel id and Baidu user id.
 */
package com.rallavia.platform.facade.push;

import com.rallavia.platform.domain.push.Message;

public interface BaiduPushService {

	void push(String channelId, String baiduUserId, Message message);
}
