/*
 * Implements the user-account service, registered as a Spring bean and exposed through a Hessian
 * endpoint, on top of three mappers: one for account rows, one for each user's base-info row and
 * one for a view type used in paging. Creating an account writes the account row first and then a
 * base-info row linked by the new account's id. Passwords are stored and compared as hex MD5
 * digests. Many mapper calls are wrapped so a failure is logged and rethrown as MapperException,
 * but several lookups call the mapper directly and let errors pass through unchanged. The
 * verification-code methods get a code from the SMS service, send it in a fixed message and return
 * it.
 */
package com.rallavia.platform.core.privilege.service.impl;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DigestUtils;
import com.rallavia.platform.dal.privilege.mapper.SysUserBaseInfoMapper;
import com.rallavia.platform.dal.privilege.mapper.SysUserInfoMapper;
import com.rallavia.platform.dal.privilege.mapper.SysUserInfoViewMapper;
import com.rallavia.platform.domain.privilege.SysUserInfoEnum;
import com.rallavia.platform.domain.privilege.SysUserInfoWrap;
import com.rallavia.platform.domain.privilege.entity.SysUserBaseInfo;
import com.rallavia.platform.domain.privilege.entity.SysUserInfo;
import com.rallavia.platform.domain.privilege.entity.SysUserInfoView;
import com.rallavia.platform.domain.sms.entity.SmsMessage;
import com.rallavia.platform.facade.privilege.SysUserInfoService;
import com.rallavia.platform.facade.sms.SmsMessageService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value = "sysUserInfo")
@Service("sysUserInfoService")
public class SysUserInfoServiceImpl implements SysUserInfoService {
	@Autowired
	private SmsMessageService smsMessageService;
	@Autowired
	private SysUserBaseInfoMapper sysUserBaseInfoMapper;
	@Autowired
	private SysUserInfoMapper sysUserInfoMapper;
	@Autowired
	private SysUserInfoViewMapper sysUserInfoViewMapper;
	private Logger logger = LoggerFactory.getLogger(SysUserInfoServiceImpl.class);
	
	/**
	 * Fills in defaults before the insert: the account is marked not deleted and enabled, gets a
	 * creation time, and has its plain password replaced by the hex MD5 digest. The caller's
	 * object is changed in place and returned. Unlike save(SysUserInfoWrap), the password is
	 * hashed without a null check.
	 */
	@Override
	public SysUserInfo save(SysUserInfo userInfo) {
		userInfo.setIsDelId(SysUserInfoEnum.IS_DELTE_N.getId());
		userInfo.setStatusId(SysUserInfoEnum.STATUS_ENABLE.getId());
		userInfo.setCreateTime(new Date());
		String password = DigestUtils.md5Hex(userInfo.getPassword());
		userInfo.setPassword(password);
		sysUserInfoMapper.insert(userInfo);
		logger.debug("save..id..{}", userInfo.getId());
		// The base-info row takes the id read back from userInfo after the insert, so the link
		// depends on insert having set the generated key on the object. Neither insert here is
		// inside a try block.
		SysUserBaseInfo userBaseInfo = new SysUserBaseInfo();
		userBaseInfo.setUserId(userInfo.getId());
		//其余的置为null
		sysUserBaseInfoMapper.insert(userBaseInfo);

		return userInfo;
	}

