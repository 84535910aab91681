/*
 * Extends the generic BaseService operations on Province with one lookup that returns the Province
 * list for a given parent id.
 */
package com.rallavia.platform.facade.configure;

import com.rallavia.platform.domain.configure.entity.Province;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface ProvinceService extends BaseService<Province> {

	List<Province> findByParentId(Long parentId);
}
