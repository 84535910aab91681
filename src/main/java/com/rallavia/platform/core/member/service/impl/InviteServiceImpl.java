/*
 * Invitations are stored with their enum ids resolved to names, then sent to the members of their
 * store, each send on its own thread. save stores a new invite stopped and calls start at once for
 * send-now invites; start marks the invite started and launches an InviteThread; sendJob, run by
 * MemberTaskJob, relaunches started invites whose date or birthday window has come. Each thread
 * writes one InviteItem per member it tries, hands letters to InviteItemProducer and may send SMS,
 * then marks send-now and dated invites ended. The threads share the enclosing service's mappers,
 * SMS service and logger.
 */
package com.rallavia.platform.core.member.service.impl;

import com.rallavia.platform.common.ApplicationEnum;
import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.spring.CustomizedPropertyConfigurer;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.core.member.jms.producer.InviteItemProducer;
import com.rallavia.platform.dal.member.mapper.InviteItemMapper;
import com.rallavia.platform.dal.member.mapper.InviteMapper;
import com.rallavia.platform.dal.member.mapper.MemberMapper;
import com.rallavia.platform.domain.marketing.MarketingEnum;
import com.rallavia.platform.domain.member.InviteEnum;
import com.rallavia.platform.domain.member.InviteItemEnum;
import com.rallavia.platform.domain.member.entity.Invite;
import com.rallavia.platform.domain.member.entity.InviteItem;
import com.rallavia.platform.domain.member.entity.Member;
import com.rallavia.platform.domain.sms.entity.SmsMessage;
import com.rallavia.platform.facade.marketing.CouponUserService;
import com.rallavia.platform.facade.member.InviteService;
import com.rallavia.platform.facade.sms.SmsMessageService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * *Title:[InviteServiceImpl] <br>
 */
@HessianService("invite")
@Service("inviteService") 
public class InviteServiceImpl  implements InviteService{

	/**
	 * Window in minutes: a dated invite or a birthday greeting goes out when
	 * DateUtil.getDiffMinutes from its target moment to the reference time is at most this value.
	 */
	private static Long SEND_TIME_DIFF = 10L;
	@Autowired
	CouponUserService couponUserService;
	@Autowired
	InviteItemMapper inviteItemMapper;
	@Autowired
	InviteItemProducer inviteItemProducer;
	@Autowired
	private InviteMapper inviteMapper;
	@Autowired
	private MemberMapper memberMapper;
	@Autowired
	SmsMessageService smsMessageService;

	@Override
	public Invite save(Invite invite) {
		// Each id is compared by int value against the enum constants; an id matching none leaves
		// its name unset, and a null id throws NullPointerException before anything is stored.
		if (invite.getSendTimeTypeId().intValue() == InviteEnum.SEND_TIME_TYPE_DATE.getId().intValue()) {
			invite.setSendTimeType(InviteEnum.SEND_TIME_TYPE_DATE.getName());
		} else if (invite.getSendTimeTypeId().intValue() == InviteEnum.SEND_TIME_TYPE_NOW.getId().intValue()) {
			invite.setSendTimeType(InviteEnum.SEND_TIME_TYPE_NOW.getName());
			// A send-now invite gets the current moment as both its send date and send time.
			invite.setSendDate(new Date());
			invite.setSendTime(new Date());
		} else if (invite.getSendTimeTypeId().intValue() == InviteEnum.SEND_TIME_TYPE_PRE.getId().intValue()) {
			invite.setSendTimeType(InviteEnum.SEND_TIME_TYPE_PRE.getName());
		}
		if (invite.getTypeId().intValue() == InviteEnum.TYPE_BIRTHDAY.getId().intValue()) {
			invite.setType(InviteEnum.TYPE_BIRTHDAY.getName());
		} else if (invite.getTypeId().intValue() == InviteEnum.TYPE_MARKETING.getId().intValue()) {
			invite.setType(InviteEnum.TYPE_MARKETING.getName());
		} else if (invite.getTypeId().intValue() == InviteEnum.TYPE_MESSAGE.getId().intValue()) {
			invite.setType(InviteEnum.TYPE_MESSAGE.getName());
		}
		if (invite.getSendTypeId().intValue() == InviteEnum.SEND_TYPE_ALL.getId().intValue()) {
			invite.setSendType(InviteEnum.SEND_TYPE_ALL.getName());
			invite.setSendTypeId(InviteEnum.SEND_TYPE_ALL.getId().intValue());
		} else if (invite.getSendTypeId().intValue() == InviteEnum.SEND_TYPE_Level.getId().intValue()) {
			invite.setSendType(InviteEnum.SEND_TYPE_Level.getName());
			invite.setSendTypeId(InviteEnum.SEND_TYPE_Level.getId().intValue());
		} else if (invite.getSendTypeId().intValue() == InviteEnum.SEND_TYPE_LOYALTY.getId().intValue()) {
			invite.setSendType(InviteEnum.SEND_TYPE_LOYALTY.getName());
			invite.setSendTypeId(InviteEnum.SEND_TYPE_LOYALTY.getId().intValue());
		} else if (invite.getSendTypeId().intValue() == InviteEnum.SEND_TYPE_LOST.getId().intValue()) {
			invite.setSendType(InviteEnum.SEND_TYPE_LOST.getName());
			invite.setSendTypeId(InviteEnum.SEND_TYPE_LOST.getId().intValue());
		} else if (invite.getSendTypeId().intValue() == InviteEnum.SEND_TYPE_BACK.getId().intValue()) {
			invite.setSendType(InviteEnum.SEND_TYPE_BACK.getName());
			invite.setSendTypeId(InviteEnum.SEND_TYPE_BACK.getId().intValue());
		} else if (invite.getSendTypeId().intValue() == InviteEnum.SEND_TYPE_TAG.getId().intValue()) {
			invite.setSendType(InviteEnum.SEND_TYPE_TAG.getName());
			invite.setSendTypeId(InviteEnum.SEND_TYPE_TAG.getId().intValue());
		}
		// Every new invite is stored stopped and not deleted; only start, called just below for
		// send-now invites, moves it to started.
		invite.setStatus(InviteEnum.STATUS_STOP.getName());
		invite.setStatusId(InviteEnum.STATUS_STOP.getId());
		invite.setIsDeleteId(MarketingEnum.IS_DELETE_N.getId());
		invite.setCreateTime(new Date());
		inviteMapper.insert(invite);
		if (invite.getSendTimeTypeId().intValue() == InviteEnum.SEND_TIME_TYPE_NOW.getId().intValue()) {
			// The key is read back from the saved object, so getId() must hold it after the insert
			// for start to load the row.
			start(invite.getId());
		}
		return invite;
	}