	@Override
	public void delete(Long id) {
		try {
			sysUserInfoMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Removes the rows for all given ids in one mapper call. Any failure is logged and rethrown as
	 * MapperException.
	 */
	@Override
	public void delete(Long[] ids) {
		try {
			sysUserInfoMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(SysUserInfo userInfo) {
		try {
			sysUserInfoMapper.updateByPrimaryKeySelective(userInfo);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public SysUserInfo find(Long id) {
		try {
			return sysUserInfoMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<SysUserInfo> find(Long[] ids) {
		List<SysUserInfo> userInfos = new ArrayList<SysUserInfo>();
		try {
			return sysUserInfoMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<SysUserInfo> findByKey(SysUserInfo userInfo) {
		List<SysUserInfo> userInfos = new ArrayList<SysUserInfo>();
		try {
			userInfos = sysUserInfoMapper.selectByKey(userInfo);
			logger.debug("userInfos..{}", userInfos.size());
			return userInfos;
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Runs the count first so the new Pagination is built with the total row count. The requested
	 * page size and current page are copied from the incoming object, and the new page is passed
	 * to the mapper to select that slice. The count call sits outside the try, so its exceptions
	 * reach the caller unwrapped.
	 */
	@Override
	public Pagination<SysUserInfo> findPageByKey(Pagination<SysUserInfo> pagination, SysUserInfo userInfo) {
		int rows = sysUserInfoMapper.countByKey(userInfo);
		Pagination<SysUserInfo> page = new Pagination<SysUserInfo>(rows, pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			List<SysUserInfo> userInfos = sysUserInfoMapper.selectPageByKey(page, userInfo);
			page.setContent(userInfos);
			return page;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}
	
	/**
	 * Same count-then-select flow as the account version, but against the view mapper. The page
	 * size is also set again after construction.
	 */
	@Override
    public Pagination<SysUserInfoView> findPageByKey(Pagination<SysUserInfoView> pagination, SysUserInfoView userInfoView) {
	    int rows = sysUserInfoViewMapper.countByKey(userInfoView);
	    Pagination<SysUserInfoView> page = new Pagination<SysUserInfoView>(rows, pagination.getPageSize());
	    page.setPageSize(pagination.getPageSize());
	    page.setCurrentPage(pagination.getCurrentPage());
	    try {
	        List<SysUserInfoView> userInfoViews = sysUserInfoViewMapper.selectPageByKey(page, userInfoView);
	        page.setContent(userInfoViews);
	        return page;
	    } catch (Exception e) {
	        logger.error("findPageByKey..{}", e);
	        throw new MapperException(e);
	    }
	}
	
	/**
	 * Builds a probe holding only the login name and reuses the generic selectByKey query. A row
	 * is returned only when exactly one matches, so both no match and several matches give null.
	 */
	@Override
	public SysUserInfo findByLoginName(String loginName) {
	    SysUserInfo userInfo = new SysUserInfo();
	    userInfo.setLoginName(loginName);
	    List<SysUserInfo> userInfos = sysUserInfoMapper.selectByKey(userInfo);
	    return userInfos.size() == 1 ? userInfos.get(0) : null;
	}
	
	/**
	 * Same exactly-one rule as findByLoginName, matching on mobile.
	 */
	@Override
	public SysUserInfo findByMobile(String mobile) {
	    SysUserInfo userInfo = new SysUserInfo();
	    userInfo.setMobile(mobile);
	    List<SysUserInfo> userInfos = sysUserInfoMapper.selectByKey(userInfo);
	    return userInfos.size() == 1 ? userInfos.get(0) : null;
	}
	
	/**
	 * Same exactly-one rule as findByLoginName, matching on email.
	 */
	@Override
	public SysUserInfo findByEmail(String email) {
	    SysUserInfo userInfo = new SysUserInfo();
		userInfo.setEmail(email);
		List<SysUserInfo> userInfos = sysUserInfoMapper.selectByKey(userInfo);
        return userInfos.size() == 1 ? userInfos.get(0) : null;
	}
	/**
	 * Callers pass plain text. It is hashed before the selective update, so the stored value
	 * matches what checkPassword computes for the same input.
	 */
	@Override
	public void updatePassword(SysUserInfo userInfo) {
		try {
			String password = DigestUtils.md5Hex(userInfo.getPassword());
			userInfo.setPassword(password);
			sysUserInfoMapper.updateByPrimaryKeySelective(userInfo);
		} catch (Exception e) {
			logger.error("updatePassword..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Hashes the supplied password and compares it with the stored digest of the row found by
	 * userInfo's id. If no row has that id, user is null and the resulting exception is rethrown
	 * as MapperException instead of returning false.
	 */
	@Override
	public boolean checkPassword(SysUserInfo userInfo) {
	    boolean result = false;
		try {
			String password = DigestUtils.md5Hex(userInfo.getPassword());
			SysUserInfo user = null;
			user = sysUserInfoMapper.selectByPrimaryKey(userInfo.getId());
			logger.debug("user..{}", user.getId());
			if(user.getPassword().equals(password)) {
			    result = true;
			}
		} catch (Exception e) {
			logger.error("checkPassword..{}", e);
			throw new MapperException(e);
		}
		return result;
	}
	
	/**
	 * True only when exactly one row has this login name; no match and duplicate rows both give
	 * false.
	 */
	@Override
	public boolean checkLoginName(String loginName) {
		List<SysUserInfo> userInfos = sysUserInfoMapper.selectByLoginName(loginName);
		return userInfos.size() == 1;
	}

	/**
	 * True only when exactly one row has this email, as in checkLoginName.
	 */
	@Override
	public boolean checkEmail(String email) {
		List<SysUserInfo> userInfos = sysUserInfoMapper.selectByEmail(email);
		return userInfos.size() == 1;
	}

	/**
	 * True only when exactly one row has this mobile, as in checkLoginName.
	 */
	@Override
	public boolean checkMobile(String mobile) {
		List<SysUserInfo> userInfos = sysUserInfoMapper.selectByMobile(mobile);
		return userInfos.size() == 1;
	}
	
	/**
	 * Takes the same steps as updatePassword. Returns 1 whenever the update call does not throw,
	 * whatever number of rows the mapper changed.
	 */
	@Deprecated
	@Override
	public int updateNewPassword(SysUserInfo userInfo) {
	    try {
			String password = DigestUtils.md5Hex(userInfo.getPassword());
			userInfo.setPassword(password);
			sysUserInfoMapper.updateByPrimaryKeySelective(userInfo);
			return 1;
		} catch (Exception e) {
			logger.error("checkPassword..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Puts the account row and its base-info row, found by user id, into one wrapper. Each part is
	 * whatever its mapper returns for that id, with no wrapping of errors.
	 */
	@Override
	public SysUserInfoWrap findWrap(Long id) {
		SysUserInfoWrap userInfoWrap = new SysUserInfoWrap();
		SysUserInfo userInfo = sysUserInfoMapper.selectByPrimaryKey(id);
		userInfoWrap.setSysUserInfo(userInfo);
		SysUserBaseInfo userBaseInfo = sysUserBaseInfoMapper.selectByUserId(id);
		userInfoWrap.setSysUserBaseInfo(userBaseInfo);
		return userInfoWrap;
	}

	/**
	 * Issues two separate selective updates, account first and then base info. Errors are not
	 * wrapped.
	 */
	@Override
	public void update(SysUserInfoWrap userInfoWrap) {
        sysUserInfoMapper.updateByPrimaryKeySelective(userInfoWrap.getSysUserInfo());
        sysUserBaseInfoMapper.updateByPrimaryKeySelective(userInfoWrap.getSysUserBaseInfo());
		
	}

	/**
	 * Same count-then-select flow and mapper queries as findPageByKey for SysUserInfo.
	 */
	@Override
	public Pagination<SysUserInfo> findSubPageByKey(Pagination<SysUserInfo> pagination, SysUserInfo userInfo) {
		int rows = sysUserInfoMapper.countByKey(userInfo);
		Pagination<SysUserInfo> page = new Pagination<SysUserInfo>(rows, pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			List<SysUserInfo> userInfos = sysUserInfoMapper.selectPageByKey(page, userInfo);
			page.setContent(userInfos);
			return page;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public boolean check(String loginName, int type) {
		return false;
	}

	@Override
	public void save(List<SysUserInfo> list) {
		try {
			sysUserInfoMapper.insertBatch(list);
		} catch (Exception e) {
			logger.error("save..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(List<SysUserInfo> list) {
		try {
			sysUserInfoMapper.deleteBatchByPrimaryKey(list);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(List<SysUserInfo> list) {
		try {
			sysUserInfoMapper.updateBatchByPrimaryKey(list);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Returns the mapper's count for the same criteria the paging methods use.
	 */
	@Override
	public Integer findCount(SysUserInfo adminUser) {
		return sysUserInfoMapper.countByKey(adminUser);
	}

	/**
	 * Same count-then-select flow as findPageByKey, logging under a different label on failure.
	 */
	@Override
	public Pagination<SysUserInfo> findPage(Pagination<SysUserInfo> pagination, SysUserInfo adminUser) {
		int rows = sysUserInfoMapper.countByKey(adminUser);
		Pagination<SysUserInfo> page = new Pagination<SysUserInfo>(rows, pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			List<SysUserInfo> userInfos = sysUserInfoMapper.selectPageByKey(page, adminUser);
			page.setContent(userInfos);
			return page;
		} catch (Exception e) {
			logger.error("findPage..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Reads the row, sets both the status id and the status name to the disabled values, and
	 * writes it back. A missing id leads to an exception that is rethrown as MapperException.
	 */
	@Override
	public void lock(Long id) {
		try {
			SysUserInfo userInfo = sysUserInfoMapper.selectByPrimaryKey(id);
			userInfo.setStatusId(SysUserInfoEnum.STATUS_DISABLE.getId());
			userInfo.setStatus(SysUserInfoEnum.STATUS_DISABLE.getName());
			sysUserInfoMapper.updateByPrimaryKeySelective(userInfo);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
		
	}

	/**
	 * Mirror of lock(Long): sets the enabled status id and name, then writes the row back.
	 */
	@Override
	public void unlock(Long id) {
		try {
			SysUserInfo userInfo = sysUserInfoMapper.selectByPrimaryKey(id);
			userInfo.setStatusId(SysUserInfoEnum.STATUS_ENABLE.getId());
			userInfo.setStatus(SysUserInfoEnum.STATUS_ENABLE.getName());
			sysUserInfoMapper.updateByPrimaryKeySelective(userInfo);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
		
	}

	/**
	 * Loads the rows for all ids and updates each with its own call. Ids that have no row are
	 * absent from the result and are skipped.
	 */
	@Override
	public void lock(Long[] ids) {
		try {
			List<SysUserInfo> userInfos = sysUserInfoMapper.select(ids);
			for (SysUserInfo userInfo : userInfos) {
				userInfo.setStatusId(SysUserInfoEnum.STATUS_DISABLE.getId());
				userInfo.setStatus(SysUserInfoEnum.STATUS_DISABLE.getName());
				sysUserInfoMapper.updateByPrimaryKeySelective(userInfo);
			}
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Mirror of lock(Long[]), setting each loaded row to the enabled status.
	 */
	@Override
	public void unlock(Long[] ids) {
		try {
			List<SysUserInfo> userInfos = sysUserInfoMapper.select(ids);
			for (SysUserInfo userInfo : userInfos) {
				userInfo.setStatusId(SysUserInfoEnum.STATUS_ENABLE.getId());
				userInfo.setStatus(SysUserInfoEnum.STATUS_ENABLE.getName());
				sysUserInfoMapper.updateByPrimaryKeySelective(userInfo);
			}
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Sets the same defaults as save(SysUserInfo) plus the deleted and status names, and hashes
	 * the password only when one is given. It then inserts the account and the wrapper's base-info
	 * row, whose user id is set from the new account id. The wrapper must hold a non-null
	 * base-info object, since it is used directly after the insert.
	 */
	@Override
	public SysUserInfo save(SysUserInfoWrap userInfoWrap) {
		userInfoWrap.getSysUserInfo().setCreateTime(new Date());
		userInfoWrap.getSysUserInfo().setIsDelId(SysUserInfoEnum.IS_DELTE_N.getId());
		userInfoWrap.getSysUserInfo().setIsDel(SysUserInfoEnum.IS_DELTE_N.getName());
		userInfoWrap.getSysUserInfo().setStatus(SysUserInfoEnum.STATUS_ENABLE.getName());
		userInfoWrap.getSysUserInfo().setStatusId(SysUserInfoEnum.STATUS_ENABLE.getId());
		if (userInfoWrap.getSysUserInfo().getPassword() != null) {
			userInfoWrap.getSysUserInfo().setPassword(DigestUtils.md5Hex(userInfoWrap.getSysUserInfo().getPassword()));
		}
		sysUserInfoMapper.insert(userInfoWrap.getSysUserInfo());
		userInfoWrap.getSysUserBaseInfo().setUserId(userInfoWrap.getSysUserInfo().getId());
		sysUserBaseInfoMapper.insert(userInfoWrap.getSysUserBaseInfo());
		return userInfoWrap.getSysUserInfo();
	}
	
	/**
	 * Gets a code from the SMS service, puts it into a fixed message for the given mobile, sends
	 * it and returns the same code. The mobile is not checked against any account.
	 */
	@Override
	public String sendVerificationCodeSMS(String mobile) {
		SmsMessage smsMessage = new SmsMessage();
		smsMessage.setMobile(mobile);
		String code = smsMessageService.findCode();
		String details = "您在示例中心进行的手机验证码为："+code+",请输入后进行验证，谢谢。【示例网】";
		smsMessage.setDetails(details);
		smsMessageService.send(smsMessage);
		return code;
	}

	/**
	 * Like sendVerificationCodeSMS, but first requires exactly one account with this mobile. No
	 * match or duplicate matches throw ManagerException before any message is sent.
	 */
	@Override
    public String sendVerificationCodeSMSByMobile(String mobile) {
        SysUserInfo userInfo = new SysUserInfo();
        userInfo.setMobile(mobile);
        List<SysUserInfo> userInfos = sysUserInfoMapper.selectByKey(userInfo);
        if(userInfos.size() != 1) {
            throw new ManagerException("用户不存在");
        }
        SmsMessage smsMessage = new SmsMessage();
        smsMessage.setMobile(mobile);
        String code = smsMessageService.findCode();
        String details = "您在示例中心进行的手机验证码为："+code+",请输入后进行验证，谢谢。【示例网】";
        smsMessage.setDetails(details);
        smsMessageService.send(smsMessage);
        return code;
    }
	
}
