package com.rallavia.platform.dal.configure.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.configure.entity.Versions;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * MyBatis mapper for versions rows, adding an exact match on type and version string that returns
 * one row, or null when none matches.
 */
public interface VersionsMapper extends BaseMapper<Versions> {

	@Select("SELECT * FROM versions WHERE type_id = #{typeId} AND version_number = #{versionNumber} LIMIT 1")
	Versions selectByVersionNumber(@Param("typeId") Integer typeId, @Param("versionNumber") String versionNumber);
}
