/*
 * Formats times for display with date4j DateTime in the default time zone. Most methods take epoch
 * milliseconds; formatDateYMD takes seconds and formatDuration takes a duration in seconds. Words
 * come from string resources or from the locale that getLocale returns.
 */
package com.torlatro.poker.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;

import java.util.Locale;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;

/**
 * 时间格式化帮助类
 */
public class TimeFormatUtils {

	/** 将时长单位秒转换成可读模式（1小时30分） */
	public static String formatDuration(int time) {
		// Seconds left over after whole minutes are dropped. 5430 gives hour 1 and minute 30,
		// appended as "1 " + hour text + "30 " + minute text with no separator between the parts;
		// under 60 gives an empty string.
		int hour = time / 3600;
		int minute = (time - hour * 3600) / 60;
		Resources res = MyApplication.getInstance().getResources();
		String hourFormat = res.getString(R.string.hour_short);
		String minuteFormat = res.getString(R.string.minute_short);
		StringBuilder sb = new StringBuilder();
		if (hour > 0) {
			sb.append(hour).append(" ").append(hourFormat);
		}
		if (minute > 0) {
			sb.append(minute).append(" ").append(minuteFormat);
		}
		return sb.toString();
	}

	/** 返回日月年 */
	public static String formatDateDMY(long time) {
		DateTime dt = DateTime.forInstant(time, TimeZone.getDefault());
		return dt.format("DD/MM/YYYY", Locale.getDefault());
	}

	/** 返回 时:分 日/月/年 */
	public static String formatDateTime(long time) {
		DateTime dt = DateTime.forInstant(time, TimeZone.getDefault());
		// In date4j, "hh" is the hour of the day from 00 to 23 and "mm" is minutes.
		return dt.format("hh:mm DD/MM/YYYY", Locale.getDefault());
	}

	/** 返回 月/日/小时:分钟 */
	public static String formatShortDateTime(long time) {
		DateTime dt = DateTime.forInstant(time, TimeZone.getDefault());
		return dt.format("MM/DD/hh:mm", Locale.getDefault());
	}

	/** 返回时间（24小时） */
	public static String formatClock(long time) {

		DateTime dt = DateTime.forInstant(time, TimeZone.getDefault());
		return dt.format("hh:mm", Locale.getDefault());
	}

	/**
	 * method desc：获取月份日期 Jan 17
	 */
	public static String formatMonthDay(long time) {
		DateTime dt = DateTime.forInstant(time, TimeZone.getDefault());
		return dt.format("MMM DD", getLocale());
	}

	/**
	 * method desc：获取聊天日期
	 */
	public static String formatChatTime(long time) {
		DateTime msgTime = DateTime.forInstant(time, TimeZone.getDefault());
		DateTime now = DateTime.now(TimeZone.getDefault());
		String formatStr;
		// Today shows only the 12-hour time with AM/PM. Earlier days within a week show the
		// weekday, dates in this year show month name and day, and older dates also show the year.
		if (now.isSameDayAs(msgTime)) {
			formatStr = "hh12:mma";
		}
		// 7天内
		else if (msgTime.numDaysFrom(now) < 7) {
			formatStr = "WWWW hh12:mma";
		}
		// 今年
		else if (msgTime.getYear().equals(now.getYear())) {
			formatStr = "MMMM DD hh12:mma";
		} else {
			formatStr = "MMMM DD,YYYY hh12:mma";
		}
		return msgTime.format(formatStr, getLocale());
	}

	/**
	 * method desc：返回年月日
	 */
	public static String formatDateYMD(long time, Context context) {
		// Input here is in seconds, unlike the other methods, hence the multiplication by 1000.
		DateTime dateTime = DateTime.forInstant(time * 1000, TimeZone.getDefault());
		return dateTime.format("YYYY-MM-DD");
	}

	/** 将时间值与当前时间的差值转成文字 */
	public static String formatRelativeTime(long time, Context context) {
		// 0 always gives the ready label.
		if (time == 0) {
			return context.getString(R.string.lbl_status_ready);
		}
		DateTime now = DateTime.now(TimeZone.getDefault());
		long mtn = now.getMilliseconds(TimeZone.getDefault());
		String format = "";
		// diff starts as the hours until time, and each branch falls through to a finer unit. 90
		// minutes ahead gives 1.5, shown as 1 hour, while exactly 60 minutes gives 60 minutes. 90
		// seconds ahead gives 1 minute, 30 seconds ahead gives 30 seconds, and past times give an
		// empty string.
		float diff = (time - mtn) / (1000 * 60 * 60f);
		if (diff > 1) {
			format = (int) diff
					+ context.getResources().getString(
							R.string.date_level_hour);
		} else if ((diff = diff * 60) > 1) {
			format = (int) diff
					+ context.getResources().getString(
							R.string.date_level_minute);
		} else if ((diff = (int) (diff * 60)) > 0) {
			format = (int) diff
					+ context.getResources().getString(
							R.string.date_level_second);

		}
		return format;
	}

	/**
	 * method desc：根据当前所设置的语言返回适当的区域设置
	 */
	private static Locale getLocale() {
		Locale defaultLocale = Locale.getDefault();
		String language = "english";
		if (TextUtils.equals("china", language)) {
			defaultLocale = Locale.CHINESE;
		} else if (TextUtils.equals("english", language)) {
			defaultLocale = Locale.ENGLISH;
		} else if (TextUtils.equals("tailand", language)) {
			defaultLocale = new Locale("th", "TH");
		}
		return defaultLocale;
	}
}
