/*
 * Adds methods keyed by user, coupon and store ids to the generic CouponUser service. These are a
 * save from three ids, paged lookups by user (the cash, discount and full-get ones also take a
 * store id), list lookups that take a Float money amount, use and unuse, and a save that also
 * takes a trade code and returns a TradeNew.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.marketing.entity.CouponUser;
import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface CouponUserService extends BaseService<CouponUser> {

	void save(Long userId, Long couponId, Long storeId);

	Pagination<CouponUser> findPageByUserId(Pagination<CouponUser> pagination, Long userId);

	Pagination<CouponUser> findCashPageByUserId(Pagination<CouponUser> pagination, Long userId, Long storeId);

	Pagination<CouponUser> findDiscountPageByUserId(Pagination<CouponUser> pagination, Long userId, Long storeId);

	Pagination<CouponUser> findFullGetPageByUserId(Pagination<CouponUser> pagination, Long userId, Long storeId);

	List<CouponUser> findCouponUserByUserId(Long userId, Long storeId, Float money);

	List<CouponUser> findCalcCouponUserByUserId(Long userId, Long storeId, Float money);

	void use(Long userId, Long couponId);

	/**
	 * Unlike the two list finders above it, takes no money argument.
	 */
	List<CouponUser> findAllCalcCouponUserByUserId(Long userId, Long storeId);

	void unuse(Long userId, Long couponId);

	TradeNew saveTradeCouponUser(Long userId, Long couponId, Long storeId, String tradeCode);
}
