/*
 * Extends BaseService for ConfigureItems with three argument-less lookups, a
 * ConfigureDishesTagWrap and two lists of ConfigureItems, so what they select is fixed by the
 * implementation.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.configure.entity.ConfigureItems;
import com.rallavia.platform.domain.store.wrap.ConfigureDishesTagWrap;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface ConfigureItemsService extends BaseService<ConfigureItems> {

	ConfigureDishesTagWrap findDishesTagWrapByKey();

	List<ConfigureItems> findConfigureStoreService();

	List<ConfigureItems> findConfigureStoreEnv();
}
