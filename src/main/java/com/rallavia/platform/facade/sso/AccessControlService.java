/*
 * Declares the checks for a sign-on request: user access, channel validity, IP limits and password
 * error tracking. Channel ids come in internal and external forms with a mapping each way. Channel
 * sets can be compared and merged as Strings. Password error items can be saved, queried,
 * refreshed, reset, removed and updated per user or id.
 */
package com.rallavia.platform.facade.sso;

import com.rallavia.platform.common.exception.ServiceRuntimeException;
import com.rallavia.platform.domain.configure.entity.Channel;
import com.rallavia.platform.domain.sso.entity.LimitedIp;
import com.rallavia.platform.domain.sso.entity.PwdErrorItem;
import com.rallavia.platform.domain.sso.entity.User;
import com.rallavia.platform.domain.sso.result.SsoResult;

import java.util.List;

public interface AccessControlService {

	/**
	 * Returns an SsoResult.SsoCodeEnum value rather than a boolean, so callers branch on the code.
	 */
	SsoResult.SsoCodeEnum checkAccess(User accessUser) throws ServiceRuntimeException;

	boolean checkChannel(String channelId) throws ServiceRuntimeException;

	List<Channel> queryAllChannels() throws ServiceRuntimeException;

	/**
	 * Both channel-set methods work on String-encoded sets; the String format lives in the
	 * implementation.
	 */
	boolean isSubChannelSet(String channelSet1, String channelSet2);

	String combineChannelSet(String channelSet1, String channelSet2);

	/**
	 * Converts between external and internal channel ids, the reverse of getExternalChannelId
	 * below.
	 */
	String getInternalChannelId(String externalChannelId);

	String getExternalChannelId(String internalChannelId);

	boolean checkIp(String ip, String channelId) throws ServiceRuntimeException;

	/**
	 * The Integer argument is named limitedIpCount and passed alongside nothing else.
	 */
	List<LimitedIp> queryLimitedIp(Integer limitedIpCount) throws ServiceRuntimeException;

	Integer savePwdErrorItem(PwdErrorItem pwdErrorItemDO) throws ServiceRuntimeException;

	List<PwdErrorItem> queryPwdErrorItem(User userDO) throws ServiceRuntimeException;

	void resetPwdErrorCount(User userDO) throws ServiceRuntimeException;

	/**
	 * Returns the refreshed PwdErrorItem for the user, while resetPwdErrorCount above returns
	 * void.
	 */
	PwdErrorItem refreshPwdErrorCount(User userDO) throws ServiceRuntimeException;

	Integer removePwdErrorItem(Long id) throws ServiceRuntimeException;

	Integer updatePwdErrorItem(PwdErrorItem pwdErrorItemDO) throws ServiceRuntimeException;
}
