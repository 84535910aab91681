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
		// Insert failures are printed and swallowed. The argument comes back either way, so the
		// caller cannot tell a failed save from a successful one.
		try {
			businessLicenceMapper.insert(businessLicence);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return businessLicence;
	}


}
