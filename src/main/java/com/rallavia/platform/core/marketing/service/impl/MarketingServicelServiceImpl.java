/*
 * Keeps one marketing-service record per store, holding a count that purchases add to. Plain
 * create, read, update and delete calls pass straight to MarketingServiceMapper and do not wrap
 * failures. buy reads the store and the bought product view, then either creates the store's
 * record typed as SMS or adds the product's count to the record the store already has.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.marketing.mapper.MarketingServiceMapper;
import com.rallavia.platform.domain.marketing.MarketingEnum;
import com.rallavia.platform.domain.marketing.entity.MarketingService;
import com.rallavia.platform.domain.order.view.ProductView;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.facade.marketing.MarketingServiceService;
import com.rallavia.platform.facade.order.ProductService;
import com.rallavia.platform.facade.order.TradeService;
import com.rallavia.platform.facade.store.StoreService;
import com.rallavia.platform.facade.user.UserInfoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("marketingService")
@Service("marketingServiceService")
public class MarketingServicelServiceImpl implements MarketingServiceService {

	@Autowired
	MarketingServiceMapper marketingServiceMapper;
	@Autowired
	ProductService productService;
	@Autowired
	StoreService storeService;
	@Autowired
	TradeService tradeService;
	@Autowired
	UserInfoService userInfoService;

	@Override
	public MarketingService save(MarketingService marketingService) {

		marketingServiceMapper.insert(marketingService);
		return marketingService;
	}

	@Override
	public void delete(Long id) {

		marketingServiceMapper.deleteByPrimaryKey(id);
	}

	@Override
	public void delete(Long[] ids) {

		marketingServiceMapper.delete(ids);
	}

	@Override
	public void update(MarketingService marketingService) {

		marketingServiceMapper.updateByPrimaryKeySelective(marketingService);
	}

	@Override
	public MarketingService find(Long id) {

		return marketingServiceMapper.selectByPrimaryKey(id);
	}

	@Override
	public List<MarketingService> find(Long[] ids) {

		return marketingServiceMapper.select(ids);
	}

	@Override
	public List<MarketingService> findByKey(MarketingService marketingService) {

		return marketingServiceMapper.selectByKey(marketingService);
	}

	@Override
	public Pagination<MarketingService> findPageByKey(Pagination<MarketingService> pagination,
			MarketingService marketingService) {

		// The count and the page fetch run in one expression. The caller's page size and current
		// page are copied onto the new Pagination that selectPageByKey receives.
		Pagination<MarketingService> page = new Pagination<MarketingService>(marketingServiceMapper.countByKey(marketingService), pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		page.setContent(marketingServiceMapper.selectPageByKey(page, marketingService));
		return page;
	}

	@Override
	public void start(Long id) {

	}

	@Override
	public void end(Long id) {

	}

	@Override
	public MarketingService buy(Long id, Long storeId) {

		// Both lookups run before the existing record is checked. The store is needed only on the
		// create path, while the product count is used on both paths.
		Store store = storeService.find(storeId);
		ProductView productView = productService.findView(id);
		MarketingService marketingService = marketingServiceMapper.selectByStoreId(storeId);
		// When the store has no record yet, a new one starts from the product's count; for
		// example, a product view with count 500 gives a record with 500.
		if (marketingService == null) {
			marketingService = new MarketingService();
			marketingService.setStoreId(storeId);
			marketingService.setStoreName(store.getName());
			marketingService.setTypeId(MarketingEnum.MARKETING_SERVICE_TYPE_SMS.getId());
			marketingService.setType(MarketingEnum.MARKETING_SERVICE_TYPE_SMS.getName());
			marketingService.setNum(productView.getNum());
			marketingServiceMapper.insertSelective(marketingService);
		} else {
			// When a record exists, the counts add up; for example, 200 left plus a product of 500
			// becomes 700, saved by a selective update.
			marketingService.setNum(productView.getNum() + marketingService.getNum());
			marketingServiceMapper.updateByPrimaryKeySelective(marketingService);
		}
		return marketingService;
	}

	@Override
	public MarketingService findByStore(Long storeId) {

		// This is the same query buy uses, and buy treats a null result as a store without a
		// record.
		return marketingServiceMapper.selectByStoreId(storeId);
	}

}
