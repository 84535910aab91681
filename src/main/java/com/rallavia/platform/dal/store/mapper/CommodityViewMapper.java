/*
 * Reads commodity views with their item views by a nested select: each commodity row's id is
 * passed to selectItemViews, whose rows fill commodityItemViews.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.view.CommodityItemView;
import com.rallavia.platform.domain.store.view.CommodityView;

import java.util.List;

import org.apache.ibatis.annotations.Many;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;

public interface CommodityViewMapper extends BaseMapper<CommodityView> {

	/** 这些商品连同它们的条目，按 id 排列 */
	@Select("<script>SELECT * FROM commodity_view WHERE id IN <foreach collection=\"ids\" item=\"item\" open=\"(\" separator=\",\" close=\")\">#{item}</foreach> ORDER BY id</script>")
	@Results({ @Result(property = "id", column = "id", id = true), @Result(property = "commodityItemViews", column = "id",
			many = @Many(select = "selectItemViews")) })
	List<CommodityView> selectCommoditiesByIds(@Param("ids") List<Long> commodityIds);

	@Select("SELECT * FROM commodity_item_view WHERE commodity_id = #{commodityId} ORDER BY id")
	List<CommodityItemView> selectItemViews(Long commodityId);
}
