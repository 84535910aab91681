/*
 * Exposes employee records as the Spring bean "employeeService", also tagged
 * @HessianService("employee"), and turns each call into one or two EmployeeMapper calls. save sets
 * defaults and hashes the password before inserting, while the other writes and the lookups pass
 * their arguments straight to the mapper. Failures inside try blocks are rethrown as
 * MapperException, and are logged everywhere except save. The count in findPageByKey, the three
 * check methods and findByLoginName call the mapper outside any try, so their exceptions reach the
 * caller unwrapped.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DigestUtils;
import com.rallavia.platform.dal.user.mapper.EmployeeMapper;
import com.rallavia.platform.domain.user.EmployeeEnum;
import com.rallavia.platform.domain.user.entity.Employee;
import com.rallavia.platform.facade.user.EmployeeService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("employee")
@Service("employeeService")
public class EmployeeServiceImpl implements EmployeeService{
	@Autowired
	private EmployeeMapper employeeMapper;
	private Logger logger= LoggerFactory.getLogger(getClass());
	@Override
	public Employee save(Employee employee) {
		// Status name and id both come from STATUS_NORMAL and overwrite whatever the caller set.
		employee.setStatus(EmployeeEnum.STATUS_NORMAL.getName());
		employee.setStatusId(EmployeeEnum.STATUS_NORMAL.getId());
		// The MD5 hex digest replaces the plain password on the caller's own object, so the
		// returned employee carries the hash, and saving the same object twice would hash the
		// hash.
		String password = DigestUtils.md5Hex(employee.getPassword());
		employee.setPassword(password);
		employee.setCreateTime(new Date());
		try {
			employeeMapper.insert(employee);
			return employee;
		} catch (Exception e) {
			// The insert failure is wrapped without being logged, unlike the other methods.
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long id) {
		try {
			employeeMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			employeeMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(Employee employee) {
		try {
			employeeMapper.updateByPrimaryKeySelective(employee);
		} catch (Exception e) {
			logger.error("update..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public Employee find(Long id) {
		try {
			return employeeMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}
	@Override
	public List<Employee> find(Long[] ids) {
		List<Employee> employees=new ArrayList<Employee>();
		try {
			employees=employeeMapper.select(ids);
		 return employees;
		} catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}
	@Override
	public List<Employee> findByKey(Employee employee) {
		List<Employee> employees=new ArrayList<Employee>();
		try {
			employees=employeeMapper.selectByKey(employee);
			return employees;
		} catch (Exception e) {
			logger.error("findByKey..{}",e);
			throw new MapperException(e);
		}
	}
	@Override
	public Pagination<Employee> findPageByKey(Pagination<Employee> pagination,
			Employee employee) {
		// Counted before the try block, so a failure here escapes as the mapper's own exception
		// rather than a MapperException.
		int rows=employeeMapper.countByKey(employee);
		// Builds a new page from the row count and copies only the caller's current page. The
		// caller's object is not filled in, so callers must use the returned page.
		Pagination<Employee> page=new Pagination<Employee>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		pagination=page;
		try {
			List<Employee> employees=employeeMapper.selectPageByKey(pagination, employee);
			pagination.setContent(employees);
			return pagination;
		} catch (Exception e) {
			logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public boolean checkloginName(String loginName) {
		boolean exists=employeeMapper.checkloginName(loginName);
		return exists;
	}
	
	@Override
	public boolean checkMobile(String mobile) {
		boolean exists=employeeMapper.checkMobile(mobile);
		return exists;
	}
	
	@Override
	public boolean checkEmail(String email) {
		boolean exists=employeeMapper.checkEmail(email);
		return exists;
	}
	
	@Override
	public Employee findByLoginName(String loginName) {
		// A probe with only loginName set serves as the search criteria for selectByKey.
		Employee userInfo = new Employee();
		userInfo.setLoginName(loginName);
		List<Employee> userInfos = employeeMapper.selectByKey(userInfo);
		// A single match is returned; no match and several matches both give null, so two rows
		// sharing a login name yield null rather than the first row.
		return userInfos.size() == 1 ? userInfos.get(0) : null;
	}
}
