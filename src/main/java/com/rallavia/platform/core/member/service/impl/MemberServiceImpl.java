/*
 * Manages store members: basic create, read, update, delete and paging over member rows, plus a
 * save by store and user that builds a member on first visit. The rest are batch jobs that
 * classify each store's members and write the results into that member's report row: level,
 * loyalty, lost, back, money and times. tagJob instead inserts tag rows through doMemberTag. Every
 * job follows the same path: load all stores; for each store load its member views and settings or
 * configure rows; fetch each member's report; skip members without one; then do a selective
 * update. Several jobs pick configure rows by list position, so the order the configure mapper
 * returns decides which category each position means.
 */
package com.rallavia.platform.core.member.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.dal.configure.mapper.ConfigureMapper;
import com.rallavia.platform.dal.member.mapper.LevelSettingMapper;
import com.rallavia.platform.dal.member.mapper.LoyaltyCycleMapper;
import com.rallavia.platform.dal.member.mapper.LoyaltySettingMapper;
import com.rallavia.platform.dal.member.mapper.MemberIncreaseMapper;
import com.rallavia.platform.dal.member.mapper.MemberLevelMapper;
import com.rallavia.platform.dal.member.mapper.MemberMapper;
import com.rallavia.platform.dal.member.mapper.MemberTagMapper;
import com.rallavia.platform.dal.member.mapper.MemberTagSettingMapper;
import com.rallavia.platform.dal.member.mapper.MemberViewMapper;
import com.rallavia.platform.dal.member.mapper.ReportMapper;
import com.rallavia.platform.dal.store.mapper.StoreMapper;
import com.rallavia.platform.dal.user.mapper.LevelMapper;
import com.rallavia.platform.dal.user.mapper.PointMapper;
import com.rallavia.platform.domain.configure.entity.Configure;
import com.rallavia.platform.domain.member.ConfigureEnum;
import com.rallavia.platform.domain.member.MemberEnum;
import com.rallavia.platform.domain.member.entity.LevelSetting;
import com.rallavia.platform.domain.member.entity.LoyaltyCycle;
import com.rallavia.platform.domain.member.entity.LoyaltySetting;
import com.rallavia.platform.domain.member.entity.Member;
import com.rallavia.platform.domain.member.entity.MemberIncrease;
import com.rallavia.platform.domain.member.entity.MemberLevel;
import com.rallavia.platform.domain.member.entity.MemberTag;
import com.rallavia.platform.domain.member.entity.MemberTagSetting;
import com.rallavia.platform.domain.member.entity.MemberView;
import com.rallavia.platform.domain.member.entity.Point;
import com.rallavia.platform.domain.member.entity.Report;
import com.rallavia.platform.domain.member.entity.ReportMoney;
import com.rallavia.platform.domain.member.entity.ReportTimes;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.user.entity.Level;
import com.rallavia.platform.domain.user.wrap.UserInfoWrap;
import com.rallavia.platform.facade.member.MemberService;
import com.rallavia.platform.facade.user.UserInfoService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean memberService and marked with HessianService under the name
 * member; the mappers below are its only collaborators and hold no per-call state.
 */
@HessianService(value = "member")
@Service("memberService")
public class MemberServiceImpl implements MemberService {

	@Autowired
	ConfigureMapper configureMapper;
	@Autowired
	LevelMapper levelMapper;
	@Autowired
	LevelSettingMapper levelSettingMapper;
	@Autowired
	LoyaltyCycleMapper loyaltyCycleMapper;
	@Autowired
	LoyaltySettingMapper loyaltySettingMapper;
	@Autowired
	MemberIncreaseMapper memberIncreaseMapper;
	@Autowired
	private MemberLevelMapper memberLevelMapper;
	@Autowired
	private MemberMapper memberMapper;
	@Autowired
	MemberTagMapper memberTagMapper;
	@Autowired
	MemberTagSettingMapper memberTagSettingMapper;
	@Autowired
	MemberViewMapper memberViewMapper;
	@Autowired
	private PointMapper pointMapper;
	@Autowired
	ReportMapper reportMapper;
	@Autowired
	private StoreMapper storeMapper;
	@Autowired
	private UserInfoService userInfoService;

	
	/**
	 * One logger for the whole class; several catch blocks pass the exception as the only argument
	 * to a single placeholder.
	 */
	private Logger logger = LoggerFactory
			.getLogger(MemberServiceImpl.class);

	/**
	 * Inserts the given member and hands back the same instance, so any value the insert writes
	 * onto the object is visible to the caller; mapper failures surface as MapperException.
	 */
	public Member save(Member member) {
		try {
			memberMapper.insert(member);
		} catch (Exception e) {
			throw new MapperException(e);
		}

		return member;
	}

