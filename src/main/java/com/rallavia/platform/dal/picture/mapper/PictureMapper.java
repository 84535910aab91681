/*
 * Picture rows through BaseMapper. insert is overridden so the database generates the id and
 * MyBatis copies it back into the Picture, which lets callers read picture.id right after
 * inserting.
 */
package com.rallavia.platform.dal.picture.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.picture.entity.Picture;

import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Options;

public interface PictureMapper extends BaseMapper<Picture> {

	/** 图片服务插入前清空 id，由数据库自增生成，并写回 picture.id */
	@Override
	@InsertProvider(type = CrudSqlProvider.class, method = "insert")
	@Options(useGeneratedKeys = true, keyProperty = "id")
	int insert(Picture picture);
}
