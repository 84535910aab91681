/*
 * Extends BaseService for Store with store lookups, searches and saves. Five Pagination searches
 * over StoreView share one shape: a Pagination the caller builds, an example StoreView, a key
 * string and an int orderId. getStoreOrders returns a list of Order values and takes no arguments.
 * save is overloaded for StoreWrap, StoreOperatorWrap and StoreFeature, each returning its own
 * type, while update takes a StoreWrap and returns nothing.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.configure.Order;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.entity.StoreBusinessHours;
import com.rallavia.platform.domain.store.entity.StoreEnvironment;
import com.rallavia.platform.domain.store.entity.StoreFeature;
import com.rallavia.platform.domain.store.entity.StorePicture;
import com.rallavia.platform.domain.store.view.StoreView;
import com.rallavia.platform.domain.store.wrap.StoreOperatorWrap;
import com.rallavia.platform.domain.store.wrap.StoreSnackWrap;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.platform.facade.BaseService;
import com.rallavia.platform.facade.store.StoreService;

import java.util.List;

public interface StoreService extends BaseService<Store> {

	Pagination<Store> searchPageByKey(Pagination<Store> pagination, Store store);

	StoreWrap findWrapByStoreId(Long storeId);

	StoreWrap findWrapForYanyuByStoreId(Long storeId, Long userId);

	Store findByUserId(Long userId);

	StorePicture findQRcode(Long storeId);

	Pagination<StoreView> searchBookingDinnerPageByKey(Pagination<StoreView> pagination, StoreView storeView, String key, int orderId);

	Pagination<StoreView> searchBookingTablePageByKey(Pagination<StoreView> pagination, StoreView storeView, String key, int orderId);

	Pagination<StoreView> searchLineupPageByKey(Pagination<StoreView> pagination, StoreView storeView, String key, int orderId);

	Pagination<StoreView> searchScanningPageByKey(Pagination<StoreView> pagination, StoreView storeView, String key, int orderId);

	Pagination<StoreView> searchPageByKey(Pagination<StoreView> pagination, StoreView storeView, String key, int orderId);

	List<Order> getStoreOrders();

	List<StoreWrap> findBranch(Long storeId);

	List<StoreFeature> findStoreFeatureByStore(Long storeId);

	/**
	 * The entity StoreService is written out in full because the simple name StoreService in this
	 * file means this interface.
	 */
	com.rallavia.platform.domain.store.entity.StoreService findStoreServiceByStore(Long storeId);

	List<StoreEnvironment> findStoreEnvironmentByStore(Long storeId);

	void deleteStoreFeatureById(Long id);

	void storeAudit(Store store);

	/**
	 * Unlike the other searches, this one returns a plain List rather than a Pagination, and it
	 * takes a StoreSnackWrap instead of a StoreView.
	 */
	List<StoreView> searchSnackPageByKey(Pagination<StoreView> pagination, StoreSnackWrap wrap, String key, int orderId);

	List<StoreBusinessHours> findStoreBussinessHours(Long storeId);

	/**
	 * Returns a Pagination of StoreWrap, a different element type from the Pagination of StoreView
	 * passed in.
	 */
	Pagination<StoreWrap> findPageWithDistanceByKey(Pagination<StoreView> pagination, StoreView storeView, String key);

	List<StoreWrap> findChosen(Long cityId, Integer size);

	StoreWrap save(StoreWrap storeWrap);

	StoreOperatorWrap save(StoreOperatorWrap storeOperatorWrap);

	StoreFeature save(StoreFeature storeFeature);

	void update(StoreWrap storeWrap);
}
