/*
 * Manages store pictures over StorePictureMapper. Besides the generic save, delete, update, find
 * and paged search, it offers per-store lookups by picture type. Each lookup fills a fresh
 * StorePicture example with the store id and a PictureType id and passes it to selectByKey.
 * findLogo and findQR return only the first match or null, while the type list methods return
 * every match. updateLogo updates the store's existing logo row or inserts one, and both save and
 * the insert path of updateLogo set the NORMAL status name and id.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.StorePictureMapper;
import com.rallavia.platform.domain.picture.PictureType;
import com.rallavia.platform.domain.store.StorePictureStatus;
import com.rallavia.platform.domain.store.entity.StorePicture;
import com.rallavia.platform.facade.store.StorePictureService;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("storePicture")
@Service("storePictureService")
public class StorePictureServiceImpl implements StorePictureService {

    @Autowired
    StorePictureMapper storePictureMapper;

    private Logger logger = LoggerFactory.getLogger(StorePictureServiceImpl.class);

    @Override
    public StorePicture save(StorePicture storePicture) {
        //状态: 正常
        storePicture.setStatus(StorePictureStatus.NORMAL.getName());
        // Status name and id come from the same NORMAL constant and overwrite any caller values.
        // The creation time is the current server time.
        storePicture.setStatusId(StorePictureStatus.NORMAL.getId());
        storePicture.setCreateTime(new Date());
        // There is no try block here, so insert failures reach the caller unwrapped, unlike the
        // page fetch in findPageByKey.
        storePictureMapper.insert(storePicture);
        return storePicture;
    }

    @Override
    public void delete(Long id) {
        storePictureMapper.deleteByPrimaryKey(id);
    }

    @Override
    public void delete(Long[] ids) {
        storePictureMapper.delete(ids);
    }

    @Override
    public void update(StorePicture storePicture) {
        storePictureMapper.updateByPrimaryKeySelective(storePicture);
    }

    @Override
    public StorePicture find(Long id) {
        return storePictureMapper.selectByPrimaryKey(id);
    }

    @Override
    public List<StorePicture> find(Long[] ids) {
        return storePictureMapper.select(ids);
    }

    @Override
    public List<StorePicture> findByKey(StorePicture storePicture) {
        return storePictureMapper.selectByKey(storePicture);
    }

    @Override
    public Pagination<StorePicture> findPageByKey(Pagination<StorePicture> pagination, StorePicture storePicture) {
        // The total is counted before the page exists because Pagination takes it in its
        // constructor. Only the current page number is taken from the argument, and the count runs
        // outside the try.
        int rows = storePictureMapper.countByKey(storePicture);
        Pagination<StorePicture> page = new Pagination<StorePicture>(rows);     //总记录数
        page.setCurrentPage(pagination.getCurrentPage());
        Pagination<StorePicture> resultPage = page;
        try {
            List<StorePicture> storePictures = storePictureMapper.selectPageByKey(resultPage, storePicture);
            resultPage.setContent(storePictures);
            return resultPage;
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }
    }

    @Override
    public Pagination<StorePicture> searchPageByKey(Pagination<StorePicture> pagination, StorePicture storePicture) {
        return null;
    }

    @Override
    public StorePicture findLogo(Long storeId) {

        StorePicture storePicture = new StorePicture();
        storePicture.setStoreId(storeId);
        // The logo lookup sets both the type id and the type name on the example, while findQR
        // below sets only the type id.
        storePicture.setTypeId(PictureType.STORE_LOGO.getId());
        storePicture.setType(PictureType.STORE_LOGO.getName());
        List<StorePicture> storePictures = storePictureMapper.selectByKey(storePicture);

        // With several logos for the store, the first row selectByKey returns is used, in whatever
        // order the mapper gives. No match yields null.
        return storePictures.size() >= 1 ? storePictures.get(0) : null;
    }

    @Override
    public StorePicture findQR(Long storeId) {
        StorePicture storePicture = new StorePicture();
        storePicture.setStoreId(storeId);
        storePicture.setTypeId(PictureType.STORE_QR_CODE.getId());
        List<StorePicture> storePictures = storePictureMapper.selectByKey(storePicture);
        // Same first-match-or-null rule as findLogo, with the QR code type id as the only type
        // filter.
        return storePictures.size() >= 1 ? storePictures.get(0) : null;
    }

    @Override
    public List<StorePicture> findByTypeStore(Long storeId) {
        StorePicture storePicture = new StorePicture();
        storePicture.setStoreId(storeId);
        // Unlike findLogo, every match is returned as the mapper's list, with no first-row pick
        // and no conversion to null.
        storePicture.setTypeId(PictureType.STORE.getId());
        List<StorePicture> storePictures = storePictureMapper.selectByKey(storePicture);
        return storePictures;
    }


    @Override
    public List<StorePicture> findByTypeDishes(Long storeId) {
        StorePicture storePicture = new StorePicture();
        storePicture.setStoreId(storeId);
        storePicture.setTypeId(PictureType.STORE_DISHES.getId());
        List<StorePicture> storePictures = storePictureMapper.selectByKey(storePicture);
        return storePictures;
    }

    @Override
    public void updateLogo(StorePicture storePicture) {
        // The lookup key holds only the caller's store id and the logo type id. The caller's
        // object is modified, with its type id forced to logo.
        storePicture.setTypeId(PictureType.STORE_LOGO.getId());
        // Querying with the caller's object would also filter on every other field the caller
        // filled in, so a changed value could miss the existing logo row.
        StorePicture key = new StorePicture();
        key.setStoreId(storePicture.getStoreId());
        key.setTypeId(PictureType.STORE_LOGO.getId());
        List<StorePicture> storePictures = storePictureMapper.selectByKey(key);
        // Upsert: the first matching row is updated by id, and with no match a new row is
        // inserted. The insert path sets no creation time, unlike save.
        if (storePictures.size() >= 1) {
            //更新
            storePicture.setId(storePictures.get(0).getId());
            // The caller's object now carries the existing row's id, so the selective update
            // overwrites that row. With several logo rows, only the first is changed.
            storePictureMapper.updateByPrimaryKeySelective(storePicture);
        } else {//插入
            // Type name and NORMAL status are filled in only on the insert path. The update path
            // passes on whatever the caller's object holds for them.
            storePicture.setType(PictureType.STORE_LOGO.getName());
            storePicture.setStatus(StorePictureStatus.NORMAL.getName());
            storePicture.setStatusId(StorePictureStatus.NORMAL.getId());
            // This path uses the selective insert, whereas save uses the plain insert.
            storePictureMapper.insertSelective(storePicture);
        }

    }

    @Override
    public List<StorePicture> findByType(Long storeId, PictureType storePictureType) {
        StorePicture storePicture = new StorePicture();
        storePicture.setStoreId(storeId);
        // The type comes from the caller, which makes this the general form of findByTypeStore and
        // findByTypeDishes. A null type throws NullPointerException at getId.
        storePicture.setTypeId(storePictureType.getId());
        List<StorePicture> storePictures = storePictureMapper.selectByKey(storePicture);
        return storePictures;

    }
}
