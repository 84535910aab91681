/*
 * Serves dinner tables: most methods pass a table, an id array or a filter straight to
 * DinnerTableMapper, and table types are read through DinnerTableTypeMapper. genQRcode walks every
 * table of a store, renders a JSON payload naming the store and the table as a 400 by 400 jpg QR
 * image in memory, uploads it through PictureService and writes the returned path back onto the
 * table. findBookTableTimeByStoreId turns a date into a week value, then combines that week's
 * booking times from DinnerTableViewMapper with the store's BookingTableSetting. Paging counts the
 * matches first, then loads one page.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.common.zxing.QRCode;
import com.rallavia.platform.common.zxing.QRCodeUtil;
import com.rallavia.platform.dal.order.mapper.BookingTableSettingMapper;
import com.rallavia.platform.dal.store.mapper.DinnerTableMapper;
import com.rallavia.platform.dal.store.mapper.DinnerTableTypeMapper;
import com.rallavia.platform.dal.store.mapper.DinnerTableViewMapper;
import com.rallavia.platform.domain.order.entity.BookingTableSetting;
import com.rallavia.platform.domain.order.entity.BookingTableTime;
import com.rallavia.platform.domain.order.wrap.BookingTableTimeWrap;
import com.rallavia.platform.domain.picture.PictureType;
import com.rallavia.platform.domain.picture.entity.Picture;
import com.rallavia.platform.domain.store.entity.DinnerTable;
import com.rallavia.platform.domain.store.entity.DinnerTableType;
import com.rallavia.platform.facade.picture.PictureService;
import com.rallavia.platform.facade.store.DinnerTableService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value = "dinnerTable")
@Service(value = "dinnerTableService")
public class DinnerTableServiceImpl implements DinnerTableService {
    @Autowired
    private BookingTableSettingMapper bookingTableSettingMapper;
    @Autowired
    DinnerTableMapper dinnerTableMapper;
    @Autowired
    DinnerTableTypeMapper dinnerTableTypeMapper;

    @Autowired
    private DinnerTableViewMapper dinnerTableViewMapper;

    @Autowired
    private PictureService pictureService;

    private Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public DinnerTable save(DinnerTable dinnerTable) {
        // Returns the same instance that was passed in, not a reloaded row.
        dinnerTableMapper.insert(dinnerTable);
        return dinnerTable;
    }

    @Override
    public void saveBatch(List<DinnerTable> tableList) {
        // The whole list goes to the mapper in one call, and nothing is returned to the caller.
        dinnerTableMapper.insertBatch(tableList);
    }

    @Override
    public void delete(Long id) {
        dinnerTableMapper.deleteByPrimaryKey(id);

    }

    @Override
    public void delete(Long[] ids) {
        dinnerTableMapper.delete(ids);
    }

    @Override
    public void update(DinnerTable dinnerTable) {
        dinnerTableMapper.updateByPrimaryKeySelective(dinnerTable);


    }

    @Override
    public DinnerTable find(Long id) {
        return dinnerTableMapper.selectByPrimaryKey(id);
    }

    @Override
    public List<DinnerTable> find(Long[] ids) {
        return dinnerTableMapper.select(ids);
    }

    @Override
    public List<DinnerTable> findByKey(DinnerTable dinnerTable) {
        return dinnerTableMapper.selectByKey(dinnerTable);
    }

    public Pagination<DinnerTable> findPageByKey(
            Pagination<DinnerTable> pagination, DinnerTable dinnerTable) {
        // Both the caller's page size and current page are carried onto the new page, and the
        // total comes from the same filter that selects the rows.
        int total = dinnerTableMapper.countByKey(dinnerTable);
        Pagination<DinnerTable> page = new Pagination<DinnerTable>(total, pagination.getPageSize());
        page.setCurrentPage(pagination.getCurrentPage());
        page.setPageSize(pagination.getPageSize());

        Pagination<DinnerTable> result = page;

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", result);
        map.put("dinnerTable", dinnerTable);

        // This mapper takes the filter first and the page second.
        List<DinnerTable> list = dinnerTableMapper.selectPageByKey(dinnerTable, result);
        result.setContent(list);
        return result;
    }

    @Override
    public List<DinnerTable> findDistinctNum(DinnerTable dinnerTable) {
        return dinnerTableMapper.selectDistinctNum(dinnerTable);
    }

    @Override
    public List<DinnerTableType> findDinnerTableTypeByStoreId(Long storeId) {
        return dinnerTableTypeMapper.selectByStoreId(storeId);
    }

    @Override
    public void genQRcode(Long storeId) {
        // Tables are processed one at a time. A store with no tables does nothing, and a failure
        // partway leaves the earlier tables already updated with their new image path.
        List<DinnerTable> dinnerTables = dinnerTableMapper.selectByStoreId(storeId);

        for (DinnerTable dinnerTable : dinnerTables) {

            // Example: storeId 7 and table id 12 give {"id":1,"store":7,"table":12}. The leading
            // id is the fixed value 1 for every table.
            String storeJson = "{\"id\":1,\"store\":" + storeId + ",\"table\":" + dinnerTable.getId() + "}";
            logger.debug("gen dinnertable qrcode..{}", storeJson);

            // The image is rendered into an in-memory buffer and re-read from its bytes, so no
            // temporary file is written.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            QRCode qrCode = new QRCode();
            qrCode.setContent(storeJson);
            qrCode.setFileType("jpg");
            qrCode.setH(400);
            qrCode.setW(400);
            QRCodeUtil.gen(qrCode, os);
            Picture picture = new Picture();
            InputStream inputStream = new ByteArrayInputStream(os.toByteArray());
            // The picture takes its file type from the QR settings, so changing the type set above
            // changes both the rendered bytes and the declared type.
            picture.setFileType(qrCode.getFileType());
            picture.setTypeId(PictureType.STORE_DINNERTABLE_QR_CODE.getId());
            // The uploaded picture's path becomes the table's qCode, and the selective update
            // below persists it on the table's row.
            dinnerTable.setqCode(pictureService.upload(picture, inputStream).getPath());
            dinnerTableMapper.updateByPrimaryKeySelective(dinnerTable);
        }
    }

    @Override
    public Integer countByKey(DinnerTable dinnerTable) {
        return dinnerTableMapper.countByKey(dinnerTable);
    }

    @Override
    public BookingTableTimeWrap findBookTableTimeByStoreId(Long storeId, Date date) {
        BookingTableTimeWrap bookingTableTimeWrap = new BookingTableTimeWrap();
        // Booking times are looked up by the week value that DateUtil derives from the date, not
        // by the date itself. The original date is stored on the wrap unchanged.
        Integer week = DateUtil.getWeekFromDate(date);
        List<BookingTableTime> bookingTableTimes = dinnerTableViewMapper.selectBookingTableTimeByStoreId(storeId, week);
        BookingTableSetting bookingTableSetting = bookingTableSettingMapper.selectByStoreId(storeId);
        bookingTableTimeWrap.setBookingTableTimes(bookingTableTimes);
        bookingTableTimeWrap.setBookingTableSetting(bookingTableSetting);
        bookingTableTimeWrap.setDate(date);
        return bookingTableTimeWrap;
    }
}
