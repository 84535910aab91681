/*
 * Dish picture data access: BaseMapper's methods plus a delete scoped to a dish and optionally one
 * picture.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.DishesPicture;

import org.apache.ibatis.annotations.Delete;

/**
 * A null dishsId makes the condition dishs_id = NULL, which matches no row.
 */
public interface DishesPictureMapper extends BaseMapper<DishesPicture> {

	/** 删除菜品（dishsId）的图片，给了 pictureId 时只删这张图片的各尺寸 */
	@Delete("<script>DELETE FROM dishes_picture WHERE dishs_id = #{dishsId}<if test=\"pictureId != null\"> AND picture_id = #{pictureId}</if></script>")
	int deleteByKey(DishesPicture dishesPicture);
}
