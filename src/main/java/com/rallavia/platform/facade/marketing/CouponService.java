/*
 * Adds coupon lifecycle and lookup operations to the generic Coupon service. The three wrap types
 * for cash, full-get and discount each have a save that returns the wrap and an update that
 * returns nothing. InviteCouponWrap has only a save, and it returns a plain Coupon. The paged
 * finders take a Pagination and a Coupon filter and return a Pagination.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.marketing.entity.Coupon;
import com.rallavia.platform.domain.marketing.wrap.CouponCashWrap;
import com.rallavia.platform.domain.marketing.wrap.CouponDiscountWrap;
import com.rallavia.platform.domain.marketing.wrap.CouponFullGetWrap;
import com.rallavia.platform.domain.marketing.wrap.InviteCouponWrap;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface CouponService extends BaseService<Coupon> {

	List<Coupon> findByStoreId(Long storeId);

	CouponCashWrap findCouponCashWrapByCouponId(Long couponId);

	CouponFullGetWrap findCouponFullGetWrapByCouponId(Long couponId);

	CouponDiscountWrap findCouponDiscountWrapByCouponId(Long couponId);

	void start(Long id);

	void end(Long id);

	void endJob();

	Pagination<Coupon> findStartPageByKey(Pagination<Coupon> pagination, Coupon entity);

	List<Coupon> findStartByStoreId(Long storeId);

	List<Coupon> findStoreGiveOutByStoreId(Long storeId);

	Pagination<Coupon> findStartReceivePageByKey(Pagination<Coupon> pagination, Coupon entity);

	List<Coupon> findReceiveByStoreId(Long storeId);

	void endCouponUserJob();

	void startCouponJob();

	/**
	 * save is overloaded on the wrap type, so the static type of the argument chooses which of the
	 * four saves runs. A bare null argument without a cast is ambiguous and will not compile.
	 */
	CouponCashWrap save(CouponCashWrap couponCashWrap);

	void update(CouponCashWrap couponCashWrap);

	CouponFullGetWrap save(CouponFullGetWrap couponFullGetWrap);

	void update(CouponFullGetWrap couponFullGetWrap);

	CouponDiscountWrap save(CouponDiscountWrap couponDiscountWrap);

	void update(CouponDiscountWrap couponDiscountWrap);

	Coupon save(InviteCouponWrap inviteCouponWrap);
}
