/*
 * Declares store collection lookups and removal per user on top of BaseService.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.domain.sns.entity.StoreCollect;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface StoreCollectService extends BaseService<StoreCollect> {

	/**
	 * Takes raw page and size ints instead of a Pagination and returns StoreWrap items.
	 */
	List<StoreWrap> findPageByKey(Long userId, int page, int size);

	/**
	 * Argument order is store id then user id here, the reverse of isCollect and isStoreCollect
	 * below.
	 */
	void delete(Long storeId, Long userId);

	Boolean isCollect(Long userId, Long storeId);

	/**
	 * Same arguments as isCollect but returns an Integer instead of a Boolean.
	 */
	Integer isStoreCollect(Long userId, Long storeId);
}
