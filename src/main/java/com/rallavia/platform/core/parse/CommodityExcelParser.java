/*
 * Reads the sheet row by row, filling the ResultForm's commodity and item maps, both keyed by the
 * Double commodity number, plus sets of category, unit and norms names; value() types and checks
 * each cell by looking up its column name in Verify's lists. Header checks run before any row is
 * read, and the missing-item check runs only after all rows, so an item may sit on a row before or
 * after its commodity.
 */
package com.rallavia.platform.core.parse;

import com.rallavia.platform.core.parse.exception.ExcelParseException;
import com.rallavia.platform.domain.parse.CommodityForm;
import com.rallavia.platform.domain.parse.CommodityItemForm;
import com.rallavia.platform.domain.parse.ParseSystemConstant;
import com.rallavia.platform.domain.parse.ResultForm;
import com.rallavia.platform.domain.parse.Verify;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;

/**
 * 读取批量上传商品的 Excel（.xls）为 ResultForm，交给 MultiUploadCommodityService.insertMulitCommodityInfo。
 * 第一张表首行为表头（见 Verify），其后每行前 5 列为商品（商品编号为空则该行只有条目），后 7 列为一个条目，
 * 条目以它的商品编号归入商品。每个商品至少要有一个条目。
 */
public class CommodityExcelParser {

	/**
	 * Index of the first item column, equal to the number of commodity columns; with five
	 * commodity columns the item columns are 5 to 11.
	 */
	private static final int ITEM_COLUMN = Verify.SYS_COMMODITY_COLUMNS.size();

	public static ResultForm parse(InputStream in) {
		HSSFSheet sheet;
		try {
			// Any read failure, including a runtime error from POI on a stream that is not .xls,
			// is wrapped with the illegal-Excel code so callers see one exception type.
			sheet = new HSSFWorkbook(in).getSheetAt(0);
		} catch (IOException | RuntimeException e) {
			throw new ExcelParseException("非法的Excel", ParseSystemConstant.ILLEGAL_EXCEL_ERROR, e);
		}
		Verify.verifyCommodity(sheet);
		ResultForm form = new ResultForm();
		// Row 0 is the header; getLastRowNum is inclusive, hence the <= bound.
		for (int r = 1; r <= sheet.getLastRowNum(); r++) {
			HSSFRow row = sheet.getRow(r);
			// Rows never written in the file come back null and are skipped.
			if (row == null) {
				continue;
			}
			// The cast holds because value returns a Double for the commodityNo column, or null
			// when the cell is blank.
			Double commodityNo = (Double) value(row, 0);
			if (commodityNo != null) {
				CommodityForm commodity = new CommodityForm();
				commodity.setCommodityNo(commodityNo);
				commodity.setCommodityName((String) value(row, 1));
				commodity.setCategoryName((String) value(row, 2));
				commodity.setUnit((String) value(row, 3));
				commodity.setDetails((String) value(row, 4));
				form.putCommodityForm(commodityNo, commodity);
				form.addCategoryToSet(commodity.getCategoryName());
				form.addUnitNamesToSet(commodity.getUnit());
			}
			Double itemNo = (Double) value(row, ITEM_COLUMN);
			if (itemNo != null) {
				CommodityItemForm item = new CommodityItemForm();
				item.setCommodityNo(itemNo);
				item.setPrice(((Double) value(row, ITEM_COLUMN + 1)).floatValue());
				item.setNormsName((String) value(row, ITEM_COLUMN + 2));
				item.setOnlineTime((Date) value(row, ITEM_COLUMN + 3));
				item.setOfflineTime((Date) value(row, ITEM_COLUMN + 4));
				Double perLimit = (Double) value(row, ITEM_COLUMN + 5);
				// A blank limit stays null; otherwise intValue truncates, so 2.9 becomes 2.
				item.setPerLimit(perLimit == null ? null : perLimit.intValue());
				item.setIntroduce((String) value(row, ITEM_COLUMN + 6));
				form.putcommodityItemForm(itemNo, item);
				form.addNormsToSet(item.getNormsName());
			}
		}
		// An offending commodity number is reported as an int, e.g. 1001.0 is reported as 1001.
		for (Map.Entry<Double, CommodityForm> commodity : form.getCommodityMap().entrySet()) {
			if (!form.getCommodityItemMap().containsKey(commodity.getKey())) {
				Verify.throwNotFoundItemRelate(commodity.getKey().intValue());
			}
		}
		return form;
	}

	/**
	 * 第 c 列的值：编号、价格、限购为 Double，时间为 Date，其余为去掉首尾空白的 String；空单元格为 null，
	 * 必填列为空或类型不符时抛出 ExcelParseException
	 */
	private static Object value(HSSFRow row, int c) {
		// The column name comes from Verify's commodity list when c is below ITEM_COLUMN, else
		// from the item list at c - ITEM_COLUMN; with five commodity columns, c = 7 maps to item
		// column 2.
		String name = c < ITEM_COLUMN ? Verify.SYS_COMMODITY_COLUMNS.get(c) : Verify.SYS_COMMODITY_ITEM_COLUMNS.get(c - ITEM_COLUMN);
		HSSFCell cell = row.getCell(c);
		// A string cell holding only spaces counts as blank, the same as a missing or BLANK cell.
		boolean blank = cell == null || cell.getCellType() == CellType.BLANK
				|| (cell.getCellType() == CellType.STRING && cell.getStringCellValue().trim().isEmpty());
		// 商品编号为空表示该行没有商品（或没有条目），不算缺少必填值
		if (blank) {
			if (Verify.REQUIRED_COLUMN.contains(name) && !"commodityNo".equals(name)) {
				Verify.throwRequiredValueIsNull();
			}
			return null;
		}
		boolean numeric = cell.getCellType() == CellType.NUMERIC;
		// Any column whose name ends in Time must be numeric because Excel stores dates as day
		// serial numbers, which getDateCellValue turns into a Date.
		if (name.endsWith("Time")) {
			if (!numeric) {
				Verify.throwValueTypeError(c);
			}
			return cell.getDateCellValue();
		}
		if ("commodityNo".equals(name) || "price".equals(name) || "perLimit".equals(name)) {
			if (!numeric) {
				Verify.throwValueTypeError(c);
			}
			return cell.getNumericCellValue();
		}
		// Text columns accept numbers too: DataFormatter renders them as Excel shows them, so a
		// name cell holding 123 becomes "123" rather than "123.0".
		return numeric ? new DataFormatter().formatCellValue(cell).trim() : cell.getStringCellValue().trim();
	}
}
