package com.rallavia.platform.domain.user.wrap;

import com.rallavia.platform.domain.user.entity.Account;
import com.rallavia.platform.domain.user.entity.AccountBank;
import com.rallavia.platform.domain.user.entity.Point;
import com.rallavia.platform.domain.user.entity.UserBaseInfo;
import com.rallavia.platform.domain.user.entity.UserHeadPicture;
import com.rallavia.platform.domain.user.entity.UserInfo;

import java.io.Serializable;

/**
 * Carries one user's related records together. Every field starts null until set. No
 * serialVersionUID is declared, so editing the fields changes the derived one and older serialized
 * copies no longer read back.
 */
public class UserInfoWrap implements Serializable{
	private Account account;
	private UserInfo userInfo;
	private UserBaseInfo userBaseInfo;
	/**
	 * Serializing the wrapper fails if any non-null field holds an object whose class is not
	 * Serializable.
	 */
	private UserHeadPicture userHeadPicture;

	/**
	 * @return userHeadPicture
	 */
	public UserHeadPicture getUserHeadPicture() {
		return userHeadPicture;
	}

	/**
	 * @param userHeadPicture
	 */
	public void setUserHeadPicture(UserHeadPicture userHeadPicture) {
		this.userHeadPicture = userHeadPicture;
	}

	/**
	 * These two fields are part of the wrapper's state like those above, even though they sit
	 * after the picture accessors.
	 */
	private AccountBank accountBank;
	private Point point;
	
	/**
	 * @return the accountBank
	 */
	public AccountBank getAccountBank() {
		return accountBank;
	}
	/**
	 * @param accountBank the accountBank to set
	 */
	public void setAccountBank(AccountBank accountBank) {
		this.accountBank = accountBank;
	}
	
	
	/**
	 * @return the point
	 */
	public Point getPoint() {
		return point;
	}
	/**
	 * @param point the point to set
	 */
	public void setPoint(Point point) {
		this.point = point;
	}
	/**
	 * @return the account
	 */
	public Account getAccount() {
		return account;
	}
	/**
	 * @param account the account to set
	 */
	public void setAccount(Account account) {
		this.account = account;
	}
	/**
	 * @return the userInfo
	 */
	public UserInfo getUserInfo() {
		return userInfo;
	}
	/**
	 * @param userInfo the userInfo to set
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	
	/**
	 * @return the userBaseInfo
	 */
	public UserBaseInfo getUserBaseInfo() {
		return userBaseInfo;
	}

	/**
	 * @param userBaseInfo the userBaseInfo to set
	 */
	public void setUserBaseInfo(UserBaseInfo userBaseInfo) {
		this.userBaseInfo = userBaseInfo;
	}

	

}
