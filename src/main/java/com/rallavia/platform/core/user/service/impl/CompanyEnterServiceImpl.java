/*
 * Handles company entry records through one injected mapper, marked both as a Spring service bean
 * and with HessianService. User id serves as the matching key: update falls back to a user-id
 * lookup when no id is given, saveOrUpdate chooses between update and insert by the number of rows
 * for that user, and findByUserId returns a record only for a single match. Exceptions inside try
 * blocks are rethrown as MapperException.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.CompanyEnterMapper;
import com.rallavia.platform.domain.user.entity.CompanyEnter;
import com.rallavia.platform.facade.user.CompanyEnterService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value = "companyEnter")
@Service(value = "companyEnterService")
public class CompanyEnterServiceImpl implements CompanyEnterService {

	@Autowired
	private CompanyEnterMapper companyEnterMapper;

	/**
	 * 日志记录器
	 */
	private Logger logger = LoggerFactory.getLogger(CompanyEnterServiceImpl.class);

	@Override
	public CompanyEnter save(CompanyEnter companyEnter) {
		try {
			this.companyEnterMapper.insert(companyEnter);
			return companyEnter;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long id) {
		try {
			this.companyEnterMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			this.logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			this.companyEnterMapper.delete(ids);
		} catch (Exception e) {
			this.logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(CompanyEnter companyEnter) {
		try {
			// Without an id, the row is found by user id, and only a single match is updated after
			// its id is copied into the argument; zero or several matches leave the table
			// untouched and raise no error. With an id, the selective update runs directly.
			if (companyEnter.getId() == null) {
				List<CompanyEnter> list = this.companyEnterMapper.selectByUserId(companyEnter.getUserId());
				if (list.size() == 1) {
					Long id = list.get(0).getId();
					companyEnter.setId(id);
					this.companyEnterMapper.updateByPrimaryKeySelective(companyEnter);
				}
			} else {
				this.companyEnterMapper.updateByPrimaryKeySelective(companyEnter);
			}
		} catch (Exception e) {
			this.logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public CompanyEnter saveOrUpdate(CompanyEnter companyEnter) {
		try {
			List<CompanyEnter> list = this.companyEnterMapper.selectByUserId(companyEnter.getUserId());
			// One row for the user means a selective update of that row; zero rows, or two or
			// more, insert the argument. For example, a user with no entry gets one inserted, and
			// a second call then finds exactly one row and updates it.
			if (list.size() == 1) {
				Long id = list.get(0).getId();
				companyEnter.setId(id);
				this.companyEnterMapper.updateByPrimaryKeySelective(companyEnter);
			} else {
				this.companyEnterMapper.insert(companyEnter);
			}
			return companyEnter;
		} catch (Exception e) {
			this.logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public CompanyEnter find(Long id) {
		try {
			return this.companyEnterMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			this.logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<CompanyEnter> find(Long[] ids) {
		List<CompanyEnter> companyEnters = new ArrayList<CompanyEnter>();
		try {
			companyEnters = this.companyEnterMapper.select(ids);
		} catch (Exception e) {
			this.logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return companyEnters;
	}

	@Override
	public List<CompanyEnter> findByKey(CompanyEnter companyEnter) {
		List<CompanyEnter> companyEnters = new ArrayList<CompanyEnter>();
		try {
			companyEnters = this.companyEnterMapper.selectByKey(companyEnter);
		} catch (Exception e) {
			this.logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return companyEnters;
	}

	@Override
	public Pagination<CompanyEnter> findPageByKey(Pagination<CompanyEnter> pagination, CompanyEnter companyEnter) {
		// The count is taken before the try block, so its failures are neither logged nor wrapped
		// in MapperException; only the current page is copied from the argument into the new
		// Pagination.
		int rows = this.companyEnterMapper.countByKey(companyEnter);
		Pagination<CompanyEnter> page = new Pagination<CompanyEnter>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		Pagination<CompanyEnter> pageResult = page;
		try {
			List<CompanyEnter> companyEnters = this.companyEnterMapper.selectPageByKey(pageResult, companyEnter);
			pageResult.setContent(companyEnters);
		} catch (Exception e) {
			this.logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return pageResult;
	}

	@Override
	public CompanyEnter findByUserId(Long userId) {
		List<CompanyEnter> companyEnters = this.companyEnterMapper.selectByUserId(userId);
		// Null is returned for zero or multiple matches, and mapper errors here escape unwrapped.
		if(companyEnters.size() == 1) {
			return companyEnters.get(0);
		}
		return null;
	}

}
