/*
 * Consume records are stored, changed, looked up and paged by passing each call straight to
 * ConsumeMapper. save, findByKey and the page query log any exception and rethrow it wrapped in
 * MapperException, while delete, update and the two find methods let mapper exceptions reach the
 * caller unwrapped.
 */
package com.rallavia.platform.core.member.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.member.mapper.ConsumeMapper;
import com.rallavia.platform.domain.member.entity.Consume;
import com.rallavia.platform.facade.member.ConsumeService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * *Title:[ConsumeServiceImpl] <br>
 */
@HessianService("consume")
@Service("consumeService") 
public class ConsumeServiceImpl  implements ConsumeService{
	@Autowired
	private ConsumeMapper consumeMapper;

	   /**
	    * Any exception from the insert is logged and rethrown wrapped in MapperException. On success
	    * the argument is returned, holding whatever the mapper set on it.
	    */
	   public Consume save(Consume consume){
		   try {
			consumeMapper.insert(consume);
		   } catch (Exception e) {
			logger.error("save..{}", e);
			throw new MapperException(e);
		   }
		return consume;
	   }
       public void delete(Long id){
		    consumeMapper.deleteByPrimaryKey(id);
	   }
       public void delete(Long[] ids){
		    consumeMapper.deleteByPrimaryKey(ids);
       }
       public void update(Consume consume){
		   consumeMapper.updateByPrimaryKey(consume);
       }
       public Consume find(Long id){
		   return consumeMapper.selectByPrimaryKey(id);
       }
       public List<Consume> find(Long[] ids){
		    return consumeMapper.selectByPrimaryKey(ids);
       }
       public List<Consume>  findByKey(Consume consume){
    	   // The empty list is only a placeholder: it is always replaced by the mapper's result,
    	   // because a failure throws instead of returning it.
    	   List<Consume> consumes = new ArrayList<Consume>();
		    try {
				consumes = consumeMapper.selectByKey(consume);
			} catch (Exception e) {
				logger.error("findByKey..{}", e);
				throw new MapperException(e);
			}
			return consumes;
       }
       public Pagination<Consume> findPageByKey(Pagination<Consume> pagination , Consume consume){
    	    // The total row count is taken first and outside the try, so a failing count reaches
    	    // the caller without the MapperException wrapping.
    	    int rows = consumeMapper.countByKey(consume);
    	    Pagination<Consume> page = new Pagination<Consume>(rows);
			page.setCurrentPage(pagination.getCurrentPage());
			// The caller's pagination object is replaced, not filled: only its current page number
			// is carried over, so callers must use the returned object. For example, a request for
			// page 3 with 45 matching rows returns a new Pagination built from 45 with current
			// page 3 and that page's rows as content.
			pagination =page;
			try {
				List<Consume> consumes = consumeMapper.selectPageByKey(pagination, consume);
				pagination.setContent(consumes);
			} catch (Exception e) {
				logger.error("findPageByKey..{}", e);
				throw new MapperException(e);
			}
			return pagination;
       }
       private Logger logger = LoggerFactory.getLogger(ConsumeServiceImpl.class); // 日志记录
}
