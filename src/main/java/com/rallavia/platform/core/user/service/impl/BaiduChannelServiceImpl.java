/*
 * Stores and looks up per-user TbUserBaiduChannel records through their mapper; saveOrUpdate uses
 * the channel id to decide whether to insert or update.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.user.mapper.TbUserBaiduChannelMapper;
import com.rallavia.platform.domain.user.entity.TbUserBaiduChannel;
import com.rallavia.platform.facade.user.BaiduChannelService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("baiduChannel")
@Service("baiduChannelService")
public class BaiduChannelServiceImpl implements BaiduChannelService {

    @Autowired
    TbUserBaiduChannelMapper baiduChannelMapper;

    /**
     * Inserts with insertSelective and returns the argument object.
     */
    public TbUserBaiduChannel save(TbUserBaiduChannel baiduChannel) {
        baiduChannelMapper.insertSelective(baiduChannel);
        return baiduChannel;
    }

    public List<TbUserBaiduChannel> findByKey(TbUserBaiduChannel userBaiduChannel) {
        return baiduChannelMapper.selectByKey(userBaiduChannel);
    }

    @Override
    public TbUserBaiduChannel findByUserId(Long userId) {
        return baiduChannelMapper.selectByUserId(userId);
    }

    /**
     * Upserts by channel id. With no stored row, the argument is inserted. Otherwise it takes the
     * stored row's id and updates that row, so a repeated channel id reuses the existing record.
     * The argument is returned in either case.
     */
    public TbUserBaiduChannel saveOrUpdate(TbUserBaiduChannel baiduChannel) {
        TbUserBaiduChannel baiduChannelTemp  = baiduChannelMapper.selectByChannelId(baiduChannel.getChannelId());
        if (baiduChannelTemp == null){
            baiduChannelMapper.insertSelective(baiduChannel);
        }else {
            baiduChannel.setId(baiduChannelTemp.getId());
            baiduChannelMapper.updateByPrimaryKeySelective(baiduChannel);
        }
        return baiduChannel;
    }
}
