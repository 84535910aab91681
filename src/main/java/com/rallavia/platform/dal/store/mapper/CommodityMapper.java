/*
 * Reads commodities together with their items. selectByPrimaryKey declares the commodityWithItems
 * result map and the other three queries reuse it by id, so each commodity returned triggers one
 * more CommodityItemMapper query keyed on its id.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.store.entity.Commodity;

import java.util.List;

import org.apache.ibatis.annotations.Many;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectProvider;

public interface CommodityMapper extends BaseMapper<Commodity> {

	/** 商品连同它的条目 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByPrimaryKey")
	@Results(id = "commodityWithItems", value = { @Result(property = "id", column = "id", id = true),
			@Result(property = "commodityItems", column = "id", many = @Many(select = "com.rallavia.platform.dal.store.mapper.CommodityItemMapper.selectItemBycommodityId")) })
	Commodity selectByPrimaryKey(Long id);

	/**
	 * Rows come back ordered by id, not in the order of commodityIds, and a repeated id still
	 * yields one row.
	 */
	@Select("<script>SELECT * FROM commodity WHERE id IN <foreach collection=\"ids\" item=\"item\" open=\"(\" separator=\",\" close=\")\">#{item}</foreach> ORDER BY id</script>")
	@ResultMap("commodityWithItems")
	List<Commodity> selectCommoditiesByIds(@Param("ids") List<Long> commodityIds);

	/** 用户的商品；orderCondition 为排序子句（如 "create_time DESC"），为 null 时按 id */
	@Select("SELECT * FROM commodity WHERE user_id = #{userId} ORDER BY ${orderCondition == null ? 'id' : orderCondition}")
	@ResultMap("commodityWithItems")
	List<Commodity> selectCommoditiesByUserId(@Param("userId") Long userId, @Param("orderCondition") String orderCondition);

	/**
	 * Each filter is added only when that property of model is non-null, and <where> drops the
	 * leading AND, so an all-null model selects every commodity. startRow is the offset and
	 * pageSize the count: startRow 20 with pageSize 10 returns rows 21 to 30. orderCondition goes
	 * into the SQL as raw text, with null falling back to id.
	 */
	@Select("<script>SELECT * FROM commodity <where>"
			+ "<if test=\"model.userId != null\"> AND user_id = #{model.userId}</if>"
			+ "<if test=\"model.categoryId != null\"> AND category_id = #{model.categoryId}</if>"
			+ "<if test=\"model.name != null\"> AND name = #{model.name}</if>"
			+ "</where> ORDER BY ${orderCondition == null ? 'id' : orderCondition} LIMIT #{page.startRow}, #{page.pageSize}</script>")
	@ResultMap("commodityWithItems")
	List<Commodity> selectByPage(@Param("model") Commodity model, @Param("page") Pagination<Commodity> page,
			@Param("orderCondition") String orderCondition);
}
