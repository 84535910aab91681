package com.rallavia.platform.dal.configure.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.configure.entity.City;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * MyBatis mapper for city rows stored as one parent-linked tree: selectByNames joins a row to its
 * parent to match both names, and the two child lists differ only in whether rows with a status
 * other than 1 are kept.
 */
public interface CityMapper extends BaseMapper<City> {

	/** 名为 areaName、上级城市名为 charName 的区县 */
	@Select("SELECT c.* FROM city c JOIN city p ON c.parent_id = p.id WHERE p.name_cn = #{charName} AND c.name_cn = #{areaName} LIMIT 1")
	City selectByNames(@Param("charName") String charName, @Param("areaName") String areaName);

	/** 已开通业务的下级 */
	@Select("SELECT * FROM city WHERE parent_id = #{parentId} AND status = 1 ORDER BY id")
	List<City> selectByParentId(Long parentId);

	@Select("SELECT * FROM city WHERE parent_id = #{parentId} ORDER BY id")
	List<City> selectAllByParentId(Long parentId);
}
