package com.rallavia.yanyu_new_android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateTool {

	private static final String[] WEEKS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/**
	 * 日期按格式转字符串，null 日期为空串
	 */
	public static String DateToStr(Date date, String format) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(format).format(date);
	}

	/**
	 * "yyyy-MM-dd" 字符串转日期
	 */
	public static Date StrToDate(String str) {
		return StrToDate(str, "yyyy-MM-dd");
	}

	/**
	 * 字符串按格式转日期，不合格式时为 null
	 */
	public static Date StrToDate(String str, String format) {
		try {
			return new SimpleDateFormat(format).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 日期相对起始日的称呼及日期：{"今天"|"明天"|"后天"|星期, "MM月dd日"}
	 */
	public static String[] twoDateDistance(Date startDate, Date endDate) {
		long days = (dayStart(endDate) - dayStart(startDate)) / (24 * 60 * 60 * 1000);
		String name;
		if (days == 0) {
			name = "今天";
		} else if (days == 1) {
			name = "明天";
		} else if (days == 2) {
			name = "后天";
		} else {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(endDate);
			name = WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
		}
		return new String[] { name, DateToStr(endDate, "MM月dd日") };
	}

	/**
	 * 到结束时间还剩的天、小时、分钟；已结束（或无结束时间）为 null
	 */
	public static String[] twoDateDistance2(Date startDate, Date endDate) {
		if (endDate == null || !endDate.after(startDate)) {
			return null;
		}
		long minutes = (endDate.getTime() - startDate.getTime()) / (60 * 1000);
		return new String[] { String.valueOf(minutes / (24 * 60)), String.valueOf(minutes / 60 % 24),
				String.valueOf(minutes % 60) };
	}

	/**
	 * 时段可否预订：从当前时间起提前 predictedTime 分钟后仍未到该时段
	 */
	public static boolean isEffectiveTime(Date nowDate, Date time, Integer predictedTime) {
		if (nowDate == null || time == null) {
			return false;
		}
		long ahead = predictedTime == null ? 0 : predictedTime * 60L * 1000;
		return nowDate.getTime() + ahead <= time.getTime();
	}

	private static long dayStart(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}
}
