/*
 * Static date helpers that add and subtract in epoch milliseconds and use SimpleDateFormat and
 * Calendar, in the JVM's default time zone, for text and weekdays.
 */
package com.rallavia.platform.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：加减、相差、格式化和星期。格式化每次新建 SimpleDateFormat（它不是线程安全的）。
 */
public class DateUtil {

	private static final long MINUTE = 60L * 1000;

	/**
	 * Long constants keep days * DAY in long arithmetic, so large day counts do not overflow int.
	 */
	private static final long DAY = 24L * 60 * MINUTE;

	private static final String[] WEEK_ZH = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };

	/** date 是否早于现在 */
	public static boolean isBeforeNow(Date date) {
		return date.before(new Date());
	}

	/** date 是否早于 when */
	public static boolean isBefore(Date date, Date when) {
		return date.before(when);
	}

	public static Date addDays(Date date, long days) {
		// A day is a fixed 24 hours, so across a daylight-saving change the local clock time
		// shifts by an hour.
		return new Date(date.getTime() + days * DAY);
	}

	public static Date addHours(Date date, long hours) {
		return new Date(date.getTime() + hours * 60 * MINUTE);
	}

	public static Date addMinutes(Date date, long minutes) {
		return new Date(date.getTime() + minutes * MINUTE);
	}

	/** 昨天的此时 */
	public static Date getBeforeDate() {
		return addDays(new Date(), -1);
	}

	/** from 比 to 晚的整天数 */
	public static long getDiffDays(Date from, Date to) {
		// Integer division drops the fraction toward zero: 36 hours gives 1, and minus 36 hours
		// gives -1.
		return (from.getTime() - to.getTime()) / DAY;
	}

	/** from 比 to 晚的整分钟数 */
	public static Long getDiffMinutes(Date from, Date to) {
		return (from.getTime() - to.getTime()) / MINUTE;
	}

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/** 按 pattern 格式化，如 "HH-mm" */
	public static String getTimeString(Date date, String pattern) {
		return format(date, pattern);
	}

	/** 页面上显示的时间，如 2015-06-01 18:30 */
	public static String getWebDateString(Date date) {
		return format(date, "yyyy-MM-dd HH:mm");
	}

	/** 解析 "yyyy-MM-dd HH:mm:ss" */
	public static Date parseDateNewFormat(String date) {
		try {
			// SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
			// over instead of failing.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
		} catch (ParseException e) {
			throw new IllegalArgumentException(date, e);
		}
	}

	/** 星期几：星期一为 1，星期日为 7 */
	public static Integer getWeekFromDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar counts Sunday as 1 and Saturday as 7; subtracting 1 gives Monday 1 and Sunday
		// 0, and 0 becomes 7.
		int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		return week == 0 ? 7 : week;
	}

	/** 星期几的中文名，如 "星期一" */
	public static String getWeekFromDateZh(Date date) {
		// Monday, numbered 1, maps to index 0.
		return WEEK_ZH[getWeekFromDate(date) - 1];
	}
}
