/*
 * Declares operations on CommodityPicture records by Long id and a list per commodity id, and
 * offers insertOrUpdate beside the separate insert and updateByPrimaryKey.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.CommodityPicture;

import java.util.List;

public interface CommodityPictureService {

	int deleteByPrimaryKey(Long id);

	int insert(CommodityPicture record);

	CommodityPicture selectByPrimaryKey(Long id);

	List<CommodityPicture> selectByCommodityId(Long commodityId);

	int updateByPrimaryKey(CommodityPicture record);

	int insertOrUpdate(CommodityPicture record);
}