	@Override
	public void delete(Long id) {
		// A single id removes the row, whereas the array form below only marks each invite as
		// deleted.
		inviteMapper.deleteByPrimaryKey(id);
	}

	@Override
	public void delete(Long[] ids) {
		for (int i = 0; i < ids.length; i++) {
			// Each invite is loaded and written back with the delete flag set; if the lookup
			// yields null the loop throws, leaving earlier ids already marked.
			Invite invite = inviteMapper.selectByPrimaryKey(ids[i]);
			invite.setIsDeleteId(MarketingEnum.IS_DELETE_Y.getId());
			inviteMapper.updateByPrimaryKeySelective(invite);
		}
	}

	@Override
	public void update(Invite invite) {
		inviteMapper.updateByPrimaryKeySelective(invite);
	}

	@Override
	public Invite find(Long id) {
		return inviteMapper.selectByPrimaryKey(id);
	}

	@Override
	public List<Invite> find(Long[] ids) {
		return inviteMapper.select(ids);
	}

	@Override
	public List<Invite>  findByKey(Invite invite){
		return inviteMapper.selectByKey(invite);
    }

    @Override
	public Pagination<Invite> findPageByKey(Pagination<Invite> pagination , Invite invite){
    	int rows = inviteMapper.countByKey(invite);
    	Pagination<Invite> page = new Pagination<Invite>(rows);
    	page.setCurrentPage(pagination.getCurrentPage());
    	pagination = page;
		try {
			List<Invite> memberItems = inviteMapper.selectPageByKey(pagination, invite);
	    	pagination.setContent(memberItems);
		} catch (Exception e) {
			logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
		}
        return pagination;
    }

	@Override
	public void end(Long id) {
		Invite invite = inviteMapper.selectByPrimaryKey(id);
		invite.setStatus(InviteEnum.STATUS_STOP.getName());
		invite.setStatusId(InviteEnum.STATUS_STOP.getId());
		inviteMapper.updateByPrimaryKey(invite);
	}

	@Override
	public void start(Long id) {
		logger.debug("invite send start:{}", id);
		Invite invite = inviteMapper.selectByPrimaryKey(id);
		invite.setStatus(InviteEnum.STATUS_START.getName());
		invite.setStatusId(InviteEnum.STATUS_START.getId());
		// The thread receives this same Invite object, so the END status it writes later replaces
		// the START set here.
		InviteThread inviteThread = new InviteThread();
		inviteThread.setInvite(invite);
		inviteThread.setInviteItemProducer(inviteItemProducer);
		Thread thread = new Thread(inviteThread);
		// START is written before the thread starts, so this write cannot land after the thread's
		// END update.
		inviteMapper.updateByPrimaryKey(invite);
		thread.start();
	}

