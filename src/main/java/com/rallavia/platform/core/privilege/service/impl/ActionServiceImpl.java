/*
 * Implements action CRUD, counting and paging as a Spring bean published over Hessian, with each
 * public method handing off to ActionMapper. Every method follows one shape: URL-decoding of the
 * name on the incoming Action where it applies, the mapper call, then on any exception a log4j
 * error entry and a ManagerException built from the caught exception. findPage alone combines
 * calls, counting matches before fetching one page of rows.
 */
package com.rallavia.platform.core.privilege.service.impl;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.log.annotation.LogAnnotation;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.privilege.mapper.ActionMapper;
import com.rallavia.platform.domain.privilege.entity.Action;
import com.rallavia.platform.facade.privilege.ActionService;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 描述:操作管理接口实现
 */
@HessianService("action")
@Service("actionService")
@Transactional
public class ActionServiceImpl implements ActionService {
	/**
	 * Exposed remotely as "action". The transaction set on the class covers every public
	 * method here, the writes included.
	 */
	@Autowired
	private ActionMapper actionMapper;
	
	/**
	 * error(e) uses log4j's error(Object) overload, so each log entry carries the exception's
	 * string form rather than a stack trace.
	 */
	Logger logger = Logger.getLogger(this.getClass());
	@LogAnnotation
	public void save(Action action) {
		try {
			actionMapper.insert(action);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	@LogAnnotation
	public void save(List<Action> list) {
		try {
			actionMapper.insertBatch(list);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	/**
	 * Decoding rewrites the caller's Action before the update, so "a%20b" is stored and left on
	 * the object as "a b", and a "+" also turns into a space. A "%" not followed by two hex digits
	 * makes decode throw IllegalArgumentException, which is caught and wrapped like a database
	 * error.
	 */
	@LogAnnotation
	public void update(Action action) {
		try {
			//解码
			if(action.getActionName()!=null && !action.getActionName().equals(""))
				action.setActionName(URLDecoder.decode(action.getActionName(),"UTF-8"));
			actionMapper.updateByPrimaryKey(action);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	@LogAnnotation
	public void delete(Long id) {
		try {
			// A null id fails here and is wrapped like any other error.
			actionMapper.deleteByPrimaryKey(id);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
	}
	@LogAnnotation
	public void delete(List<Action> list) {
		try {
			actionMapper.deleteBatchByPrimaryKey(list);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	@LogAnnotation
	public Action find(Long id) {
		try {
			return actionMapper.selectByPrimaryKey(id);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
	}
	/**
	 * Counts through countByKey, while findPage sizes its result with countKey; these are two
	 * separate mapper methods.
	 */
	@LogAnnotation
	public Integer findCount(Action action) {
		try {
			return actionMapper.countByKey(action);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
	}
	@LogAnnotation
	public void update(List<Action> list) {
		try {
			actionMapper.updateBatchByPrimaryKey(list);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		
	}
	/**
	 * Returns a new Pagination, not the caller's: if countKey gives 45 at page size 10 with
	 * current page 3, new Pagination(45, 10) is set to page 3, put in the map under "page" beside
	 * "action", passed to selectPageByKey, and then filled with the rows it returns.
	 */
	@LogAnnotation
	public Pagination<Action> findPage(Pagination<Action> page, Action action) {
		try {
			//解码
			if(action.getActionName()!=null && !action.getActionName().equals(""))
				action.setActionName(URLDecoder.decode(action.getActionName(),"UTF-8"));	
			Pagination<Action> _page=new Pagination<Action>(actionMapper.countKey(action), page.getPageSize());
			_page.setCurrentPage(page.getCurrentPage());
			page=_page;
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("page", page);
			map.put("action", action);
			List<Action> content=actionMapper.selectPageByKey(map);
			page.setContent(content);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		return page;
	}
}
