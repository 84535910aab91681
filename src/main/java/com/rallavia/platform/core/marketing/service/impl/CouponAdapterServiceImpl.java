/*
 * Manages coupons stored as a parent row plus one subtype row (cash, full-reduction or voucher)
 * that share an id, and handles claiming and reserving them. Writes go to the parent table first
 * and then to the subtype table chosen by the type argument. Reads load parent rows and copy the
 * subtype amounts onto them through casts, so each parent object must already be an instance of
 * the matching subclass. On top of this sit the per-user claim checks, a bulk expiry pass and a
 * synchronized reservation that records a stock hold and lowers the remaining amount.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.code.OrderCodeUtil;
import com.rallavia.platform.common.exception.ServiceException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.dal.marketing.mapper.CouponNewCashMapper;
import com.rallavia.platform.dal.marketing.mapper.CouponNewFullMapper;
import com.rallavia.platform.dal.marketing.mapper.CouponNewMapper;
import com.rallavia.platform.dal.marketing.mapper.CouponNewVoucherMapper;
import com.rallavia.platform.dal.marketing.mapper.CouponUserMapper;
import com.rallavia.platform.dal.order.mapper.TbOrderStockNumMapper;
import com.rallavia.platform.dal.order.mapper.TradeNewMapper;
import com.rallavia.platform.domain.marketing.CouponEnum;
import com.rallavia.platform.domain.marketing.entity.CouponNew;
import com.rallavia.platform.domain.marketing.entity.CouponNewCash;
import com.rallavia.platform.domain.marketing.entity.CouponNewCashExample;
import com.rallavia.platform.domain.marketing.entity.CouponNewExample;
import com.rallavia.platform.domain.marketing.entity.CouponNewFull;
import com.rallavia.platform.domain.marketing.entity.CouponNewFullExample;
import com.rallavia.platform.domain.marketing.entity.CouponNewVoucher;
import com.rallavia.platform.domain.marketing.entity.CouponNewVoucherExample;
import com.rallavia.platform.domain.marketing.entity.CouponStoreRelate;
import com.rallavia.platform.domain.marketing.entity.CouponUser;
import com.rallavia.platform.domain.order.OrderEnum;
import com.rallavia.platform.domain.order.entity.TbOrderStockNum;
import com.rallavia.platform.domain.store.entity.UserStore;
import com.rallavia.platform.facade.marketing.CouponAdapterService;
import com.rallavia.platform.facade.store.UserStoreService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("couponAdapter")
@Service("couponAdapterService")
public class CouponAdapterServiceImpl implements CouponAdapterService {

    /**
     * Minutes added to a reservation's creation time to set its hold expiry.
     */
    private static final Integer TIME_OUT = 15;
    @Autowired
    private CouponNewCashMapper cashMapper;
    @Autowired
    private CouponNewMapper couponNewMapper;
    @Autowired
    CouponUserMapper couponUserMapper;
    @Autowired
    private CouponNewFullMapper fullMapper;
    @Autowired TbOrderStockNumMapper tbOrderStockNumMapper;
    @Autowired TradeNewMapper tradeNewMapper;
    @Autowired UserStoreService userStoreService;
    @Autowired
    private CouponNewVoucherMapper voucherMapper;

    Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Returns only the subtype insert count, so an unmatched type still inserts the parent row but
     * returns 0; record must be the matching subclass or the cast throws ClassCastException.
     */
    public int insertCouponNew(CouponNew record, int type) {
        int count=0;
        couponNewMapper.insert(record);
        if(type == CouponEnum.COUPON_TYPE_CASH.getId()){
            count = cashMapper.insert((CouponNewCash)record);
        }else if(type == CouponEnum.COUPON_TYPE_FULL.getId()){
            count = fullMapper.insert((CouponNewFull)record);
        }else if(type == CouponEnum.COUPON_TYPE_VOUCHER.getId()){
            count = voucherMapper.insert((CouponNewVoucher)record);
        }
        return count;

    }

    @Override
    public int updateCouponNew(CouponNew record, int type) {
        int count = 0;
        couponNewMapper.updateByPrimaryKeySelective(record);
        if(type == CouponEnum.COUPON_TYPE_CASH.getId()){
            count = cashMapper.updateByPrimaryKeySelective((CouponNewCash)record);
        }else if(type == CouponEnum.COUPON_TYPE_FULL.getId()){
            count = fullMapper.updateByPrimaryKeySelective((CouponNewFull)record);
        }else if(type == CouponEnum.COUPON_TYPE_VOUCHER.getId()){
            count = voucherMapper.updateByPrimaryKeySelective((CouponNewVoucher)record);
        }
        return count;
    }

    /**
     * Deletes the parent and the subtype row by the same id; if the type matches none of the
     * three, only the parent row is removed.
     */
    public void deleteCouponNew(Long id, int type) {
        couponNewMapper.deleteByPrimaryKey(id);
        if(type == CouponEnum.COUPON_TYPE_CASH.getId()){
            cashMapper.deleteByPrimaryKey(id);
        }else if(type == CouponEnum.COUPON_TYPE_FULL.getId()){
            fullMapper.deleteByPrimaryKey(id);
        }else if(type == CouponEnum.COUPON_TYPE_VOUCHER.getId()){
            voucherMapper.deleteByPrimaryKey(id);
        }
    }

    /**
     * Collects the page's ids so the subtype tables can be read in one IN query each rather than
     * once per coupon.
     */
    public List<CouponNew> selectCouponByList(CouponNewExample example) {
        List<CouponNew> pageList = couponNewMapper.selectByExample(example);
        List<Long> ids = new ArrayList<Long>();
        for (CouponNew c : pageList) {
            ids.add(c.getId());
        }
        return joinResult(ids,pageList);
    }

    /**
     * The three subtype lists stay null only when ids is empty; ids is built from parentResult, so
     * result is then empty and the loops that read those lists never run.
     */
    private List<CouponNew> joinResult(List<Long> ids, List<CouponNew> parentResult) {
        List<CouponNewCash> cashList =null;
        List<CouponNewVoucher> voucherList = null;
        List<CouponNewFull> fullList = null;
        // Returns a new list, but it holds the same coupon objects, so the amounts are written
        // onto the caller's objects as well.
        List<CouponNew> result = new ArrayList<CouponNew>(parentResult);
        if(!ids.isEmpty()) {
            CouponNewCashExample cashEx = new CouponNewCashExample();
            cashEx.createCriteria().andIdIn(ids);
            cashList = cashMapper.selectByExample(cashEx);

            CouponNewVoucherExample voucherEx = new CouponNewVoucherExample();
            voucherEx.createCriteria().andIdIn(ids);
            voucherList = voucherMapper.selectByExample(voucherEx);

            CouponNewFullExample fullEx = new CouponNewFullExample();
            fullEx.createCriteria().andIdIn(ids);

            fullList = fullMapper.selectByExample(fullEx);
        }


        // copy the subtype amounts onto the matching parent coupon
        for (CouponNew c : result) {
            // Linear scan per coupon, so the cost grows with page size times subtype rows; a
            // parent with no matching subtype row simply keeps its own amount fields.
            if (c.getCouponType() == CouponEnum.COUPON_TYPE_CASH.getId()) {
                for(CouponNewCash cs : cashList){
                    if (cs.getId().equals(c.getId())) {
                        ((CouponNewCash) c).setMinusMomeny(cs.getMinusMomeny());
                    }
                }

            }

            if (c.getCouponType() == CouponEnum.COUPON_TYPE_FULL.getId()) {
                 for(CouponNewFull cs : fullList){
                    if (cs.getId().equals(c.getId())) {
                        ((CouponNewFull) c).setMinusMomeny(cs.getMinusMomeny());
                        ((CouponNewFull) c).setReachMomeny(cs.getReachMomeny());
                    }
                }

            }

            if (c.getCouponType() == CouponEnum.COUPON_TYPE_VOUCHER.getId()) {
                 for(CouponNewVoucher cs : voucherList){
                    if (cs.getId().equals(c.getId())) {
                        ((CouponNewVoucher) c).setBackMomenyWay(cs.getBackMomenyWay());
                        ((CouponNewVoucher) c).setBargainMomeny(cs.getBargainMomeny());
                        ((CouponNewVoucher) c).setLiteralMomeny(cs.getLiteralMomeny());
                    }
                }
            }
        }

        return result;
    }

    @Override
    public CouponNew selectByPrimaryKey(long id) {
        // Returns null when no parent row exists; a parent row without its subtype row makes the
        // subtype getter calls throw NullPointerException.
        CouponNew couponNew =  couponNewMapper.selectByPrimaryKey(id);
        if(couponNew != null){
            if(couponNew.getCouponType()==CouponEnum.COUPON_TYPE_CASH.getId()){
                CouponNewCash couponNewCash = cashMapper.selectByPrimaryKey(id);
                ((CouponNewCash)couponNew).setMinusMomeny(couponNewCash.getMinusMomeny());
                logger.debug(JsonUtil.beanToJson(couponNewCash));
            }else if(couponNew.getCouponType()==CouponEnum.COUPON_TYPE_FULL.getId()){
                CouponNewFull couponNewFull = fullMapper.selectByPrimaryKey(id);
                ((CouponNewFull)couponNew).setMinusMomeny(couponNewFull.getMinusMomeny());
                ((CouponNewFull)couponNew).setReachMomeny(couponNewFull.getReachMomeny());
                logger.debug(JsonUtil.beanToJson(couponNewFull));
            }else if(couponNew.getCouponType()==CouponEnum.COUPON_TYPE_VOUCHER.getId()){
                CouponNewVoucher couponNewVoucher = voucherMapper.selectByPrimaryKey(id);
                ((CouponNewVoucher)couponNew).setBackMomenyWay(couponNewVoucher.getBackMomenyWay());
                ((CouponNewVoucher)couponNew).setBargainMomeny(couponNewVoucher.getBargainMomeny());
                ((CouponNewVoucher)couponNew).setLiteralMomeny(couponNewVoucher.getLiteralMomeny());
                logger.debug(JsonUtil.beanToJson(couponNewVoucher));
            }
        }
        return couponNew;
    }


    /**
     * Marks the coupon as claimable only while the user's claim count is below perGetLimit, e.g.
     * limit 3 with 2 claims sets Y; otherwise isGet keeps whatever value was loaded, and the
     * remaining stock is not checked here.
     */
    public CouponNew selectByPrimaryKey(Long id, Long userId) {
        CouponNew couponNew  = selectByPrimaryKey(id.longValue());
        CouponUser couponUser = new  CouponUser();
        couponUser.setCouponId(id);
        couponUser.setUserId(userId);
        List<CouponUser> couponUsers = couponUserMapper.selectByKey(couponUser);
        if(couponNew.getPerGetLimit()>couponUsers.size()){
            couponNew.setIsGet(CouponEnum.COUPON_IS_GET_Y.getId());
        }
        return couponNew;
    }

    public List<CouponNew> selectCouponRelate(List<CouponStoreRelate> storeRelates, Integer type) {
        // A null argument yields the shared immutable empty list, so callers must not add to the
        // result.
        List<CouponNew> list = Collections.EMPTY_LIST;
        if(storeRelates!=null){
            CouponNewExample e = new CouponNewExample();
            CouponNewExample.Criteria criteria = e.createCriteria();
            List<Long> userIds = new ArrayList<Long>();
            // Business user ids are collected without duplicates, since several store relations
            // can point to the same business user.
            for(CouponStoreRelate cr : storeRelates){
                if(!userIds.contains(cr.getUserId())){
                    userIds.add(cr.getUserId());
                }
            }
            criteria.andUserIdIn(userIds);
            if(type !=null){
                criteria.andCouponTypeEqualTo(type);
            }
            list = selectCouponByList(e);
        }
        return list;
    }


    /**
     * Marks every coupon whose end time is before now as expired, including ones already marked.
     */
    public void execute() {
        CouponNewExample example = new CouponNewExample();
        // coupons whose end time has already passed
        example.createCriteria().andEndTimeLessThan(new Date());
        List<CouponNew> list = selectCouponByList(example);
        if(list !=null){
            for(CouponNew c : list){
                c.setStatus(CouponEnum.COUPON_STATE_EXPIRED.getId());
                c.setStatusName(CouponEnum.COUPON_STATE_EXPIRED.getName());
                // Type 0 is passed, so the subtype tables are touched only if one of the
                // coupon-type ids is 0; the status change itself is on the parent row.
                updateCouponNew(c,0);
            }
        }
    }

    @Override
    public List<CouponNew> findByStoreId(Long storeId) {
        UserStore userStore = userStoreService.findByStoreId(storeId);
        List<CouponNew> couponNews  = null;
        if(userStore!=null){
            List<CouponStoreRelate> storeRelates = new ArrayList<CouponStoreRelate>();
            CouponStoreRelate couponStoreRelate = new CouponStoreRelate();
            couponStoreRelate.setUserId(userStore.getBusinessUserId());
            storeRelates.add(couponStoreRelate);
             couponNews = selectCouponRelate(storeRelates,null);
        }
        return couponNews;
    }

    /**
     * Decides isGet in two steps: N once the user's claims reach perGetLimit, e.g. limit 1 with 1
     * claim; otherwise N when remainAmount is 0, else Y.
     */
    public CouponNew find(Long couponId, Long userId) {
        CouponNew couponNew  = selectByPrimaryKey(couponId.longValue());
        CouponUser couponUser = new  CouponUser();
        couponUser.setCouponId(couponId);
        couponUser.setUserId(userId);
        List<CouponUser> couponUsers = couponUserMapper.selectByKey(couponUser);
        if(couponUsers.size()>=couponNew.getPerGetLimit()) {
            couponNew.setIsGet(CouponEnum.COUPON_IS_GET_N.getId());
        }else{
            if(couponNew.getRemainAmount()==0){
                couponNew.setIsGet(CouponEnum.COUPON_IS_GET_N.getId());
            }else{
                couponNew.setIsGet(CouponEnum.COUPON_IS_GET_Y.getId());
            }
        }
        return couponNew;
    }

    /**
     * Synchronized on this service instance so that, within one process, the read of remainAmount
     * and its decrement are not interleaved by concurrent calls.
     */
    public synchronized String findCouponTradeCode(Long couponId, Long userId, Integer num) {
        // The trade code is generated before validation, so a rejected request still consumes one
        // generated code.
        String tradeCode = OrderCodeUtil.trade(OrderEnum.ORDER_CODE_PREFIX_COUPON.getName());
            CouponNew couponNew  = selectByPrimaryKey(couponId.longValue());
        // num is stored as a short stock count, so values above Short.MAX_VALUE are rejected along
        // with null and non-positive ones.
        if(num == null || num <= 0 || num > Short.MAX_VALUE){
            throw new ServiceException("优惠券数量不合法");
        }
        // Because num is already positive, remainAmount >= num alone decides the outcome; e.g.
        // remaining 10 and num 3 passes, remaining 2 and num 3 throws.
        if(couponNew.getRemainAmount()>0 && couponNew.getRemainAmount()>=num){

            TbOrderStockNum tbOrderStockNum = new TbOrderStockNum();
            tbOrderStockNum.setStatusId(OrderEnum.ORDER_STOCK_NUM_Y.getId().shortValue());
            tbOrderStockNum.setStatus(OrderEnum.ORDER_STOCK_NUM_Y.getName());
            tbOrderStockNum.setTypeItemId(couponId);
            tbOrderStockNum.setType(OrderEnum.ORDER_STOCK_NUM_TYPE_COUPON.getName());
            tbOrderStockNum.setTypeId(OrderEnum.ORDER_STOCK_NUM_TYPE_COUPON.getId().shortValue());
            tbOrderStockNum.setStockNum(num.shortValue());;
            Date date = new Date();
            tbOrderStockNum.setCreateTime(date);

            // The hold lapses TIME_OUT minutes after creation, e.g. created at 10:00, timeOut is
            // 10:15.
            Date timeOut= DateUtil.addMinutes(date,TIME_OUT);

            tbOrderStockNum.setTimeOut(timeOut);
            tbOrderStockNum.setTradeCode(tradeCode);
            tbOrderStockNum.setUserId(userId);
            tbOrderStockNum.setBuserId(couponNew.getUserId());
            tbOrderStockNumMapper.insertSelective(tbOrderStockNum);

            // Worked case: remaining 10, num 3 stores a hold of 3 and writes 7 back to the parent
            // row only.
            couponNew.setRemainAmount(couponNew.getRemainAmount()-num);
            couponNewMapper.updateByPrimaryKeySelective(couponNew);
        }else{
            throw new ServiceException("优惠券数量不足");
        }

        return tradeCode;
    }
}
