/*
 * Exposes coupon-to-store links as a Spring bean and a Hessian service. Each method passes its
 * argument straight to CouponStoreRelateMapper and returns the mapper's result unchanged. There is
 * no logging and no exception wrapping, so mapper exceptions reach the caller as thrown.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.marketing.mapper.CouponStoreRelateMapper;
import com.rallavia.platform.domain.marketing.entity.CouponStoreRelate;
import com.rallavia.platform.domain.marketing.entity.CouponStoreRelateExample;
import com.rallavia.platform.facade.marketing.CouponStoreRelateService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService ("couponStoreRelate")
@Service ("couponStoreRelateService")
public class CouponStoreRelateServiceImpl implements CouponStoreRelateService {
    @Autowired
    private CouponStoreRelateMapper mapper;

    @Override
    public int countByExample(CouponStoreRelateExample example) {
        return mapper.countByExample(example);
    }

    // Deletes every link that matches the example's criteria; how broad that is depends entirely
    // on the criteria the caller built.
    @Override
    public int deleteByExample(CouponStoreRelateExample example) {
        return mapper.deleteByExample(example);
    }

    @Override
    public int deleteByPrimaryKey(Long id) {
        return mapper.deleteByPrimaryKey(id);
    }

    @Override
    public int insert(CouponStoreRelate record) {
        return mapper.insert(record);
    }

    @Override
    public int insertSelective(CouponStoreRelate record) {
        return mapper.insertSelective(record);
    }

    @Override
    public List<CouponStoreRelate> selectByExample(CouponStoreRelateExample example) {
        return mapper.selectByExample(example);
    }

    @Override
    public CouponStoreRelate selectByPrimaryKey(Long id) {
        return mapper.selectByPrimaryKey(id);
    }

    // Only the full primary-key update is exposed for links; no selective update is offered
    // through this service.
    @Override
    public int updateByPrimaryKey(CouponStoreRelate record) {
        return mapper.updateByPrimaryKey(record);
    }

	// Removes the links for a list of ids in a single mapper call, and returns the mapper's
	// result.
	@Override
	public int deleteBatch(List<Long> ids) {
		return mapper.deleteBatch(ids);
	}

	// Inserts the whole list in a single mapper call, and returns the mapper's result.
	@Override
	public int insertBatch(List<CouponStoreRelate> records) {
		return mapper.insertBatch(records);
	}
}
