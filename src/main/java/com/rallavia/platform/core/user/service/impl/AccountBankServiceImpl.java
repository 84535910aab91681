/*
 * Provides create, read, update, delete and paged lookup of AccountBank records, exposed as the
 * Hessian service "accountBank" and the Spring bean "accountBankService". Every method passes its
 * call straight to AccountBankMapper. Mapper failures are logged and rethrown as MapperException;
 * save rethrows without logging, and the count in findPageByKey is not wrapped at all.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.AccountBankMapper;
import com.rallavia.platform.dal.user.mapper.AccountItemsMapper;
import com.rallavia.platform.domain.user.entity.AccountBank;
import com.rallavia.platform.facade.user.AccountBankService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("accountBank")
@Service("accountBankService")
public class AccountBankServiceImpl implements AccountBankService {

	@Autowired
	private AccountBankMapper accountBankMapper;

	@Autowired
	private AccountItemsMapper accountItemsMapper;
	
	private Logger logger = LoggerFactory.getLogger(AccountBankServiceImpl.class);

	/**
	 * Inserts the record exactly as given, with no timestamp stamped here, and returns the same
	 * instance.
	 */
	public AccountBank save(AccountBank accountBank) {
		try {

			accountBankMapper.insert(accountBank);
			return accountBank;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	public void delete(Long id) {
		try {
			accountBankMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void delete(Long[] ids) {
		try {
			// The whole id array goes to the mapper in one batch delete.
			accountBankMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void update(AccountBank accountBank) {
		try {
			accountBankMapper.updateByPrimaryKeySelective(accountBank);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	public AccountBank find(Long id) {
		try {
			return accountBankMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Returns the mapper's list for the whole id array in one query.
	 */
	public List<AccountBank> find(Long[] ids) {
		List<AccountBank> accountBanks = new ArrayList<AccountBank>();
		try {
			return accountBankMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	public List<AccountBank> findByKey(AccountBank accountBank) {
		List<AccountBank> accountBanks = new ArrayList<AccountBank>();
		try {
			return accountBankMapper.selectByKey(accountBank);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	public Pagination<AccountBank> findPageByKey(Pagination<AccountBank> pagination, AccountBank accountBank) {
		// The count runs before the try, so its failure reaches the caller unwrapped. The total it
		// returns sizes the Pagination, and only the current page is copied from the caller's
		// pagination.
		int rows = accountBankMapper.countByKey(accountBank);
		Pagination<AccountBank> page = new Pagination<AccountBank>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			// The filter and the sized Pagination go to the mapper together, and the rows it
			// returns become the page content.
			List<AccountBank> accountDrawItem = accountBankMapper.selectPageByKey(page, accountBank);
			page.setContent(accountDrawItem);
			return page;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}
}
