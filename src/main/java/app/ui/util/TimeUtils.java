/*
 * Turns epoch-millisecond timestamps and durations into display strings. Date formatters build a
 * Joda DateTime in the default time zone and pick a pattern, several of them dropping the year
 * when the timestamp falls in the current year. Duration and relative-time formatters split the
 * value into days, hours, minutes and seconds and append unit strings from app resources, so their
 * wording follows the device language. Methods taking a Context need it only for those resources.
 */
package app.ui.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.sylefen.manager_dhcx.R;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Months;
import org.joda.time.Seconds;
import org.joda.time.Years;

/**
 * 时间、字符串转换辅助类
 */
public class TimeUtils {

    public static String formatHourMinute(long timestamp) {
        DateTime targetTime = new DateTime(timestamp);
        return targetTime.toString("HH:mm");
    }

    public static String formatMonthDayHourMinute(long timestamp) {
        DateTime targetTime = new DateTime(timestamp);
        return targetTime.toString("MM.dd HH:mm");
    }

    /**
     * Same calendar day prints only the time, same year adds month and day, otherwise the full
     * date; days are compared by day-of-year within the same year.
     */
    public static String formatSmartDateTime(long timestamp) {
        DateTime nowTime = new DateTime();
        DateTime targetTime = new DateTime(timestamp);
        if (nowTime.getYear() == targetTime.getYear()) {
            if (nowTime.getDayOfYear() == targetTime.getDayOfYear()) {
                return targetTime.toString("HH:mm");
            } else {
                return targetTime.toString("MM-dd HH:mm");
            }
        } else {
            return targetTime.toString("yyyy-MM-dd HH:mm");
        }
    }

    public static String formatDateTimeShort(long timestamp) {
        DateTime nowTime = new DateTime();
        DateTime targetTime = new DateTime(timestamp);
        // The year is omitted only when the timestamp falls in the current calendar year, not
        // within the last twelve months, e.g. last December 31 still shows the year on January 1.
        boolean useMonthDay = nowTime.getYear() == targetTime.getYear();
        if (useMonthDay) {
            return targetTime.toString("MM.dd HH:mm");
        } else {
            return targetTime.toString("yyyy.MM.dd HH:mm");
        }
    }

    public static String formatDateShort(long timestamp) {
        DateTime nowTime = new DateTime();
        DateTime targetTime = new DateTime(timestamp);
        // Same current-year rule as formatDateTimeShort, with no time part.
        boolean useMonthDay = nowTime.getYear() == targetTime.getYear();
        if (useMonthDay) {
            return targetTime.toString("MM.dd");
        } else {
            return targetTime.toString("yyyy.MM.dd");
        }
    }

    public static String formatDateDash(long timestamp) {
        DateTime nowTime = new DateTime();
        DateTime targetTime = new DateTime(timestamp);
        // Dash variant of formatDateShort.
        boolean useMonthDay = nowTime.getYear() == targetTime.getYear();
        if (useMonthDay) {
            return targetTime.toString("MM-dd");
        } else {
            return targetTime.toString("yyyy-MM-dd");
        }
    }

    public static String formatDateTimeDash(long timestamp) {
        DateTime nowTime = new DateTime();
        DateTime targetTime = new DateTime(timestamp);
        boolean useMonthDay = nowTime.getYear() == targetTime.getYear();
        if (useMonthDay) {
            return targetTime.toString("MM-dd HH:mm");
        } else {
            return targetTime.toString("yyyy-MM-dd HH:mm");
        }
    }

    public static String formatDateByResource(Context context, long timestamp) {
        DateTime dt = new DateTime(timestamp);
        // The pattern itself comes from a string resource, so it can differ per language.
        return dt.toString(context.getString(R.string.time_utils_012));
    }

    public static String formatDateTimeByResource(Context context, long timestamp) {
        DateTime dt = new DateTime(timestamp);
        return dt.toString(context.getString(R.string.time_utils_013));
    }

