/*
 * Provides create, read, update, delete, paged search and counting for UserNotice records, each
 * call forwarded to the injected UserNoticeMapper. Mapper exceptions become MapperException,
 * logged first in every method but save, apart from the count at the start of findPageByKey, which
 * has no try block. countByKey exposes the same mapper count with wrapping. The only state is the
 * mapper and logger.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.UserNoticeMapper;
import com.rallavia.platform.domain.sns.entity.UserNotice;
import com.rallavia.platform.facade.sns.UserNoticeService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean "userNoticeService" and tagged with HessianService as
 * "userNotice".
 */
@HessianService("userNotice")
@Service("userNoticeService")
public class UserNoticeServiceImpl implements UserNoticeService {

    /**
     * Injected by Spring; because it has its type's name, UserNoticeMapper in the calls below
     * resolves to this field rather than to the type.
     */
    @Autowired
    private UserNoticeMapper UserNoticeMapper;

    private Logger logger = LoggerFactory.getLogger(UserNoticeServiceImpl.class);

    /**
     * Returns the object it was given; an insert exception is wrapped in MapperException and not
     * logged.
     */
    @Override
    public UserNotice save(UserNotice UserNotice) {
        try {
            UserNoticeMapper.insert(UserNotice);
        } catch (Exception e) {
            throw new MapperException(e);
        }
        return UserNotice;
    }

    @Override
    public void delete(Long id) {
        try {
            UserNoticeMapper.deleteByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * Removes all given ids with one mapper call.
     */
    @Override
    public void delete(Long[] ids) {
        try {
            UserNoticeMapper.delete(ids);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * Uses updateByPrimaryKeySelective, so the argument has to carry the key of the row being
     * updated.
     */
    @Override
    public void update(UserNotice UserNotice) {
        try {
            UserNoticeMapper.updateByPrimaryKeySelective(UserNotice);
        } catch (Exception e) {
            logger.error("update..{}", e);
            throw new MapperException(e);
        }
    }

    @Override
    public UserNotice find(Long id) {
        try {
            return UserNoticeMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    @Override
    public List<UserNotice> find(Long[] ids) {
        List<UserNotice> models = new ArrayList<>();
        try {
            models = UserNoticeMapper.select(ids);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
        return models;
    }

    @Override
    public List<UserNotice> findByKey(UserNotice UserNotice) {
        List<UserNotice> models = new ArrayList<>();
        try {
            models = UserNoticeMapper.selectByKey(UserNotice);
        } catch (Exception e) {
            logger.error("findByKey..{}", e);
            throw new MapperException(e);
        }
        return models;
    }

    /**
     * Counting first lets a new Pagination be built from the total before selectPageByKey fills
     * it; the caller supplies only the current page. For 20 matching notices and page 2, the
     * result is new Pagination(20) set to page 2 with the mapper's rows for that page.
     */
    @Override
    public Pagination<UserNotice> findPageByKey(Pagination<UserNotice> pagination, UserNotice UserNotice) {
        // Runs before the try block, so an exception here escapes without being turned into a
        // MapperException.
        int rows = UserNoticeMapper.countByKey(UserNotice);
        Pagination<UserNotice> page = new Pagination<>(rows);
        page.setCurrentPage(pagination.getCurrentPage());
        // Only the local name is reassigned; callers must take the returned Pagination, as the
        // argument is not updated here.
        pagination = page;
        try {
            List<UserNotice> UserNotices = UserNoticeMapper.selectPageByKey(pagination, UserNotice);
            pagination.setContent(UserNotices);
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }

        return pagination;
    }

    /**
     * Forwards the key object to the mapper's count and returns the number as is; failures are
     * logged and wrapped in MapperException.
     */
    @Override
    public int countByKey(UserNotice UserNotice) {
        try {
            return UserNoticeMapper.countByKey(UserNotice);
        } catch (Exception e) {
            logger.error("update..{}", e);
            throw new MapperException(e);
        }
    }
}
