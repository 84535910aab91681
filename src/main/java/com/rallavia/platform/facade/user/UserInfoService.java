/*
 * Extends BaseService for UserInfo. Saves and updates go through UserInfoWrap, and lookups run by
 * login name, mobile or email. It also declares password checks and changes, Pagination searches
 * over UserInfoView and UserInfo, and verification SMS sends that return a String. The rest are
 * locking, signup, head picture upload and a TbUserMap saveOrUpdate. lock and unlock each come in
 * two forms, one taking a single Long id and one a Long[] of ids.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.picture.entity.Picture;
import com.rallavia.platform.domain.user.entity.TbUserMap;
import com.rallavia.platform.domain.user.entity.UserHeadPicture;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.domain.user.view.UserInfoView;
import com.rallavia.platform.domain.user.wrap.UserInfoWrap;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface UserInfoService extends BaseService<UserInfo> {

	UserInfoWrap save(UserInfoWrap userInfoWrap);

	void update(UserInfoWrap userInfoWrap);

	Pagination<UserInfoView> findPageByKey(Pagination<UserInfoView> pagination, UserInfoView userInfoView);

	UserInfo findByLoginName(String loginName);

	UserInfo findByMobile(String mobile);

	UserInfo findByEmail(String email);

	/**
	 * updatePassword, checkPassword and updateNewPassword each take a whole UserInfo; of the
	 * three, only updateNewPassword returns an int.
	 */
	void updatePassword(UserInfo userInfo);

	boolean checkPassword(UserInfo userInfo);

	int updateNewPassword(UserInfo userInfo);

	UserInfoWrap findWrap(Long id);

	Pagination<UserInfo> findSubPageByKey(Pagination<UserInfo> pagination, UserInfo userInfo);

	boolean check(String loginName, int type);

	String sendVerificationCodeSMS(String mobile);

	String sendVerificationCodeSMSByMobile(String mobile);

	UserInfoView findUserInfoView(Long id);

	void lock(Long id);

	void lock(Long[] ids);

	void unlock(Long id);

	void unlock(Long[] ids);

	void userInfoAudit(UserInfo userInfo);

	void resetPasswordByMobile(String mobile, String password);

	void resetPasswordByEmail(String email, String password);

	/**
	 * These three checks each cover one field and return a primitive boolean, while check above
	 * takes a login name with an int type.
	 */
	boolean checkLoginName(String loginName);

	boolean checkEmail(String email);

	boolean checkMobile(String mobile);

	/**
	 * signup is overloaded: one form takes the bare UserInfo, the other the UserInfoWrap.
	 */
	void signup(UserInfo userInfo);

	void signup(UserInfoWrap userInfoWrap);

	UserHeadPicture uploadHeadPicture(Picture picture, String file, Long userId);

	void saveOrUpdateUserMap(TbUserMap tbUserMap);

	List<UserInfo> findStoreUser(UserInfo userInfo);

	List<UserInfo> findBusinessUser(UserInfo userInfo);
}