    public static String formatDurationWithSeconds(Context context, long timestamps) {
        String duration = "";
        // Splits into whole units, dropping leftover seconds; e.g. 90061000 ms is 90061 s, 1501
        // min, 25 h, giving 1 day, hour 1 and minute 1, each number followed by its unit string.
        long durationSeconds = timestamps / 1000;
        long minute = durationSeconds / 60;
        long hour = minute / 60;
        long day = hour / 24;
        hour = hour % 24;
        minute = minute % 60;

        if (day > 0) {
            duration += day + context.getString(R.string.time_utils_001) + " ";
            if (hour > 0)
                duration += hour + context.getString(R.string.time_utils_002) + " ";
            if (minute > 0)
                duration += minute + context.getString(R.string.time_utils_003);

        } else if (hour > 0) {
            duration += hour + context.getString(R.string.time_utils_002) + " ";
            if (minute > 0)
                duration += minute + context.getString(R.string.time_utils_003);

        } else {
            // Anything under one minute, including zero or negative input, is shown as 1 with the
            // minute unit.
            if (minute <= 0)
                minute = 1;
            duration += minute + context.getString(R.string.time_utils_003);
        }
        return duration;
    }

    public static String formatDurationNoSeconds(Context context, long timestamps) {
        String duration = "";
        long durationSeconds = timestamps / 1000;
        long minute = durationSeconds / 60;
        long hour = minute / 60;
        long day = hour / 24;
        hour = hour % 24;
        minute = minute % 60;

        // Unlike formatDurationWithSeconds, no spaces are added and minutes are dropped once the
        // value reaches a day, e.g. 90061000 ms gives only the day and hour parts.
        if (day > 0) {
            duration += day + context.getString(R.string.time_utils_001);
            if (hour > 0)
                duration += hour + context.getString(R.string.time_utils_002);

        } else if (hour > 0) {
            duration += hour + context.getString(R.string.time_utils_002);
            if (minute > 0)
                duration += minute + context.getString(R.string.time_utils_003);

        } else {
            if (minute <= 0)
                minute = 1;
            duration += minute + context.getString(R.string.time_utils_003);
        }
        return duration;
    }

    public static String formatMinutesSeconds(Context context, long seconds) {
        // Under 60 seconds only the seconds part is shown; from 60 up, exact minutes omit the
        // seconds, e.g. 120 gives 2 minutes and 125 gives 2 minutes 5 seconds.
        if (seconds < 60) {
            return seconds + context.getString(R.string.time_utils_004);
        }
        long minute = seconds / 60;
        long second = seconds % 60;
        if (second > 0) {
            return minute + context.getString(R.string.time_utils_003) + second + context.getString(R.string.time_utils_004);
        } else {
            return minute + context.getString(R.string.time_utils_003);
        }
    }

    public static String formatTimeAgo(Context context, long timestamp) {
        DateTime dt1 = new DateTime();
        DateTime dt2 = new DateTime(timestamp);
        long seconds = Seconds.secondsBetween(dt2, dt1).getSeconds();
        long minutes = Minutes.minutesBetween(dt2, dt1).getMinutes();
        long hours = Hours.hoursBetween(dt2, dt1).getHours();
        long days = Days.daysBetween(dt2, dt1).getDays();
        long months = Months.monthsBetween(dt2, dt1).getMonths();
        long years = Years.yearsBetween(dt2, dt1).getYears();
        // Picks the largest positive whole unit, checked from years down to minutes. Under a
        // minute, more than 30 seconds prints the seconds count, otherwise the fixed string
        // time_utils_011. E.g. 90 minutes ago gives 1 hour and 45 seconds gives 45 seconds. A
        // future timestamp gives negative values everywhere and also ends at time_utils_011.
        if (years > 0) {
            return years + context.getString(R.string.time_utils_005);
        }

        if (months > 0) {
            return months + context.getString(R.string.time_utils_006);
        }

        if (days > 0) {
            return days + context.getString(R.string.time_utils_007);
        }

        if (hours > 0) {
            return hours + context.getString(R.string.time_utils_008);
        }

        if (minutes > 0) {
            return minutes + context.getString(R.string.time_utils_009);
        }

        if (seconds > 30) {
            return seconds + context.getString(R.string.time_utils_010);
        }

        return context.getString(R.string.time_utils_011);
    }

