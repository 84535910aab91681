/*
 * Declares id-keyed delete, select and update on DinnerTableWeek records, with plain and selective
 * forms of insert and update.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.DinnerTableWeek;

public interface DinnerTableWeekService {

	int deleteByPrimaryKey(Long id);

	int insert(DinnerTableWeek record);

	int insertSelective(DinnerTableWeek record);

	DinnerTableWeek selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(DinnerTableWeek record);

	int updateByPrimaryKey(DinnerTableWeek record);
}
