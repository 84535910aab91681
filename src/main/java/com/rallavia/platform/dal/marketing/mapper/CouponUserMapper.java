/*
 * Every read here shares the couponUserWithCoupon map: each row's coupon_id feeds two nested
 * selects, CouponNewMapper.selectByPrimaryKey for couponNew and
 * MarketingTimeMapper.selectCouponTime for marketingTime. The four paged queries all use the same
 * generated selectPageByKey SQL, with the page and model passed under the names page and model, so
 * they differ only in the filters the caller sets on the model.
 */
package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.marketing.entity.CouponUser;

import java.util.List;

import org.apache.ibatis.annotations.One;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.SelectProvider;

/**
 * 领到的优惠券，连同优惠券（couponNew，按类型为其子类）和优惠券的有效期（旧优惠券 Coupon 才有）。
 * 分页查询都按 model 中不为 null 的属性相等匹配。
 */
public interface CouponUserMapper extends BaseMapper<CouponUser> {

	/**
	 * couponId is listed explicitly so the coupon_id column also fills the plain property, not
	 * only the two nested selects.
	 */
	@Override
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByPrimaryKey")
	@Results(id = "couponUserWithCoupon", value = { @Result(property = "couponId", column = "coupon_id"),
			@Result(property = "couponNew", column = "coupon_id", one = @One(select = "com.rallavia.platform.dal.marketing.mapper.CouponNewMapper.selectByPrimaryKey")),
			@Result(property = "marketingTime", column = "coupon_id", one = @One(select = "com.rallavia.platform.dal.marketing.mapper.MarketingTimeMapper.selectCouponTime")) })
	CouponUser selectByPrimaryKey(Long id);

	@Override
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByKey")
	@ResultMap("couponUserWithCoupon")
	List<CouponUser> selectByKey(CouponUser model);

	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByKey")
	@ResultMap("couponUserWithCoupon")
	List<CouponUser> selectPageByUserId(@Param("page") Pagination<CouponUser> page, @Param("model") CouponUser model);

	/**
	 * Runs the same generated SQL as selectPageByUserId; the rows returned depend only on the
	 * model the caller fills.
	 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByKey")
	@ResultMap("couponUserWithCoupon")
	List<CouponUser> selectCashPageByUserId(@Param("page") Pagination<CouponUser> page, @Param("model") CouponUser model);

	/**
	 * Same SQL as the other paged queries; only the caller's model decides the rows.
	 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByKey")
	@ResultMap("couponUserWithCoupon")
	List<CouponUser> selectDiscountPageByUserId(@Param("page") Pagination<CouponUser> page, @Param("model") CouponUser model);

	/**
	 * Same SQL as the other paged queries; only the caller's model decides the rows.
	 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByKey")
	@ResultMap("couponUserWithCoupon")
	List<CouponUser> selectFullGetPageByUserId(@Param("page") Pagination<CouponUser> page, @Param("model") CouponUser model);
}
