/*
 * Adds nothing to the BaseService operations inherited for Department.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.Department;
import com.rallavia.platform.facade.BaseService;

public interface DepartmentService extends BaseService<Department> {
}
