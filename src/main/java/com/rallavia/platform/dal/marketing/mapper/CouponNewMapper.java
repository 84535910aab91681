package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.persistence.BaseExample;
import com.rallavia.platform.domain.marketing.entity.CouponNew;
import com.rallavia.platform.domain.marketing.entity.CouponNewCash;
import com.rallavia.platform.domain.marketing.entity.CouponNewFull;
import com.rallavia.platform.domain.marketing.entity.CouponNewVoucher;

import java.util.List;

import org.apache.ibatis.annotations.Case;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.TypeDiscriminator;

/**
 * MyBatis mapper that reads new coupons polymorphically: the couponNewByType map checks the
 * coupon_type column of each row and builds CouponNewCash for 100, CouponNewFull for 101 and
 * CouponNewVoucher for 102, while any other value yields a plain CouponNew. selectByExample reuses
 * the same map, so example queries return the same mix of subclasses, and CouponUserMapper calls
 * selectByPrimaryKey as its nested select.
 */
public interface CouponNewMapper extends BaseMapper<CouponNew> {

	/** 按类型（coupon_type，见 CouponEnum 的 COUPON_TYPE_*）得到 CouponNewCash、CouponNewFull 或 CouponNewVoucher */
	@Override
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByPrimaryKey")
	@Results(id = "couponNewByType")
	@TypeDiscriminator(column = "coupon_type", javaType = Integer.class, cases = {
			@Case(value = "100", type = CouponNewCash.class), @Case(value = "101", type = CouponNewFull.class),
			@Case(value = "102", type = CouponNewVoucher.class) })
	CouponNew selectByPrimaryKey(Long id);

	/** 按样例的条件组、排序和分页查询，各行按类型如 selectByPrimaryKey */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByExample")
	@ResultMap("couponNewByType")
	List<CouponNew> selectByExample(BaseExample example);
}
