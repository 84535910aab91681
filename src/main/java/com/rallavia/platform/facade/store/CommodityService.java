/*
 * Declares operations on Commodity records. Its insert returns a boxed Long, unlike the int of the
 * other writes, and lookups run by id, id list, user with an order string, or store.
 * findCommodityByKey is overloaded: one form takes a Pagination the caller builds, the other a
 * page number, page size and order string. updateCommoditiesForLineStatus takes a primitive
 * boolean, so a caller can never pass null.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.store.entity.Commodity;
import com.rallavia.platform.domain.store.wrap.CommodityViewWrap;

import java.util.List;

public interface CommodityService {

	int deleteByPrimaryKey(Long id);

	Long insert(Commodity record);

	Commodity selectByPrimaryKey(Long id);

	int updateByPrimaryKey(Commodity record);

	List<Commodity> selectCommoditiesByIds(List<Long> commodityIds);

	List<Commodity> selectCommoditiesByUserId(Long userId, String orderCondition);

	List<CommodityViewWrap> selectByStoreId(Long storeId);

	Pagination<Commodity> findCommodityByKey(Pagination<Commodity> pagination, Commodity commodity);

	Pagination<Commodity> findCommodityByKey(Commodity commodity, int pageNo, int pageSize, String orderCondition);

	void updateCommoditiesForLineStatus(List<Long> commodityIds, boolean isOnline);
}
