package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.persistence.BaseExample;
import com.rallavia.platform.domain.marketing.entity.CouponNewVoucher;

import java.util.List;

import org.apache.ibatis.annotations.SelectProvider;

/**
 * MyBatis mapper for voucher-type new coupons whose only addition is selectByExample, its SQL
 * generated by CrudSqlProvider from the given BaseExample.
 */
public interface CouponNewVoucherMapper extends BaseMapper<CouponNewVoucher> {

	/** 按样例的条件组、排序和分页查询 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByExample")
	List<CouponNewVoucher> selectByExample(BaseExample example);
}
