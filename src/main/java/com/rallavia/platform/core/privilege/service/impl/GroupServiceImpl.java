/*
 * Serves group records as a Spring bean published over Hessian, delegating each call to a single
 * GroupMapper method. All methods share one pattern: any exception is logged through log4j and
 * rethrown as a ManagerException made from it. findPage chains two queries, a count with countKey
 * and a page fetch with selectPageByKey, and findCount uses the same countKey query.
 */
package com.rallavia.platform.core.privilege.service.impl;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.log.annotation.LogAnnotation;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.privilege.mapper.GroupMapper;
import com.rallavia.platform.domain.privilege.entity.Group;
import com.rallavia.platform.facade.privilege.GroupService;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 描述:组服务接口实现
 */
@HessianService("group")
@Service("groupService")
@Transactional
public class GroupServiceImpl implements GroupService {
	/**
	 * Exposed remotely as "group". The class-level transaction also applies to save,
	 * update and delete.
	 */
	@Autowired
	private GroupMapper groupMapper;
	Logger logger = Logger.getLogger(this.getClass());
	@LogAnnotation
	public void save(Group group) {
		try {			
			groupMapper.insert(group );			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	@LogAnnotation
	public void save(List<Group> list) {
		try {			
			groupMapper.insertBatch(list);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	/**
	 * groupName is URL-decoded as UTF-8 on the caller's object before the update, so "x%2By" is
	 * saved as "x+y" while a bare "+" turns into a space; null and empty names go through
	 * untouched.
	 */
	@LogAnnotation
	public void update(Group group) {
		try {
			//解码
			if(group.getGroupName()!=null && !group.getGroupName().equals(""))
				group.setGroupName(URLDecoder.decode(group.getGroupName(),"UTF-8"));			
			groupMapper.updateByPrimaryKey(group);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	@LogAnnotation
	public void delete(Long id) {
		try {
			groupMapper.deleteByPrimaryKey(id);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	@LogAnnotation
	public void delete(List<Group> list) {
		try {
			groupMapper.deleteBatchByPrimaryKey(list);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	@LogAnnotation
	public Group find(Long id) {
		try {
			return groupMapper.selectByPrimaryKey(id);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
	}
	@LogAnnotation
	public Integer findCount(Group group) {
		try {
			return groupMapper.countKey(group);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
	}
	@LogAnnotation
	public void update(List<Group> list) {
		try {
			groupMapper.updateBatchByPrimaryKey(list);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	/**
	 * The result is a new Pagination built from the count and the caller's page size, with the
	 * caller's current page copied onto it; for example, 12 matches at size 5 on page 2 yield new
	 * Pagination(12, 5) set to page 2, whose content is then the rows selectPageByKey returns. The
	 * caller's page object is not filled.
	 */
	@LogAnnotation
	public Pagination<Group> findPage(Pagination<Group> page, Group group) {
		try {
			//解码
			if(group.getGroupName()!=null && !group.getGroupName().equals(""))
				group.setGroupName(URLDecoder.decode(group.getGroupName(),"UTF-8"));			
			Pagination<Group> _page=new Pagination<Group>(groupMapper.countKey(group), page.getPageSize());
			_page.setCurrentPage(page.getCurrentPage());
			page=_page;
			// page already refers to the new Pagination here, so that is the one the query
			// receives under "page", with the filter under "group".
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("page", page);
			map.put("group", group);
			List<Group> content=groupMapper.selectPageByKey(map);
			page.setContent(content);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		return page;
		
	}

}
