/*
 * Builds month titles and day grids for the current and next month from the default calendar; each
 * public method gets its date from month(), which moves to the first of the month before shifting.
 */
package com.rallavia.yanyu_new_android.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历工具类：本月和下月的标题及按星期排好的日期格子
 */
public class CalendarUtil {

	/**
	 * 当前时间按格式转字符串
	 */
	public String getNowTime(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	/**
	 * 下月第一天，格式 yyyy-MM-dd
	 */
	public String getNextMonthFirst4() {
		return new SimpleDateFormat("yyyy-MM-dd").format(month(1).getTime());
	}

	/**
	 * 本月和下月的标题，如 "2015年06月"
	 */
	public List<String> getDateTitles() {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < 2; i++) {
			titles.add(new SimpleDateFormat("yyyy年MM月").format(month(i).getTime()));
		}
		return titles;
	}

	/**
	 * 本月和下月的日期格子：一号前按星期空出的格子为空串，日期为两位数字，如 "05"
	 */
	public List<List<String>> getCalendarDate() {
		List<List<String>> months = new ArrayList<List<String>>();
		for (int i = 0; i < 2; i++) {
			Calendar calendar = month(i);
			List<String> days = new ArrayList<String>();
			// DAY_OF_WEEK is 1 for Sunday, so a month whose first falls on Wednesday (4) starts
			// with three blank cells, and one starting on Sunday with none.
			for (int j = 1; j < calendar.get(Calendar.DAY_OF_WEEK); j++) {
				days.add("");
			}
			int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			for (int day = 1; day <= max; day++) {
				days.add(String.format("%02d", day));
			}
			months.add(days);
		}
		return months;
	}

	private Calendar month(int offset) {
		Calendar calendar = Calendar.getInstance();
		// Moving to day 1 first makes the DAY_OF_WEEK read in the grid that of the month's first
		// day.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.MONTH, offset);
		return calendar;
	}
}
