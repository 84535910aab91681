package com.rallavia.platform.domain.user.wrap;

import com.rallavia.platform.domain.user.entity.Account;
import com.rallavia.platform.domain.user.entity.AccountItems;
import com.rallavia.platform.domain.user.entity.AccountTradeItems;

import java.io.Serializable;

/**
 * Groups one account with its item and trade-item records for transfer. No serialVersionUID is
 * declared, so Java derives one from the class shape, and changing the fields breaks reading older
 * serialized copies.
 */
public class AccountItemsWrap implements Serializable {
	
	private Account account;
	private AccountItems accountItems;
	private AccountTradeItems accountTradeItems;
	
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
	 * @return the accountItems
	 */
	public AccountItems getAccountItems() {
		return accountItems;
	}
	/**
	 * @param accountItems the accountItems to set
	 */
	public void setAccountItems(AccountItems accountItems) {
		this.accountItems = accountItems;
	}
	/**
	 * @return the accountTradeItems
	 */
	public AccountTradeItems getAccountTradeItems() {
		return accountTradeItems;
	}
	/**
	 * @param accountTradeItems the accountTradeItems to set
	 */
	public void setAccountTradeItems(AccountTradeItems accountTradeItems) {
		this.accountTradeItems = accountTradeItems;
	}
	

}
