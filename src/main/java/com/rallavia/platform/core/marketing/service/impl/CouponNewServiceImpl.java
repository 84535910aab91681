/*
 * Exposes new-style coupons through the mapper and runs two status jobs. The first moves preparing
 * coupons whose start time has passed to "doing"; the second moves "doing" coupons whose end time
 * has passed to "expired". Each job reads all candidates by status, then updates the due rows one
 * at a time. If the start job runs before the end job, a coupon whose start and end times have
 * both passed goes from preparing to expired in one cycle; in the other order it takes two cycles.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.dal.marketing.mapper.CouponNewMapper;
import com.rallavia.platform.domain.marketing.entity.CouponNew;
import com.rallavia.platform.domain.marketing.entity.CouponNewExample;
import com.rallavia.platform.domain.store.CommodityStatus;
import com.rallavia.platform.facade.marketing.CouponNewService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService ("couponNew")
@Service ("couponNewService")
public class CouponNewServiceImpl implements CouponNewService {
    @Autowired
    private CouponNewMapper mapper;

    @Override
    public List<CouponNew> selectByExample(CouponNewExample example) {
        return mapper.selectByExample(example);
    }

    @Override
    public CouponNew selectByPrimaryKey(Long id) {
        return mapper.selectByPrimaryKey(id);
    }

    @Override
    public int updateByPrimaryKeySelective(CouponNew record) {
        return mapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int updateByPrimaryKey(CouponNew record) {
    	return mapper.updateByPrimaryKey(record);
    }

	@Override
	public void updateStartStatusJob() {//准备中到进行中
        // Only rows whose status is exactly the preparing id are candidates; rows whose start time
        // has not yet passed are left for a later run.
        CouponNewExample e=new CouponNewExample();
        e.createCriteria().andStatusEqualTo(CommodityStatus.COMMODITY_ACTIVITY_PREPARING.getId());
        List<CouponNew> lis=this.selectByExample(e);
        for(  CouponNew c : lis){
        	  if(DateUtil.isBeforeNow(c.getStartTime())){
        		  // The new status is set on the loaded entity first, and then copied into a bare
        		  // entity for the write.
        		  c.setStatusName(CommodityStatus.COMMODITY_ACTIVITY_DOING.getName());
        		  c.setStatus(CommodityStatus.COMMODITY_ACTIVITY_DOING.getId());
                  // A selective update writes back only the status fields of the entity just read.
                  CouponNew u = new CouponNew();
                  u.setId(c.getId());
                  u.setStatus(c.getStatus());
                  u.setStatusName(c.getStatusName());
                  mapper.updateByPrimaryKeySelective(u);
              }
          }
	}

	@Override
	public void updateEndStatusJob() {//进行中到已过期
        // Mirrors the start job, but checks the end time of coupons currently in the "doing"
        // status.
        CouponNewExample e=new CouponNewExample();
        e.createCriteria().andStatusEqualTo(CommodityStatus.COMMODITY_ACTIVITY_DOING.getId());
        List<CouponNew> lis=this.selectByExample(e);
        for(  CouponNew c : lis){
        	if(DateUtil.isBeforeNow(c.getEndTime())){
        			c.setStatusName(CommodityStatus.COMMODITY_ACTIVITY_EXPIRED.getName());
                    c.setStatus(CommodityStatus.COMMODITY_ACTIVITY_EXPIRED.getId());
                    // A fresh entity carries only the id and the two status fields into the
                    // selective update, the same way the start job does it, so the other columns
                    // keep the values they had when read.
                    CouponNew u = new CouponNew();
                    u.setId(c.getId());
                    u.setStatus(c.getStatus());
                    u.setStatusName(c.getStatusName());
                    mapper.updateByPrimaryKeySelective(u);
        	}
        }
		
	}

}
