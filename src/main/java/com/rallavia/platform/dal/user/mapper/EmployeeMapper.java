/*
 * Answers uniqueness checks on employee: each method counts rows with the given login name, mobile
 * or email and returns whether any exist.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.Employee;

import org.apache.ibatis.annotations.Select;

public interface EmployeeMapper extends BaseMapper<Employee> {

	/** 登录名是否已有员工使用 */
	@Select("SELECT COUNT(*) > 0 FROM employee WHERE login_name = #{loginName}")
	boolean checkloginName(String loginName);

	/**
	 * A null mobile compares as unknown in SQL, so it yields false.
	 */
	@Select("SELECT COUNT(*) > 0 FROM employee WHERE mobile = #{mobile}")
	boolean checkMobile(String mobile);

	@Select("SELECT COUNT(*) > 0 FROM employee WHERE email = #{email}")
	boolean checkEmail(String email);
}