    /**
     * Simple formatting of minutes and seconds.
     *
     * @param seconds The amount of time in seconds.
     * @return A string representing the provided minutes and seconds.
     */
    public static String formatClock(long seconds) {
        // e.g. 125 gives 02:05; minutes are not wrapped into hours, so 3725 gives 62:05. The fixed
        // locale keeps the digits independent of the device locale.
        long minutes = seconds/60;
        seconds %= 60;
        return String.format(Locale.CHINESE, "%02d:%02d", minutes, seconds);
    }

    /**
     * 根据date生成表示特定中文表示的日期
     */
    public static String formatRelativeDate(Context context, long time, boolean useTime) {
        DateTime nowTime = new DateTime();
        DateTime targetTime = new DateTime(time);
        // Anything less than a day of milliseconds old, including future times, is delegated to
        // formatTimeAgo; older timestamps get a date only.
        if (nowTime.getMillis() - targetTime.getMillis() < DateUtils.DAY_IN_MILLIS) {
            return TimeUtils.formatTimeAgo(context, time);
        }
        // With useTime set, the year appears only outside the current year; without it, month and
        // day are always used, even for earlier years.
        if (useTime) {
            boolean useMonthDay = nowTime.getYear() == targetTime.getYear();
            if (useMonthDay) {
                return targetTime.toString("MM-dd");
            } else {
                return targetTime.toString("yyyy-MM-dd");
            }
        } else {
            return targetTime.toString("MM-dd");
        }
    }

    /** 是否是同一个年 */
    public static boolean isSameYear(long time1, long time2) {
        DateTime dateTime1 = new DateTime(time1);
        DateTime dateTime2 = new DateTime(time2);
        return dateTime1.getYear() == dateTime2.getYear();
    }

    /** 是否是同一个日期 */
    public static boolean isSameDay(long time1, long time2) {
        DateTime dateTime1 = new DateTime(time1);
        DateTime dateTime2 = new DateTime(time2);
        // Comparing year and day-of-year together identifies one calendar day in the default time
        // zone.
        return dateTime1.getYear() == dateTime2.getYear()
                && dateTime1.getDayOfYear() == dateTime2.getDayOfYear();
    }

    /**
     * 格式化，将秒数按小时、分钟格式显示
     *
     * @param minutes 秒数
     * @return 格式化小时
     */
    public static String formatHoursMinutes(Context context, int minutes) {
        // The argument is divided by 60, and the result is shown with the time_utils_003 unit
        // while it stays under 60, e.g. 3000 gives 50. From 60 up it is split into hours and
        // remainder, e.g. 7500 gives 125, then 2 and 5.
        int totalHour = minutes / 60;
        if (totalHour < 60) {
            return totalHour + context.getString(R.string.time_utils_003);//分钟
        }
        int hours = totalHour / 60;
        int minute = totalHour % 60;
        return hours + context.getString(R.string.time_utils_002) +
                minute + context.getString(R.string.time_utils_003);
    }

    public static String formatElapsedMinSec(Context context, long timestamp) {
        String duration = "";
        long second = timestamp / 1000;// 换算成秒
        // Anything under one second, including negatives, prints 00:00.
        if (second <= 0) {
            return "00:00";
        }
        long min = second / 60;// 总分钟数
        long hour = min / 60;//总小时数
        long day = hour / 24;//总天数
        second = second % 60;//真实秒
        min = min % 60;//真实分钟
        hour = hour % 24;
        // Minutes and seconds are always two digits. Hours are added only when non-zero, and days
        // with their unit come before a two-digit hour, e.g. 3725000 ms gives 01:02:05.
        duration = ((min > 9) ? min : "0" + min) + ":" + ((second > 9) ? second : "0" + second);
        if (day > 0) {
            duration = day + " " + context.getString(R.string.time_utils_001) + " " + ((hour > 9) ? hour : "0" + hour) + ":" + duration;
        } else if (hour > 0) {
            duration = ((hour > 9) ? hour : "0" + hour) + ":" + duration;
        }
        return duration;
    }

