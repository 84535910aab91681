/*
 * Extends BaseService for Dishes with a DishesCategoryWrap list and a boxed Integer count, both
 * taken from an example Dishes. It also declares a Pagination search, a store's DishesCategory
 * list, and a save that returns a DishesPictureWrap.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.store.entity.Dishes;
import com.rallavia.platform.domain.store.entity.DishesCategory;
import com.rallavia.platform.domain.store.wrap.DishesCategoryWrap;
import com.rallavia.platform.domain.store.wrap.DishesPictureWrap;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface DishesService extends BaseService<Dishes> {

	List<DishesCategoryWrap> findDishesCategoryWrapByKey(Dishes dishes);

	Pagination<Dishes> searchPageByKey(Pagination<Dishes> pagination, Dishes dishes);

	Integer countByKey(Dishes dishes);

	List<DishesCategory> findCategoryByStoreId(Long storeId);

	DishesPictureWrap save(DishesPictureWrap dishesPictureWrap);
}