	/**
	 * 批量发送
	 */
	public void sendJob() {
		Invite invite = new Invite();
		invite.setStatusId(InviteEnum.STATUS_START.getId());
		// Only started invites are read; stopped and ended ones never reach the loop.
		List<Invite> invites = inviteMapper.selectByKey(invite);
		for (Invite item : invites) {
			if (item.getSendTimeTypeId().intValue() == InviteEnum.SEND_TIME_TYPE_DATE.getId().intValue()) {
				SimpleDateFormat sdfd = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat sdft = new SimpleDateFormat("HH:mm:ss");
				SimpleDateFormat sdfdt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// The date part of sendDate and the time-of-day part of sendTime are joined as
				// text and parsed back into one moment in yyyy-MM-dd HH:mm:ss form.
				String dateStr = sdfd.format(item.getSendDate());
				String timeStr = sdft.format(item.getSendTime());
				String dtStr = dateStr + " " + timeStr;
				Date date = null;
				try {
					date = sdfdt.parse(dtStr);
				} catch (Exception e) {
					logger.error("{}", e);
					// A parse failure throws out of the loop, so the remaining started invites
					// wait for the next run.
					throw new ManagerException("邀约活动日期处理错误");
				}
				Long m = DateUtil.getDiffMinutes(date, new Date());
				// An invite outside the window stays started and is checked again on the next run.
				if (m <= SEND_TIME_DIFF) {
					InviteThread inviteThread = new InviteThread();
					inviteThread.setInvite(item);
					inviteThread.setInviteItemProducer(inviteItemProducer);
					Thread thread = new Thread(inviteThread);
					thread.start();
				}
			} else if (item.getSendTimeTypeId().intValue() == InviteEnum.SEND_TIME_TYPE_PRE.getId().intValue()) {
				InviteThread inviteThread = new InviteThread();
				inviteThread.setInvite(item);
				inviteThread.setInviteItemProducer(inviteItemProducer);
				Thread thread = new Thread(inviteThread);
				// Birthday-ahead invites are relaunched on every run; the row is written back
				// unchanged, and the thread decides per member whether that member's birthday
				// falls in the window.
				inviteMapper.updateByPrimaryKey(item);
				thread.start();
			} else {
				logger.error("不处理邀约");
			}
		}

	}

	/**
	 * Performs one send of one invite. As an inner class it uses the enclosing service's mappers,
	 * SMS service and logger, while the producer comes in through its setter.
	 */
	class InviteThread implements Runnable {
		private Invite invite;

		private InviteItemProducer inviteItemProducer;

		public Invite getInvite() {
			return invite;
		}

		public void setInvite(Invite invite) {
			this.invite = invite;
		}

		public InviteItemProducer getInviteItemProducer() {
			return inviteItemProducer;
		}

		public void setInviteItemProducer(InviteItemProducer inviteItemProducer) {
			this.inviteItemProducer = inviteItemProducer;
		}



		public void send() {
			/**
			 * 立即
			 */
			if (invite.getSendTimeTypeId().intValue() == InviteEnum.SEND_TIME_TYPE_NOW.getId().intValue()
					|| invite.getSendTimeTypeId().intValue() == InviteEnum.SEND_TIME_TYPE_DATE.getId().intValue()) {
				Member member = new Member();
				member.setStoreId(invite.getStoreId());

				// All members of the invite's store are addressed; this branch applies no filter
				// on mobile, birthday or send type.
				List<Member> members = memberMapper.selectByKey(member);
				/***
				 * 找出符合邀约条件人员
				 */
				for (Member m : members) {
					InviteItem inviteItem = new InviteItem();
					inviteItem.setUserId(m.getUserId());
					inviteItem.setCreateTime(new Date());
					inviteItem.setStoreId(m.getStoreId());
					inviteItem.setStoreName(m.getStoreName());
					inviteItem.setInviteId(invite.getId());
					sendMsg(invite, inviteItem, m);
				}
				// Send-now and dated invites are marked ended once the loop finishes, even if some
				// sends failed, through a selective update of the shared Invite.
				invite.setStatus(InviteEnum.STATUS_END.getName());
				invite.setStatusId(InviteEnum.STATUS_END.getId());
				inviteMapper.updateByPrimaryKeySelective(invite);

			}

			/**
			 * 生日前
			 */
			else if (invite.getSendTimeTypeId().intValue() == InviteEnum.SEND_TIME_TYPE_PRE.getId().intValue()) {
				Member member = new Member();
				member.setStoreId(invite.getStoreId());
				List<Member> members = memberMapper.selectByKey(member);
				for (Member m : members) {

					// Members without a birthday or a mobile number are skipped and get no
					// InviteItem.
					if (m.getBirthday() == null || m.getMobile() == null) {

						continue;

					}

					Date b = m.getBirthday();

					SimpleDateFormat sdfb = new SimpleDateFormat("MM-dd");
					SimpleDateFormat sdfdt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					SimpleDateFormat sdft = new SimpleDateFormat("HH:mm:ss");

					try {
						String bs = sdfb.format(b);
						// The birthday's month and day are set in the current year at the invite's
						// send time, then compared with now moved ahead by preDay days; with
						// preDay 3 the greeting goes out when that birthday moment is within the
						// window of the moment three days ahead.
						String bsn = Calendar.getInstance().get(Calendar.YEAR) + "-" + bs + " " + sdft.format(invite.getSendTime());
						Date now = DateUtil.addDays(new Date(), invite.getPreDay().intValue());
						Long dd = DateUtil.getDiffMinutes(sdfdt.parse(bsn), now);
						if (dd <= SEND_TIME_DIFF) {
							InviteItem inviteItem = new InviteItem();
							inviteItem.setUserId(m.getUserId());
							inviteItem.setCreateTime(new Date());
							inviteItem.setStoreId(m.getStoreId());
							inviteItem.setStoreName(m.getStoreName());
							inviteItem.setInviteId(invite.getId());
							sendMsg(invite, inviteItem, m);
						}
					} catch (Exception e) {
						// A failure for one member is only logged, and the loop goes on with the
						// next member.
						logger.error("{}", e);
					}

				}

			}

			else {
				logger.error("不处理邀约");
			}
		}

