package com.rallavia.platform.core.privilege.service.impl;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.privilege.mapper.PrivilegeMapper;
import com.rallavia.platform.domain.privilege.entity.Privilege;
import com.rallavia.platform.facade.privilege.PrivilegeService;

import java.net.URLDecoder;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 描述:权限服务接口实现
 */
@HessianService("privilege")
@Service("privilegeService")
public class PrivilegeServiceImpl implements PrivilegeService {
	/**
	 * This class has no transaction or LogAnnotation. Only findPage wraps failures in
	 * ManagerException. The other methods let mapper exceptions reach the caller unchanged.
	 */
	@Autowired
	private PrivilegeMapper privilegeMapper;
	private Logger logger = Logger.getLogger(this.getClass());
	public void save(Privilege privilege) {
		privilegeMapper.insert(privilege);
		
	}

	public void update(Privilege privilege) {
		privilegeMapper.updateByPrimaryKey(privilege);
		
	}

	public void delete(Long id) {
		privilegeMapper.deleteByPrimaryKey(id);
		
	}

	public Privilege find(Long id) {		
		return privilegeMapper.selectByPrimaryKey(id);
	}

	public Pagination<Privilege> findPage(Pagination<Privilege> page,  Privilege privilege) {
		// The name is decoded in place before counting, so "a+b" becomes "a b". Null or empty
		// names are skipped.
		try {
			//解码
			if(privilege.getName()!=null && !privilege.getName().equals(""))
				privilege.setName(URLDecoder.decode(privilege.getName(),"UTF-8"));			
			// The page is rebuilt from the filtered total with the caller's size and current page.
			Pagination<Privilege> _page=new Pagination<Privilege>(privilegeMapper.countByKey(privilege), page.getPageSize());
			_page.setCurrentPage(page.getCurrentPage());
			page=_page;
			List<Privilege> content=privilegeMapper.selectPageByKey(page, privilege);
			page.setContent(content);			
		} catch (Exception e) {
			logger.error(e);
			throw new ManagerException(e);
		}
		return page;
	}

}
