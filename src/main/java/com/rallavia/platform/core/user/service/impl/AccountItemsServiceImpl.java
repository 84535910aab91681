/*
 * Keeps ledger entries (AccountItems) and trade records (AccountTradeItems) in step with each
 * user's Account balance. The plain CRUD and paged queries wrap mapper failures in
 * MapperException. Money moves through trade codes. save(AccountItemsWrap) writes a ledger entry
 * together with its trade record. settle credits the account and marks the record successful.
 * drawApply turns each qualifying positive balance into a withdrawal record and zeroes it. draw
 * and refund only change a trade record's status. Trade codes are the shared key: settle, draw,
 * refund and the lookups all load records by them.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.code.OrderCodeUtil;
import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.AccountItemsMapper;
import com.rallavia.platform.dal.user.mapper.AccountMapper;
import com.rallavia.platform.dal.user.mapper.AccountTradeItemsMapper;
import com.rallavia.platform.domain.user.AccountItemsEnum;
import com.rallavia.platform.domain.user.entity.Account;
import com.rallavia.platform.domain.user.entity.AccountItems;
import com.rallavia.platform.domain.user.entity.AccountTradeItems;
import com.rallavia.platform.domain.user.wrap.AccountItemsWrap;
import com.rallavia.platform.facade.user.AccountItemsService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean "accountItemsService" and tagged through HessianService with the
 * name "accountItems".
 */
@HessianService("accountItems")
@Service("accountItemsService")
public class AccountItemsServiceImpl implements AccountItemsService {

    @Autowired
    private AccountItemsMapper accountItemsMapper;

    @Autowired
    private AccountMapper accountMapper;

    @Autowired
    private AccountTradeItemsMapper accountTradeItemsMapper;

    private Logger logger = LoggerFactory.getLogger(AccountItemsServiceImpl.class);

    /**
     * Overwrites any caller-set status with 0 and stamps the current time before inserting, then
     * returns the same instance it inserted.
     */
    public AccountItems save(AccountItems accountItems) {
        accountItems.setStatusId(0);
        accountItems.setCreateTime(new Date());
        try {
            accountItemsMapper.insert(accountItems);
            return accountItems;
        } catch (Exception e) {
            throw new MapperException(e);
        }
    }

