/*
 * Extends BaseService for UserStore with single lookups by user id or store id, a list from
 * findSubByUserId and a void binding. It also declares reads of UserStoreView by Pagination, by an
 * array of user ids, or by an example view.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.store.entity.UserStore;
import com.rallavia.platform.domain.store.entity.UserStoreView;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface UserStoreService extends BaseService<UserStore> {

	UserStore findByUserid(Long userId);

	UserStore findByStoreId(Long storeId);

	List<UserStore> findSubByUserId(Long userId);

	void binding(UserStore userStore);

	Pagination<UserStoreView> findViewPageBykey(Pagination<UserStoreView> pagination, UserStoreView userStoreView);

	List<UserStoreView> findViewByUserIds(Long[] userIds);

	List<UserStoreView> findByKey(UserStoreView userStoreView);
}
