package com.rallavia.platform.dal.configure.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.configure.entity.Advertise;

import org.apache.ibatis.annotations.Select;

/**
 * MyBatis mapper for advertise rows on top of BaseMapper's common operations, adding a lookup that
 * returns the highest-id match, or null when no row matches.
 */
public interface AdvertiseMapper extends BaseMapper<Advertise> {

	/** 某广告位上给定产品类型与版本的最新一条广告 */
	@Select("SELECT * FROM advertise WHERE advertising_id = #{advertisingId} AND product_type_id = #{productTypeId}"
			+ " AND product_version = #{productVersion} ORDER BY id DESC LIMIT 1")
	Advertise selectIndexByVersion(Advertise advertise);
}
