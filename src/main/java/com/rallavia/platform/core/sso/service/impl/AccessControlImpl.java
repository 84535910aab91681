/*
 * Implements the access-control service: checking channels against the configured channel list,
 * bitmask arithmetic over numeric channel sets, converting between internal and external channel
 * ids through the ChannelEnum values loaded at startup, checking IP restrictions against the
 * cache, and tracking password failures. Each mapper-backed method rethrows DataAccessException as
 * ServiceRuntimeException. Password tracking expects at most one PwdErrorItem per queried user:
 * refreshPwdErrorCount creates or increments it and freezes it at the limit, resetPwdErrorCount
 * deletes it, and both reject more than one matching row.
 */
package com.rallavia.platform.core.sso.service.impl;

import com.rallavia.platform.common.constants.ChannelEnum;
import com.rallavia.platform.common.constants.SsoConstants;
import com.rallavia.platform.common.exception.ServiceRuntimeException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.util.StringUtil;
import com.rallavia.platform.dal.configure.mapper.ChannelMapper;
import com.rallavia.platform.dal.sso.mapper.LimitedIpMapper;
import com.rallavia.platform.dal.sso.mapper.PwdErrorItemMapper;
import com.rallavia.platform.domain.configure.entity.Channel;
import com.rallavia.platform.domain.sso.entity.LimitedIp;
import com.rallavia.platform.domain.sso.entity.PwdErrorItem;
import com.rallavia.platform.domain.sso.entity.User;
import com.rallavia.platform.domain.sso.result.SsoResult;
import com.rallavia.platform.facade.configure.ChannelService;
import com.rallavia.platform.facade.sso.AccessControlService;
import com.rallavia.platform.facade.sso.CacheService;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@HessianService("accessControl")
@Service("accessControlService")
public class AccessControlImpl implements AccessControlService {

    private static Logger logger = LoggerFactory.getLogger(AccessControlImpl.class);

    @Autowired
    private CacheService                     cacheManager;
    
    @Autowired
    private ChannelMapper channelMapper;
    
    @Autowired
    private ChannelService channelService;

    @Autowired
    private LimitedIpMapper                    limitedIpMapper;

    @Autowired
    private PwdErrorItemMapper               pwdErrorItemMapper;

    /**
     * A blank channel id and an id not found among the configured channels give the same
     * CHANNEL_ILLEGAL result; only a known channel yields SUCCESS.
     */
    @Override
    public SsoResult.SsoCodeEnum checkAccess (User accessUser) throws ServiceRuntimeException {
        if (StringUtil.isBlank(accessUser.getChannelId())) {
            return SsoResult.SsoCodeEnum.CHANNEL_ILLEGAL;
        }

        if (!checkChannel(accessUser.getChannelId())) {
            return SsoResult.SsoCodeEnum.CHANNEL_ILLEGAL;
        }
        return SsoResult.SsoCodeEnum.SUCCESS;
    }

    public boolean checkChannel(String channelId) throws ServiceRuntimeException {

        // The full channel list is fetched on every call, and each channel's externalId is
        // compared as a string with the given id; the first equal one returns true.
        List<Channel> channels = channelService.findByKey(new Channel());
        for (Channel channel : channels) {
            if (channel.getExternalId().toString().equals(channelId)) {
                return true;
            }
        }
        return false;
    }

    public List<Channel> queryAllChannels() throws ServiceRuntimeException {
        try {
            return channelService.findByKey(new Channel());
        } catch (DataAccessException e) {
            logger.debug("========================>queryAllChannels err...");
            throw new ServiceRuntimeException("database error", e);
        }
    }

