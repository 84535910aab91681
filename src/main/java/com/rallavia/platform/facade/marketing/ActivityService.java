/*
 * Declares CRUD for Activity records outside BaseService, together with two parameterless status
 * job entry points and a store lookup that returns ActivityView objects rather than Activity
 * entities.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.Activity;
import com.rallavia.platform.domain.marketing.entity.ActivityExample;
import com.rallavia.platform.domain.marketing.view.ActivityView;

import java.util.List;

public interface ActivityService {

	int deleteByPrimaryKey(Long id);

	int insert(Activity record);

	int insertSelective(Activity record);

	List<Activity> selectByExample(ActivityExample example);

	Activity selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(Activity record);

	int updateByPrimaryKey(Activity record);

	void updateStartStatusJob();

	void updateEndStatusJob();

	/**
	 * Has the same signature as ActivityViewService.findByStoreId and returns views, not Activity
	 * entities.
	 */
	List<ActivityView> findByStoreId(Long storeId);
}
