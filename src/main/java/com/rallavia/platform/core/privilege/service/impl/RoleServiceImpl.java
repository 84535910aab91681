/*
 * Implements role management as a Spring bean published over Hessian, with one RoleMapper call per
 * method. Every method wraps its work in the same try block, logging any exception via log4j and
 * rethrowing it as a ManagerException. update and findPage URL-decode text fields on the incoming
 * Role first, and findPage pairs countKey with selectPageByKey to return a freshly built page.
 */
package com.rallavia.platform.core.privilege.service.impl;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.log.annotation.LogAnnotation;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.privilege.mapper.RoleMapper;
import com.rallavia.platform.domain.privilege.entity.Role;
import com.rallavia.platform.facade.privilege.RoleService;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 描述:角色服务接口实现
 */
@HessianService("role")
@Service("roleService")
@Transactional
public class RoleServiceImpl implements RoleService {
	/**
	 * Exposed remotely as "role". The class-level transaction also covers save, update
	 * and delete.
	 */
	@Autowired
	private RoleMapper roleMapper;
	Logger logger = Logger.getLogger(this.getClass());
	@LogAnnotation
	public void save(Role role) {
		try {
			roleMapper.insert(role);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	@LogAnnotation
	public void save(List<Role> list) {
		try {
			roleMapper.insertBatch(list);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	/**
	 * roleName and description are each decoded only when non-empty, so a null or empty value
	 * passes to the mapper as is; "admin%20role" becomes "admin role", on the caller's object too.
	 */
	@LogAnnotation
	public void update(Role role) {
		try {
			//解码
			if(role.getRoleName()!=null && !role.getRoleName().equals(""))
				role.setRoleName(URLDecoder.decode(role.getRoleName(),"UTF-8"));
			if(role.getDescription()!=null && !role.getDescription().equals(""))
				role.setDescription(URLDecoder.decode(role.getDescription(),"UTF-8"));			
			roleMapper.updateByPrimaryKey(role);		
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	@LogAnnotation
	public void delete(Long id) {
		try {
			roleMapper.deleteByPrimaryKey(id);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
	}
	@LogAnnotation
	public void delete(List<Role> list) {
		try {
			roleMapper.deleteBatchByPrimaryKey(list);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	@LogAnnotation
	public Role find(Long id) {
		try {
			return roleMapper.selectByPrimaryKey(id);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
	}
	/**
	 * countKey is the same query findPage uses to size its result, so both totals come from one
	 * mapper method.
	 */
	@LogAnnotation
	public Integer findCount(Role role) {
		try {
			return roleMapper.countKey(role);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
	}
	@LogAnnotation
	public void update(List<Role> list) {
		try {
			roleMapper.updateBatchByPrimaryKey(list);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	/**
	 * Only roleName is decoded, not description. For 8 matches at page size 5 on page 2, the
	 * result is new Pagination(8, 5) set to page 2 and filled with selectPageByKey's rows; the
	 * caller's page is left without content.
	 */
	@LogAnnotation
	public Pagination<Role> findPage(Pagination<Role> page, Role role) {
		try {
			//解码
			if(role.getRoleName()!=null && !role.getRoleName().equals(""))
				role.setRoleName(URLDecoder.decode(role.getRoleName(),"UTF-8"));						
			Pagination<Role> _page=new Pagination<Role>(roleMapper.countKey(role), page.getPageSize());
			_page.setCurrentPage(page.getCurrentPage());
			page=_page;
			// The query reads its inputs by key: "page" for the new Pagination and "role" for the
			// filter.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("page", page);
			map.put("role", role);
			List<Role> content=roleMapper.selectPageByKey(map);
			page.setContent(content);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
		return page;
	}

}
