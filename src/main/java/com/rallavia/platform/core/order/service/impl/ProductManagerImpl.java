/*
 * Exposes product records through ProductMapper and provides a purchase flow. The CRUD and paging
 * methods wrap mapper failures in MapperException. The two findPageByKey overloads work on Product
 * and ProductView respectively. buy loads the store through StoreService, the item through
 * ItemMapper, and the product through the item's productId. It then builds an unpaid service-type
 * Trade with one Orders line, saves it through TradeService, and returns the product carrying that
 * saved trade. findView reads a single ProductView without wrapping.
 */
package com.rallavia.platform.core.order.service.impl;

import com.rallavia.platform.common.code.GenerateExchangeCode;
import com.rallavia.platform.common.code.OrderCodeUtil;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.dal.order.mapper.ItemMapper;
import com.rallavia.platform.dal.order.mapper.ProductMapper;
import com.rallavia.platform.domain.order.TradeEnum;
import com.rallavia.platform.domain.order.TradeStatus;
import com.rallavia.platform.domain.order.entity.Item;
import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.order.entity.Product;
import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.domain.order.view.ProductView;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.facade.order.ProductService;
import com.rallavia.platform.facade.order.TradeService;
import com.rallavia.platform.facade.store.StoreService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("product")
@Service("productService")
public class ProductManagerImpl implements ProductService {
	
	@Autowired
	ItemMapper itemMapper;
	@Autowired
	ProductMapper productMapper;
	@Autowired
	StoreService storeService;
	@Autowired
	TradeService tradeService;

	private Logger logger = LoggerFactory.getLogger(ProductManagerImpl.class);

	@Override
	public Product save(Product product) {
		try {
			productMapper.insert(product);
			return product;
		} catch (Exception e) {
			logger.error("save..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long id) {
		try {
			productMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			productMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(Product product) {
		try {
			productMapper.updateByPrimaryKeySelective(product);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public Product find(Long id) {
		try {
			return productMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Product> find(Long[] ids) {
		try {
			return productMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Product> findByKey(Product product) {
		try {
			return productMapper.selectByKey(product);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public Pagination<Product> findPageByKey(Pagination<Product> pagination,
			Product product) {
		int rows = productMapper.countByKey(product);
		Pagination<Product> page = new Pagination<Product>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		pagination = page;
		try {
			List<Product> products = productMapper.selectPageByKey(pagination, product);
			pagination.setContent(products);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return pagination;
	}
	@Override
	public Pagination<ProductView> findPageByKey(Pagination<ProductView> pagination,
			ProductView product) {
		int rows = productMapper.countViewByKey(product);
		Pagination<ProductView> page = new Pagination<ProductView>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		pagination = page;
		try {
			List<ProductView> products = productMapper.selectViewPageByKey(pagination, product);
			pagination.setContent(products);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return pagination;
	}

	@Override
	public Product buy(Long id, Long storeId) {
		Trade trade = null;
		Store store = storeService.find(storeId);
		// The JSON conversion runs even when debug logging is off, because arguments are evaluated
		// before the call.
		logger.debug("{}",JsonUtil.beanToJson(store));
		Item item = itemMapper.selectByPrimaryKey(id);
		Product product = productMapper.selectByPrimaryKey(item.getProductId());
		// The single order line carries only the item id. The same list is set on the trade and
		// also passed to tradeService.save.
		List<Orders> orderss = new ArrayList<Orders>();
		Orders orders = new Orders();
		orders.setItemId(id);
		orderss.add(orders);
		trade = new Trade();
		trade.setOrdersList(orderss);
		trade.setCode(OrderCodeUtil.trade());
		trade.setConsumerPassword(GenerateExchangeCode.getExchangeCodeWithDate());
		trade.setCreateTime(new Date());
		trade.setIsComment(TradeEnum.IS_COMMENT_N.getId());
		trade.setIsCanComment(TradeEnum.IS_CAN_COMMENT_N.getId());
		trade.setIsTradeEnd(TradeEnum.IS_TRADE_END_N.getId());
		trade.setIsBooking(TradeEnum.IS_BOOKING_N.getId());
		trade.setStoreId(store.getId());
		// The sub-name is appended with no separator: name "Harbor" and sub-name "East" give
		// "HarborEast". String.valueOf turns a null name into the text "null".
		if (store.getNameSub()!=null) {
			trade.setStoreName(new StringBuilder(String.valueOf(store.getName())).append(store.getNameSub()).toString());
		}else {
			trade.setStoreName(store.getName());
		}
		// The trade times out one day after it is created.
		trade.setTimeOutDate(DateUtil.addDays(new Date(), 1L));
		trade.setType(TradeEnum.TYPE_SERVICE.getName());
		trade.setTypeId(TradeEnum.TYPE_SERVICE.getId().longValue());
		trade.setDetails(item.getDetails());
		// Price and payment are both the item price, so no discount is applied.
		trade.setPrice(item.getPrice());
		trade.setPayment(item.getPrice());
		// Unlike a scanning trade, this one is flagged as needing payment and starts in status
		// UNPAID.
		trade.setIsTradePay(TradeEnum.IS_TRADE_PAY_Y.getId());
		trade.setStatus(TradeStatus.UNPAID.getName());
		trade.setStatusId(TradeStatus.UNPAID.getId());
		// The title joins the product name and the item title with no separator.
		trade.setTitle(new StringBuilder(String.valueOf(product.getName())).append(item.getTitle()).toString());
		// The object that save returns replaces the local trade, and that object is what goes onto
		// the returned product.
		trade = tradeService.save(trade, orderss);
		product.setTrade(trade);
		return product;
	}

	@Override
	public ProductView findView(Long id) {
		return productMapper.selectViewByPrimaryKey(id);
	}

}
