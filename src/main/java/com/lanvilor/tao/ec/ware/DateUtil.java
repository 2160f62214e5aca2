/*
 * Date helpers built on SimpleDateFormat in the default time zone: seconds since a fixed base day,
 * formatting, relative-time display text and day-gap text for follow-up comments.
 * relativeTimeFromText and commentGapText parse yyyy-MM-dd HH:mm:ss strings, then delegate to
 * relativeTime and commentDaysText. Formatters are created per call rather than shared.
 */
package com.lanvilor.tao.ec.ware;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	/**
	 * 基准日
	 */
	public final static Date BASE_DATE = parseBaseDate();
	/**
	 * 基准日的秒数
	 */
	public final static long BASE_TIME_SECONDS = BASE_DATE.getTime() / 1000L;
	private final static Long ONE_DAY_MILLIS = 1000L * 60 * 60 * 24;

	private final static Long ONE_HOUR_MILLIS = 1000L * 60 * 60;

	private final static Long ONE_MINUTE_MILLIS = 1000L * 60;

	/**
	 * If parsing fails, the base date falls back to the time the class loaded, which shifts
	 * BASE_TIME_SECONDS and every secondsSinceBase result.
	 */
	private static Date parseBaseDate() {
		Date baseDate = new Date();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			baseDate = sdf.parse("2016-01-01 00:00:00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return baseDate;
	}

	/**
	 * 返回当前时间的秒数
	 *
	 * @return 当前秒数
	 */
	public final static long currentTimeSeconds() {
		return System.currentTimeMillis() / 1000L;
	}

	/**
	 * 返回基准日以来的秒数
	 *
	 * @param date 日期
	 * @return 秒数
	 */
	public final static long secondsSinceBase(Date date) {
		// Milliseconds are truncated before subtracting, so results are whole seconds; dates
		// before the base day give negative values.
		return (date.getTime() / 1000L - BASE_TIME_SECONDS);
	}

	/**
	 * Main
	 *
	 * @param args args
	 * @throws ParseException pe
	 */
	public static void main(String[] args) throws ParseException {
		// Parses the base-day string with the 24-hour pattern and prints its relative time, which
		// shows as a date once more than a day has passed.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateString = "2016-01-01 00:00:00";
		Date date = formatter.parse(dateString);

		String relativeTime = relativeTime(date);
		System.out.println(relativeTime);
	}

	/**
	 * 格式化日期
	 *
	 * @param date date
	 * @return 格式化后的文本
	 */
	public static String formatDateTime(Date date) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// format receives milliseconds as a Number, which SimpleDateFormat accepts as a date.
		return simpleDateFormat.format(date.getTime());
	}

	/**
	 * Returns an empty string when the text does not match the pattern.
	 */
	public static String relativeTimeFromText(String dateTimeString) {
		String output = "";
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = formatter.parse(dateTimeString);
			output = relativeTime(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * 两个时间的天数差，生成追评文案
	 *
	 * @param orderTime    时间1
	 * @param registerTime 时间2
	 * @return 追评文案
	 */
	public static String commentGapText(String orderTime, String registerTime) {
		String output = "";
		try {
			Date date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(orderTime);
			Date date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(registerTime);

			// date2 is subtracted from date1, so a registerTime earlier than orderTime gives a
			// positive day count.
			output = commentDaysText(date1.getTime(), date2.getTime());
		} catch (ParseException e) {
			e.printStackTrace();

			// Unparseable input yields the same-day text, since a zero gap gives zero days.
			output = commentDaysText(0L, 0L);
		}
		return output;
	}

	/**
	 * 计算是多少天后，取整
	 *
	 * @param time1 时间1
	 * @param time2 时间2
	 * @return 追评文案
	 */
	public static String commentDaysText(long time1, long time2) {
		Long long1 = time1;
		Long long2 = time2;
		Long diff = long1 - long2;
		// Integer division truncates, so a 47-hour gap counts as 1 day; any gap under 24 hours, or
		// a negative one, gets the same-day text.
		int days = (int) (diff / ONE_DAY_MILLIS);

		if (days <= 0) {
			return "用户当天追评";
		}

		return String.format("用户%s天后追评", days);
	}

	/**
	 * 生成相对时间，若在等于1天以内，使用小时显示，若大于1天使用日期显示
	 *
	 * @param date date
	 * @return text
	 */
	public static String relativeTime(Date date) {
		Long now = System.currentTimeMillis();
		Long then = date.getTime();

		String output = "";
		Long diff = now - then;
		int days = (int) (diff / ONE_DAY_MILLIS);

		// Cascades from days to hours to minutes: a 90-minute gap gives 0 days and 1 hour, so
		// "1小时前". A future date gives non-positive values and "刚刚". Gaps of a full day or more
		// show only the date.
		if (days <= 0) {
			int hours = (int) (diff / ONE_HOUR_MILLIS);
			if (hours <= 0) {
				int minutes = (int) (diff / ONE_MINUTE_MILLIS);
				if (minutes <= 0) {
					output = "刚刚";
				} else {
					output = minutes + "分钟前";
				}
			} else {
				output = hours + "小时前";
			}
		} else {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			output = simpleDateFormat.format(date);
		}
		return output;
	}
}
