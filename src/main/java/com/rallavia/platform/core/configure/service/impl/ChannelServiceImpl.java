/*
 * Service for Channel records that forwards each create, read, update and delete call to the
 * injected ChannelMapper without checks or exception wrapping, so mapper exceptions reach the
 * caller as thrown. Paged lookups run a count query first and then a page query on a freshly built
 * Pagination.
 */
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
		// Returns the caller's own instance after the insert.
		channelMapper.insert(model);
		return model;
	}

	@Override
	public void delete(Long id) {
		channelMapper.deleteByPrimaryKey(id);
	}

	@Override
	public void delete(Long[] ids) {
		// Removes all given ids in one mapper call rather than one call per id.
		channelMapper.delete(ids);
	}

	@Override
	public void update(Channel model) {
		channelMapper.updateByPrimaryKeySelective(model);
	}

	@Override
	public Channel find(Long id) {
		return channelMapper.selectByPrimaryKey(id);
	}

	@Override
	public List<Channel> find(Long[] ids) {
		return channelMapper.select(ids);
	}

	@Override
	public List<Channel> findByKey(Channel model) {
		return channelMapper.selectByKey(model);
	}

	@Override
	public Pagination<Channel> findPageByKey(Pagination<Channel> page, Channel model) {
		// The total from countByKey and the request's page size go into the constructor; the
		// current page is set next because the page query receives this result object, not the
		// request.
		Pagination<Channel> result = new Pagination<Channel>(channelMapper.countByKey(model), page.getPageSize());
		result.setCurrentPage(page.getCurrentPage());
		result.setContent(channelMapper.selectPageByKey(result, model));
		return result;
	}

}
