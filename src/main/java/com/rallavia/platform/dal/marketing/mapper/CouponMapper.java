package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.marketing.entity.Coupon;

import java.util.List;

import org.apache.ibatis.annotations.One;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.SelectProvider;

/**
 * MyBatis mapper for coupons whose reads all use the couponWithTime map, so each coupon gets
 * marketingTime from MarketingTimeMapper.selectCouponTime run with its id. selectByStoreId is a
 * second name for the same generated selectByKey SQL, matching every non-null property of the
 * model, so the filters that apply depend entirely on what the caller sets.
 */
public interface CouponMapper extends BaseMapper<Coupon> {

	/** 优惠券连同它的有效期 */
	@Override
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByPrimaryKey")
	@Results(id = "couponWithTime", value = { @Result(property = "id", column = "id", id = true),
			@Result(property = "marketingTime", column = "id", one = @One(select = "com.rallavia.platform.dal.marketing.mapper.MarketingTimeMapper.selectCouponTime")) })
	Coupon selectByPrimaryKey(Long id);

	@Override
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByKey")
	@ResultMap("couponWithTime")
	List<Coupon> selectByKey(Coupon model);

	/** 与 model 中不为 null 的属性相等的优惠券（调用者给出门店与删除标记，可另加状态） */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByKey")
	@ResultMap("couponWithTime")
	List<Coupon> selectByStoreId(Coupon model);
}
