/*
 * Validates the header row of the commodity sheet against a fixed column order and raises
 * ExcelParseException with codes from ParseSystemConstant. The remaining static methods always
 * throw, each building a message and code for one kind of parse failure.
 */
package com.rallavia.platform.domain.parse;

import com.rallavia.platform.core.parse.exception.ExcelParseException;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * 
 * 校验
 * 
 */
public class Verify {

	public static final List<String> SYS_COMMODITY_COLUMNS = Arrays.asList(
			"commodityNo", "commodityName", "categoryName", "unit", "details");

	public static final List<String> SYS_COMMODITY_ITEM_COLUMNS = Arrays.asList(
			"commodityNo", "price", "normsName", "onlineTime",
			"offlineTime", "perLimit", "introduce");

	/**
	 * Required names are checked by position in SYS_ALL_COLUMNS, not by searching the header, so
	 * item columns such as price count as required too.
	 */
	public static final List<String> REQUIRED_COLUMN = Arrays.asList(
			"commodityNo", "commodityName", "categoryName", "unit", "price",
			"normsName", "onlineTime", "offlineTime");

	/**
	 * The five commodity columns followed by the seven item columns give 12 entries, with
	 * commodityNo at index 0 and again at index 5.
	 */
	private static final List<String> SYS_ALL_COLUMNS = new LinkedList<String>();

	static {
		SYS_ALL_COLUMNS.addAll(SYS_COMMODITY_COLUMNS);
		SYS_ALL_COLUMNS.addAll(SYS_COMMODITY_ITEM_COLUMNS);
	}

	/**
	 * Checks header row 0 of the sheet against SYS_ALL_COLUMNS cell by cell, then that it reaches
	 * every REQUIRED_COLUMN. A sheet with no rows fails with ILLEGAL_EXCEL_ERROR.
	 */
	public static void verifyCommodity(HSSFSheet mainSheet) {
		if (mainSheet.getPhysicalNumberOfRows() < 1) {
			throw new ExcelParseException("非法的Excel",
					ParseSystemConstant.ILLEGAL_EXCEL_ERROR);
		}

		HSSFRow row = mainSheet.getRow(0);
		// In POI, getLastCellNum is one past the last cell index, so a full 12-column header gives
		// cells = 12.
		int cells = row.getLastCellNum();
		// Cell c must hold exactly the name at index c. A 13th header cell has no expected name
		// and fails with COLUMN_LOCATION_ERROR.
		for (int c = 0; c < cells; c++) {
			HSSFCell cell = row.getCell(c);
			// header columns beyond the known list have no name
			String cellName = c < SYS_ALL_COLUMNS.size() ? SYS_ALL_COLUMNS.get(c) : null;
			if (cellName == null) {
				throw new ExcelParseException("字段不存在",
						ParseSystemConstant.COLUMN_LOCATION_ERROR);
			}
			if (cell == null || cell.getStringCellValue() == null
					|| !cellName.equals(cell.getStringCellValue())) {
				throw new ExcelParseException(cellName + "不存在",
						ParseSystemConstant.COLUMN_NOT_EXIST_ERROR);
			}
		}
		// A header may stop early, but it must reach every required column. lastIndexOf puts
		// commodityNo at index 5, and offlineTime at index 9 sets the minimum at 10 cells. With 8
		// cells the loop passes commodityNo, price and normsName, then fails on onlineTime because
		// 8 >= 8.
		for (String required : REQUIRED_COLUMN) {
			if (SYS_ALL_COLUMNS.lastIndexOf(required) >= cells) {
				throw new ExcelParseException(required + "不存在",
						ParseSystemConstant.COLUMN_NOT_EXIST_ERROR);
			}
		}
	}

	/**
	 * Always throws, and the message names the commodity number.
	 */
	public static void throwNotFoundItemRelate(Integer commodityNo) {
		throw new ExcelParseException("菜品" + commodityNo
				+ "只有基本信息没有关联菜品详情",
				ParseSystemConstant.COLUMN_REQUIRED_IS_NULL_ERROR);
	}

	public static void throwRequiredValueIsNull() {
		throw new ExcelParseException("必填字段不能为空",
				ParseSystemConstant.COLUMN_REQUIRED_IS_NULL_ERROR);
	}

	/**
	 * Keeps e as the cause and copies its message into the new one.
	 */
	public static void throwApplicationError(Exception e) {
		throw new ExcelParseException("Application error:" + e.getMessage(),
				ParseSystemConstant.APPLICATION_ERROR, e);
	}

	/**
	 * columnIndex indexes SYS_ALL_COLUMNS, so 5 reports commodityNo and 6 reports price. An index
	 * outside 0 to 11 makes LinkedList.get throw IndexOutOfBoundsException first.
	 */
	public static void throwValueTypeError(int columnIndex) {
		String columnName = SYS_ALL_COLUMNS.get(columnIndex);
		throw new ExcelParseException(columnName + "字段类型错误",
				ParseSystemConstant.COLUMN_VALUE_TYPE_ERROR);
	}
	
}
