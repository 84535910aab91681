/*
 * Declares operations on DinnerTableBusiness records: id-keyed insert, select and update in plain
 * and selective forms, and lists by store id or table id. It also declares a single lookup by
 * table id and week id, a batch insert named insertBath, and insertOrUpdate.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.DinnerTableBusiness;

import java.util.List;

public interface DinnerTableBusinessService {

	int deleteByPrimaryKey(Long id);

	int insert(DinnerTableBusiness record);

	int insertSelective(DinnerTableBusiness record);

	DinnerTableBusiness selectByPrimaryKey(Long id);

	List<DinnerTableBusiness> selectByStoreId(Long storeId);

	int updateByPrimaryKeySelective(DinnerTableBusiness record);

	int updateByPrimaryKey(DinnerTableBusiness record);

	List<DinnerTableBusiness> selectByTableId(Long tableId);

	int insertBath(List<DinnerTableBusiness> records);

	DinnerTableBusiness selectByTableIdAndWeekId(Long tableId, Long weekId);

	int insertOrUpdate(DinnerTableBusiness record);

	List<DinnerTableBusiness> selectBusinessIdsByTableId(Long tableId);
}
