/*
 * Extends BaseService for Employee with three boolean checks, on login name, mobile and email, and
 * a lookup by login name.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.Employee;
import com.rallavia.platform.facade.BaseService;

public interface EmployeeService extends BaseService<Employee> {

	boolean checkloginName(String loginName);

	boolean checkMobile(String mobile);

	boolean checkEmail(String email);

	Employee findByLoginName(String loginName);
}
