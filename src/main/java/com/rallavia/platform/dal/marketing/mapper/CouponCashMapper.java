package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.marketing.entity.CouponCash;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 * MyBatis mapper for coupon_cash rows, adding all rows of one coupon in ascending id order, empty
 * when none.
 */
public interface CouponCashMapper extends BaseMapper<CouponCash> {

	@Select("SELECT * FROM coupon_cash WHERE coupon_id = #{couponId} ORDER BY id")
	List<CouponCash> selectByCouponId(Long couponId);
}
