/*
 * Static helpers that format and parse dates with SimpleDateFormat patterns supplied by the
 * caller. The month-boundary methods move a caller's Calendar to the first or last day of its
 * month and pass it to toFormatDate. The string overload of toFormatDate turns a millisecond
 * timestamp into a Date before the same formatting step. Each call builds its own formatter.
 */
package com.pingan.jar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static final String DATE_SIMPLE_FORMAT = "yyyy/MM/dd HH:mm";

	/**
	 * 获取当前年月日 yyyy-MM-dd
	 */
	public static String getCurDateStr() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date curDate = new java.util.Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}

	public static String getEndDateOfMonth(final Calendar _calendar, final String format) {
		final Calendar cal = _calendar;
		// Changes the passed Calendar itself; getActualMaximum gives 28 or 29 for February and 30
		// or 31 otherwise, and the year and time of day are kept.
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DATE));
		return toFormatDate(cal.getTime(), format);
	}

	/**
	 * 判断设置的月份的第一天
	 */
	public static String getStartDateOfMonth(final Calendar _calendar, final String format) {
		final Calendar cal = _calendar;
		// Also changes the caller's Calendar; adding zero months leaves the month as it is.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.add(Calendar.MONTH, 0);
		return toFormatDate(cal.getTime(), format);
	}

	/**
	 * 按照指定的格式，将时间字串，转换为时间对象
	 */
	public static Date toDate(final String dateStr, final String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Date date = null;
		try {
			// Returns null when the text does not match the pattern, because the ParseException is
			// swallowed.
			date = format.parse(dateStr);
		} catch (ParseException e) {
		}
		return date;
	}

	/**
	 * 按照指定的格式，将毫秒时间戳字串转换为时间字串，解析失败时使用当前日期
	 */
	public static String toFormatDate(String strDate, String format) {
		Date mDate = null;
		try {
			// Example: "0" gives the epoch instant; non-numeric or null text falls back to the
			// current time.
			long timStemp = Long.parseLong(strDate);
			mDate = new Date(timStemp);
		} catch (Exception ex) {
			mDate = new Date();
		}
		return toFormatDate(mDate, format);
	}

	/**
	 * 按照指定的格式，将给定日期转换为时间字串
	 */
	public static String toFormatDate(Date date, String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);

		return formatter.format(date);
	}

}
