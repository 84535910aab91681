/*
 * Lists the tag settings defined for a store, in id order.
 */
package com.rallavia.platform.dal.member.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.member.entity.MemberTagSetting;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface MemberTagSettingMapper extends BaseMapper<MemberTagSetting> {

	/**
	 * A null storeId matches nothing, and a store without settings yields an empty list.
	 */
	@Select("SELECT * FROM member_tag_setting WHERE store_id = #{storeId} ORDER BY id")
	List<MemberTagSetting> selectByStoreId(Long storeId);
}
