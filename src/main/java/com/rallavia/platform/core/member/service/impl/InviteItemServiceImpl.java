/*
 * Invite items, the per-member send records that InviteServiceImpl writes, are saved, changed,
 * looked up and paged by forwarding each call to InviteItemMapper. Only the page query catches
 * mapper errors, logging them and rethrowing them wrapped in MapperException; every other call
 * lets them pass through as thrown.
 */
package com.rallavia.platform.core.member.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.member.mapper.InviteItemMapper;
import com.rallavia.platform.dal.member.mapper.InviteMapper;
import com.rallavia.platform.dal.member.mapper.MemberMapper;
import com.rallavia.platform.domain.member.entity.InviteItem;
import com.rallavia.platform.facade.member.InviteItemService;
import com.rallavia.platform.facade.sms.SmsMessageService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * *Title:[InviteItemServiceImpl] <br>
 */
@HessianService("inviteItem")
@Service("inviteItemService") 
public class InviteItemServiceImpl  implements InviteItemService{
	@Autowired
	InviteItemMapper inviteItemMapper;
    
	@Autowired
	private InviteMapper inviteMapper;
	@Autowired
	private MemberMapper memberMapper;
	@Autowired
	SmsMessageService smsMessageService;

	@Override
	public InviteItem save(InviteItem inviteItem) {
		inviteItemMapper.insert(inviteItem);
		return inviteItem;
	}

	@Override
	public void delete(Long id) {
		inviteItemMapper.deleteByPrimaryKey(id);
	}

	@Override
	public void delete(Long[] ids) {
		inviteItemMapper.delete(ids);
	}

	@Override
	public void update(InviteItem inviteItem) {
		inviteItemMapper.updateByPrimaryKeySelective(inviteItem);
	}

	@Override
	public InviteItem find(Long id) {
		return inviteItemMapper.selectByPrimaryKey(id);
	}

	@Override
	public List<InviteItem> find(Long[] ids) {
		return inviteItemMapper.select(ids);
	}

	@Override
	public List<InviteItem> findByKey(InviteItem inviteItem) {
		return inviteItemMapper.selectByKey(inviteItem);
	}

	@Override
	public Pagination<InviteItem> findPageByKey(Pagination<InviteItem> pagination , InviteItem inviteItem){
    	// The total is counted before the page query and outside the try, so a failing count is
    	// not wrapped in MapperException.
    	int rows = inviteItemMapper.countByKey(inviteItem);
    	Pagination<InviteItem> page = new Pagination<InviteItem>(rows);
    	page.setCurrentPage(pagination.getCurrentPage());
    	// The caller's pagination object is replaced by a new one: only its current page number is
    	// kept, so callers must read the returned object. For example, asking for page 2 when 30
    	// items match returns a Pagination built from 30 with current page 2 and that page's items
    	// as content.
    	pagination = page;
		try {
			List<InviteItem> memberItems = inviteItemMapper.selectPageByKey(pagination, inviteItem);
	    	pagination.setContent(memberItems);
		} catch (Exception e) {
			logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
		}
        return pagination;
    }

	@Override
	public void end(Long id) {

	}

	@Override
	public void start(Long id) {

	}

	private Logger logger = LoggerFactory.getLogger(InviteItemServiceImpl.class); // 日志记录
}
