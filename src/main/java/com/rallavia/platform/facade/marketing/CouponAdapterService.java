/*
 * Declares CouponNew operations in which insert, update and delete also take an int type. It also
 * declares lookups by example, by id, by id with user, by store, and by a list of
 * CouponStoreRelate records, plus a parameterless execute.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.CouponNew;
import com.rallavia.platform.domain.marketing.entity.CouponNewExample;
import com.rallavia.platform.domain.marketing.entity.CouponStoreRelate;

import java.util.List;

public interface CouponAdapterService {

	int insertCouponNew(CouponNew record, int type);

	int updateCouponNew(CouponNew record, int type);

	void deleteCouponNew(Long id, int type);

	List<CouponNew> selectCouponByList(CouponNewExample example);

	/**
	 * Takes a primitive long, so unlike the Long overload with a userId it cannot be called with a
	 * null id.
	 */
	CouponNew selectByPrimaryKey(long id);

	CouponNew selectByPrimaryKey(Long id, Long userId);

	List<CouponNew> selectCouponRelate(List<CouponStoreRelate> storeRelates, Integer type);

	void execute();

	List<CouponNew> findByStoreId(Long storeId);

	CouponNew find(Long couponId, Long userId);

	/**
	 * Returns a String code for a coupon id, user id and Integer num.
	 */
	String findCouponTradeCode(Long couponId, Long userId, Integer num);
}
