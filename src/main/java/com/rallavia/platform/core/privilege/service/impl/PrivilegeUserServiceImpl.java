/*
 * Manages user records for the privilege module as a Spring bean published over Hessian, with each
 * method mapped to one UserMapper call. Most methods log an exception through log4j and rethrow it
 * as a ManagerException; findPage differs by catching only UnsupportedEncodingException.
 * Single-user saves are stamped with a creation time from DateProvider.DEFAULT, and update and
 * findPage URL-decode text fields on the caller's object before use.
 */
package com.rallavia.platform.core.privilege.service.impl;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.log.annotation.LogAnnotation;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DateProvider;
import com.rallavia.platform.dal.privilege.mapper.UserMapper;
import com.rallavia.platform.domain.privilege.entity.User;
import com.rallavia.platform.facade.privilege.PrivilegeUserService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 描述:权限用户服务接口实现
 */
@HessianService("privilegeUser")
@Service("privilegeUserService")
@Transactional
public class PrivilegeUserServiceImpl implements PrivilegeUserService {
	/**
	 * Exposed remotely as "privilegeUser". The transaction on the class covers the write
	 * methods as well.
	 */
	@Autowired
	private UserMapper userMapper;
	Logger logger = Logger.getLogger(this.getClass());
	/**
	 * createTime is always overwritten with the provider's date, so a value set by the caller
	 * never reaches insert.
	 */
	@LogAnnotation
	public void save(User user) {
		try {
			user.setCreateTime(DateProvider.DEFAULT.getDate());
			userMapper.insert(user);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	/**
	 * The batch insert does not stamp createTime; each User goes to insertBatch as supplied.
	 */
	@LogAnnotation
	public void save(List<User> list) {
		try {
			userMapper.insertBatch(list);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	/**
	 * loginName and name are each decoded as UTF-8 only when non-empty, so "a%20b" becomes "a b";
	 * decoding a value that is already plain text still turns any "+" into a space.
	 */
	@LogAnnotation
	public void update(User user) {
		try {
			//解码
			if(user.getLoginName()!=null && !user.getLoginName().equals(""))
				user.setLoginName(URLDecoder.decode(user.getLoginName(),"UTF-8"));
			if(user.getName()!=null && !user.getName().equals(""))
				user.setName(URLDecoder.decode(user.getName(),"UTF-8"));
			userMapper.updateByPrimaryKey(user);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	@LogAnnotation
	public void delete(Long id) {
		try {
			userMapper.deleteByPrimaryKey(id);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
	}
	@LogAnnotation
	public void delete(List<User> list) {
		try {
			userMapper.deleteBatchByPrimaryKey(list);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	@LogAnnotation
	public User find(Long id) {
		try {
			return userMapper.selectByPrimaryKey(id);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
	}
	@LogAnnotation
	public Integer findCount(User user) {
		try {
			return userMapper.countByKey(user);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
	}
	@LogAnnotation
	public void update(List<User> list) {
		try {
			userMapper.updateBatchByPrimaryKey(list);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	/**
	 * Only loginName is decoded here, not name. Any other exception, such as
	 * IllegalArgumentException from a malformed escape or an error from the mapper, leaves this
	 * method unwrapped and unlogged.
	 */
	@LogAnnotation
	public Pagination<User> findPage(Pagination<User> page, User user) {
		try {
			//解码
			if(user.getLoginName()!=null && !user.getLoginName().equals(""))
				user.setLoginName(URLDecoder.decode(user.getLoginName(),"UTF-8"));			
			Pagination<User> _page=new Pagination<User>(userMapper.countByKey(user), page.getPageSize());
			_page.setCurrentPage(page.getCurrentPage());
			page=_page;
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("page", page);
			map.put("user", user);
			List<User> content=userMapper.selectPageByExample(map);
			page.setContent(content);	
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return page;
	}
}
