/*
 * Manages sale promotions through three mappers: sale rows, the validity-time rows tied to each
 * sale, and dish rows linking a sale to one dish. Creating from a SaleWrap makes one sale per
 * listed dish. Each sale is inserted as stopped with its own time and dish row, and start then
 * promotes it when DateUtil.isBeforeNow accepts its valid start date. startJob and endJob scan
 * sales by status id and switch them to started or ended by checking valid start or end dates the
 * same way. The plain CRUD methods log failures and rethrow them as MapperException.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.IDGenerator;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.dal.marketing.mapper.MarketingTimeMapper;
import com.rallavia.platform.dal.marketing.mapper.SaleDishesMapper;
import com.rallavia.platform.dal.marketing.mapper.SaleMapper;
import com.rallavia.platform.domain.marketing.BuyGetStatus;
import com.rallavia.platform.domain.marketing.CouponStatus;
import com.rallavia.platform.domain.marketing.MarketingEnum;
import com.rallavia.platform.domain.marketing.MarketingTimeEnum;
import com.rallavia.platform.domain.marketing.MarketingTimeMarketingType;
import com.rallavia.platform.domain.marketing.SaleStatus;
import com.rallavia.platform.domain.marketing.entity.MarketingTime;
import com.rallavia.platform.domain.marketing.entity.Sale;
import com.rallavia.platform.domain.marketing.entity.SaleDishes;
import com.rallavia.platform.domain.marketing.wrap.SaleWrap;
import com.rallavia.platform.facade.marketing.SaleService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("sale")
@Service("saleService")
public class SaleServiceImpl implements SaleService {

    @Autowired
    private MarketingTimeMapper marketingTimeMapper;

    @Autowired
    private SaleDishesMapper saleDishesMapper;

    @Autowired
    private SaleMapper saleMapper;

    private Logger logger = LoggerFactory.getLogger(SaleServiceImpl.class);

    /**
     * Inserts the given object and returns that same instance to the caller.
     */
    public Sale save(Sale sale) {

        try {
            saleMapper.insert(sale);
            return sale;
        } catch (Exception e) {
            throw new MapperException(e);
        }
    }

    public void delete(Long id) {
        // Builds a Sale holding only the id and the deleted flag and sends it as a selective
        // update, so the row is marked deleted, not removed.
        Sale sale = new Sale();
        try {
            sale.setId(id);
            sale.setIsDelete(MarketingEnum.IS_DELETE_Y.getId());
            saleMapper.updateByPrimaryKeySelective(sale);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    public void delete(Long[] ids) {
        try {
            // Ids are updated one at a time; a failure on any id stops the loop and is rethrown as
            // MapperException.
            for (int i = 0; i < ids.length; i++) {
                Sale sale = new Sale();
                sale.setId(ids[i]);
                sale.setIsDelete(MarketingEnum.IS_DELETE_Y.getId());
                saleMapper.updateByPrimaryKeySelective(sale);
            }
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    public void end(Long id) {
        try {
            Sale sale = new Sale();
            sale.setId(id);
            // Status is written as both id and name taken from BuyGetStatus.END, keeping the two
            // fields in step.
            sale.setStatusId(BuyGetStatus.END.getId());
            sale.setStatus(BuyGetStatus.END.getName());
            saleMapper.updateByPrimaryKeySelective(sale);
        } catch (Exception e) {
            logger.error("end..{}", e);
            throw new MapperException(e);
        }
    }

    public void end(Long[] ids) {
        try {
            for (int i = 0; i < ids.length; i++) {
                Sale sale = new Sale();
                sale.setId(ids[i]);
                sale.setStatusId(BuyGetStatus.END.getId());
                sale.setStatus(BuyGetStatus.END.getName());
                saleMapper.updateByPrimaryKeySelective(sale);
            }
        } catch (Exception e) {
            logger.error("end..{}", e);
            throw new MapperException(e);
        }
    }

    public void update(Sale sale) {
        try {
            saleMapper.updateByPrimaryKeySelective(sale);
        } catch (Exception e) {
            logger.error("update..{}", e);
            throw new MapperException(e);
        }
    }

    public Sale find(Long id) {
        try {
            return saleMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    public List<Sale> find(Long[] ids) {
        List<Sale> sales = new ArrayList<Sale>();
        try {
            return saleMapper.select(ids);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    public List<Sale> findByKey(Sale sale) {
        List<Sale> saleList = new ArrayList<Sale>();
        try {
            return saleMapper.selectByKey(sale);
        } catch (Exception e) {
            logger.error("findByKey..{}", e);
            throw new MapperException(e);
        }
    }

    public Pagination<Sale> findPageByKey(Pagination<Sale> pagination,
                                          Sale sale) {
        // The total row count is taken before the page query and outside the try, so an error from
        // the count propagates unwrapped; only the current page number is copied from the caller's
        // pagination.
        int rows = saleMapper.countByKey(sale);
        Pagination<Sale> page = new Pagination<Sale>(rows);
        page.setCurrentPage(pagination.getCurrentPage());
        Pagination<Sale> pageResult = page;
        try {
            List<Sale> Meals = saleMapper.selectPageByKey(pageResult, sale);
            pageResult.setContent(Meals);
            return pageResult;
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }
    }

    public void save(SaleWrap saleWrap) {

        try {
            // Each comma-separated entry becomes its own sale; for example "12:Soup,15:Rice"
            // yields two sales, one for dish 12 named Soup and one for dish 15 named Rice.
            String[] dishesIds = saleWrap.getSale().getDishesIds().split(",");
            for (int i = 0; i < dishesIds.length; i++) {

                // The wrapper's single Sale object is reused on every pass; clearing its id makes
                // each insert a new row, and the id it holds after the insert links this pass's
                // time and dish rows.
                Sale sale = saleWrap.getSale();
                sale.setId(null);
                sale.setCreateTime(new Date());
                // New sales begin stopped; the start call at the end of the pass decides whether
                // this one goes live at once.
                sale.setStatusId(SaleStatus.STOP.getId());
                sale.setStatus(SaleStatus.STOP.getName());
                sale.setIsDelete(MarketingEnum.IS_DELETE_N.getId());
                saleMapper.insert(sale);

                MarketingTime marketingTime = saleWrap.getMarketingTime();
                // Each sale gets its own validity row, so the shared object takes a fresh id.
                marketingTime.setId(IDGenerator.generatorID());
                marketingTime.setMarketingId(sale.getId());
                marketingTime.setMarketingType(MarketingTimeMarketingType.SALE
                        .getName());
                marketingTime.setMarketingTypeId(MarketingTimeMarketingType.SALE
                        .getId());
                marketingTimeMapper.insert(marketingTime);

                SaleDishes saleDishes = new SaleDishes();
                // 1:Long类型dishesId,2:String类型Dishes(菜名)
                String[] dishess = dishesIds[i].split(":");
                // A non-numeric id makes new Long throw, and an entry without ':' fails on the
                // next line; both are caught below and rethrown as MapperException.
                saleDishes.setDishesId(new Long(dishess[0]));
                saleDishes.setDishes(dishess[1]);
                // Every dish row gets the same price, taken from the wrapped sale.
                saleDishes.setPrice(saleWrap.getSale().getPrice());
                saleDishes.setSaleId(sale.getId());
                saleDishesMapper.insert(saleDishes);
                // start reloads the sale by id and reads its validity start date through
                // getMarketingTime.
                start(sale.getId());
            }
        } catch (Exception e) {
            logger.error("save..{}", e);
            throw new MapperException(e);
        }
    }

    public void update(SaleWrap saleWrap) {

        // Nothing here is wrapped in MapperException, so mapper errors reach the caller as thrown.
        Sale sale = saleWrap.getSale();
        saleMapper.updateByPrimaryKeySelective(sale);

        marketingTimeMapper
                .updateByPrimaryKeySelective(saleWrap.getMarketingTime());

        // The sale's possibly changed price is copied onto every dish row already linked to it.
        List<SaleDishes> saleDishess = saleDishesMapper
                .selectBySaleId(sale.getId());
        for (int i = 0; i < saleDishess.size(); i++) {
            SaleDishes saleDishes = saleDishess.get(i);
            saleDishes.setPrice(sale.getPrice());
            saleDishesMapper.updateByPrimaryKeySelective(saleDishes);
        }

    }

    /**
     * Fills the wrapper with the sale and its linked dish rows.
     */
    public SaleWrap findWrap(Long id) {
        SaleWrap saleWrap = new SaleWrap();
        Sale sale = saleMapper.selectByPrimaryKey(id);
        saleWrap.setSale(sale);
        List<SaleDishes> saleDishes = saleDishesMapper.selectBySaleId(id);
        saleWrap.setSaleDishess(saleDishes);
        return saleWrap;
    }

    public void start(Long id) {
        Sale sale = saleMapper.selectByPrimaryKey(id);
        // Only switches to START when DateUtil.isBeforeNow accepts the valid start date; otherwise
        // the sale keeps its current status and no update is made.
        if (DateUtil.isBeforeNow(sale.getMarketingTime().getValidDateStart())) {
            sale.setStatusId(SaleStatus.START.getId());
            sale.setStatus(SaleStatus.START.getName());
            saleMapper.updateByPrimaryKeySelective(sale);
        }
    }

    /**
     * Removes one dish link row by its own key, not by sale id.
     */
    public void deleteSaleDishes(Long id) {
        saleDishesMapper.deleteByPrimaryKey(id);
    }


    @Override
    public void endJob() {
        // 将结束时间在当前时间之前且为执行中的特价至为已结束
        Sale coupon = new Sale();
        // The probe Sale carries only a status id, which selectByKey uses to choose the
        // candidates; the ids come from CouponStatus.
        coupon.setStatusId(CouponStatus.START.getId());

        List<Sale> coupons = saleMapper.selectByKey(coupon);
        for (Sale sale : coupons) {
            // Only sales flagged as having a valid date are checked; sales with any other flag
            // value are never ended by this job.
            if (sale.getMarketingTime().getHasValidDate().intValue() == MarketingTimeEnum.HAS_VILID_DATE_Y.getId()) {

                if (DateUtil.isBeforeNow(sale.getMarketingTime()
                        .getValidDateEnd())) {
                    sale.setStatusId(CouponStatus.END.getId());
                    sale.setStatus(CouponStatus.END.getName());
                    saleMapper.updateByPrimaryKeySelective(sale);
                }
            }
        }
    }

    @Override
    public void startJob() {
        Sale coupon = new Sale();
        // Mirrors endJob: picks sales with the stopped status id and starts those whose valid
        // start date DateUtil.isBeforeNow accepts.
        coupon.setStatusId(CouponStatus.STOP.getId());

        List<Sale> coupons = saleMapper.selectByKey(coupon);
        for (Sale sale : coupons) {
            if (sale.getMarketingTime().getHasValidDate().intValue() == MarketingTimeEnum.HAS_VILID_DATE_Y.getId()) {

                if (DateUtil.isBeforeNow(sale.getMarketingTime()
                        .getValidDateStart())) {
                    sale.setStatusId(CouponStatus.START.getId());
                    sale.setStatus(CouponStatus.START.getName());
                    saleMapper.updateByPrimaryKeySelective(sale);
                }
            }
        }

    }
}
