/*
 * Queries discount_plan rows, where several rows can share one groupId. One method returns a whole
 * group; the other returns one representative row per group for a store.
 */
package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.marketing.entity.DiscountPlan;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface DiscountPlanMapper extends BaseMapper<DiscountPlan> {

	/**
	 * groupId is a String here, unlike the Long store and discount keys; the group's rows come
	 * back in id order.
	 */
	@Select("SELECT * FROM discount_plan WHERE group_id = #{groupId} ORDER BY id")
	List<DiscountPlan> selectByGroupId(String groupId);

	/** 门店的折扣方案，每组（groupId）取第一条 */
	@Select("SELECT * FROM discount_plan WHERE id IN (SELECT MIN(id) FROM discount_plan WHERE store_id = #{storeId} GROUP BY group_id) ORDER BY id")
	List<DiscountPlan> selectGroupByStoreId(Long storeId);
}
