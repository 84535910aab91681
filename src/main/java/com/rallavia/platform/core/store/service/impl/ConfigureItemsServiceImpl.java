/*
 * Serves configure-item records through ConfigureItemsMapper, with most methods making one mapper
 * call and returning its result unchanged. Paging counts the matches first, then loads one page of
 * rows into a new Pagination that carries that total. The other finders build a ConfigureItems
 * probe that holds only a configure id taken from a Configure constant, then query by key. They do
 * this once to return a single list, or six times to fill a ConfigureDishesTagWrap. No state is
 * kept between calls beyond the injected mapper.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.configure.mapper.ConfigureItemsMapper;
import com.rallavia.platform.domain.configure.entity.ConfigureItems;
import com.rallavia.platform.domain.store.Configure;
import com.rallavia.platform.domain.store.wrap.ConfigureDishesTagWrap;
import com.rallavia.platform.facade.store.ConfigureItemsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value = "configureItems")
@Service(value = "configureItemsService")
public class ConfigureItemsServiceImpl implements ConfigureItemsService {


    @Autowired
    ConfigureItemsMapper configureItemsMapper;

    @Override
    public ConfigureItems save(ConfigureItems ConfigureItems) {
        configureItemsMapper.insert(ConfigureItems);
        return ConfigureItems;
    }

    @Override
    public void delete(Long id) {
        configureItemsMapper.deleteByPrimaryKey(id);

    }

    @Override
    public void delete(Long[] ids) {
        configureItemsMapper.delete(ids);
    }

    @Override
    public void update(ConfigureItems ConfigureItems) {
        configureItemsMapper.updateByPrimaryKeySelective(ConfigureItems);

    }

    @Override
    public ConfigureItems find(Long id) {
        return configureItemsMapper.selectByPrimaryKey(id);
    }

    @Override
    public List<ConfigureItems> find(Long[] ids) {
        return configureItemsMapper.select(ids);
    }

    @Override
    public List<ConfigureItems> findByKey(ConfigureItems ConfigureItems) {
        return configureItemsMapper.selectByKey(ConfigureItems);
    }

    @Override
    public Pagination<ConfigureItems> findPageByKey(
            Pagination<ConfigureItems> pagination, ConfigureItems configureItems) {
        // The count and the row query use the same filter, so the page reports the full match
        // total while its content holds only the current page. Only the current page number is
        // copied from the caller's pagination; other settings on it are not carried over.
        int total = configureItemsMapper.countByKey(configureItems);
        Pagination<ConfigureItems> page = new Pagination<ConfigureItems>(total);
        page.setCurrentPage(pagination.getCurrentPage());


        Pagination<ConfigureItems> result = page;
        try {
            // A failure while loading rows is rethrown as MapperException. A failure in countByKey
            // above is outside the try and propagates unwrapped.
            List<ConfigureItems> bookings = configureItemsMapper.selectPageByKey(result, configureItems);

            result.setContent(bookings);
        } catch (Exception e) {
            throw new MapperException(e);
        }
        return result;
    }

    @Override
    public ConfigureDishesTagWrap findDishesTagWrapByKey() {
        ConfigureDishesTagWrap configureDishesTagWrap = new ConfigureDishesTagWrap();
        // One probe object is reused for all six queries. Each setConfigureId overwrites the
        // previous id just before its query, so every list is selected by its own Configure
        // constant and the wrap ends with six separately fetched lists.
        ConfigureItems configureItems = new ConfigureItems();
        configureItems.setConfigureId(new Long(Configure.CAIXI.getId()));
        configureDishesTagWrap.setCaixi(configureItemsMapper.selectByKey(configureItems));

        configureItems.setConfigureId(new Long(Configure.GONGYI.getId()));
        configureDishesTagWrap.setGongyi(configureItemsMapper.selectByKey(configureItems));

        configureItems.setConfigureId(new Long(Configure.HONGPEI.getId()));
        configureDishesTagWrap.setHongpei(configureItemsMapper.selectByKey(configureItems));

        configureItems.setConfigureId(new Long(Configure.JIACHANG.getId()));
        configureDishesTagWrap.setJiachang(configureItemsMapper.selectByKey(configureItems));
        configureItems.setConfigureId(new Long(Configure.KOUWEI.getId()));
        configureDishesTagWrap.setKouwei(configureItemsMapper.selectByKey(configureItems));

        configureItems.setConfigureId(new Long(Configure.SHICAI.getId()));
        configureDishesTagWrap.setShicai(configureItemsMapper.selectByKey(configureItems));

        return configureDishesTagWrap;
    }


    @Override
    public List<ConfigureItems> findConfigureStoreService() {
        // Same probe pattern as above with a single query; the mapper's list is returned as is.
        ConfigureItems configureItems = new ConfigureItems();
        configureItems.setConfigureId(new Long(Configure.STORE_SERVICE.getId()));

        List<ConfigureItems> configureItemsList = configureItemsMapper.selectByKey(configureItems);

        return configureItemsList;
    }

    @Override
    public List<ConfigureItems> findConfigureStoreEnv() {
        // Works like findConfigureStoreService, except that the configure id comes from STORE_ENV.
        ConfigureItems configureItems = new ConfigureItems();
        configureItems.setConfigureId(new Long(Configure.STORE_ENV.getId()));
        List<ConfigureItems> configureItemsList = configureItemsMapper.selectByKey(configureItems);
        return configureItemsList;
    }

}
