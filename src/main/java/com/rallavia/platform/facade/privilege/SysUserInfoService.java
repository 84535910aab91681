/*
 * Declares account management for SysUserInfo on top of BaseService. It covers lookups by login
 * name, mobile or email, availability checks, password update and verification, and locking by one
 * or many ids. It also covers batch save, update and delete and SMS verification code sending. A
 * SysUserInfoWrap is used both to create a user and to update one, and findWrap returns one by id.
 */
package com.rallavia.platform.facade.privilege;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.privilege.SysUserInfoWrap;
import com.rallavia.platform.domain.privilege.entity.SysUserInfo;
import com.rallavia.platform.domain.privilege.entity.SysUserInfoView;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface SysUserInfoService extends BaseService<SysUserInfo> {

	Pagination<SysUserInfoView> findPageByKey(Pagination<SysUserInfoView> pagination, SysUserInfoView userInfoView);

	SysUserInfo findByLoginName(String loginName);

	SysUserInfo findByMobile(String mobile);

	SysUserInfo findByEmail(String email);

	void updatePassword(SysUserInfo userInfo);

	/**
	 * Returns a primitive boolean from a SysUserInfo argument, so the password to verify travels
	 * inside the entity.
	 */
	boolean checkPassword(SysUserInfo userInfo);

	boolean checkLoginName(String loginName);

	boolean checkEmail(String email);

	boolean checkMobile(String mobile);

	/**
	 * Returns an int, while updatePassword above returns void for the same argument type.
	 */
	int updateNewPassword(SysUserInfo userInfo);

	SysUserInfoWrap findWrap(Long id);

	void update(SysUserInfoWrap userInfoWrap);

	Pagination<SysUserInfo> findSubPageByKey(Pagination<SysUserInfo> pagination, SysUserInfo userInfo);

	/**
	 * Generic check by login name plus an int type selector, beside the dedicated checkLoginName,
	 * checkEmail and checkMobile.
	 */
	boolean check(String loginName, int type);

	void save(List<SysUserInfo> list);

	void delete(List<SysUserInfo> list);

	void update(List<SysUserInfo> list);

	Integer findCount(SysUserInfo adminUser);

	Pagination<SysUserInfo> findPage(Pagination<SysUserInfo> pagination, SysUserInfo adminUser);

	void lock(Long id);

	void unlock(Long id);

	void lock(Long[] ids);

	void unlock(Long[] ids);

	/**
	 * Creates a user from a SysUserInfoWrap and returns the SysUserInfo.
	 */
	SysUserInfo save(SysUserInfoWrap userInfoWrap);

	/**
	 * Both SMS senders take a mobile number and return a String.
	 */
	String sendVerificationCodeSMS(String mobile);

	String sendVerificationCodeSMSByMobile(String mobile);
}
