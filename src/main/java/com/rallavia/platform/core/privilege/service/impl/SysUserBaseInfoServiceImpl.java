/*
 * Registers a Spring bean published over Hessian as "sysUserBaseInfo" with a class-level read-only
 * transaction setting; it declares no methods of its own and holds an injected SysUserInfoMapper
 * and an SLF4J logger bound to this class.
 */
package com.rallavia.platform.core.privilege.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.privilege.mapper.SysUserInfoMapper;
import com.rallavia.platform.facade.privilege.SysUserBaseInfoService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 描述:系统用户接口实现
 */
@HessianService("sysUserBaseInfo")
@Service("sysUserBaseInfoService")
@Transactional(readOnly=true)
public class SysUserBaseInfoServiceImpl implements SysUserBaseInfoService {
	
	@Autowired
	private SysUserInfoMapper sysUserInfoMapper;
	private Logger logger = LoggerFactory.getLogger(SysUserBaseInfoServiceImpl.class);

}
