/*
 * Provides create, read, update, delete and paged search for UserDishes records by delegating to
 * the injected UserDishesMapper. Mapper exceptions are wrapped in MapperException, with an error
 * log in every method except save; the count in findPageByKey is the one mapper call outside a try
 * block. The only state is the mapper and logger.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.UserDishesMapper;
import com.rallavia.platform.domain.sns.entity.UserDishes;
import com.rallavia.platform.facade.sns.UserDishesService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean "userDishesService" and tagged with HessianService as
 * "userDishes".
 */
@HessianService("userDishes")
@Service("userDishesService")
public class UserDishesServiceImpl implements UserDishesService {

    /**
     * Injected by Spring; sharing its type's name, this field is what UserDishesMapper refers to
     * in the calls below, so they are instance calls, not static ones.
     */
    @Autowired
    private UserDishesMapper UserDishesMapper;

    private Logger logger = LoggerFactory.getLogger(UserDishesServiceImpl.class);

    /**
     * Gives back the argument object itself; an insert failure becomes a MapperException without
     * being logged.
     */
    @Override
    public UserDishes save(UserDishes UserDishes) {
        try {
            UserDishesMapper.insert(UserDishes);
        } catch (Exception e) {
            throw new MapperException(e);
        }
        return UserDishes;
    }

    @Override
    public void delete(Long id) {
        try {
            UserDishesMapper.deleteByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * Sends all ids to the mapper in one call.
     */
    @Override
    public void delete(Long[] ids) {
        try {
            UserDishesMapper.delete(ids);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * Relies on updateByPrimaryKeySelective, so the argument needs the key of the target row set.
     */
    @Override
    public void update(UserDishes UserDishes) {
        try {
            UserDishesMapper.updateByPrimaryKeySelective(UserDishes);
        } catch (Exception e) {
            logger.error("update..{}", e);
            throw new MapperException(e);
        }
    }

    @Override
    public UserDishes find(Long id) {
        try {
            return UserDishesMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    @Override
    public List<UserDishes> find(Long[] ids) {
        List<UserDishes> models = new ArrayList<>();
        try {
            models = UserDishesMapper.select(ids);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
        return models;
    }

    @Override
    public List<UserDishes> findByKey(UserDishes UserDishes) {
        List<UserDishes> models = new ArrayList<>();
        try {
            models = UserDishesMapper.selectByKey(UserDishes);
        } catch (Exception e) {
            logger.error("findByKey..{}", e);
            throw new MapperException(e);
        }
        return models;
    }

    /**
     * A fresh Pagination is built from the count of matching rows, given the caller's current
     * page, and then passed to selectPageByKey, so the count has to come before the page query. If
     * 7 rows match and page 1 is requested, the result is new Pagination(7) at page 1 holding the
     * mapper's rows.
     */
    @Override
    public Pagination<UserDishes> findPageByKey(Pagination<UserDishes> pagination, UserDishes UserDishes) {
        // Called outside the try block, so an exception from counting is not converted to
        // MapperException.
        int rows = UserDishesMapper.countByKey(UserDishes);
        Pagination<UserDishes> page = new Pagination<>(rows);
        page.setCurrentPage(pagination.getCurrentPage());
        // Only the local variable is rebound; callers must use the returned object, as the one
        // they passed in is not changed here.
        pagination = page;
        try {
            List<UserDishes> UserDishess = UserDishesMapper.selectPageByKey(pagination, UserDishes);
            pagination.setContent(UserDishess);
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }

        return pagination;
    }
}
