/*
 * Handles resource records as a Spring bean published over Hessian, each method issuing one
 * ResourceMapper call. Writes, find and findCount log failures through log4j and rethrow them as
 * ManagerException, while findPage catches only UnsupportedEncodingException and lets other
 * exceptions pass through. Text fields are URL-decoded as UTF-8 on the caller's object before use,
 * so the object a caller passes is changed by the call.
 */
package com.rallavia.platform.core.privilege.service.impl;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.log.annotation.LogAnnotation;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.privilege.mapper.ResourceMapper;
import com.rallavia.platform.domain.privilege.entity.Resource;
import com.rallavia.platform.facade.privilege.ResourceService;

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
 * 描述:资源服务实现接口
 */
@HessianService("resource")
@Service("resourceService")
@Transactional
public class ResourceServiceImpl implements ResourceService {
	/**
	 * Exposed remotely as "resource". The transaction on the class applies to every
	 * public method, the writes included.
	 */
	@Autowired
	private ResourceMapper resourceMapper;
	
	Logger logger = Logger.getLogger(this.getClass());
	@LogAnnotation
	public void save(Resource resource) {
		try {
			resourceMapper.insert(resource);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	@LogAnnotation
	public void save(List<Resource> list) {
		try {
			resourceMapper.insertBatch(list);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	/**
	 * authName and name are decoded separately, each only when non-empty; for example, "%2Fhome"
	 * becomes "/home". A malformed escape in either throws IllegalArgumentException, which is
	 * caught and wrapped like a mapper failure, and the update is not reached.
	 */
	@LogAnnotation
	public void update(Resource resource) {
		try {
			//解码
			if(resource.getAuthName()!=null && !resource.getAuthName().equals(""))
				resource.setAuthName(URLDecoder.decode(resource.getAuthName(),"UTF-8"));
			if(resource.getName()!=null && !resource.getName().equals(""))
				resource.setName(URLDecoder.decode(resource.getName(),"UTF-8"));						
			resourceMapper.updateByPrimaryKey(resource);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	@LogAnnotation
	public void delete(Long id) {
		try {
			resourceMapper.deleteByPrimaryKey(id);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
	}
	@LogAnnotation
	public void delete(List<Resource> list) {
		try {
			resourceMapper.deleteBatchByPrimaryKey(list);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	@LogAnnotation
	public Resource find(Long id) {
		try {
			return resourceMapper.selectByPrimaryKey(id);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
	}
	/**
	 * Uses countByKey, the same count findPage relies on to size its result.
	 */
	@LogAnnotation
	public Integer findCount(Resource resource) {
		try {
			return resourceMapper.countByKey(resource);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
	}
	@LogAnnotation
	public void update(List<Resource> list) {
		try {
			resourceMapper.updateBatchByPrimaryKey(list);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	/**
	 * Only name is decoded for the filter. With 23 matches from countByKey, page size 10 and
	 * current page 3, new Pagination(23, 10) is set to page 3, passed to selectPageByExample under
	 * "page" with the filter under "resource", and filled with the returned rows.
	 */
	@LogAnnotation
	public Pagination<Resource> findPage(Pagination<Resource> page, Resource resource) {
		try {
			//解码
			if(resource.getName()!=null && !resource.getName().equals(""))
				resource.setName(URLDecoder.decode(resource.getName(),"UTF-8"));				
			Pagination<Resource> _page=new Pagination<Resource>(resourceMapper.countByKey(resource), page.getPageSize());
			_page.setCurrentPage(page.getCurrentPage());
			page=_page;
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("page", page);
			map.put("resource", resource);
			List<Resource> content=resourceMapper.selectPageByExample(map);
			page.setContent(content);	
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return page;
	}
}
