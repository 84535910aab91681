/*
 * Provides create, read, update, delete, paged search and counting for UserLetter records, all
 * delegated to the injected UserLetterMapper. Mapper exceptions are wrapped in MapperException,
 * logged first in every method but save, apart from the count inside findPageByKey, which runs
 * outside a try block. countBykey and findPageByKey both use the mapper's countByKey, but only the
 * former wraps its failures. No state is kept besides the mapper and logger.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.UserLetterMapper;
import com.rallavia.platform.domain.sns.entity.UserLetter;
import com.rallavia.platform.facade.sns.UserLetterService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean "userLetterService" and tagged with HessianService as
 * "userLetter".
 */
@HessianService("userLetter")
@Service("userLetterService")
public class UserLetterServiceImpl implements UserLetterService {

    /**
     * Injected by Spring; since the field shares its type's name, UserLetterMapper in the calls
     * below means this field, not a static reference.
     */
    @Autowired
    private UserLetterMapper UserLetterMapper;

    private Logger logger = LoggerFactory.getLogger(UserLetterServiceImpl.class);

    /**
     * Returns the passed-in instance unchanged by this method; an insert failure is wrapped in
     * MapperException with no log entry.
     */
    @Override
    public UserLetter save(UserLetter UserLetter) {
        try {
            UserLetterMapper.insert(UserLetter);
        } catch (Exception e) {
            throw new MapperException(e);
        }
        return UserLetter;
    }

    @Override
    public void delete(Long id) {
        try {
            UserLetterMapper.deleteByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * Deletes every given id through a single mapper call.
     */
    @Override
    public void delete(Long[] ids) {
        try {
            UserLetterMapper.delete(ids);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * Goes through updateByPrimaryKeySelective, so the argument must carry the primary key of the
     * row to change.
     */
    @Override
    public void update(UserLetter UserLetter) {
        try {
            UserLetterMapper.updateByPrimaryKeySelective(UserLetter);
        } catch (Exception e) {
            logger.error("update..{}", e);
            throw new MapperException(e);
        }
    }

    @Override
    public UserLetter find(Long id) {
        try {
            return UserLetterMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    @Override
    public List<UserLetter> find(Long[] ids) {
        List<UserLetter> models = new ArrayList<>();
        try {
            models = UserLetterMapper.select(ids);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
        return models;
    }

    @Override
    public List<UserLetter> findByKey(UserLetter UserLetter) {
        List<UserLetter> models = new ArrayList<>();
        try {
            models = UserLetterMapper.selectByKey(UserLetter);
        } catch (Exception e) {
            logger.error("findByKey..{}", e);
            throw new MapperException(e);
        }
        return models;
    }

    /**
     * The count comes first because the returned Pagination is built from it and then given to
     * selectPageByKey; only the current page number is taken from the caller. With 30 matches and
     * page 4 requested, the result is new Pagination(30) at page 4 with the mapper's rows for it.
     */
    @Override
    public Pagination<UserLetter> findPageByKey(Pagination<UserLetter> pagination, UserLetter UserLetter) {
        // Not inside the try block, so a failure here propagates unwrapped.
        int rows = UserLetterMapper.countByKey(UserLetter);
        Pagination<UserLetter> page = new Pagination<>(rows);
        page.setCurrentPage(pagination.getCurrentPage());
        // Rebinds the parameter locally; the caller's Pagination is untouched and the return value
        // must be used.
        pagination = page;
        try {
            List<UserLetter> UserLetters = UserLetterMapper.selectPageByKey(pagination, UserLetter);
            pagination.setContent(UserLetters);
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }

        return pagination;
    }

    /**
     * Returns the mapper's match count for the given key object directly; unlike the count in
     * findPageByKey, a failure here is logged and wrapped in MapperException.
     */
    @Override
    public int countBykey(UserLetter userLetter) {
        try {
            return UserLetterMapper.countByKey(userLetter);
        } catch (Exception e) {
            logger.error("update..{}", e);
            throw new MapperException(e);
        }
    }
}