    public void delete(Long id) {
        try {
            accountItemsMapper.deleteByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * Deletes every entry whose id is in the array in one mapper call; failures are logged and
     * rethrown as MapperException.
     */
    public void delete(Long[] ids) {
        try {
            accountItemsMapper.delete(ids);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    public void update(AccountItems accountItems) {
        try {
            accountItemsMapper.updateByPrimaryKeySelective(accountItems);
        } catch (Exception e) {
            logger.error("update..{}", e);
            throw new MapperException(e);
        }
    }

    public AccountItems find(Long id) {
        try {
            return accountItemsMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    public List<AccountItems> find(Long[] ids) {
        List<AccountItems> accountItems = new ArrayList<AccountItems>();
        try {
            accountItems = accountItemsMapper.select(ids);
            return accountItems;
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    public List<AccountItems> findByKey(AccountItems accountItems) {
        List<AccountItems> accountItem = new ArrayList<>();
        try {
            accountItem = accountItemsMapper.selectByKey(accountItems);
            return accountItem;
        } catch (Exception e) {
            logger.error("findByKey..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * Counts matching rows first and builds a fresh Pagination from that total, taking only the
     * current page from the caller's object; the same filter then drives the page query. The count
     * sits outside the try, so a failure there reaches the caller unwrapped rather than as
     * MapperException.
     */
    public Pagination<AccountItems> findPageByKey(Pagination<AccountItems> pagination, AccountItems accountItems) {
        int rows = accountItemsMapper.countByKey(accountItems);
        Pagination<AccountItems> page = new Pagination<>(rows);
        page.setCurrentPage(pagination.getCurrentPage());
        Pagination<AccountItems> resultPage = page;
        try {
            List<AccountItems> accountItem = accountItemsMapper.selectPageByKey(resultPage, accountItems);
            resultPage.setContent(accountItem);
            return resultPage;
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * Inserts the wrapped ledger entry, then its trade record with the entry's account id copied
     * in, so both rows point at the same account. Unlike save(AccountItems), no status is set and
     * mapper exceptions are not wrapped.
     */
    @Override
    public AccountItems save(AccountItemsWrap accountItemsWrap) {
        AccountItems accountItems = accountItemsWrap.getAccountItems();
        accountItems.setCreateTime(new Date());
        accountItemsMapper.insert(accountItemsWrap.getAccountItems());
        //插入交易表
        AccountTradeItems accountTradeItems = accountItemsWrap.getAccountTradeItems();
        accountTradeItems.setAccountId(accountItems.getAccountId());
        accountTradeItemsMapper.insert(accountTradeItems);
        return accountItems;
    }

    @Override
    public void settle(String tradeCode) {
        // The trade record found by code supplies the amount, user, store and counterparty for the
        // new ledger entry.
        AccountTradeItems accountTradeItems = accountTradeItemsMapper.selectByTradeCode(tradeCode);
        AccountItems accountItems = new AccountItems();
        accountItems.setAccountId(accountTradeItems.getAccountId());
        accountItems.setBalance(accountTradeItems.getBalance());
        accountItems.setTitle(accountTradeItems.getTitle());
        accountItems.setUserId(accountTradeItems.getUserId());
        accountItems.setUserName(accountTradeItems.getUserName());
        accountItems.setTradeCode(tradeCode);
        // The new entry is tagged as income in both its action and its type fields.
        accountItems.setActionId(AccountItemsEnum.ITEM_ACTION_INCOME.getId().intValue());
        accountItems.setAction(AccountItemsEnum.ITEM_ACTION_INCOME.getName());
        accountItems.setTypeId(AccountItemsEnum.ITEM_TYPE_INCOME.getId());
        accountItems.setType(AccountItemsEnum.ITEM_TYPE_INCOME.getName());
        accountItems.setStoreId(accountTradeItems.getStoreId());
        accountItems.setStoreName(accountTradeItems.getStoreName());
        accountItems.setOtherSide(accountTradeItems.getOtherSide());
        accountItems.setOtherSideId(accountTradeItems.getOtherSideId());
        accountItems.setOtherSideType(accountTradeItems.getOtherSideType());
        accountItems.setCreateTime(new Date());
        accountTradeItems.setStatusId(AccountItemsEnum.TRADE_STATUS_TRADE_S.getId());
        accountTradeItems.setStatus(AccountItemsEnum.TRADE_STATUS_TRADE_S.getName());

        accountTradeItemsMapper.updateByPrimaryKeySelective(accountTradeItems);

        // The account is found by the trade's user id, not its account id, and is credited with
        // the trade amount before the ledger entry is written.
        Account account = accountMapper.selectByUserId(accountItems.getUserId());
        account.setBalance(account.getBalance().add(accountItems.getBalance()));
        accountMapper.updateByPrimaryKeySelective(account);

        // totalBalance holds the balance after this credit: an account at 100.00 settled with a
        // 50.00 trade gets an entry of 50.00 with a totalBalance of 150.00.
        accountItems.setTotalBalance(account.getBalance());
        accountItemsMapper.insertSelective(accountItems);
    }

    /**
     * Works like findPageByKey, but first forces the caller's filter to the withdrawal action id,
     * so both the count and the page query see only withdrawals. The caller's object keeps that
     * action id afterwards.
     */
    public Pagination<AccountItems> findDrawPageByKey(Pagination<AccountItems> pagination, AccountItems accountItems) {
        accountItems.setActionId(AccountItemsEnum.ITEM_ACTION_DRAW.getId());
        int rows = accountItemsMapper.countByKey(accountItems);
        Pagination<AccountItems> page = new Pagination<>(rows);
        page.setCurrentPage(pagination.getCurrentPage());
        Pagination<AccountItems> resultPage = page;
        try {
            List<AccountItems> accountItem = accountItemsMapper.selectPageByKey(resultPage, accountItems);
            resultPage.setContent(accountItem);
            return resultPage;
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * Marks one trade record failed and stores the given details on it; account balances and
     * ledger entries are left as they are.
     */
    @Override
    public void refund(String tradeCode, String details) {
        AccountTradeItems accountTradeItems = accountTradeItemsMapper.selectByTradeCode(tradeCode);
        accountTradeItems.setStatusId(AccountItemsEnum.TRADE_STATUS_TRADE_F.getId());
        accountTradeItems.setStatus(AccountItemsEnum.TRADE_STATUS_TRADE_F.getName());
        accountTradeItems.setDetail(details);
        accountTradeItemsMapper.updateByPrimaryKeySelective(accountTradeItems);

    }

    /**
     * Applies the single-code refund update to each code in turn, with the same details for all;
     * an empty array does nothing.
     */
    @Override
    public void refund(String[] tradeCodes, String details) {
        for (int i = 0; i < tradeCodes.length; i++) {
            AccountTradeItems accountTradeItems = accountTradeItemsMapper.selectByTradeCode(tradeCodes[i]);
            accountTradeItems.setStatusId(AccountItemsEnum.TRADE_STATUS_TRADE_F.getId());
            accountTradeItems.setStatus(AccountItemsEnum.TRADE_STATUS_TRADE_F.getName());
            accountTradeItems.setDetail(details);
            accountTradeItemsMapper.updateByPrimaryKeySelective(accountTradeItems);
        }

    }

    /**
     * Settles from ledger entries rather than trade records: each entry found by trade code
     * credits its user's account with its balance and is then marked successful. An entry already
     * carrying the success status id is skipped and not credited again. Any exception, even
     * part-way through the array, is logged and rethrown as ManagerException, and the writes
     * already issued for earlier codes remain issued.
     */
    public void settle(String[] tradeCodes) {
        try {
            for (String tradeCode : tradeCodes) {
                AccountItems accountItems = accountItemsMapper.selectByTradeCode(tradeCode);
                if (AccountItemsEnum.TRADE_STATUS_TRADE_S.getId().equals(accountItems.getStatusId())) {
                    continue;
                }
                Account account = accountMapper.selectByUserId(accountItems.getUserId());
                account.setBalance(account.getBalance().add(accountItems.getBalance()));
                accountMapper.updateByPrimaryKeySelective(account);

                accountItems.setStatusId(AccountItemsEnum.TRADE_STATUS_TRADE_S.getId());
                accountItems.setStatus(AccountItemsEnum.TRADE_STATUS_TRADE_S.getName());
                accountItemsMapper.updateByPrimaryKeySelective(accountItems);
            }
        } catch (Exception e) {
            logger.error("{}", e);
            throw new ManagerException(e);
        }
    }

    /**
     * Pages trade records rather than ledger entries, using the same count-then-select steps as
     * findPageByKey.
     */
    public Pagination<AccountTradeItems> findTradePageByKey(Pagination<AccountTradeItems> pagination, AccountTradeItems accountItems) {
        int rows = accountTradeItemsMapper.countByKey(accountItems);
        Pagination<AccountTradeItems> page = new Pagination<>(rows);
        page.setCurrentPage(pagination.getCurrentPage());
        Pagination<AccountTradeItems> resultPage = page;
        try {
            List<AccountTradeItems> accountItem = accountTradeItemsMapper.selectPageByKey(resultPage, accountItems);
            // beanToJson runs on every call, even with debug logging off, because Java evaluates
            // the argument before logger.debug checks the level.
            logger.debug(JsonUtil.beanToJson(accountItem));
            resultPage.setContent(accountItem);
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }
        logger.debug(JsonUtil.beanToJson(resultPage));
        return resultPage;
    }

    /**
     * Takes the accounts that selectHasMoneyByKey returns for an empty filter and, for each that
     * qualifies, writes a trade record in draw status for the full balance, then a matching ledger
     * entry, then sets the balance to zero. For example, an account holding 250.00 with a bank
     * record gets a trade record and a ledger entry of 250.00 under one new trade code, and its
     * balance becomes 0.
     */
    @Override
    public void drawApply() {
        List<Account> accounts = accountMapper.selectHasMoneyByKey(new Account());
        for (Account account : accounts) {
            BigDecimal decimal = account.getBalance();
            // Accounts with a zero or negative balance, or without a bank record, are skipped and
            // keep their balance; the float value is used only to test the sign.
            if (decimal.floatValue() > 0 && account.getAccountBank() != null) {
                AccountTradeItems accountTradeItems = new AccountTradeItems();
                accountTradeItems.setActionId(AccountItemsEnum.TRADE_ITEM_ACTION_DRAW.getId().intValue());
                accountTradeItems.setAction(AccountItemsEnum.TRADE_ITEM_ACTION_DRAW.getName());
                accountTradeItems.setTypeId(AccountItemsEnum.ITEM_TYPE_PAY.getId());
                accountTradeItems.setType(AccountItemsEnum.ITEM_TYPE_PAY.getName());
                accountTradeItems.setStatus(AccountItemsEnum.TRADE_STATUS_DRAW.getName());
                accountTradeItems.setStatusId(AccountItemsEnum.TRADE_STATUS_DRAW.getId());
                accountTradeItems.setTitle("商户结款");
                accountTradeItems.setUserId(account.getUserId());
                accountTradeItems.setUserName(account.getUserName());
                // OrderCodeUtil.account() supplies a new trade code, which the ledger entry below
                // reuses so the two rows can be matched.
                accountTradeItems.setTradeCode(OrderCodeUtil.account());
                accountTradeItems.setBalance(decimal);
                accountTradeItems.setAccountId(account.getId());
                accountTradeItems.setDetail("系统自动结款申请");
                // Bank code, id, name, bank, type id and type are copied from the account's bank
                // record onto the trade record.
                accountTradeItems.setAccountBankCode(account.getAccountBank().getCode());
                accountTradeItems.setAccountBankId(account.getAccountBank().getId());
                accountTradeItems.setAccountBankName(account.getAccountBank().getName());
                accountTradeItems.setAccountBank(account.getAccountBank().getBank());
                accountTradeItems.setAccountTypeId(account.getAccountBank().getTypeId());
                accountTradeItems.setAccountTypeName(account.getAccountBank().getType());
                accountTradeItems.setCreateTime(new Date());
                accountTradeItemsMapper.insertSelective(accountTradeItems);


                AccountItems accountItems = new AccountItems();
                accountItems.setAccountId(accountTradeItems.getAccountId());
                accountItems.setTitle(accountTradeItems.getTitle());
                accountItems.setUserId(accountTradeItems.getUserId());
                accountItems.setUserName(accountTradeItems.getUserName());
                accountItems.setTradeCode(accountTradeItems.getTradeCode());
                accountItems.setActionId(AccountItemsEnum.ITEM_ACTION_DRAW.getId().intValue());
                accountItems.setAction(AccountItemsEnum.ITEM_ACTION_DRAW.getName());
                accountItems.setTypeId(AccountItemsEnum.ITEM_TYPE_PAY.getId());
                accountItems.setType(AccountItemsEnum.ITEM_TYPE_PAY.getName());

                // The entry's action and type are withdrawal and pay, while itemType and
                // itemTypeId carry the income enum values.
                accountItems.setItemType(AccountItemsEnum.ITEM_TYPE_INCOME.getName());
                accountItems.setItemTypeId(AccountItemsEnum.ITEM_TYPE_INCOME.getId());

                // Store and counterparty values come from the trade record built above, which this
                // method does not set.
                accountItems.setStoreId(accountTradeItems.getStoreId());
                accountItems.setStoreName(accountTradeItems.getStoreName());
                accountItems.setOtherSide(accountTradeItems.getOtherSide());
                accountItems.setOtherSideId(accountTradeItems.getOtherSideId());
                accountItems.setOtherSideType(accountTradeItems.getOtherSideType());
                accountItems.setCreateTime(new Date());
                // totalBalance is 0 because the whole balance is withdrawn, which matches the
                // account being zeroed below.
                accountItems.setTotalBalance(new BigDecimal(0));
                accountItems.setBalance(accountTradeItems.getBalance());
                accountItemsMapper.insertSelective(accountItems);


                // The account is zeroed only after both records have been inserted.
                account.setBalance(new BigDecimal(0));
                accountMapper.updateByPrimaryKeySelective(account);

            }
        }
    }

    /**
     * Marks each listed trade record with the draw-success status; balances and ledger entries do
     * not change here.
     */
    @Override
    public void draw(String[] tradeCodes) {
        for (int i = 0; i < tradeCodes.length; i++) {
            AccountTradeItems accountTradeItems = accountTradeItemsMapper.selectByTradeCode(tradeCodes[i]);
            accountTradeItems.setStatusId(AccountItemsEnum.TRADE_STATUS_DRAW_S.getId());
            accountTradeItems.setStatus(AccountItemsEnum.TRADE_STATUS_DRAW_S.getName());
            accountTradeItemsMapper.updateByPrimaryKeySelective(accountTradeItems);
        }

    }

    /**
     * Single-code form of draw(String[]).
     */
    public void draw(String tradeCode) {
        AccountTradeItems accountTradeItems = accountTradeItemsMapper.selectByTradeCode(tradeCode);
        accountTradeItems.setStatusId(AccountItemsEnum.TRADE_STATUS_DRAW_S.getId());
        accountTradeItems.setStatus(AccountItemsEnum.TRADE_STATUS_DRAW_S.getName());
        accountTradeItemsMapper.updateByPrimaryKeySelective(accountTradeItems);

    }

    /**
     * Fetches the trade records for all the given codes in one mapper call.
     */
    public List<AccountTradeItems> findByTradeCodes(String[] tradeCodes) {
        return accountTradeItemsMapper.selectByTradeCodes(tradeCodes);
    }

    public AccountTradeItems findByTradeCode(String tradeCode) {
        return accountTradeItemsMapper.selectByTradeCode(tradeCode);
    }
}
