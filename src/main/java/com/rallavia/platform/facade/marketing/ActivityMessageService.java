/*
 * Declares record-level access to ActivityMessage without extending BaseService. It covers delete,
 * insert and update by primary key, queries by an ActivityMessageExample or by key fields, a store
 * lookup, and two parameterless job entry points.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.ActivityMessage;
import com.rallavia.platform.domain.marketing.entity.ActivityMessageExample;

import java.util.List;

public interface ActivityMessageService {

	int deleteByPrimaryKey(Long id);

	int insert(ActivityMessage record);

	List<ActivityMessage> selectByExample(ActivityMessageExample example);

	ActivityMessage selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(ActivityMessage record);

	int updateByPrimaryKey(ActivityMessage record);

	/**
	 * Takes no arguments and returns nothing, so any records it changes are chosen inside the
	 * implementation and not by the caller.
	 */
	void updateStartStatusJob();

	void updateEndStatusJob();

	List<ActivityMessage> selectByKey(ActivityMessage activityMessage);

	/**
	 * Returns a single ActivityMessage for a store id rather than a list.
	 */
	ActivityMessage selectByStoreId(Long storeId);
}
