/*
 * Extends BaseService for DinnerTable with a batch save, lookups by an example table or by store
 * id, and a count returned as a boxed Integer. It also declares a void genQRcode per store and a
 * BookingTableTimeWrap built for one store and one java.util.Date.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.order.wrap.BookingTableTimeWrap;
import com.rallavia.platform.domain.store.entity.DinnerTable;
import com.rallavia.platform.domain.store.entity.DinnerTableType;
import com.rallavia.platform.facade.BaseService;

import java.util.Date;
import java.util.List;

public interface DinnerTableService extends BaseService<DinnerTable> {

	void saveBatch(List<DinnerTable> tableList);

	List<DinnerTable> findDistinctNum(DinnerTable dinnerTable);

	List<DinnerTableType> findDinnerTableTypeByStoreId(Long storeId);

	void genQRcode(Long storeId);

	Integer countByKey(DinnerTable dinnerTable);

	BookingTableTimeWrap findBookTableTimeByStoreId(Long storeId, Date date);
}
