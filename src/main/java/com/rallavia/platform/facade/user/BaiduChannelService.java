/*
 * Declares save and saveOrUpdate of TbUserBaiduChannel, each returning the record, a list lookup
 * by example, and a single lookup by user id.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.TbUserBaiduChannel;

import java.util.List;

public interface BaiduChannelService {

	TbUserBaiduChannel save(TbUserBaiduChannel baiduChannel);

	List<TbUserBaiduChannel> findByKey(TbUserBaiduChannel userBaiduChannel);

	TbUserBaiduChannel findByUserId(Long userId);

	TbUserBaiduChannel saveOrUpdate(TbUserBaiduChannel baiduChannel);
}
