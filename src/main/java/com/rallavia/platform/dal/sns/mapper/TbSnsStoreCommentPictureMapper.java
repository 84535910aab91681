/*
 * Store comment pictures through BaseMapper, plus all pictures attached to one trade code in id
 * order; an unknown code yields an empty list.
 */
package com.rallavia.platform.dal.sns.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.sns.entity.TbSnsStoreCommentPicture;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface TbSnsStoreCommentPictureMapper extends BaseMapper<TbSnsStoreCommentPicture> {

	@Select("SELECT * FROM tb_sns_store_comment_picture WHERE trade_code = #{tradeCode} ORDER BY id")
	List<TbSnsStoreCommentPicture> selectByTradeCode(String tradeCode);
}
