/*
 * Manages identity card authentication records for store operators. save stamps the NORMAL status
 * name and id plus the current time before inserting. update fills in a missing id from the
 * store's single record before a selective update, and findByStoreId returns that single record or
 * null. Failures in save and update are logged and rethrown as ManagerException rather than
 * MapperException.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.store.mapper.StoreOperatorIdentityCardAuthMapper;
import com.rallavia.platform.domain.store.StoreOperatorIdentityCardAuthStatus;
import com.rallavia.platform.domain.store.entity.StoreOperatorIdentityCardAuth;
import com.rallavia.platform.facade.store.StoreOperatorIdentityCardAuthService;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("storeOperatorIdentityCardAuth")
@Service("storeOperatorIdentityCardAuthService")
public class StoreOperatorIdentityCardAuthServiceImpl implements StoreOperatorIdentityCardAuthService {

    @Autowired
    StoreOperatorIdentityCardAuthMapper storeOperatorIdentityCardAuthMapper;

    private Logger logger = LoggerFactory.getLogger(StoreOperatorIdentityCardAuthServiceImpl.class);

    @Override
    public StoreOperatorIdentityCardAuth save(StoreOperatorIdentityCardAuth storeOperatorIdentityCardAuth) {
        //状态: 正常
        storeOperatorIdentityCardAuth.setStatus(StoreOperatorIdentityCardAuthStatus.NORMAL.getName());
        // Status name and id both come from the same enum constant, so they stay in agreement. Any
        // status the caller put on the object is overwritten.
        storeOperatorIdentityCardAuth.setStatusId(StoreOperatorIdentityCardAuthStatus.NORMAL.getId());
        // The creation time is the server clock at call time and replaces any value the caller
        // set.
        storeOperatorIdentityCardAuth.setCreateTime(new Date());

            try {
                storeOperatorIdentityCardAuthMapper.insert(storeOperatorIdentityCardAuth);
            } catch (Exception e) {
                logger.error("save..{}", e);
                // Only the insert is inside the try block. The status and time setters run before
                // it and are not wrapped.
                throw new ManagerException(e);
            }
            return storeOperatorIdentityCardAuth;


    }

    @Override
    public StoreOperatorIdentityCardAuth update(StoreOperatorIdentityCardAuth storeOperatorIdentityCardAuth) {
        try {
            //无id时按门店id查找并设置id
            if (storeOperatorIdentityCardAuth.getId() == null) {
                List<StoreOperatorIdentityCardAuth> storeOperatorIdentityCardAuths =
                        storeOperatorIdentityCardAuthMapper.selectByStoreId(storeOperatorIdentityCardAuth.getStoreId());
                // Exactly one row for the store supplies the id. With zero or several rows nothing
                // is updated, and the object comes back with a null id, so the returned id shows
                // which case occurred.
                if (storeOperatorIdentityCardAuths.size() == 1) {
                    storeOperatorIdentityCardAuth.setId(storeOperatorIdentityCardAuths.get(0).getId());
                    storeOperatorIdentityCardAuthMapper.updateByPrimaryKeySelective(storeOperatorIdentityCardAuth);
                }
            } else {//更新对象
                storeOperatorIdentityCardAuthMapper.updateByPrimaryKeySelective(storeOperatorIdentityCardAuth);
            }

            // The caller's own object is returned; on the store-id path it now carries the
            // resolved id.
            return storeOperatorIdentityCardAuth;

        } catch (Exception e) {
            logger.error("update..{}", e);
            throw new ManagerException(e);
        }
    }

    @Override
    public StoreOperatorIdentityCardAuth findByStoreId(Long storeId) {
        List<StoreOperatorIdentityCardAuth> storeOperatorIdentityCardAuths =
                storeOperatorIdentityCardAuthMapper.selectByStoreId(storeId);
        // Null stands both for no record and for more than one record for the store.
        return storeOperatorIdentityCardAuths.size() == 1 ? storeOperatorIdentityCardAuths.get(0) : null;
    }


}
