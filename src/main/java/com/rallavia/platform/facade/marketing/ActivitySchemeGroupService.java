/*
 * Declares data access for ActivitySchemeGroup records without extending BaseService. It covers
 * single and batch inserts, example-based queries, and updates by primary key or by scheme group
 * id. It also works with ActivitySchemeGroupWrap, inserting from a wrap and returning a collection
 * of wraps for an example query.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.ActivitySchemeGroup;
import com.rallavia.platform.domain.marketing.entity.ActivitySchemeGroupExample;
import com.rallavia.platform.domain.marketing.wrap.ActivitySchemeGroupWrap;

import java.util.Collection;
import java.util.List;

public interface ActivitySchemeGroupService {

	int deleteByPrimaryKey(Long id);

	int insert(ActivitySchemeGroup record);

	/**
	 * Takes the whole list in one call and returns an int, typed like the single insert's result.
	 */
	int insertBatch(List<ActivitySchemeGroup> records);

	List<ActivitySchemeGroup> selectByExample(ActivitySchemeGroupExample example);

	ActivitySchemeGroup selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(ActivitySchemeGroup record);

	int updateByPrimaryKey(ActivitySchemeGroup record);

	int insertByActivitySchemeGroupWrap(ActivitySchemeGroupWrap wrap);

	/**
	 * Returns a Collection rather than a List, so callers should not rely on index access or on an
	 * ordering.
	 */
	Collection<ActivitySchemeGroupWrap> selectByGroupWrap(ActivitySchemeGroupExample example);

	/**
	 * Takes one ActivitySchemeGroup record like updateByPrimaryKeySelective, but is keyed by
	 * scheme group id instead of the primary key.
	 */
	int updateBySchemeGroupIdSelective(ActivitySchemeGroup record);
}