    /**
     * 格式化记时为 HH:mm:ss，超过一天时在前面加天数
     *
     * @param timestamp 记时长度（毫秒）
     * @return 已格式化记时
     */
    public static String formatElapsedHms(Context context, long timestamp) {
        long second = timestamp / 1000;// 换算成秒
        // Anything under one second, including negatives, prints 00:00:00.
        if (second <= 0) {
            return "00:00:00";
        }
        long min = second / 60;// 总分钟数
        long hour = min / 60;//总小时数
        long day = hour / 24;//总天数
        second = second % 60;//真实秒
        min = min % 60;//真实分钟
        hour = hour % 24;

        StringBuilder mSb = new StringBuilder();
        // Always prints all three two-digit fields, prefixed by the day count and unit when at
        // least a day long, e.g. 90061000 ms gives 1, the day unit, then 01:01:01.
        if (day > 0) {
            mSb.append(day);
            mSb.append(" " + context.getString(R.string.time_utils_001) + " ");
        }
        if (hour > 9)
            mSb.append(hour);
        else {
            mSb.append(0);
            mSb.append(hour);
        }
        mSb.append(":");
        if (min > 9)
            mSb.append(min);
        else {
            mSb.append(0);
            mSb.append(min);
        }
        mSb.append(":");
        if (second > 9)
            mSb.append(second);
        else {
            mSb.append(0);
            mSb.append(second);
        }

        return mSb.toString();
    }

	/*********************************************************************************
     * 秒计时格式化方法
	 ********************************************************************************/

    /**
     * @param second 秒数
     * @return 返回/MM:SS形式的时间
     */
    public static String formatSlashMinuteSecond(int second) {
        // Minutes are not wrapped into hours and gain a leading zero only below 10, e.g. 75 gives
        // /01:15 and 605 gives /10:05.
        int minute = second / 60;
        second = second % 60;
        String duration = null;
        if (minute < 10) {
            if (second < 10) {
                duration = "/0" + minute + ":0" + second;
            } else {
                duration = "/0" + minute + ":" + second;
            }
        } else {
            if (second < 10) {
                duration = "/" + minute + ":0" + second;
            } else {
                duration = "/" + minute + ":" + second;
            }
        }
        return duration;
    }

    /**
     * 格式化Millis为:
     * <p>1."MM：SS"例如 01:10（一分钟十秒钟），</p>
     * <p>2."SS.SS"例如10.97（十点九七秒）</p>
     *
     * @param millis 数字
     * @return 格式化后
     */
    public static String formatMinuteSecond(long millis) {
        String duration = "";
        // Below one minute the value prints as seconds with two decimals in the default locale's
        // format, e.g. 10970 gives 10.97. From one minute up it prints minutes and seconds with
        // fractions dropped, e.g. 70000 gives 01:10.
        if (millis < 1000 * 60) {
            duration = String.format("%.2f", 1.0 * millis / 1000);
        } else {
            long minute = millis / 1000 / 60;
            long second = millis % (1000 * 60) / 1000;
            if (minute < 10) {
                if (second < 10) {
                    duration = "0" + minute + ":0" + second;
                } else {
                    duration = "0" + minute + ":" + second;
                }
            } else {
                if (second < 10) {
                    duration = minute + ":0" + second;
                } else {
                    duration = minute + ":" + second;
                }
            }
        }
        return duration;
    }

    public static String formatDate(long timestamp) {
        return new DateTime(timestamp).toString("yyyy.MM.dd");
    }

    public static String formatDateTime(long timestamp) {
        return new DateTime(timestamp).toString("yyyy.MM.dd HH:mm");
    }

}
