/*
 * Commodity picture data access: BaseMapper's methods plus a commodity's pictures in id order,
 * empty when it has none.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.CommodityPicture;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface CommodityPictureMapper extends BaseMapper<CommodityPicture> {

	@Select("SELECT * FROM commodity_picture WHERE commodity_id = #{commodityId} ORDER BY id")
	List<CommodityPicture> selectByCommodityId(Long commodityId);
}