		/**
		 * format runs for a letter only, so a letter without "{" throws before either channel is
		 * used, and an SMS-only invite needs no letter. The item is inserted whether sending
		 * succeeded or failed.
		 */
		public void sendMsg(Invite invite, InviteItem inviteItem, Member member) {
			try {
				if (invite.getIsLetter().intValue() == InviteEnum.IS_LETTER_Y.getId().intValue()) {
					format(invite, member);
					sendLetter(invite, inviteItem, member);
				}
				if (invite.getIsSms().intValue() == InviteEnum.IS_SMS_Y.getId().intValue()) {
					sendSms(invite, inviteItem, member);
				}
				// sendSms sets the status itself, so a FAIL from it is kept; a null here means no
				// SMS was attempted, either not requested or turned off by the property, and the
				// item counts as sent.
				if (inviteItem.getStatusId() == null) {
					inviteItem.setStatusId(InviteItemEnum.STATUS_SEND_OK.getId());
				}
			} catch (Exception e) {
				inviteItem.setStatusId(InviteItemEnum.STATUS_SEND_FAIL.getId());
				logger.error("发送失败,{}", e);
			}
			inviteItemMapper.insert(inviteItem);
		}

		public void sendSms(Invite invite, InviteItem inviteItem, Member member) {
			// The property must parse as an integer and only 1 sends; a missing or non-numeric
			// value throws outside the inner try and reaches sendMsg's catch, which marks the item
			// failed.
			String value = (String) CustomizedPropertyConfigurer.getContextProperty(ApplicationEnum.SMS_IS_SEND.getKey());
			if (Integer.parseInt(value) == 1) {
				try {
					SmsMessage smsMessage = new SmsMessage();
					smsMessage.setMobile(member.getMobile());
					smsMessageService.findCode();
					// The invite's SMS text is sent with a fixed signature appended.
					String details = invite.getSms() + "【示例平台】";
					smsMessage.setDetails(details);
					smsMessageService.send(smsMessage);
					inviteItem.setStatus(InviteItemEnum.STATUS_SEND_OK.getName());
					inviteItem.setStatusId(InviteItemEnum.STATUS_SEND_OK.getId());
					logger.debug("{}", JsonUtil.beanToJson(smsMessage));
				} catch (Exception e) {
					// SMS failures are recorded on the item and swallowed, so sendMsg still
					// inserts the item, with FAIL.
					inviteItem.setStatus(InviteItemEnum.STATUS_SEND_FAIL.getName());
					inviteItem.setStatusId(InviteItemEnum.STATUS_SEND_FAIL.getId());
					logger.error("{}", e);
				}
			}
		}

		public void sendLetter(Invite invite, InviteItem inviteItem, Member member) {
			inviteItem.setInvite(invite);
			inviteItem.setMember(member);
			// The item carries the invite and member to the producer; no send status is set here.
			inviteItemProducer.sendMessage(inviteItem);
		}

		public String format(Invite invite, Member member) {
			String letter = invite.getLetter();
			// Only the first {...} placeholder is replaced by the member's user name: "Dear
			// {name}, welcome" with user name Li gives "Dear Li, welcome". Without "{" the
			// substring call throws; without "}" the whole letter follows the name.
			String pref = letter.substring(0, letter.indexOf("{"));
			String suf = letter.substring(letter.indexOf("}") + 1, letter.length());
			String sn = pref + member.getUserName() + suf;
			return sn;
		}

		@Override
		public void run() {
			send();

		}

	}

	private Logger logger = LoggerFactory.getLogger(InviteServiceImpl.class); // 日志记录
}
