/*
 * Offers paged search, counting and single-row create, read, update and delete for login trace
 * records in the database through LoginTraceMapper. findPageByKey sizes the page with count and
 * then fetches that page's rows with the same LoginTrace filter in a LoginTraceExample.
 */
package com.rallavia.platform.core.sso.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sso.mapper.LoginTraceMapper;
import com.rallavia.platform.domain.sso.entity.LoginTrace;
import com.rallavia.platform.domain.sso.entity.LoginTraceExample;
import com.rallavia.platform.facade.sso.LoginTraceService;
import com.rallavia.platform.facade.user.UserLoginLogService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("loginTrace")
@Service("loginTraceService")
public class LoginTraceServiceImpl implements LoginTraceService {

	@Autowired
	private LoginTraceMapper loginTraceMapper;
	
	private UserLoginLogService userLoginLogService;
	
	public Pagination<LoginTrace> findPageByKey(Pagination<LoginTrace> page,
			LoginTrace loginTrace) {
		
		LoginTraceExample example = new LoginTraceExample();
		// count runs first with the same filter, giving the total for the new Pagination. The page
		// query below then returns only the rows of the caller's current page.
		Pagination<LoginTrace> pagen = new Pagination<LoginTrace>(count(loginTrace), page.getPageSize());
		pagen.setCurrentPage(page.getCurrentPage());
		Pagination<LoginTrace> pagination = pagen;
		example.setPage(pagination);
		example.setLoginTrace(loginTrace);
		List<LoginTrace> LoginTraces = loginTraceMapper.selectPageByExample(example);
		pagination.setContent(LoginTraces);
		return pagination;
	}
	
	public int count(LoginTrace loginTrace) {
		LoginTraceExample example = new LoginTraceExample();
		example.setLoginTrace(loginTrace);
		return loginTraceMapper.countByExample(example);
	}

	public LoginTrace save(LoginTrace loginTrace) {
		// Both times are set at save, each from its own new Date, so they can differ by a few
		// milliseconds. Any values from the caller are replaced.
		loginTrace.setLoginTime(new Date());
		loginTrace.setLogoutTime(new Date());
		loginTraceMapper.insert(loginTrace);
		return loginTrace;
	}

	public void update(LoginTrace loginTrace) {
		loginTraceMapper.updateByPrimaryKey(loginTrace);
	}

	public void delete(Long id) {
		// A null id is skipped, so the mapper is never called with it.
		if(id != null){
			loginTraceMapper.deleteByPrimaryKey(id);			
		}
	}

	public LoginTrace findOne(Long id) {
		return loginTraceMapper.selectByPrimaryKey(id);
	}

	public LoginTraceMapper getLoginTraceMapper() {
		return loginTraceMapper;
	}

	public void setLoginTraceMapper(LoginTraceMapper loginTraceMapper) {
		// Replaces the autowired mapper that every query and write in this class uses.
		this.loginTraceMapper = loginTraceMapper;
	}
	
}
