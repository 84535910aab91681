/*
 * Declares primary-key CRUD for Meal outside BaseService, together with store and user lookups, a
 * paged query and two parameterless status jobs.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.marketing.entity.Meal;
import com.rallavia.platform.domain.marketing.view.MealView;

import java.util.List;

public interface MealService {

	int deleteByPrimaryKey(Long id);

	int insert(Meal record);

	int insertSelective(Meal record);

	Meal selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(Meal record);

	int updateByPrimaryKey(Meal record);

	List<MealView> findByStoreId(Long storeId);

	/**
	 * Takes a Meal filter and an int page number rather than a Pagination object, unlike the paged
	 * finders of the other services here.
	 */
	Pagination<Meal> selectByPage(Meal meal, int pageNo);

	List<Meal> selectByUserId(Long userId);

	void updateStartStatusJob();

	void updateEndStatusJob();
}
