/*
 * Saves business licence records through BusinessLicenceMapper, offered as both a Spring bean and
 * a Hessian service.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.store.mapper.BusinessLicenceMapper;
import com.rallavia.platform.domain.store.entity.BusinessLicence;
import com.rallavia.platform.facade.store.BusinessLicenceService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("businessLicence")
@Service("businessLicenceService")
public class BusinessLicenceServiceImpl implements BusinessLicenceService {
	@Autowired
	BusinessLicenceMapper businessLicenceMapper;

	/**
	 * 保存营业执照，返回传入的{@link BusinessLicence}
	 */
	public BusinessLicence save(BusinessLicence businessLicence) {
		// Insert failures are printed and rethrown. The argument comes back only after a
		// successful insert.
		try {
			businessLicenceMapper.insert(businessLicence);
		} catch (Exception e) {
			e.printStackTrace();
			// Wrapping the cause in RuntimeException means callers need no throws clause for
			// insert failures.
			throw new RuntimeException(e);
		}
		return businessLicence;
	}


}
