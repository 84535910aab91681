/*
 * Manages Account rows and their balances. CRUD and paged queries wrap mapper failures in
 * MapperException. pay and inpour each load an account by user id, change its balance with
 * BigDecimal arithmetic and write it back. Both are synchronized on this service instance, so
 * their read-modify-write steps do not interleave with each other within it. Bank details and the
 * payment password check are lookups by user id.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.AccountBankMapper;
import com.rallavia.platform.dal.user.mapper.AccountMapper;
import com.rallavia.platform.domain.user.entity.Account;
import com.rallavia.platform.domain.user.entity.AccountBank;
import com.rallavia.platform.facade.user.AccountService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Account service
 */
@HessianService("account")
@Service("accountService")
public class AccountServiceImpl implements AccountService {

    @Autowired
    private AccountBankMapper accountBankMapper;

    @Autowired
    private AccountMapper accountMapper;

    private Logger logger = LoggerFactory.getLogger(AccountServiceImpl.class);

    /**
     * Stamps the creation time, inserts and returns the same object; insert failures are rethrown
     * as MapperException without logging.
     */
    public Account save(Account account) {
        account.setCreateTime(new Date());
        try {
            accountMapper.insert(account);
            return account;
        } catch (Exception e) {
            throw new MapperException(e);
        }
    }

    public void delete(Long id) {
        try {
            accountMapper.deleteByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    public void delete(Long[] ids) {
        try {
            accountMapper.delete(ids);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    public void update(Account account) {
        try {
            accountMapper.updateByPrimaryKeySelective(account);
        } catch (Exception e) {
            logger.error("update..{}", e);
            throw new MapperException(e);
        }
    }

    public Account find(Long id) {
        Account account = null;
        try {
            account = accountMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
        return account;
    }


    public List<Account> find(Long[] ids) {
        List<Account> accounts = new ArrayList<Account>();
        try {
            accounts = accountMapper.select(ids);
            return accounts;
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    public List<Account> findByKey(Account account) {
        List<Account> accounts = new ArrayList<>();
        try {
            accounts = accountMapper.selectByKey(account);
        } catch (Exception e) {
            logger.error("findByKey..{}", e);
            throw new MapperException(e);
        }
        return accounts;
    }

    /**
     * Counts first, builds a new Pagination from that total and the caller's current page, then
     * fills it with the matching rows. The count runs outside the try, so its failures reach the
     * caller unwrapped.
     */
    public Pagination<Account> findPageByKey(Pagination<Account> pagination, Account account) {
        int rows = accountMapper.countByKey(account);
        Pagination<Account> page = new Pagination<>(rows);
        page.setCurrentPage(pagination.getCurrentPage());
        Pagination<Account> resultPage = page;
        try {
            List<Account> accounts = accountMapper.selectPageByKey(resultPage, account);
            resultPage.setContent(accounts);
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }
        return resultPage;
    }

    @Override
    public synchronized void pay(Float payment, Long userId) {
        // Null, zero and negative payments are rejected before any lookup.
        if (payment == null || payment <= 0) {
            throw new ManagerException("支付金额必须大于零");
        }
        Account account = accountMapper.selectByUserId(userId);
        //判断账户余额是否足够
        BigDecimal amount = new BigDecimal(payment.toString());
        // A payment equal to the balance is allowed: 10.00 minus 10.0 leaves 0.00. Anything larger
        // throws, and the account is not written.
        if (account.getBalance().compareTo(amount) >= 0) {
            account.setBalance(account.getBalance().subtract(amount));
        } else {
            throw new ManagerException("账户余额不足");
        }
        accountMapper.updateByPrimaryKeySelective(account);
    }

    /**
     * Credits the user's account by the given amount, converting it through its string form in the
     * same way as pay.
     */
    @Override
    public synchronized void inpour(Float payment, Long userId) {
        Account account = accountMapper.selectByUserId(userId);
        account.setBalance(account.getBalance().add(new BigDecimal(payment.toString())));
        accountMapper.updateByPrimaryKeySelective(account);
    }

    @Override
    public Account findByUserId(Long userId) {
        return accountMapper.selectByUserId(userId);
    }

    public AccountBank findAccountBankByUserId(Long userId) {
        return accountBankMapper.selectByUserId(userId);
    }

    /**
     * Compares the stored payment password with the given string using equals and returns the
     * result as a Boolean.
     */
    public Boolean checkPassword(Long userId, String passwrod) {
        Account account = accountMapper.selectByUserId(userId);
        return account.getPasswordPay().equals(passwrod) ? true : false;
    }

}
