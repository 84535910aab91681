package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.persistence.BaseExample;
import com.rallavia.platform.domain.marketing.entity.CouponStoreRelate;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.SelectProvider;

/**
 * MyBatis mapper for coupon-to-store links with example-based select, count and delete whose SQL
 * CrudSqlProvider generates, plus deleteBatch, which expands the ids list into one IN clause so a
 * single statement removes them all and returns the number of rows deleted.
 */
public interface CouponStoreRelateMapper extends BaseMapper<CouponStoreRelate> {

	/** 按样例的条件组、排序和分页查询 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByExample")
	List<CouponStoreRelate> selectByExample(BaseExample example);

	@SelectProvider(type = CrudSqlProvider.class, method = "countByExample")
	int countByExample(BaseExample example);

	@DeleteProvider(type = CrudSqlProvider.class, method = "deleteByExample")
	int deleteByExample(BaseExample example);

	@Delete("<script>DELETE FROM coupon_store_relate WHERE id IN <foreach collection=\"ids\" item=\"item\" open=\"(\" separator=\",\" close=\")\">#{item}</foreach></script>")
	int deleteBatch(@Param("ids") List<Long> ids);
}
