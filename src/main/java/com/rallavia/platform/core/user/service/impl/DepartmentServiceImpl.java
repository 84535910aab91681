/*
 * Handles insert, delete, lookup, update and paged search of department records by delegating to
 * one injected mapper, marked both as a Spring service bean and with HessianService. There is no
 * upsert. Each method maps onto a single mapper call, except paged search, which counts first and
 * then fetches. Failures inside try blocks are rethrown as MapperException.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.DepartmentMapper;
import com.rallavia.platform.domain.user.entity.Department;
import com.rallavia.platform.facade.user.DepartmentService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value = "department")
@Service(value = "departmentService")
public class DepartmentServiceImpl implements DepartmentService {

	@Autowired
	private DepartmentMapper departmentMapper;

	/**
	 * 日志记录器
	 */
	private Logger logger = LoggerFactory.getLogger(DepartmentServiceImpl.class);

	@Override
	public Department save(Department department) {
		try {
			// The passed instance is returned after insert; failures are wrapped without logging.
			this.departmentMapper.insert(department);
			return department;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long id) {
		try {
			this.departmentMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			this.logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			// Bulk delete passes the whole id array to one mapper call.
			this.departmentMapper.delete(ids);
		} catch (Exception e) {
			this.logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(Department department) {
		try {
			// Selective update keyed by the argument's id.
			this.departmentMapper.updateByPrimaryKeySelective(department);
		} catch (Exception e) {
			this.logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public Department find(Long id) {
		try {
			return this.departmentMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			this.logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Department> find(Long[] ids) {
		List<Department> departments = new ArrayList<Department>();
		try {
			// The empty list above is replaced by the mapper result or dropped when the call
			// throws.
			departments = this.departmentMapper.select(ids);
		} catch (Exception e) {
			this.logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return departments;
	}

	@Override
	public List<Department> findByKey(Department department) {
		List<Department> departments = new ArrayList<Department>();
		try {
			departments = this.departmentMapper.selectByKey(department);
		} catch (Exception e) {
			this.logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return departments;
	}

	@Override
	public Pagination<Department> findPageByKey(Pagination<Department> pagination, Department department) {
		// Row counting happens outside the try block, so its errors reach callers unwrapped. The
		// returned Pagination is a new object built from the total count, with only the current
		// page copied from the argument, and the fetched content set on it.
		int rows = this.departmentMapper.countByKey(department);
		Pagination<Department> page = new Pagination<Department>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		Pagination<Department> pageResult = page;
		try {
			List<Department> departments = this.departmentMapper.selectPageByKey(pageResult, department);
			pageResult.setContent(departments);
		} catch (Exception e) {
			this.logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return pageResult;
	}

}
