/*
 * Turns epoch seconds and date strings into display text. The long overloads multiply seconds by
 * 1000 to get Date milliseconds, and formatDate(String) relies on parseDateTime. Every call builds
 * a fresh SimpleDateFormat, so no formatter is shared between calls or threads.
 */
package com.zalbenix.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {

    public static String formatDate(long seconds) {
        // Uses the default time zone; 86400 seconds gives 1970-01-02 when that zone is UTC.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000L));
    }

    public static String formatDate(String dateTime) {
        // A "yyyy-MM-dd HH:mm:ss" text keeps its date part. Text that does not parse, such as a
        // bare date, is returned unchanged.
        Date date = parseDateTime(dateTime);
        return date == null ? dateTime : new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static Date parseDateTime(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Null or empty input returns null without parsing; text that fails to parse is logged
            // and also returns null.
            if (dateTime != null && dateTime.length() > 0) {
                return format.parse(dateTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatRelativeTime(long seconds) {

        long unix_time = seconds * 1000L;
        String time;
        long cur = System.currentTimeMillis();

        // A time in the future gives a negative diff and so falls into the first band.
        long diff = cur - unix_time;
        if (diff < 60 * 1000) {
            time = "刚刚";
        } else if (diff < 60 * 60 * 1000) {
            // Whole minutes, rounded down: 150 seconds ago gives 2分钟前.
            time = (diff / (60 * 1000)) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000) {       // 1 hour ~ 24 hours
            time = (diff / (60 * 60 * 1000)) + "小时前";
        } else {
            // Day numbers are whole days since the epoch in the default time zone, which the times
            // shown use too.
            long cur_date = (cur + TimeZone.getDefault().getOffset(cur)) / (24 * 60 * 60 * 1000);
            long  time_date = (unix_time + TimeZone.getDefault().getOffset(unix_time)) / (24 * 60 * 60 * 1000);
            if (cur_date == time_date) {
                time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(unix_time));
            } else if (cur_date - time_date == 1) {
                time = "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(unix_time));
            } else if (cur_date - time_date <= 365) {
                time = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(new Date(unix_time));
            } else {
                time = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault()).format(new Date(unix_time));
            }
        }
        return time;
    }

    /**
     * iso时间转换
     */
    public static String convertIsoToDateTime(String iso) {
        // Parses in the default time zone. DateFormat.parse ignores text after the seconds, so a
        // trailing zone offset is not applied.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        try {
            Date date = format.parse(iso);
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return newFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Text that fails to parse gives null instead of a string.
        return null;
    }

    private static final String[] WEEKDAY_NAMES
            = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
}
