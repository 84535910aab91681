/*
 * Records identity-card verification entries for users as the Spring bean
 * userIdentityCardAuthService and the Hessian service "userIdentityCardAuth". save is the only
 * method that shapes data: it stamps a NORMAL status and the current time before inserting. The
 * other methods forward one call each to UserIdentityCardAuthMapper and rethrow failures as
 * MapperException after logging. findPageByKey pairs a count with a page query over the same key.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.UserIdentityCardAuthMapper;
import com.rallavia.platform.domain.user.UserIdentityCardAuthStatus;
import com.rallavia.platform.domain.user.entity.UserIdentityCardAuth;
import com.rallavia.platform.facade.user.UserIdentityCardAuthService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("userIdentityCardAuth")
@Service("userIdentityCardAuthService")
public class UserIdentityCardAuthServiceImpl implements UserIdentityCardAuthService {

    /**
     * UserIdentityCardAuthMapper mapper.
     */
    @Autowired
    private UserIdentityCardAuthMapper userIdentityCardAuthMapper;

    /**
     * logger对象.
     */
    private Logger logger = LoggerFactory.getLogger(UserIdentityCardAuthService.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public UserIdentityCardAuth save(UserIdentityCardAuth userIdentityCardAuth) {
        // The status name and id both come from the NORMAL constant and overwrite whatever the
        // caller set. Every newly saved record therefore starts in that state regardless of input,
        // with the two fields matching each other.
        userIdentityCardAuth.setStatus(UserIdentityCardAuthStatus.NORMAL.getName());
        userIdentityCardAuth.setStatusId(UserIdentityCardAuthStatus.NORMAL.getId());
        // The creation time is the server clock at save time and also overrides any caller value.
        userIdentityCardAuth.setCreateTime(new Date());
        try {
            userIdentityCardAuthMapper.insert(userIdentityCardAuth);
            return userIdentityCardAuth;
        } catch (Exception e) {
            // Wrapped without being logged, unlike the other methods.
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void delete(Long id) {
        try {
            userIdentityCardAuthMapper.deleteByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void delete(Long[] ids) {
        try {
            userIdentityCardAuthMapper.delete(ids);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(UserIdentityCardAuth userIdentityCardAuth) {
        try {
            // Update leaves status and creation time as the caller supplies them; only save
            // assigns them.
            userIdentityCardAuthMapper.updateByPrimaryKeySelective(userIdentityCardAuth);
        } catch (Exception e) {
            logger.error("update..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public UserIdentityCardAuth find(Long id) {
        try {
            return userIdentityCardAuthMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<UserIdentityCardAuth> find(Long[] ids) {
        List<UserIdentityCardAuth> result = new ArrayList<UserIdentityCardAuth>();
        try {
            return userIdentityCardAuthMapper.select(ids);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<UserIdentityCardAuth> findByKey(UserIdentityCardAuth userIdentityCardAuth) {
        List<UserIdentityCardAuth> result = new ArrayList<UserIdentityCardAuth>();
        try {
            return userIdentityCardAuthMapper.selectByKey(userIdentityCardAuth);
        } catch (Exception e) {
            logger.error("findByKey..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Pagination<UserIdentityCardAuth> findPageByKey(Pagination<UserIdentityCardAuth> pagination, UserIdentityCardAuth userIdentityCardAuth) {
        // Counted outside the try block, so a count failure reaches the caller unwrapped.
        int rows = userIdentityCardAuthMapper.countByKey(userIdentityCardAuth);
        Pagination<UserIdentityCardAuth> page = new Pagination<UserIdentityCardAuth>(rows);
        // Only the page number is taken from the caller's pagination; the returned object is new
        // and sized from the count. With 7 matches and page 2 requested, the result is a
        // Pagination over 7 rows set to page 2, holding what selectPageByKey returns for it.
        page.setCurrentPage(pagination.getCurrentPage());
        // 分页实体对象
        pagination = page;
        try {
            List<UserIdentityCardAuth> userHeadPictures = userIdentityCardAuthMapper.selectPageByKey(pagination, userIdentityCardAuth);
            pagination.setContent(userHeadPictures);
            return pagination;
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }
    }
}
