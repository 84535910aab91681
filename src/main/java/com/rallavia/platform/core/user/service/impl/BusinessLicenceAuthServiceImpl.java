/*
 * Saves business-licence authentication records: the one method stamps each record with a fixed
 * starting status and a creation time, then hands it to the injected mapper for insertion. The
 * class is marked both as a Spring service bean and with HessianService.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.user.mapper.BusinessLicenceAuthMapper;
import com.rallavia.platform.domain.user.BusinessLicenceAuthStatus;
import com.rallavia.platform.domain.user.entity.BusinessLicenceAuth;
import com.rallavia.platform.facade.user.BusinessLicenceAuthService;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value = "businessLicence")
@Service(value = "businessLicenceAuthService")
public class BusinessLicenceAuthServiceImpl implements BusinessLicenceAuthService {

    @Autowired
    private BusinessLicenceAuthMapper businessLicenceAuthMapper;

    /**
     * 日志记录器
     */
    private Logger logger = LoggerFactory.getLogger(BusinessLicenceAuthServiceImpl.class);

    
    /**
     * 保存对象
     * @param businessLicenceAuth 待保存的对象的实例
     */
	@Override
	public BusinessLicenceAuth save(BusinessLicenceAuth businessLicenceAuth) {
		try {
			// Status name and id both come from NORMAL and overwrite whatever the caller set, so
			// every saved record starts in that state with a matching name/id pair.
			businessLicenceAuth.setStatus(BusinessLicenceAuthStatus.NORMAL.getName());
			businessLicenceAuth.setStatusId(BusinessLicenceAuthStatus.NORMAL.getId());
			businessLicenceAuth.setCreateTime(new Date());
			businessLicenceAuthMapper.insert(businessLicenceAuth);
			return businessLicenceAuth;
		} catch (Exception e) {
			this.logger.error("save..{}", e);
			// Any failure is logged and rethrown wrapped in MapperException, including a null
			// argument, which fails at the first setter inside the try.
			throw new MapperException(e);
		}
	}

    
}