	/**
	 * Removes one member row by key and wraps any failure in MapperException after logging it.
	 */
	public void delete(Long id) {
		try {
			logger.debug("id=====================", id);
			memberMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Bulk delete over an array of keys in one mapper call; an empty or null array goes to the
	 * mapper unchanged.
	 */
	public void delete(Long[] ids) {
		try {
			memberMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Selective update by primary key: by the usual selective-mapper convention, null fields of
	 * the argument leave the stored columns unchanged.
	 */
	public void update(Member member) {
		try {
			memberMapper.updateByPrimaryKeySelective(member);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	
	/**
	 * Returns whatever the mapper yields for the key, which may be null when no row matches.
	 */
	public Member find(Long id) {
		try {
			return memberMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Fetches all members for the given keys in one mapper call; the returned list comes straight
	 * from the mapper.
	 */
	public List<Member> find(Long[] ids) {
		List<Member> members = new ArrayList<Member>();
		try {
			return memberMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);

		}
	}

	/**
	 * Query by example: the non-null fields of the argument act as the filter that the mapper
	 * applies.
	 */
	public List<Member> findByKey(Member member) {
		List<Member> members = new ArrayList<Member>();
		try {
			return memberMapper.selectByKey(member);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);

		}
	}

	/**
	 * Counts first, then builds a fresh Pagination from that count and fetches the page. The count
	 * runs outside the try block, so a failure there is not wrapped in MapperException.
	 */
	public Pagination<Member> findPageByKey(Pagination<Member> pagination,
			Member member) {
		int rows = memberMapper.countByKey(member);
		Pagination<Member> page = new Pagination<Member>(rows);
		page.setPageSize(pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		// The caller's pagination is replaced, and only its page size and current page carry over
		// into the new page built from the row count.
		pagination = page;
		try {
			List<Member> members = memberMapper.selectPageByKey(
					pagination, member);
			pagination.setContent(members);
			return pagination;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);

		}
	}

	/**
	 * Get-or-create for the member of a user at a store. When no row matches the pair, it creates
	 * the member and also inserts a report row and a member level row. When a row does exist,
	 * nothing is written.
	 */
	@Override
	public Member save(Long storeId, Long userId) {
		Member member = new Member();
		member.setStoreId(storeId);
		member.setUserId(userId);
		List<Member> members = memberMapper
				.selectByUserIdAndStoreId(member);
		logger.debug("{}", JsonUtil.ListToJson(members));
		// Only the first-visit branch reads the store and the user profile. If the store id has no
		// row, store is null and the later calls on it throw.
		if (members.size() == 0) {
			logger.debug("新增餐厅客户数据");
			Store store = storeMapper.selectByPrimaryKey(storeId);
			UserInfoWrap userInfoWrap = userInfoService.findWrap(userId);
			member = new Member();
			// Profile fields are copied from the user wrap. Both userName and memberUserName take
			// the login name, and creation time and last consume time are both set to now.
			member.setBirthday(userInfoWrap.getUserBaseInfo().getBirthday());
			member.setCreateTime(new Date());
			member.setEmail(userInfoWrap.getUserInfo().getEmail());
			member.setMobile(userInfoWrap.getUserInfo().getMobile());
			member.setSexId(userInfoWrap.getUserBaseInfo().getSexId());
			member.setStoreId(storeId);
			member.setStoreName(store.getName());
			member.setUserId(userId);
			member.setUserName(userInfoWrap.getUserInfo().getLoginName());
			member.setMemberUserName(userInfoWrap.getUserInfo().getLoginName());
			member.setLastConsumeTime(new Date());
			memberMapper.insert(member);

			// The new report starts with every total at zero, so the jobs below treat a fresh
			// member as having no visits and no spend.
			Report report = new Report();
			report.setUpdateTime(new Date());
			report.setMoneyTotal(0f);
			report.setDinnerTotal(0);
			report.setTableTotal(0);
			report.setLineupTotal(0);
			report.setScanningTotal(0);
			report.setTimesTotal(0);
			report.setUserId(userId);
			report.setUserName(userInfoWrap.getUserInfo().getLoginName());
			report.setStoreId(store.getId());

			// The first row of an unfiltered Level query becomes the starting level. At least one
			// Level row must exist, or get(0) throws IndexOutOfBoundsException.
			List<Level> level = levelMapper.selectByKey(new Level());
			report.setLevelId(level.get(0).getId());
			// The store name and member id are written in a second, selective update keyed by the
			// report's primary key. That update reaches the new row only if the insert left that
			// key on the report object.
			reportMapper.insertSelective(report);
			if (store.getNameSub() == null) {
				report.setStoreName(store.getName());
			} else {
				report.setStoreName(store.getNameSub());
			}
			report.setMemberId(member.getId());
			reportMapper.updateByPrimaryKeySelective(report);

			// The level row is keyed by member.getId(), which must have been filled in by the
			// member insert above for the link to hold.
			MemberLevel memberLevel = new MemberLevel();
			memberLevel.setLevelNum(0);
			memberLevel.setMemberId(member.getId());
			memberLevel.setUpdateTime(new Date());
			memberLevelMapper.insert(memberLevel);

			Point point = new Point();
			point.setMemberId(member.getId());
			point.setPointNum(0);
			point.setTotalPointNum(0);
			point.setUpdateTime(new Date());
		} else {
			member = members.get(0);
		}
		// When a row already exists, this is the stored row found by storeId and userId.
		return member;

	}

	
	/**
	 * Paging over member views, built the same way as the Member overload but also passing the
	 * page size to the Pagination constructor.
	 */
	public Pagination<MemberView> findPageByKey(
			Pagination<MemberView> pagination, MemberView memberView) {
		int rows = memberViewMapper.countByKey(memberView);
		Pagination<MemberView> page = new Pagination<MemberView>(rows,
				pagination.getPageSize());
		page.setPageSize(pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		pagination = page;
		try {
			List<MemberView> userInfoViews = memberViewMapper
					.selectPageByKey(pagination, memberView);
			logger.debug(JsonUtil.beanToJson(userInfoViews));
			pagination.setContent(userInfoViews);
			return pagination;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);

		}
	}

	/**
	 * Paging over member increase rows, with the same count-then-fetch order as the other page
	 * methods.
	 */
	public Pagination<MemberIncrease> findIncreasePageByKey(
			Pagination<MemberIncrease> pagination, MemberIncrease memberIncrease) {
		int rows = memberIncreaseMapper.countByKey(memberIncrease);
		Pagination<MemberIncrease> page = new Pagination<MemberIncrease>(rows,
				pagination.getPageSize());
		page.setPageSize(pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		pagination = page;
		try {
			List<MemberIncrease> userInfoViews = memberIncreaseMapper
					.selectPageByKey(pagination, memberIncrease);
			pagination.setContent(userInfoViews);
			return pagination;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);

		}
	}

	/**
	 * Unpaged query by example over member increase rows; mapper exceptions are not wrapped here.
	 */
	public List<MemberIncrease> findIncreaseByKey(
			MemberIncrease memberIncrease) {
		return memberIncreaseMapper.selectByKey(memberIncrease);
	}

	/**
	 * Raw count by example, with no exception wrapping.
	 */
	public Integer countByKey(Member record) {
		return memberMapper.countByKey(record);
	}

	/**
	 * Assigns a level to each member from the store's level settings. Settings are tried in the
	 * order the mapper returns them, and the first one met wins.
	 */
	@Override
	public void levelJob() {
		List<Store> stores = storeMapper.selectByKey(new Store());
		for (Store store : stores) {
			MemberView memberView = new MemberView();
			memberView.setStoreId(store.getId());
			List<MemberView> memberViews = memberViewMapper
					.selectByKey(memberView);
			LevelSetting levelSetting = new LevelSetting();
			levelSetting.setStoreId(store.getId());
			List<LevelSetting> levelSettings = levelSettingMapper
					.selectByKey(levelSetting);
			List<Level> levels = levelMapper.selectByKey(new Level());

			// A setting is met when either the visit count or the money total reaches its
			// threshold. Example: settings in order with times 10 / money 1000 and then times 5 /
			// money 500; a member with 6 visits and 200 spent fails the first (6 < 10, 200 < 1000)
			// and takes the second, because 6 >= 5.
			for (MemberView memberViewTemp : memberViews) {
				for (LevelSetting levelSettingTemp : levelSettings) {
					int times = 0;
					// Null totals count as zero, so a member with no recorded visits only matches
					// a setting whose thresholds are zero or below.
					if (memberViewTemp.getTimesTotal() == null) {
						times = 0;
					} else {
						times = memberViewTemp.getTimesTotal();
					}
					float f = 0;
					if (memberViewTemp.getMoneyTotal() == null) {
						f = 0f;
					} else {
						f = memberViewTemp.getMoneyTotal().floatValue();
					}
					// The report is looked up inside the setting loop, once per setting tried,
					// keyed by the view's member id.
					Report report = reportMapper
							.selectByMemberId(memberViewTemp
									.getMemberId());

					if (report != null && ((times >= levelSettingTemp.getTimes())
							|| (f >= levelSettingTemp.getMoney()))) {
						// The view is changed only in memory; the lasting change is the report
						// update that follows.
						memberViewTemp.setLevel(levelSettingTemp
								.getLevelName());
						memberViewTemp.setLevelId(levelSettingTemp
								.getLevelId());
						report.setLevel(levelSettingTemp.getLevelName());
						report.setLevelId(levelSettingTemp.getLevelId());
						logger.debug(JsonUtil.beanToJson(report));
						reportMapper.updateByPrimaryKeySelective(report);
						// Stops at the first matching setting, so later settings cannot overwrite
						// it in this run.
						break;
					}
				}
			}
		}

	}

	/**
	 * Sets each member's loyalty from the store's loyalty settings, measured over the period
	 * chosen by the store's loyalty cycle. Stores without a cycle row are skipped entirely.
	 */
	@Override
	public void loyaltyJob() {
		logger.debug("客户忠诚度分析任务开始");
		List<Store> stores = storeMapper.selectByKey(new Store());
		for (Store store : stores) {
			MemberView memberView = new MemberView();
			memberView.setStoreId(store.getId());
			List<MemberView> memberViews = memberViewMapper
					.selectByKey(memberView);
			Configure configure = new Configure();
			configure.setcGroupId(ConfigureEnum.GROUP_LOYALTY.getId().intValue());
			configure.setTypeId(ConfigureEnum.TYPE_GROUP.getId().intValue());
			List<Configure> configures = configureMapper
					.selectByKey(configure);
			// Declared once per store, not per member. If no configure row matches the cycle, it
			// keeps its last value, which starts at 0.
			int configureIndex = 0;
			LoyaltyCycle loyaltyCycle = loyaltyCycleMapper
					.selectByStoreId(store.getId());
			LoyaltySetting loyaltySetting = new LoyaltySetting();
			loyaltySetting.setStoreId(store.getId());
			List<LoyaltySetting> loyaltySettings = loyaltySettingMapper
					.selectByKey(loyaltySetting);
			if (loyaltyCycle != null) {
				for (MemberView memberViewTemp : memberViews) {
					Report report = reportMapper
							.selectByMemberId(memberViewTemp.getId());
					// Period counts and money are fetched before the null-report check, so these
					// two queries run even for members that are skipped.
					ReportTimes reportTimes = reportMapper.selectReportTimes(memberViewTemp.getId(),memberViewTemp
									.getStoreId());
					ReportMoney reportMoney = reportMapper.selectReportMoney(memberViewTemp.getId(),memberViewTemp
									.getStoreId());
					if (report == null) {
						continue;
					}
					// The cycle's configureId is turned into a position in the loyalty configure
					// list; that position selects which period fields are compared.
					for (int i = 0; i < configures.size(); i++) {
						if (configures.get(i).getId().intValue() == loyaltyCycle
								.getConfigureId().intValue()) {
							configureIndex = i;
							break;
						}
					}
					// Without loyalty settings the report is left untouched. With them, the report
					// is updated even when no setting matched.
					if (loyaltySettings.size() > 0) {//判断是否设置信息忠诚度设置项
						logger.debug("迭代忠诚度设置");
						// Every setting that passes overwrites the previous one, so the last
						// passing setting in list order wins. Both counts must be strictly greater
						// than the setting's values.
						for (LoyaltySetting loyaltySettingTemp : loyaltySettings) {
							// Position 0 uses the w fields, 1 the m fields, 2 the q fields, 3 the
							// Yh fields and 4 the y fields; any other position matches nothing.
							// Money is cut to an int before comparing. Example: wTimes 3 and
							// wMoney 150.7 against times 2 and money 100 gives 3 > 2 and 150 >
							// 100, so it passes.
							if (configureIndex == 0) {
								if ((reportTimes.getwTimes()>loyaltySettingTemp.getTimes())
										&&(reportMoney.getwMoney().intValue()>loyaltySettingTemp.getMoney())) {
									report.setLoyalty(loyaltySettingTemp
											.getLoyaltylName());
									report.setLoyaltyId(loyaltySettingTemp
											.getLoyaltylId());
								}
							} else if (configureIndex == 1) {
								if ((reportTimes.getmTimes()>loyaltySettingTemp.getTimes())
										&&(reportMoney.getmMoney().intValue()>loyaltySettingTemp.getMoney())) {
									report.setLoyalty(loyaltySettingTemp
											.getLoyaltylName());
									report.setLoyaltyId(loyaltySettingTemp
											.getLoyaltylId());
								}
							} 
							if (configureIndex == 2) {
								if ((reportTimes.getqTimes()>loyaltySettingTemp.getTimes())
										&&(reportMoney.getqMoney().intValue()>loyaltySettingTemp.getMoney())) {
									report.setLoyalty(loyaltySettingTemp
											.getLoyaltylName());
									report.setLoyaltyId(loyaltySettingTemp
											.getLoyaltylId());
								}
							} 
							if (configureIndex == 3) {
								if ((reportTimes.getYhTimes()>loyaltySettingTemp.getTimes())
										&&(reportMoney.getYhMoney().intValue()>loyaltySettingTemp.getMoney())) {
									report.setLoyalty(loyaltySettingTemp
											.getLoyaltylName());
									report.setLoyaltyId(loyaltySettingTemp
											.getLoyaltylId());
								}
							} 
							if (configureIndex == 4) {
								if ((reportTimes.getyTimes()>loyaltySettingTemp.getTimes())
										&&(reportMoney.getyMoney().intValue()>loyaltySettingTemp.getMoney())) {
									report.setLoyalty(loyaltySettingTemp
											.getLoyaltylName());
									report.setLoyaltyId(loyaltySettingTemp
											.getLoyaltylId());
								}
							}
						}
						logger.debug("{}", JsonUtil.beanToJson(report));
						reportMapper.updateByPrimaryKeySelective(report);
						logger.debug("{}", JsonUtil.beanToJson(report));
					}
				}
			}
		}

	}

	/**
	 * Inserts tag rows for each member from the store's automatic tag settings. A member gets a
	 * tag from a setting only if it has no tag with that setting's id yet.
	 */
	@Override
	public void tagJob() {
		logger.debug("标签分析任务开始");
		List<Store> stores = storeMapper.selectByKey(new Store());
		logger.debug("迭代全部餐厅");
		for (Store store : stores) {
			MemberView memberView = new MemberView();
			memberView.setStoreId(store.getId());
			List<MemberView> memberViews = memberViewMapper
					.selectByKey(memberView);
			MemberTagSetting memberTagSetting = new MemberTagSetting();
			memberTagSetting.setStoreId(store.getId());
			memberTagSetting.setIsAutoId(MemberEnum.TAG_IS_AUTO_Y.getId());
			List<MemberTagSetting> tagSettings = memberTagSettingMapper
					.selectByKey(memberTagSetting);
			// The view's tag list is loaded once and not refreshed after inserts; each setting is
			// visited once per member, so a run adds at most one tag per setting.
			for (MemberView memberViewTemp : memberViews) {
				for (MemberTagSetting tagSetting : tagSettings) {
					List<MemberTag> memberTags = memberViewTemp.getMemberTags();
					MemberTag memberTag = null;
					// A member with no tags is tested against every setting. Otherwise a setting
					// is tested only when none of the member's tags carries its id as configureId.
					if (memberTags.size() != 0) {//判断企业标签设置项信息
						boolean has = false;
						for (MemberTag memberTagTemp : memberTags) {
							if (memberTagTemp.getConfigureId().intValue() == tagSetting
									.getId().intValue()) {
								has = true;
							}
						}
						if (!has) {
							memberTag = doMemberTag(memberViewTemp,
									tagSetting);
						}
					} else {
						memberTag = doMemberTag(memberViewTemp, tagSetting);
					}

					// doMemberTag returns null when the member does not qualify, and nothing is
					// written then.
					if (memberTag != null) {
						memberTagMapper.insertSelective(memberTag);
					}
				}
			}
		}

	}

	/**
	 * Decides whether a member view earns a tag under one setting, and builds the MemberTag when
	 * it does. Each of four checks (times, money, last consume time, level) either tests its range
	 * or, when switched off, takes the value of isAll.
	 */
	public MemberTag doMemberTag(MemberView memberView,
			MemberTagSetting memberTagSetting) {
		int times = 0;
		if (memberView.getTimesTotal() != null) {
			times = memberView.getTimesTotal();
		}
		float money = 0f;
		if (memberView.getMoneyTotal() != null) {
			money = memberView.getMoneyTotal().floatValue();
		}

		// A switched-off check counts as met when all checks must hold (且), and as not met when
		// any one will do (或).
		boolean isAll = memberTagSetting.getIsOrAndId().intValue() == MemberEnum.TAG_IS_OR_AND_ALL
				.getId().intValue();
		// 登记次数是否在设置的区间内
		boolean isTimes = false;
		// When the times check is on, the range is inclusive at both ends.
		if (memberTagSetting.getIsTimesId().intValue() == MemberEnum.TAG_IS_TIME_Y
				.getId().intValue()) {//判断消费次数是否设置项
			if ((times >= memberTagSetting.getTimesStart())
					&& (times <= memberTagSetting
							.getTimesEnd())) {
				isTimes = true;
			}
		} else {
			isTimes = isAll;
		}

		// 消费金额是否在设置的区间内
		boolean isMoney = false;
		// When the money check is on, the range is inclusive at both ends.
		if (memberTagSetting.getIsMoneyId().intValue() == MemberEnum.TAG_IS_MONEY_Y
				.getId().intValue()) {
			if ((money >= memberTagSetting.getMoneyStart())
					&& (money <= memberTagSetting
							.getMoneyEnd())) {
				isMoney = true;
			}
		} else {
			isMoney = isAll;
		}

		// 最后消费时间是否在设置的区间内
		boolean isLastTimes = false;
		// When the view has no last consume time, this check stays false whatever the flag says.
		// In all-mode such a member can never be tagged; in any-mode this check just contributes
		// nothing.
		if (memberView.getLastConsumeTime() != null) {
			// The last-consume-time window has its own flag.
			if (memberTagSetting.getIsLastTimeId().intValue() == MemberEnum.TAG_IS_LAST_TIME_Y
					.getId().intValue()) {
				// Both DateUtil.isBefore calls must pass: the window start against the last
				// consume time, then the last consume time against the window end.
				if ((DateUtil.isBefore(memberTagSetting.getLastTimeStart(),
						memberView.getLastConsumeTime()))
						&& (DateUtil.isBefore(memberView.getLastConsumeTime(),
								memberTagSetting.getLastTimeEnd()))) {
					isLastTimes = true;
				}
			} else {
				isLastTimes = isAll;
			}
		}

		//是否等级的标签设置
		boolean isLevel = false;
		// As with the date check, a view without a level id leaves isLevel false even when the
		// level check is switched off.
		if (memberView.getLevelId() != null) {
			if (memberTagSetting.getIsLevelId().intValue() == MemberEnum.TAG_IS_LEVEL_Y
					.getId().intValue()) {
				logger.debug("{}", JsonUtil.beanToJson(memberTagSetting));
				logger.debug("{}", JsonUtil.beanToJson(memberView));
				if (memberView.getLevelId().intValue() == memberTagSetting.getLevelId()
						.intValue()) {
					isLevel = true;
				}
			} else {
				isLevel = isAll;
			}
		}

		// Example in all-mode with only the times check on (range 5 to 10): a member with 7
		// visits, a last consume time and a level id gets isTimes true and the other three true
		// from isAll, so a tag is built. With 3 visits, isTimes is false and the result is null.
		MemberTag memberTag = null;
		// 且
		if (isAll) {
			if (isTimes && isMoney && isLastTimes&&isLevel) {
				memberTag = new MemberTag();
				memberTag.setUserName(memberView.getUserName());
				memberTag.setConfigureId(memberTagSetting.getId());
				memberTag.setConfigureName(memberTagSetting.getConfigureName());
				memberTag.setMemberId(memberView.getId());
				memberTag.setStoreId(memberView.getStoreId());
				memberTag.setStoreName(memberView.getStoreName());
				memberTag.setUserId(memberView.getUserId());
			}

		} else {
			// In any-mode the switched-off checks are false, so only an enabled check that passes
			// can produce a tag.
			if (isTimes || isMoney || isLastTimes||isLevel) {
				memberTag = new MemberTag();
				memberTag.setUserName(memberView.getUserName());
				memberTag.setConfigureId(memberTagSetting.getId());
				memberTag.setConfigureName(memberTagSetting.getConfigureName());
				memberTag.setMemberId(memberView.getId());
				memberTag.setStoreId(memberView.getStoreId());
				memberTag.setStoreName(memberView.getStoreName());
				memberTag.setUserId(memberView.getUserId());
			}
		}

		return memberTag;
	}

	/**
	 * Sets a lost category on each report from the store's lost configure rows. The first period
	 * count that equals zero picks the row by position.
	 */
	@Override
	public void lostJob() {// 流失程度因子
		List<Store> stores = storeMapper.selectByKey(new Store());
		for (Store store : stores) {
			MemberView memberView = new MemberView();
			memberView.setStoreId(store.getId());
			List<MemberView> memberViews = memberViewMapper
					.selectByKey(memberView);
			Configure configure = new Configure();
			configure.setcGroupId(ConfigureEnum.GROUP_LOST.getId().intValue());
			configure.setTypeId(ConfigureEnum.TYPE_GROUP.getId().intValue());
			// The filter also fixes orderId to 1. The rows are then used by position 0 to 4, so at
			// least five must come back once a later position is reached.
			configure.setOrderId(1);
			List<Configure> configures = configureMapper
					.selectByKey(configure);
			for (MemberView memberViewTemp : memberViews) {
				Report report = reportMapper
						.selectByMemberId(memberViewTemp.getId());
				ReportTimes reportTimes = reportMapper.selectReportTimes(memberViewTemp.getId(),memberViewTemp
						.getStoreId());
				logger.debug(JsonUtil.beanToJson(report));
				logger.debug(JsonUtil.beanToJson(reportTimes));
				// Only members with a report are considered. Here the report null check comes
				// after both queries and the debug logging.
				if (report != null) {
					// Checked in order w, m, q, Yh, y. Example: wTimes 0 picks row 0; wTimes 2
					// with mTimes 0 picks row 1.
					if (reportTimes.getwTimes() == 0) {
						Configure configureTemp = configures.get(0);
						report.setLostId(configureTemp.getId());
						report.setLost(configureTemp.getName());
					} else if (reportTimes.getmTimes() == 0) {
						Configure configureTemp = configures.get(1);
						report.setLostId(configureTemp.getId());
						report.setLost(configureTemp.getName());
					} else if (reportTimes.getqTimes() == 0) {
						Configure configureTemp = configures.get(2);
						report.setLostId(configureTemp.getId());
						report.setLost(configureTemp.getName());
					} else if (reportTimes.getYhTimes() == 0) {
						Configure configureTemp = configures.get(3);
						report.setLostId(configureTemp.getId());
						report.setLost(configureTemp.getName());
					} else if (reportTimes.getyTimes() == 0) {
						Configure configureTemp = configures.get(4);
						report.setLostId(configureTemp.getId());
						report.setLost(configureTemp.getName());
					} else {
						// A member with visits in every period gets no lost category, and its
						// report is not written.
						continue;
					}
					reportMapper.updateByPrimaryKeySelective(report);
				}
			}
		}

	}

	/**
	 * Sets a back category on each report. It mirrors lostJob, but the first period with a count
	 * above zero picks the configure row by position.
	 */
	@Override
	public void backJob() {
		List<Store> stores = storeMapper.selectByKey(new Store());
		for (Store store : stores) {
			MemberView memberView = new MemberView();
			memberView.setStoreId(store.getId());
			List<MemberView> memberViews = memberViewMapper
					.selectByKey(memberView);
			Configure configure = new Configure();
			configure.setcGroupId(ConfigureEnum.GROUP_BACK.getId().intValue());
			configure.setTypeId(ConfigureEnum.TYPE_GROUP.getId().intValue());
			List<Configure> configures = configureMapper
					.selectByKey(configure);
			for (MemberView memberViewTemp : memberViews) {
				Report report = reportMapper
						.selectByMemberId(memberViewTemp.getId());
				ReportTimes reportTimes = reportMapper.selectReportTimes(memberViewTemp.getId(), memberViewTemp
									.getStoreId());
				// Members without a report are skipped before any category logic.
				if (report == null) {
					continue;
				}
				logger.debug(JsonUtil.beanToJson(report));
				logger.debug(JsonUtil.beanToJson(reportTimes));
				// Example: wTimes 0 and mTimes 3 picks row 1; wTimes 1 picks row 0 whatever the
				// later counts are.
				if (reportTimes.getwTimes() > 0) {
					Configure configureTemp = configures.get(0);
					report.setBackId(configureTemp.getId());
					report.setBack(configureTemp.getName());
				} else if (reportTimes.getmTimes() > 0) {
					Configure configureTemp = configures.get(1);
					report.setBackId(configureTemp.getId());
					report.setBack(configureTemp.getName());
				} else if (reportTimes.getqTimes() > 0) {
					Configure configureTemp = configures.get(2);
					report.setBackId(configureTemp.getId());
					report.setBack(configureTemp.getName());
				} else if (reportTimes.getYhTimes() > 0) {
					Configure configureTemp = configures.get(3);
					report.setBackId(configureTemp.getId());
					report.setBack(configureTemp.getName());
				} else if (reportTimes.getyTimes() > 0) {
					Configure configureTemp = configures.get(4);
					report.setBackId(configureTemp.getId());
					report.setBack(configureTemp.getName());
				} else {
					// A member with zero visits in every period gets no back category, and its
					// report is not written.
					continue;
				}
				reportMapper.updateByPrimaryKeySelective(report);

			}
		}
	}

	/**
	 * Puts each member's money total into a money band taken from the store's money configure
	 * rows. The first band that fits, in list order, wins.
	 */
	@Override
	public void moneyJob() {
		List<Store> stores = storeMapper.selectByKey(new Store());
		for (Store store : stores) {
			MemberView memberView = new MemberView();
			memberView.setStoreId(store.getId());
			List<MemberView> memberViews = memberViewMapper
					.selectByKey(memberView);
			Configure configure = new Configure();
			configure.setcGroupId(ConfigureEnum.GROUP_MONEY.getId().intValue());
			configure.setTypeId(ConfigureEnum.TYPE_GROUP.getId().intValue());
			List<Configure> configures = configureMapper
					.selectByKey(configure);
			for (MemberView memberViewTemp : memberViews) {
				Report report = reportMapper
						.selectByMemberId(memberViewTemp.getId());
				// Members without a report are skipped; for the rest the report is updated even if
				// no band matched, which keeps the old band.
				if(report!=null){
					// Null totals count as zero.
					float moneyTotal = memberViewTemp.getMoneyTotal() == null ? 0f
							: memberViewTemp.getMoneyTotal().floatValue();
					for (Configure configureTemp : configures) {
						// Details hold one bound or two bounds separated by #. A non-numeric part
						// makes Float.parseFloat throw NumberFormatException, and that stops the
						// job.
						String[] cms = configureTemp.getDetails().split("#");
						// One value is a lower bound only; two values form a range inclusive at
						// both ends. Parts after the second are ignored. Example: "500#1000"
						// matches 750; "2000" matches 2500.
						if (cms.length==1) {
							if (moneyTotal >= Float.parseFloat(cms[0])) {
								report.setMoney(configureTemp.getName());
								report.setMoneyId(configureTemp.getId());
								// Stopping here means bands that overlap are resolved by list
								// order.
								break;
							}
						} else {
							if ((moneyTotal >= Float
									.parseFloat(cms[0]))
									&& (moneyTotal <= Float
											.parseFloat(cms[1]))) {
								report.setMoney(configureTemp.getName());
								report.setMoneyId(configureTemp.getId());
								break;
							}
						}
					}
					reportMapper.updateByPrimaryKeySelective(report);
				}
			}
		}
	}

	/**
	 * Puts each member's visit count into a times band, using the same rules as moneyJob but with
	 * the times configure group.
	 */
	@Override
	public void timesJob() {
		List<Store> stores = storeMapper.selectByKey(new Store());
		for (Store store : stores) {
			MemberView memberView = new MemberView();
			memberView.setStoreId(store.getId());
			List<MemberView> memberViews = memberViewMapper
					.selectByKey(memberView);
			Configure configure = new Configure();
			configure.setcGroupId(ConfigureEnum.GROUP_TIMES.getId().intValue());
			configure.setTypeId(ConfigureEnum.TYPE_GROUP.getId().intValue());
			List<Configure> configures = configureMapper
					.selectByKey(configure);
			for (MemberView memberViewTemp : memberViews) {
				Report report = reportMapper
						.selectByMemberId(memberViewTemp.getId());
				if(report!=null){
					// Null totals count as zero.
					int timesTotal = memberViewTemp.getTimesTotal() == null ? 0
							: memberViewTemp.getTimesTotal().intValue();
					for (Configure configureTemp : configures) {
						String[] cms = configureTemp.getDetails().split("#");
						if (cms.length==1) {
							// The int count is widened to float to compare with the parsed bounds.
							// Example: "3#5" matches 4 visits; "10" matches 12.
							if (timesTotal >= Float.parseFloat(cms[0])) {
								report.setTimes(configureTemp.getName());
								report.setTimesId(configureTemp.getId());
								break;
							}
						} else {
							if ((timesTotal >= Float
									.parseFloat(cms[0]))
									&& (timesTotal <= Float
											.parseFloat(cms[1]))) {
								report.setTimes(configureTemp.getName());
								report.setTimesId(configureTemp.getId());
								break;
							}
						}
					}
					// As in moneyJob, the report is written even when no band matched.
					reportMapper.updateByPrimaryKeySelective(report);
				}
			}
		}
	}

	/**
	 * Count of member views matching the example, with no exception wrapping; used where only the
	 * total is needed.
	 */
	public Integer findCount(MemberView memberView) {
		int rows = memberViewMapper.countByKey(memberView);
		return rows;
	}
}