    /**
     * Treats both strings as integer bitmasks and reports whether every bit of the first is also
     * set in the second. For example, 5 (101) against 7 (111) gives 5, so the result is true,
     * while 5 against 6 (110) gives 4, so it is false. A non-numeric argument raises
     * IllegalArgumentException.
     */
    @Override
    public boolean isSubChannelSet(String channelSet1, String channelSet2) {
        try {
            int channelSet1Int = Integer.parseInt(channelSet1);
            int channelSet2Int = Integer.parseInt(channelSet2);
            if ((channelSet1Int & channelSet2Int) == channelSet1Int) {
                return true;
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            logger.debug("========================>isSubChannelSet err...");
            throw new IllegalArgumentException("参数错误");
        }

    }

    /**
     * Unions two bitmask channel sets; for example, "5" and "2" give "7". Non-numeric input raises
     * IllegalArgumentException.
     */
    @Override
    public String combineChannelSet(String channelSet1, String channelSet2) {
        try {
            int channelSet1Int = Integer.parseInt(channelSet1);
            int channelSet2Int = Integer.parseInt(channelSet2);
            return String.valueOf(channelSet1Int | channelSet2Int);
        } catch (NumberFormatException e) {
            logger.debug("========================>combineChannelSet err...");
            throw new IllegalArgumentException("参数错误");
        }
    }

    /**
     * Scans ChannelEnum, whose ids are filled in by the startup loader, and returns the internal
     * id of the first constant whose external id equals the argument. No match, or any
     * RuntimeException during the scan, returns an empty string instead of throwing.
     */
    @Override
    public String getInternalChannelId (String externalChannelId) {
    	try {
    		for (ChannelEnum em : ChannelEnum.values()) {
    			if (em.getExternalId().equals(externalChannelId)) return em.getInternalId().toString();
    		}
    		return "";
    	} catch (RuntimeException e) {
    		logger.error("转换渠道标识时出\ufffd?", e);
    		return "";
    	}
    }
    
    /**
     * The reverse lookup compares each constant's internal id, as a string, with the argument and
     * likewise falls back to an empty string.
     */
    @Override
    public String getExternalChannelId (String internalChannelId) {
    	try {
    		for (ChannelEnum em : ChannelEnum.values()) {
    			if (em.getInternalId().toString().equals(internalChannelId)) return em.getExternalId();
    		}
    		return "";
    	} catch (RuntimeException e) {
    		logger.error("转换渠道标识时出\ufffd?", e);
    		return "";
    	}
    }
    
    /**
     * An IP that is not in the cache is never treated as limited.
     */
    public boolean checkIp(String ip, String channelId) throws ServiceRuntimeException {
        try {
            boolean ipLimited = false;
            LimitedIp limitedIpDO = cacheManager.getLimitedIp(ip);
            if (limitedIpDO != null) {
                String limitedChannelSet = limitedIpDO.getChannelId();
                // A cached entry with a blank channel set restricts the IP for every channel.
                if (StringUtil.isBlank(limitedChannelSet)) {
                    ipLimited = true;
                } else {
                    // Otherwise the IP is restricted only when all of the caller's channel bits
                    // fall inside the limited set; for example, channel 4 against limited set 6 is
                    // restricted, but channel 1 is not. Non-numeric values throw
                    // IllegalArgumentException, which the catch below turns into
                    // ServiceRuntimeException.
                    if (isSubChannelSet(channelId, limitedChannelSet)) {
                        ipLimited = true;
                    }
                }
            }
            return ipLimited;
        } catch (RuntimeException e) {
            logger.debug("========================>checkIp err..." + e);
            throw new ServiceRuntimeException("检查IP是否受限时出错");
        }

    }

    /**
     * Used by the startup loader to fill the limited-IP cache; the count is passed to the mapper
     * unchanged.
     */
    @Override
    public List<LimitedIp> queryLimitedIp(Integer limitedIpCount) throws ServiceRuntimeException {
        try {
            return limitedIpMapper.queryLimitedIp(limitedIpCount);
        } catch (DataAccessException e) {
            logger.debug("========================>queryLimitedIp err..." + e);
            throw new ServiceRuntimeException("database error", e);
        }
    }

    public Integer savePwdErrorItem (PwdErrorItem pwdErrorItemDO) throws ServiceRuntimeException {
        try {
            return pwdErrorItemMapper.savePwdErrorItem(pwdErrorItemDO);
        } catch (DataAccessException e) {
            logger.debug("========================>savePwdErrorItem err..." + e);
            throw new ServiceRuntimeException("database error", e);
        }
    }

    public List<PwdErrorItem> queryPwdErrorItem (User userDO) throws ServiceRuntimeException {
        try {
            return pwdErrorItemMapper.queryPwdErrorItem(userDO);
        } catch (DataAccessException e) {
            throw new ServiceRuntimeException("database error", e);
        }
    }

    /**
     * Clears the failure record by deleting it. When there is no record the call does nothing, and
     * more than one matching record throws ServiceRuntimeException without deleting anything.
     */
    @Override
    public void resetPwdErrorCount (User userDO) throws ServiceRuntimeException {
        List<PwdErrorItem> pwdErrorItems = queryPwdErrorItem(userDO);
        if (pwdErrorItems == null || pwdErrorItems.size() == 0) {
            return;
        } else if (pwdErrorItems.size() == 1) {
            PwdErrorItem pwdErrorItemDO = pwdErrorItems.get(0);
            removePwdErrorItem(pwdErrorItemDO.getId());
        } else {
            throw new ServiceRuntimeException("状\ufffd?异常");
        }
    }

    @Override
    public PwdErrorItem refreshPwdErrorCount (User userDO) throws ServiceRuntimeException {
        PwdErrorItem pwdErrorItemDO = null;
        List<PwdErrorItem> pwdErrorItems = queryPwdErrorItem(userDO);
        if (pwdErrorItems == null || pwdErrorItems.size() == 0) {
            // First failure: a new record starts at count 1 in state 1, with the unfreeze time set
            // to now.
            pwdErrorItemDO = new PwdErrorItem();
            pwdErrorItemDO.setUserId(userDO.getUserId());
            pwdErrorItemDO.setLoginName(userDO.getLoginName());
            pwdErrorItemDO.setChannelId(userDO.getChannelId());
            pwdErrorItemDO.setPwdErrorCount(1);
            pwdErrorItemDO.setLastErrorTime(new Date());
            pwdErrorItemDO.setUnfreezeTime(new Date());
            pwdErrorItemDO.setState("1");
            pwdErrorItemDO.setCreateTime(new Date());
            savePwdErrorItem(pwdErrorItemDO);
        } else if (pwdErrorItems.size() == 1) {
            pwdErrorItemDO = pwdErrorItems.get(0);
            // Increments the stored count and stamps the failure time before comparing against the
            // limit.
            pwdErrorItemDO.setPwdErrorCount(pwdErrorItemDO.getPwdErrorCount() + 1);
            pwdErrorItemDO.setLastErrorTime(new Date());
            // Reaching the limit freezes the item in state 2 until now plus the configured offset.
            // For example, with a limit of 5 the fifth recorded failure freezes the item, and each
            // later call increments the count again and pushes the unfreeze time further out.
            if (pwdErrorItemDO.getPwdErrorCount() >= SsoConstants.PWD_ERROR_COUNT_MAX) {
                pwdErrorItemDO.setState("2");
                pwdErrorItemDO.setFreezeTime(new Date());
                pwdErrorItemDO.setUnfreezeTime(new Date(
                    System.currentTimeMillis() + SsoConstants.UN_FREEZE_TIME_OFFSET));
                updatePwdErrorItem(pwdErrorItemDO);
            } else {
                updatePwdErrorItem(pwdErrorItemDO);
            }
        } else {
            throw new ServiceRuntimeException("状\ufffd?异常");
        }
        // Returns the saved or updated record so callers can read its count, state and unfreeze
        // time.
        return pwdErrorItemDO;
    }

    public Integer removePwdErrorItem (Long id) throws ServiceRuntimeException {
        try {
            return pwdErrorItemMapper.removePwdErrorItem(id);
        } catch (DataAccessException e) {
            throw new ServiceRuntimeException("database error", e);
        }
    }

    public Integer updatePwdErrorItem (PwdErrorItem pwdErrorItemDO) throws ServiceRuntimeException {
        try {
            return pwdErrorItemMapper.updatePwdErrorItem(pwdErrorItemDO);
        } catch (DataAccessException e) {
            throw new ServiceRuntimeException("database error", e);
        }
    }
    
    public void setCacheService(CacheService cacheManager) {
        this.cacheManager = cacheManager;
    }
}
