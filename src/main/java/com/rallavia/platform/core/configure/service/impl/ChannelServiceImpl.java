package com.rallavia.platform.core.configure.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.configure.mapper.ChannelMapper;
import com.rallavia.platform.domain.configure.entity.Channel;
import com.rallavia.platform.facade.configure.ChannelService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("channel")
@Service("channelService")
public class ChannelServiceImpl implements ChannelService{

	@Autowired
	private ChannelMapper channelMapper;

	@Override
	public Channel save(Channel model) {
		channelMapper.insert(model);
		return model;
	}

	@Override
	public void delete(Long id) {
		
	}

	@Override
	public void delete(Long[] ids) {
		
	}

	@Override
	public void update(Channel model) {
	}

	@Override
	public Channel find(Long id) {
		return null;
	}

	@Override
	public List<Channel> find(Long[] ids) {
		return null;
	}

	@Override
	public List<Channel> findByKey(Channel model) {
		// The caller's model goes straight to the mapper as the filter; mapper errors reach the
		// caller unwrapped.
		return channelMapper.selectByKey(model);
	}

	@Override
	public Pagination<Channel> findPageByKey(Pagination<Channel> page, Channel model) {
		return null;
	}

}
