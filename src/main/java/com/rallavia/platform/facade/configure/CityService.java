/*
 * Adds city lookups by a pair of names, by parent id, and for business cities, plus a
 * findAllByParentId variant beside findByParentId.
 */
package com.rallavia.platform.facade.configure;

import com.rallavia.platform.domain.configure.entity.City;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface CityService extends BaseService<City> {

	City findByNames(String charName, String areaName);

	List<City> findByParentId(Long parentId);

	List<City> findBusinessCity();

	List<City> findAllByParentId(Long parentId);
}
