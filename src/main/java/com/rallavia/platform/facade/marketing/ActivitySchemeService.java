/*
 * Declares plain CRUD for ActivityScheme without extending BaseService: delete and select by
 * primary key, full and selective insert, example-based select, and full or selective update by
 * primary key.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.ActivityScheme;
import com.rallavia.platform.domain.marketing.entity.ActivitySchemeExample;

import java.util.List;

public interface ActivitySchemeService {

	int deleteByPrimaryKey(Long id);

	int insert(ActivityScheme record);

	int insertSelective(ActivityScheme record);

	List<ActivityScheme> selectByExample(ActivitySchemeExample example);

	ActivityScheme selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(ActivityScheme record);

	int updateByPrimaryKey(ActivityScheme record);
}
