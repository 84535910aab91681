/*
 * Stores and queries member tags and their rule settings for remote callers, exposed under the
 * remote name memberTag and as the Spring bean memberTagService. Plain tag records go straight
 * through MemberTagMapper. The wrapper save first fills in the display name of each rule flag on
 * the wrapped MemberTagSetting, then inserts it through MemberTagSettingMapper. Paging builds a
 * fresh Pagination from a count query before fetching the page, so the count and the select are
 * two separate mapper calls on the same filter.
 */
package com.rallavia.platform.core.member.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.configure.mapper.ConfigureMapper;
import com.rallavia.platform.dal.member.mapper.MemberTagMapper;
import com.rallavia.platform.dal.member.mapper.MemberTagSettingMapper;
import com.rallavia.platform.domain.member.MemberEnum;
import com.rallavia.platform.domain.member.entity.MemberTag;
import com.rallavia.platform.domain.member.entity.MemberTagSetting;
import com.rallavia.platform.domain.member.wrap.MemberTagWrap;
import com.rallavia.platform.facade.member.MemberTagService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("memberTag")
@Service("memberTagService")
public class  MemberTagServiceImpl implements MemberTagService{
	@Autowired ConfigureMapper configureMapper;
	@Autowired MemberTagMapper memberTagMapper;
	@Autowired MemberTagSettingMapper memberTagSettingMapper;
	
	@Override
	public MemberTag save(MemberTag memberLevel) {
		// insertSelective writes only the non-null fields, and the same object is handed back, so
		// anything the mapper sets on it during the insert reaches the caller.
		this.memberTagMapper.insertSelective(memberLevel);
		return memberLevel;
	}

	@Override
	public void delete(Long id) {
		this.memberTagSettingMapper.deleteByPrimaryKey(id);
	}

	@Override
	public void delete(Long[] ids) {
		this.memberTagSettingMapper.delete(ids);
	}

	@Override
	public void update(MemberTag memberLevel) {
		this.memberTagMapper.updateByPrimaryKeySelective(memberLevel);
	}

	@Override
	public MemberTag find(Long id) {
		return this.memberTagMapper.selectByPrimaryKey(id);
	}

	@Override
	public List<MemberTag> find(Long[] ids) {
		return this.memberTagMapper.select(ids);
	}

	@Override
	public List<MemberTag> findByKey(MemberTag memberLevel) {
		return this.memberTagMapper.selectByKey(memberLevel);
	}

	@Override
	public Pagination<MemberTag> findPageByKey(Pagination<MemberTag> pagination, MemberTag memberLevel) {
		// The total comes from countByKey with the same filter the page query uses, and the
		// caller's page size is carried over; the requested page number is copied in next, before
		// selectPageByKey reads the object.
		Pagination<MemberTag> page = new Pagination<MemberTag>(this.memberTagMapper.countByKey(memberLevel), pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		// selectPageByKey receives the new page object rather than the caller's, so it sees the
		// recomputed total together with the requested page number.
		page.setContent(this.memberTagMapper.selectPageByKey(page, memberLevel));
		return page;
	}

	@Override
	public MemberTagWrap save(MemberTagWrap memberTagWrap) {
		//存档规则是否自动
		MemberTagSetting memberTagSetting = memberTagWrap.getMemberTagSetting();
		// Each rule flag arrives as an id, and the matching MemberEnum name is copied into the
		// text field so that both are stored; an id matching neither constant leaves the text
		// field as the caller sent it.
		if(memberTagSetting.getIsAutoId() == MemberEnum.TAG_IS_AUTO_N.getId()){
			memberTagSetting.setIsAuto(MemberEnum.TAG_IS_AUTO_N.getName());
		}else  if(memberTagSetting.getIsAutoId() == MemberEnum.TAG_IS_AUTO_Y.getId()){
			memberTagSetting.setIsAuto(MemberEnum.TAG_IS_AUTO_Y.getName());
		}
		
		//满足全部条件或任一条件
		if(memberTagSetting.getIsOrAndId() == MemberEnum.TAG_IS_OR_AND_ALL.getId()){
			memberTagSetting.setIsOrAnd(MemberEnum.TAG_IS_OR_AND_ALL.getName());
		}else if (memberTagSetting.getIsOrAndId() == MemberEnum.TAG_IS_OR_AND_ONE.getId()) {
			memberTagSetting.setIsOrAnd(MemberEnum.TAG_IS_OR_AND_ONE.getName());
		}
		//是否符合消费次数：不填写时，默认不符合
		if(memberTagSetting.getIsTimesId()==null){
			memberTagSetting.setIsTimesId(MemberEnum.TAG_IS_TIME_N.getId());
		}
		if(memberTagSetting.getIsTimesId() == MemberEnum.TAG_IS_TIME_N.getId()){
			memberTagSetting.setIsTimes(MemberEnum.TAG_IS_TIME_N.getName());
		}else if (memberTagSetting.getIsTimesId() == MemberEnum.TAG_IS_TIME_Y.getId()) {
			memberTagSetting.setIsTimes(MemberEnum.TAG_IS_TIME_Y.getName());
		}
		//是否符合消费金额：不填写时，默认不符合
		if(memberTagSetting.getIsMoneyId()==null){
			memberTagSetting.setIsMoneyId(MemberEnum.TAG_IS_MONEY_N.getId());
		}
		if(memberTagSetting.getIsMoneyId() == MemberEnum.TAG_IS_MONEY_N.getId()){
			memberTagSetting.setIsMoney(MemberEnum.TAG_IS_MONEY_N.getName());
		}else if (memberTagSetting.getIsMoneyId() == MemberEnum.TAG_IS_MONEY_Y.getId()) {
			memberTagSetting.setIsMoney(MemberEnum.TAG_IS_MONEY_Y.getName());
		}
		//是否符合-天近期来店:默认不符合
		if(memberTagSetting.getIsLastTimeId()==null){
			memberTagSetting.setIsLastTimeId(MemberEnum.TAG_IS_LAST_TIME_N.getId());
		}
		if(memberTagSetting.getIsLastTimeId() == MemberEnum.TAG_IS_LAST_TIME_N.getId()){
			memberTagSetting.setIsLastTime(MemberEnum.TAG_IS_LAST_TIME_N.getName());
		}else if (memberTagSetting.getIsLastTimeId() == MemberEnum.TAG_IS_LAST_TIME_Y.getId()) {
			memberTagSetting.setIsLastTime(MemberEnum.TAG_IS_LAST_TIME_Y.getName());
		}
		//是否符合等级:默认不符合
		if(memberTagSetting.getIsLevelId()==null){
			memberTagSetting.setIsLevelId(MemberEnum.TAG_IS_LEVEL_N.getId());
		}
		if(memberTagSetting.getIsLevelId() == MemberEnum.TAG_IS_LEVEL_N.getId()){
			memberTagSetting.setIsLevel(MemberEnum.TAG_IS_LEVEL_N.getName());
		}else if (memberTagSetting.getIsLevelId() == MemberEnum.TAG_IS_LEVEL_Y.getId()) {
			memberTagSetting.setIsLevel(MemberEnum.TAG_IS_LEVEL_Y.getName());
		}
		
		// Only the setting is inserted here; the wrapper is returned as given, now carrying the
		// filled-in names.
		this.memberTagSettingMapper.insertSelective(memberTagSetting);
		return memberTagWrap;
	}

	@Override
	public List<MemberTagSetting> findByStoreId(Long storeId) {
		return this.memberTagSettingMapper.selectByStoreId(storeId);
	}

}
