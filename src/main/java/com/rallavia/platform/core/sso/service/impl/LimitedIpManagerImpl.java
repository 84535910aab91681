/*
 * Offers paged search, counting and single-row create, read, update and delete for limited-IP
 * records in the database through LimitedIpMapper. The caller's LimitedIp acts as the filter,
 * carried in a LimitedIpExample.
 */
package com.rallavia.platform.core.sso.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sso.mapper.LimitedIpMapper;
import com.rallavia.platform.domain.sso.entity.LimitedIp;
import com.rallavia.platform.domain.sso.entity.LimitedIpExample;
import com.rallavia.platform.facade.sso.LimitedIpService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("limitedIp")
@Service("limitedIpService")
public class LimitedIpManagerImpl implements LimitedIpService {
	@Autowired
	private LimitedIpMapper limitedIpMapper;

	public Pagination<LimitedIp> findPage(Pagination<LimitedIp> page,
			LimitedIp limitedIp) {
		LimitedIpExample example = new LimitedIpExample();
		// The total row count is taken first with the same filter, so the page knows its size
		// before the page query runs. Only the caller's page size and current page are reused.
		Pagination<LimitedIp> pagen = new Pagination<LimitedIp>(count(limitedIp), page.getPageSize());
		pagen.setCurrentPage(page.getCurrentPage());
		Pagination<LimitedIp> pagination = pagen;
		example.setPage(pagination);
		example.setLimitedIp(limitedIp);
		List<LimitedIp> PwdErrorItems = limitedIpMapper.selectPageByExample(example);
		pagination.setContent(PwdErrorItems);
		return pagination;
	}
	
	public int count(LimitedIp limitedIp) {
		LimitedIpExample example = new LimitedIpExample();
		example.setLimitedIp(limitedIp);
		return limitedIpMapper.countByExample(example);
	}


	public LimitedIp save(LimitedIp limitedIp) {
		// The creation time is set here and overwrites any value the caller supplied.
		limitedIp.setCreateTime(new Date());
		limitedIpMapper.insert(limitedIp);
		return limitedIp;
	}

	public void update(LimitedIp LimitedIp) {
		limitedIpMapper.updateByPrimaryKey(LimitedIp);
	}

	public Integer delete(Long id) {
		// A null id is skipped, so the mapper is never called with it.
		if(id != null){
			limitedIpMapper.deleteByPrimaryKey(id);			
		}
		return null;
	}

	public LimitedIp findOne(Long id) {
		return limitedIpMapper.selectByPrimaryKey(id);
	}
}
