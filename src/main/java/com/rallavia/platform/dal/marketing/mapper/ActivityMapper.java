package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.persistence.BaseExample;
import com.rallavia.platform.domain.marketing.entity.Activity;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectProvider;

/**
 * MyBatis mapper for activity rows, adding an example-driven query whose SQL CrudSqlProvider
 * builds at call time, and a count of one user's activities that is 0 when they have none.
 */
public interface ActivityMapper extends BaseMapper<Activity> {

	/** 按样例的条件组、排序和分页查询 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByExample")
	List<Activity> selectByExample(BaseExample example);

	@Select("SELECT COUNT(*) FROM activity WHERE user_id = #{userId}")
	int countByUserId(Long userId);
}
