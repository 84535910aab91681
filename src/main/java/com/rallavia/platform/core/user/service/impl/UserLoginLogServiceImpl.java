/*
 * Persists and queries user login log entries as the Spring bean userLoginLogService and the
 * Hessian service "userLoginLog". save stamps the creation time. Every other method passes one
 * call to UserLoginLogMapper and, on failure, logs and rethrows it as MapperException.
 * findPageByKey counts matching rows first, then fetches the requested page into a new Pagination.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.UserLoginLogMapper;
import com.rallavia.platform.domain.user.entity.UserLoginLog;
import com.rallavia.platform.facade.user.UserLoginLogService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 登陆日志实现类
 * 
 * @Package com.rallavia.platform.core.user.service.impl
 */
@HessianService("userLoginLog")
@Service("userLoginLogService")
public class UserLoginLogServiceImpl implements UserLoginLogService {
	
	 /**
     * UserLoginLogMapper mapper.
     */
    @Autowired
    private UserLoginLogMapper userLoginLogMapper;
    
	/**
     * logger对象.
     */
    private Logger logger = LoggerFactory.getLogger(UserLoginLogServiceImpl.class);

	/**
	 * Sets createTime to the current server time before inserting, replacing any value the caller
	 * provided, and returns the same instance. A failed insert is wrapped in MapperException
	 * without logging.
	 */
	@Override
	public UserLoginLog save(UserLoginLog userLoginLog) {
		userLoginLog.setCreateTime(new Date());
		try {
			userLoginLogMapper.insert(userLoginLog);
			return userLoginLog;
		} catch(Exception e) {
			throw new MapperException(e);
		}
		
	}

	@Override
	public void delete(Long id) {
		try {
			userLoginLogMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			userLoginLogMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(UserLoginLog userLoginLog) {
		try {
			// Unlike save, update stamps no time.
			userLoginLogMapper.updateByPrimaryKeySelective(userLoginLog);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public UserLoginLog find(Long id) {
		try {
			return userLoginLogMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<UserLoginLog> find(Long[] ids) {
		List<UserLoginLog> result = new ArrayList<UserLoginLog>();
		try {
			return userLoginLogMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<UserLoginLog> findByKey(UserLoginLog userLoginLog) {
		List<UserLoginLog> result = new ArrayList<UserLoginLog>();
		try {
			return userLoginLogMapper.selectByKey(userLoginLog);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public Pagination<UserLoginLog> findPageByKey(Pagination<UserLoginLog> pagination, UserLoginLog userLoginLog) {
		// The count is taken before the try block, so failures there are not wrapped.
		int rows = userLoginLogMapper.countByKey(userLoginLog);
		Pagination<UserLoginLog> page = new Pagination<UserLoginLog>(rows);
		// The caller's pagination contributes only its current page; a new object sized by the
		// count is filled and returned. For example, 30 matching logs with page 1 requested give a
		// fresh Pagination over 30 rows at page 1.
		page.setCurrentPage(pagination.getCurrentPage());
		// 分页实体对象
		pagination = page;
		try {
			List<UserLoginLog> userLoginLogs = userLoginLogMapper.selectPageByKey(pagination, userLoginLog);
			pagination.setContent(userLoginLogs);
			return pagination;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

}
