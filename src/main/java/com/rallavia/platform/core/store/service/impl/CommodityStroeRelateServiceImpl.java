/*
 * Maintains rows that link commodities to stores, mostly by passing calls straight to its mapper.
 * insertOrUpdate chooses between update and insert by looking for a stored row that matches the
 * given record. insertBatchByStoreIds runs it for every store and record pair.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.IDGenerator;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.store.mapper.CommodityStoreRelateMapper;
import com.rallavia.platform.domain.store.entity.CommodityStoreRelate;
import com.rallavia.platform.facade.store.CommodityStoreRelateService;

import java.util.List;

import net.sf.cglib.beans.BeanCopier;
import net.sf.cglib.core.Converter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value="commodityStoreRelate")
@Service("commodityStoreRelateService")
public class CommodityStroeRelateServiceImpl implements CommodityStoreRelateService{

	/**
	 * Built once and shared; the third argument turns on the converter that insertOrUpdate uses to
	 * keep the stored id.
	 */
	private static BeanCopier copier = BeanCopier.create(CommodityStoreRelate.class, CommodityStoreRelate.class, true);
	
	@Autowired
	private CommodityStoreRelateMapper mapper;
	
	@Override
	public int deleteByPrimaryKey(Long id) {
		
		return mapper.deleteByPrimaryKey(id);
	}


	@Override
	public int insert(CommodityStoreRelate record) {
		return mapper.insert(record);
	}

	@Override
	public CommodityStoreRelate selectByPrimaryKey(Long id) {
		return mapper.selectByPrimaryKey(id);
	}

	@Override
	public List<CommodityStoreRelate> selectByUserId(Long id) {
		return mapper.selectByUserId(id);
	}

	@Override
	public int updateByPrimaryKey(CommodityStoreRelate record) {
		return mapper.updateByPrimaryKey(record);
	}


	/**
	 * When a match exists, every property of record except the id is copied onto it, and the
	 * merged row is updated by primary key. Otherwise record is inserted as given. The result is
	 * the count from whichever write ran.
	 */
	@Override
	public int insertOrUpdate(final CommodityStoreRelate record) {
		
		final CommodityStoreRelate exisit = mapper.selectByFiled(record);
	
		int count;
		if(exisit!=null){
			
			// copy the new values onto the stored row but keep its id
			copier.copy(record, exisit, new Converter() {  
        	@Override  
	             public Object convert(Object value, Class target, Object context) {  
	                // BeanCopier passes the setter name as context, so only the id setter receives
	                // the stored id, and every other property takes the incoming value.
	                if ("setId".equals(context)) {  
	                    return Long.valueOf(exisit.getId().longValue());  
	                } else {  
	                    return value;  
	                }  
	            }  
	        });
			count=updateByPrimaryKey(exisit);
		}else{
			count=insert(record);
		}
		
		return count;
	}


	@Override
	public int deleteBatch(List<Long> ids,Long storeId) {
		return mapper.deleteBatch(ids,storeId);
	}


	@Override
	public int insertBatchByStoreIds(List<CommodityStoreRelate> records,
			String[] storeIds,Long userId) {
		int count=0;
		for(String storeId : storeIds){
			for(CommodityStoreRelate relate :records){
				relate.setId(IDGenerator.generatorID());
				relate.setStoreId(Long.valueOf(storeId));
				relate.setUserId(userId);
				count+=insertOrUpdate(relate);
			}
		}
		return count;
	}


	@Override
	public int deleteByStoreId(Long storeId) {
		return mapper.deleteByStoreId(storeId);
	}

}
