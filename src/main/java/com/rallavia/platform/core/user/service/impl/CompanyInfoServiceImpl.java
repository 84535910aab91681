/*
 * Manages company information records through one injected mapper, marked both as a Spring service
 * bean and with HessianService. Insert, delete, lookup and paged search delegate directly, while
 * saveOrUpdate and findByUserId run the mapper's key search with an entity as filter and write or
 * return a row only on a single match. Exceptions inside try blocks are rethrown as
 * MapperException.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.CompanyInfoMapper;
import com.rallavia.platform.domain.user.entity.CompanyInfo;
import com.rallavia.platform.facade.user.CompanyInfoService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value = "companyInfo")
@Service(value = "companyInfoService")
public class CompanyInfoServiceImpl implements CompanyInfoService {

	@Autowired
	private CompanyInfoMapper companyInfoMapper;

	/**
	 * 日志记录器
	 */
	private Logger logger = LoggerFactory.getLogger(CompanyInfoServiceImpl.class);

	@Override
	public CompanyInfo save(CompanyInfo companyInfo) {
		try {
			// Insert errors are wrapped without logging.
			this.companyInfoMapper.insert(companyInfo);
			return companyInfo;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long id) {
		try {
			this.companyInfoMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			this.logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			this.companyInfoMapper.delete(ids);
		} catch (Exception e) {
			this.logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(CompanyInfo companyInfo) {
		try {
			// Calls updateByPrimaryKey, not the selective variant that saveOrUpdate uses, with the
			// argument's id choosing the row.
			this.companyInfoMapper.updateByPrimaryKey(companyInfo);
		} catch (Exception e) {
			this.logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public CompanyInfo saveOrUpdate(CompanyInfo companyInfo) {
		try {
			// The argument itself is the search filter. When exactly one row matches, its id is
			// copied in and only the non-null fields are updated; when none matches, the argument
			// is inserted.
			List<CompanyInfo> list = this.companyInfoMapper.selectByKey(companyInfo);
			if (list.size() == 1) {
				companyInfo.setId(list.get(0).getId());
				this.companyInfoMapper.updateByPrimaryKeySelective(companyInfo);
			} else if (list.isEmpty()) {
				this.companyInfoMapper.insert(companyInfo);
			}
			return companyInfo;
		} catch (Exception e) {
			this.logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public CompanyInfo find(Long id) {
		try {
			return this.companyInfoMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			this.logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<CompanyInfo> find(Long[] ids) {
		List<CompanyInfo> companyInfos = new ArrayList<CompanyInfo>();
		try {
			companyInfos = this.companyInfoMapper.select(ids);
		} catch (Exception e) {
			this.logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return companyInfos;
	}

	@Override
	public List<CompanyInfo> findByKey(CompanyInfo companyInfo) {
		// No default list is assigned here; the mapper's result is returned as is.
		List<CompanyInfo> companyInfos;
		try {
			companyInfos = this.companyInfoMapper.selectByKey(companyInfo);
		} catch (Exception e) {
			this.logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return companyInfos;
	}

	@Override
	public Pagination<CompanyInfo> findPageByKey(Pagination<CompanyInfo> pagination, CompanyInfo companyInfo) {
		// The count runs outside the try block, so its failures are not wrapped; only the current
		// page comes over from the argument into the new Pagination, which is returned.
		int rows = this.companyInfoMapper.countByKey(companyInfo);
		Pagination<CompanyInfo> page = new Pagination<CompanyInfo>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		Pagination<CompanyInfo> pageResult = page;
		try {
			List<CompanyInfo> companyInfos = this.companyInfoMapper.selectPageByKey(pageResult, companyInfo);
			pageResult.setContent(companyInfos);
		} catch (Exception e) {
			this.logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return pageResult;
	}

	@Override
	public CompanyInfo findByUserId(Long userId) {
		// A blank probe with only the user id set serves as the filter, unlike saveOrUpdate, which
		// passes the caller's whole entity to selectByKey.
		CompanyInfo companyInfo = new CompanyInfo();
		companyInfo.setUserId(userId);
		List<CompanyInfo> companyInfos = this.companyInfoMapper.selectByKey(companyInfo);
		// Zero or multiple matches return null, and mapper errors escape unwrapped.
		if(companyInfos.size() == 1) {
			return companyInfos.get(0);
		}
		return null;
	}

}
