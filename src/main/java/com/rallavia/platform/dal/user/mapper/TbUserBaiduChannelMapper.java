/*
 * Maps push channel records and users both ways: by user the highest id wins, by channel the
 * lowest id wins.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.TbUserBaiduChannel;

import org.apache.ibatis.annotations.Select;

public interface TbUserBaiduChannelMapper extends BaseMapper<TbUserBaiduChannel> {

	/** 用户最近登记的推送渠道 */
	@Select("SELECT * FROM tb_user_baidu_channel WHERE user_id = #{userId} ORDER BY id DESC LIMIT 1")
	TbUserBaiduChannel selectByUserId(Long userId);

	/**
	 * Returns null when channel_id matches no row.
	 */
	@Select("SELECT * FROM tb_user_baidu_channel WHERE channel_id = #{channelId} ORDER BY id LIMIT 1")
	TbUserBaiduChannel selectByChannelId(String channelId);
}
