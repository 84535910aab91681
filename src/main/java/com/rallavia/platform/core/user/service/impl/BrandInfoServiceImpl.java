/*
 * Saves and updates BrandInfo rows; an update without an id finds its row through the company id.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.user.mapper.BrandInfoMapper;
import com.rallavia.platform.domain.user.entity.BrandInfo;
import com.rallavia.platform.facade.user.BrandInfoService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("brandInfo")
@Service("brandInfoService")
public class BrandInfoServiceImpl implements BrandInfoService{

    @Autowired
    private BrandInfoMapper brandInfoMapper;

    private Logger logger = LoggerFactory.getLogger(BrandInfoServiceImpl.class);

    /**
     * Inserts and returns the argument; failures are logged and rethrown as MapperException.
     */
    public BrandInfo save(BrandInfo brandInfo) {
        try {
            brandInfoMapper.insert(brandInfo);
            return brandInfo;
        } catch (Exception e) {
            logger.error("save..{}",e);
            throw new MapperException(e);
        }
    }

    /**
     * Without an id, the row is found through the company id, and there must be exactly one match.
     * Zero or two matches throw ManagerException, which the catch below wraps in MapperException.
     * With an id, the update goes straight by primary key.
     */
    public void update(BrandInfo brandInfo) {
        try {
            if(brandInfo.getId()==null){
                List<BrandInfo> brandInfos=brandInfoMapper.selectByCompanyId(brandInfo.getCompanyId());
                if(brandInfos.size()!=1){
                    logger.error("update..error");
                    throw new ManagerException("update..error");
                }
                // Copying the found id lets updateByPrimaryKeySelective target that company's
                // single row.
                brandInfo.setId(brandInfos.get(0).getId());
                brandInfoMapper.updateByPrimaryKeySelective(brandInfo);
            }
            else {
                brandInfoMapper.updateByPrimaryKeySelective(brandInfo);
            }
        } catch (Exception e) {
            logger.error("update..{}",e);
            throw new MapperException(e);
        }
    }
}
