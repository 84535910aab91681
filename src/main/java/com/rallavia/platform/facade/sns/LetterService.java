/*
 * Declares letter counting, paging and sending for Letter records on top of BaseService. It also
 * handles invitation items and store-side push messages keyed by channel id and Baidu user id.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.member.entity.InviteItem;
import com.rallavia.platform.domain.push.Message;
import com.rallavia.platform.domain.sns.entity.Letter;
import com.rallavia.platform.facade.BaseService;

public interface LetterService extends BaseService<Letter> {

	int countBykey(Letter letter);

	int countNewByUserId(Long userId);

	Pagination<Letter> findPageByUserId(Pagination<Letter> pagination, Long userId);

	void sendToUser(Letter letter);

	/**
	 * Counterpart of sendToUser above, with the same Letter argument.
	 */
	void sernToBUser(Letter letter);

	void save(InviteItem inviteItem);

	/**
	 * Turns an InviteItem into a String; save above takes the same type.
	 */
	String format(InviteItem inviteItem);

	/**
	 * Takes the same channel id and Baidu user id pair that BaiduPushService.push expects, plus a
	 * store id.
	 */
	void iBeaconLocation(Long storeId, String channelId, String baiduUserId);

	/**
	 * Returns the push Message type, not the sns Message entity, which is the type
	 * BaiduPushService.push accepts.
	 */
	Message storeWelcome(Long storeId);
}
