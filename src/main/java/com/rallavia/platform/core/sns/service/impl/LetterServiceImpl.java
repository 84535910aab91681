/*
 * Stores and reads letters through the letter mapper, and builds store welcome messages sent
 * through the push service. The plain CRUD methods wrap mapper failures in MapperException; the
 * receiver and sending flows mostly call the mapper without a try block, so their failures pass
 * through unchanged. Letters are written by send with status unread and reply flag no;
 * findPageByUserId is the only method that moves them to read, updating each letter it returns. A
 * receiver's unread count therefore drops only after their letters are paged through.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.LetterMapper;
import com.rallavia.platform.dal.sns.mapper.MessageMapper;
import com.rallavia.platform.dal.store.mapper.StoreMapper;
import com.rallavia.platform.dal.store.mapper.StoreViewMapper;
import com.rallavia.platform.domain.member.entity.InviteItem;
import com.rallavia.platform.domain.push.Message;
import com.rallavia.platform.domain.sns.LetterEnum;
import com.rallavia.platform.domain.sns.entity.Letter;
import com.rallavia.platform.domain.store.view.StoreView;
import com.rallavia.platform.facade.push.BaiduPushService;
import com.rallavia.platform.facade.sns.LetterService;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("letter")
@Service("letterService")
public class LetterServiceImpl implements LetterService {

	@Autowired
	private BaiduPushService baiduPushService;
	@Autowired
	private LetterMapper letterMapper;
	@Autowired
	private MessageMapper messageMapper;
	@Autowired
	private StoreMapper storeMapper;
	@Autowired
	private StoreViewMapper storeViewMapper;

	
	private Logger logger = LoggerFactory.getLogger(LetterServiceImpl.class);

	/**
	 * Returns the caller's own letter after the insert; failure is wrapped without logging.
	 */
	@Override
	public Letter save(Letter letter) {

		try {
			letterMapper.insert(letter);
			return letter;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long id) {

		try {
			letterMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {

		try {
			letterMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(Letter letter) {

		try {
			letterMapper.updateByPrimaryKeySelective(letter);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public Letter find(Long id) {

		try {
			return letterMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Letter> find(Long[] ids) {

		try {
			return letterMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Letter> findByKey(Letter letter) {

		try {
			return letterMapper.selectByKey(letter);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Counts and selects with the same filter letter, so the total and the page contents match the
	 * same criteria.
	 */
	@Override
	public Pagination<Letter> findPageByKey(Pagination<Letter> pagination, Letter letter) {
		int rows = letterMapper.countByKey(letter);
		Pagination<Letter> page = new Pagination<Letter>(rows);
		page.setCurrentPage(pagination.getCurrentPage());

		Pagination<Letter> result = page;
		try {
			List<Letter> letters = letterMapper.selectPageByKey(result, letter);
			result.setContent(letters);
			return result;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Like countNewByUserId this counts through countByKey, but any failure is logged and wrapped
	 * in MapperException.
	 */
	public int countBykey(Letter letter) {

		try {
			return letterMapper.countByKey(letter);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}
	
	/**
	 * Counts letters whose receiver is userId and whose status id is the unread one. The enum id
	 * is converted with longValue to match the Long setter. Mapper failures are not wrapped here.
	 */
	@Override
	public int countNewByUserId(Long userId) {
		final Letter letter = new Letter();
		letter.setReUserId(userId);
		letter.setStatusId(LetterEnum.STATUS_UNREAD.getId().longValue());
		return letterMapper.countByKey(letter);
	}

	/**
	 * Only reUserId is set on the filter, so the total counts this receiver's letters of every
	 * status.
	 */
	@Override
	public Pagination<Letter> findPageByUserId(Pagination<Letter> pagination, Long userId) {
		final Letter letter = new Letter();
		letter.setReUserId(userId);
		
		
		int rows = letterMapper.countByKey(letter);
		Pagination<Letter> page = new Pagination<Letter>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			final Pagination<Letter> result = page;
			final List<Letter> letters = letterMapper.selectPageByKey(result, letter);
			
			// Each letter on the page is marked read and written back with its own update call, so
			// a page of ten letters issues ten updates after the select, and the returned items
			// already carry the read status.
			for(Letter item:letters) {
				item.setStatus(LetterEnum.STATUS_READED.getName());
				item.setStatusId(LetterEnum.STATUS_READED.getId().longValue());
				this.letterMapper.updateByPrimaryKeySelective(item);
			}
			
			result.setContent(letters);
			return result;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Stores the letter for its receiver (reUserId) as a user, unread and not replied.
	 */
	@Override
	public void sendToUser(Letter letter) {
		send(letter, LetterEnum.RE_TYPE_USER);
	}

	/**
	 * Stores the letter for its receiver (reUserId) as a business user, unread and not replied.
	 */
	@Override
	public void sernToBUser(Letter letter) {
		send(letter, LetterEnum.RE_TYPE_B_USER);
	}

	/**
	 * Fills the delivery fields on the caller's letter before inserting it, overwriting any values
	 * it carried. The two times come from separate Date objects taken one after the other.
	 * Exceptions from the insert propagate unwrapped.
	 */
	private void send(Letter letter, LetterEnum reUserType) {
		letter.setCreateTime(new Date());
		letter.setPostTime(new Date());
		letter.setIsReply(LetterEnum.IS_REPLAY_N.getName());
		letter.setIsReplyId(LetterEnum.IS_REPLAY_N.getId());
		letter.setReUserType(reUserType.getName());
		letter.setReUserTypeId(reUserType.getId().longValue());
		letter.setStatus(LetterEnum.STATUS_UNREAD.getName());
		letter.setStatusId(LetterEnum.STATUS_UNREAD.getId().longValue());
		letterMapper.insert(letter);
	}

	/**
	 * Builds a new letter from the invite: the sender is the invite's business user, the receiver
	 * is the invited member, and the member's store id and name are copied on. No letter text is
	 * set here; format builds text but this method does not call it.
	 */
	@Override
	public void save(InviteItem inviteItem) {
		Letter letter = new Letter();
		letter.setCreateTime(new Date());
		letter.setIsReply(LetterEnum.IS_REPLAY_N.getName());
		letter.setIsReplyId(LetterEnum.IS_REPLAY_N.getId());
		letter.setPostTime(new Date());
		letter.setPostType(LetterEnum.POST_TYPE_B_USER.getName());
		letter.setPostTypeId(LetterEnum.POST_TYPE_B_USER.getId().longValue());
		letter.setPostUserId(inviteItem.getBussinessUserId());
		letter.setReUser(inviteItem.getMember().getUserName());
		letter.setReUserId(inviteItem.getMember().getUserId());
		letter.setReUserType(LetterEnum.RE_TYPE_USER.getName());
		letter.setReUserTypeId(LetterEnum.RE_TYPE_USER.getId().longValue());
		letter.setStatus(LetterEnum.STATUS_UNREAD.getName());
		letter.setStatusId(LetterEnum.STATUS_UNREAD.getId().longValue());
		letter.setStoreId(inviteItem.getMember().getStoreId());
		letter.setStoreName(inviteItem.getMember().getStoreName());
		
		letterMapper.insert(letter);
	}

	@Override
	public String format(InviteItem inviteItem) {
		String letterText = inviteItem.getInvite().getLetter();
		String w0 = letterText.substring(0,letterText.indexOf("{"));
		String w1 = letterText.substring(letterText.indexOf("}") + 1, letterText.length());
		String rs = w0+inviteItem.getMember().getUserName()+w1;
		return rs;
	}
	
	/**
	 * Builds the welcome message for the store and pushes it to the given channel and user through
	 * baiduPushService; the debug line logs the message as JSON beforehand.
	 */
	@Override
	public void iBeaconLocation(Long storeId, String channelId, String baiduUserId) {
		final Message storeWelcome = this.storeWelcome(storeId);
		logger.debug("{},{},{}", channelId, baiduUserId, JsonUtil.beanToJson(storeWelcome));
		this.baiduPushService.push(channelId, baiduUserId, storeWelcome);
	}
	
	@Override
	public Message storeWelcome(Long storeId) {
		// The view is dereferenced without a null check, so an unknown store id ends in a
		// NullPointerException.
		final StoreView storeView = this.storeViewMapper.selectById(storeId);
		
		final Message message = new Message();
		String name="";
		// A null or empty sub-name leaves the store name alone; otherwise the two are joined with
		// a hyphen, so name "Central" and sub-name "East" become "Central-East".
		if(storeView.getNameSub()==null || storeView.getNameSub().equals("")){
			name=storeView.getName();
		}else{
			name=storeView.getName()+"-"+storeView.getNameSub();
		}
		// The description is fixed text; only the title varies, combining the store name with the
		// store's advertising line.
		message.setDescription("亲爱的贵宾客户，我们诚挚的向您问候，欢迎您的到来！");
		message.setTitle("[宴预]"+name+"（"+storeView.getAdvertising()+")");
		return message;
	}
}
