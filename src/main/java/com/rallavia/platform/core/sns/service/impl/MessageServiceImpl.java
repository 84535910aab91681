/*
 * Exposes the sns Message entity by delegating each operation to the injected mapper, one call per
 * method except paging. Each mapper call inside a try block has its failure rethrown as
 * MapperException, logged first everywhere except save. Paging requires the count to run before
 * the select, since the new Pagination is built from that total.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.MessageMapper;
import com.rallavia.platform.domain.sns.entity.Message;
import com.rallavia.platform.facade.sns.MessageService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean messageService.
 */
@HessianService("message")
@Service("messageService")
public class MessageServiceImpl implements MessageService {

	/**
	 * The field shares its type's name, so MessageMapper in method bodies means this injected
	 * instance.
	 */
	@Autowired
	private MessageMapper MessageMapper;

	private Logger logger = LoggerFactory.getLogger(MessageServiceImpl.class);

	/**
	 * The parameter also shadows the type name within this method. The argument itself is
	 * returned; insert failures are wrapped without logging.
	 */
	@Override
	public Message save(Message Message) {

		try {
			MessageMapper.insert(Message);
			return Message;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long id) {

		try {
			MessageMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {

		try {
			MessageMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(Message Message) {

		try {
			MessageMapper.updateByPrimaryKeySelective(Message);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * An unknown id is not checked; the mapper's result is returned directly.
	 */
	@Override
	public Message find(Long id) {

		try {
			return MessageMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Message> find(Long[] ids) {
		List<Message> Messages = new ArrayList<Message>();
		try {
			return MessageMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Message> findByKey(Message Message) {
		List<Message> Messages = new ArrayList<Message>();
		try {
			return MessageMapper.selectByKey(Message);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}


	/**
	 * Only getCurrentPage is read from the incoming pagination; the returned object is newly built
	 * from the count.
	 */
	@Override
	public Pagination<Message> findPageByKey( Pagination<Message> pagination, Message Message) {

		// Outside the try block, so a count failure propagates as the mapper's own exception and
		// the select never runs.
		int rows = MessageMapper.countByKey(Message);

		Pagination<Message> page = new Pagination<Message>(rows);
		page.setCurrentPage(pagination.getCurrentPage());

		Pagination<Message> result = page;
		try {
			List<Message> Messages = MessageMapper.selectPageByKey(result,  Message);
			result.setContent(Messages);
			return result;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

}
