package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.marketing.entity.CouponFullGet;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 * MyBatis mapper for coupon_full_get rows, adding all rows of one coupon in ascending id order,
 * empty when none.
 */
public interface CouponFullGetMapper extends BaseMapper<CouponFullGet> {

	@Select("SELECT * FROM coupon_full_get WHERE coupon_id = #{couponId} ORDER BY id")
	List<CouponFullGet> selectByCouponId(Long couponId);
}
