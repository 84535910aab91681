package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.marketing.entity.CouponDiscount;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 * MyBatis mapper for coupon_discount rows, adding all rows of one coupon in ascending id order,
 * empty when none.
 */
public interface CouponDiscountMapper extends BaseMapper<CouponDiscount> {

	@Select("SELECT * FROM coupon_discount WHERE coupon_id = #{couponId} ORDER BY id")
	List<CouponDiscount> selectByCouponId(Long couponId);
}
