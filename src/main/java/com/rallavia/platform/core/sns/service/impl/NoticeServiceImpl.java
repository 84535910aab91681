/*
 * Stores and reads notices through NoticeMapper, and turns dinner booking, table booking, scanning
 * and lineup events into a message plus a notice. The plain CRUD methods wrap mapper exceptions in
 * MapperException, logging first in most cases. The paged readers count matching rows, build a
 * Pagination from that count and the caller's current page, and load that page. They then write
 * each loaded notice back with the read status, so fetching a page also clears its unread flags.
 * The four event overloads of save insert a Message first, then a Notice that points at it, always
 * unread and addressed to the business user recipient type.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.MessageMapper;
import com.rallavia.platform.dal.sns.mapper.NoticeMapper;
import com.rallavia.platform.domain.order.entity.BookingDinner;
import com.rallavia.platform.domain.order.entity.BookingTable;
import com.rallavia.platform.domain.order.entity.Lineup;
import com.rallavia.platform.domain.order.entity.Scanning;
import com.rallavia.platform.domain.sns.MessageEnum;
import com.rallavia.platform.domain.sns.NoticeEnum;
import com.rallavia.platform.domain.sns.entity.Message;
import com.rallavia.platform.domain.sns.entity.Notice;
import com.rallavia.platform.facade.sns.NoticeService;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("notice")
@Service("noticeService")
public class NoticeServiceImpl implements NoticeService {

	/**
	 * Used only by the event overloads of save, to insert the parent Message row that each new
	 * notice links to.
	 */
	@Autowired
	MessageMapper messageMapper;
	
	@Autowired
	private NoticeMapper noticeMapper;

	private Logger logger = LoggerFactory.getLogger(NoticeServiceImpl.class);

	@Override
	public Notice save(Notice t) {
		try {
			noticeMapper.insert(t);
		} catch (Exception e) {
			throw new MapperException(e);
		}
		return t;
	}

	@Override
	public void delete(Long id) {
		try {
			noticeMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			noticeMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(Notice t) {
		try {
			noticeMapper.updateByPrimaryKeySelective(t);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public Notice find(Long id) {
		try {
			return noticeMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Notice> find(Long[] idArr) {
		try {
			return noticeMapper.select(idArr);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Notice> findByKey(Notice t) {
		try {
			return noticeMapper.selectByKey(t);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}
	
	@Override
	public Pagination<Notice> findPageByKey(Pagination<Notice> pagination, Notice t) {

		// The total is counted with the same filter t before the page is read, so the new
		// Pagination can size its window from it. Only the current page number comes from the
		// caller; the page size is whatever new Pagination(rows) sets.
		int rows = noticeMapper.countByKey(t);
		Pagination<Notice> page = new Pagination<Notice>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		try {

			Pagination<Notice> resultPage = page;
			List<Notice> userNotices = noticeMapper.selectPageByKey(resultPage, t);
			
			/**
			 * 已经查看的新消息标记状态为已读
			 */			
			for(Notice item : userNotices){
								
				// The numeric typeId chooses which class the details JSON is parsed into; for
				// example, a TYPE_SCANNING notice gets a Scanning object as detailsObject. A
				// notice of any other type keeps no detailsObject but is still marked read below.
				if(NoticeEnum.TYPE_BOOKINGDINNER.getId() == item.getTypeId().intValue()){
					
					Object object = (BookingDinner)JsonUtil.jsonToBean(item.getDetails(), BookingDinner.class);
					
					item.setDetailsObject(object);
					
				}else if(NoticeEnum.TYPE_BOOKINGTABLE.getId() == item.getTypeId().intValue()){
					
					Object object = (BookingTable)JsonUtil.jsonToBean(item.getDetails(), BookingTable.class);
					
					item.setDetailsObject(object);
					
				}else if(NoticeEnum.TYPE_SCANNING.getId() == item.getTypeId().intValue()){
					Object object = (Scanning)JsonUtil.jsonToBean(item.getDetails(), Scanning.class);
					
					item.setDetailsObject(object);
				}else if(NoticeEnum.TYPE_LINEUP.getId() == item.getTypeId().intValue()){
					Object object = (Lineup)JsonUtil.jsonToBean(item.getDetails(), Lineup.class);
					
					item.setDetailsObject(object);
				}
				
				// Both the status name and its id are set, so the two stored columns agree. The
				// selective update then writes one row per returned notice, inside the same try,
				// so a failing update aborts the whole page.
				item.setStatus(NoticeEnum.STATUS_READED.getName());				
				item.setStatusId(NoticeEnum.STATUS_READED.getId().longValue());
				
				noticeMapper.updateByPrimaryKeySelective(item);
			}
			
			// The returned content is the in-memory list, which already carries the read status
			// and the parsed details.
			resultPage.setContent(userNotices);
			return resultPage;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public int countByKey(Notice t) {
		try {
			return noticeMapper.countByKey(t);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}
	
	@Override
	public int countNewByUserId(Long userId){
		// Counts unread notices for this user as a plain-user recipient; the example notice
		// filters only on userId, recipient type and unread status.
		Notice notice = new Notice();
		notice.setUserId(userId);
		notice.setReUserTypeId(NoticeEnum.RE_USER_TYPE_USER.getId().longValue());
		notice.setStatusId(NoticeEnum.STATUS_UNREAD.getId().longValue());
		
		return noticeMapper.countByKey(notice);
	}
	
	@Override
	public int countNewByBUserId(Long userId){
		// Same unread count, but for the business-user recipient type, which is the type every
		// event save in this class writes.
		Notice notice = new Notice();
		notice.setUserId(userId);
		notice.setReUserTypeId(NoticeEnum.RE_USER_TYPE_BUSER.getId().longValue());
		notice.setStatusId(NoticeEnum.STATUS_UNREAD.getId().longValue());
		
		return noticeMapper.countByKey(notice);
	}

	@Override
	public Pagination<Notice> findPageByUserId(Pagination<Notice> pagination,
			Long userId){
		// The filter has recipient type and user but no status, so the page mixes read and unread
		// notices. Every returned notice is then stored as read. Unlike findPageByKey, the details
		// JSON is not parsed here.
		Notice noticeSel = new Notice();
		noticeSel.setReUserTypeId(NoticeEnum.RE_USER_TYPE_USER.getId().longValue());
		noticeSel.setUserId(userId);
		
		int rows = noticeMapper.countByKey(noticeSel);
		Pagination<Notice> page = new Pagination<Notice>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			Pagination<Notice> resultPage = page;
			List<Notice> notices = noticeMapper.selectPageByKey(resultPage, noticeSel);
			
			/**
			 * 已经查看的新消息标记状态为已读
			 */			
			for(Notice item : notices){
				item.setStatus(NoticeEnum.STATUS_READED.getName());				
				item.setStatusId(NoticeEnum.STATUS_READED.getId().longValue());
				
				noticeMapper.updateByPrimaryKeySelective(item);
			}
			
			resultPage.setContent(notices);
			return resultPage;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}
	
	@Override
	public Pagination<Notice> findPageByBUserId(Pagination<Notice> pagination,
			Long userId){
		// Business-user counterpart of findPageByUserId. It pages the notices produced by the
		// event saves below and marks them read the same way.
		Notice noticeSel = new Notice();
		noticeSel.setReUserTypeId(NoticeEnum.RE_USER_TYPE_BUSER.getId().longValue());
		noticeSel.setUserId(userId);
		
		int rows = noticeMapper.countByKey(noticeSel);
		Pagination<Notice> page = new Pagination<Notice>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			Pagination<Notice> resultPage = page;
			List<Notice> notices = noticeMapper.selectPageByKey(resultPage, noticeSel);
			
			/**
			 * 已经查看的新消息标记状态为已读
			 */			
			for(Notice item : notices){
				item.setStatus(NoticeEnum.STATUS_READED.getName());				
				item.setStatusId(NoticeEnum.STATUS_READED.getId().longValue());
				
				noticeMapper.updateByPrimaryKeySelective(item);
			}
			
			resultPage.setContent(notices);
			return resultPage;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void save(BookingDinner bookingDinner) {
		
		// The message row must go in first, because the notice stores message.getId() as its link.
		// The message title is the notice type's name, and its content is empty.
		Message message = new Message();
		message.setCreateTime(new Date());
		message.setTitle(NoticeEnum.TYPE_BOOKINGDINNER.getName());
		message.setType(MessageEnum.NOTICE.getName());
		message.setTypeId(MessageEnum.NOTICE.getId().longValue());
		message.setContent("");
		messageMapper.insert(message);
		
		Notice notice = new Notice();
		
		notice.setMessageId(message.getId());
		// Create time and post time come from two separate Date calls, so they may differ by a few
		// milliseconds.
		notice.setCreateTime(new Date());
		notice.setPostTime(new Date());
		notice.setStatus(NoticeEnum.STATUS_UNREAD.getName());
		notice.setStatusId(NoticeEnum.STATUS_UNREAD.getId().longValue());
		notice.setTypeId(NoticeEnum.TYPE_BOOKINGDINNER.getId().longValue());
		notice.setType(NoticeEnum.TYPE_BOOKINGDINNER.getName());
		notice.setUserId(bookingDinner.getUserId());
		notice.setUserName(bookingDinner.getUserName());
		// The whole booking is serialized into details. findPageByKey parses it back into
		// BookingDinner because the typeId set above is TYPE_BOOKINGDINNER.
		notice.setDetails(JsonUtil.beanToJson(bookingDinner));
		notice.setStoreId(bookingDinner.getStoreId());
		// The business-user recipient type is what countNewByBUserId and findPageByBUserId filter
		// on, so this notice shows up there as unread.
		notice.setReUserType(NoticeEnum.RE_USER_TYPE_BUSER.getName());
		notice.setReUserTypeId(NoticeEnum.RE_USER_TYPE_BUSER.getId().longValue());
		
		noticeMapper.insert(notice);
	}
	
	@Override
	public void save(BookingTable bookingTable) {

		Message message = new Message();
		message.setCreateTime(new Date());
		message.setTitle(NoticeEnum.TYPE_BOOKINGTABLE.getName());
		message.setType(MessageEnum.NOTICE.getName());
		message.setTypeId(MessageEnum.NOTICE.getId().longValue());
		message.setContent("");
		messageMapper.insert(message);
		
		Notice notice = new Notice();
		notice.setMessageId(message.getId());
		notice.setCreateTime(new Date());
		notice.setPostTime(new Date());
		notice.setStatus(NoticeEnum.STATUS_UNREAD.getName());
		notice.setStatusId(NoticeEnum.STATUS_UNREAD.getId().longValue());
		notice.setTypeId(NoticeEnum.TYPE_BOOKINGTABLE.getId().longValue());
		notice.setType(NoticeEnum.TYPE_BOOKINGTABLE.getName());
		notice.setUserId(bookingTable.getUserId());
		notice.setUserName(bookingTable.getUserName());
		notice.setDetails(JsonUtil.beanToJson(bookingTable));
		notice.setStoreId(bookingTable.getStoreId());
		notice.setReUserType(NoticeEnum.RE_USER_TYPE_BUSER.getName());
		notice.setReUserTypeId(NoticeEnum.RE_USER_TYPE_BUSER.getId().longValue());
		
		noticeMapper.insert(notice);
		
	}

	@Override
	public void save(Scanning scanning) {
		Message message = new Message();
		message.setCreateTime(new Date());
		message.setTitle(NoticeEnum.TYPE_SCANNING.getName());
		message.setType(MessageEnum.NOTICE.getName());
		message.setTypeId(MessageEnum.NOTICE.getId().longValue());
		message.setContent("");
		messageMapper.insert(message);
		
		Notice notice = new Notice();
		notice.setMessageId(message.getId());
		notice.setCreateTime(new Date());
		notice.setPostTime(new Date());
		notice.setStatus(NoticeEnum.STATUS_UNREAD.getName());
		notice.setStatusId(NoticeEnum.STATUS_UNREAD.getId().longValue());
		notice.setTypeId(NoticeEnum.TYPE_SCANNING.getId().longValue());
		notice.setType(NoticeEnum.TYPE_SCANNING.getName());
		notice.setUserId(scanning.getUserId());
		notice.setUserName(scanning.getUserName());
		notice.setDetails(JsonUtil.beanToJson(scanning));
		notice.setStoreId(scanning.getStoreId());
		notice.setReUserType(NoticeEnum.RE_USER_TYPE_BUSER.getName());
		notice.setReUserTypeId(NoticeEnum.RE_USER_TYPE_BUSER.getId().longValue());
		
		noticeMapper.insert(notice);
	}

	@Override
	public void save(Lineup lineup) {
		Message message = new Message();
		message.setCreateTime(new Date());
		message.setTitle(NoticeEnum.TYPE_LINEUP.getName());
		message.setType(MessageEnum.NOTICE.getName());
		message.setTypeId(MessageEnum.NOTICE.getId().longValue());
		message.setContent("");
		messageMapper.insert(message);
		
		Notice notice = new Notice();
		notice.setMessageId(message.getId());
		notice.setCreateTime(new Date());
		notice.setPostTime(new Date());
		notice.setStatus(NoticeEnum.STATUS_UNREAD.getName());
		notice.setStatusId(NoticeEnum.STATUS_UNREAD.getId().longValue());
		notice.setTypeId(NoticeEnum.TYPE_LINEUP.getId().longValue());
		notice.setType(NoticeEnum.TYPE_LINEUP.getName());
		notice.setUserId(lineup.getUserId());
		notice.setUserName(lineup.getUserName());
		notice.setDetails(JsonUtil.beanToJson(lineup));
		notice.setStoreId(lineup.getStoreId());
		notice.setReUserType(NoticeEnum.RE_USER_TYPE_BUSER.getName());
		notice.setReUserTypeId(NoticeEnum.RE_USER_TYPE_BUSER.getId().longValue());
		
		noticeMapper.insert(notice);
	}


}
