/*
 * Pins the text rules of the app's number, date, string and cache-size helpers with sample inputs
 * and the exact strings expected. Relative times are measured from the current clock. The
 * yesterday check switches the default time zone and restores it afterwards.
 */
package com.zalbenix.app.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.zalbenix.app.AppTestSupport;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

    @Test
    public void pricesAndAmounts() {
        // 6543.21 and 8 keep two decimals while 0.452149 keeps four; formatUsd groups thousands,
        // and formatYuan adds the ¥ sign and grouping only when its flag is true.
        assertEquals("6543.21", NumberFormatUtil.formatDecimal(6543.21));
        assertEquals("0.4521", NumberFormatUtil.formatDecimal(0.452149));
        assertEquals("8.00", NumberFormatUtil.formatDecimal(8));
        assertEquals("1,234,567.50", NumberFormatUtil.formatUsd(1234567.5));
        assertEquals("¥6,543.21", NumberFormatUtil.formatYuan(6543.21, true));
        assertEquals("6543.21", NumberFormatUtil.formatYuan(6543.21, false));
        // Large values are divided by a hundred million or ten thousand, so 123456789 gives 1.23
        // with 亿 and -45000 gives -4.50 with 万; 9999.5 is below ten thousand and stays plain.
        // Feeding 8123.449999 through formatDecimal and then formatUsd yields 8,123.45.
        assertEquals("1.23亿", NumberFormatUtil.formatWan(123456789));
        assertEquals("-4.50万", NumberFormatUtil.formatWan(-45000));
        assertEquals("9999.5", NumberFormatUtil.formatWan(9999.5));
        // the detail screen reads a plain form back as a number
        assertEquals("8,123.45", NumberFormatUtil.formatUsd(Double.valueOf(NumberFormatUtil.formatDecimal(8123.449999))));
    }

    @Test
    public void datesAndRelativeTimes() {
        // The deprecated Date constructor counts the year from 1900 and the month from zero and
        // uses the default zone; dividing by 1000 gives the seconds formatDate takes.
        long seconds = new Date(118, 2, 1, 9, 30, 5).getTime() / 1000L;
        assertEquals("2018-03-01", DateUtils.formatDate(seconds));
        assertEquals("2018-03-01", DateUtils.formatDate("2018-03-01 09:30:05"));
        assertEquals("2018-03-01", DateUtils.formatDate("2018-03-01"));
        assertNull(DateUtils.parseDateTime(""));
        assertEquals("2018-03-01 09:30:05", DateUtils.convertIsoToDateTime("2018-03-01T09:30:05"));
        assertNull(DateUtils.convertIsoToDateTime("01.03.2018"));

        long now = System.currentTimeMillis() / 1000L;
        // The 10 extra seconds keep each sample clear of a unit boundary; minutes and hours are
        // whole, so 5 minutes 10 seconds reads as 5 minutes.
        assertEquals("刚刚", DateUtils.formatRelativeTime(now - 30));
        assertEquals("5分钟前", DateUtils.formatRelativeTime(now - 5 * 60 - 10));
        assertEquals("3小时前", DateUtils.formatRelativeTime(now - 3 * 3600 - 10));
        // Thirty days back shows month, day and time, and 400 days back adds the year.
        long monthAgo = now - 30 * 86400L;
        assertEquals(new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(monthAgo * 1000L)),
                DateUtils.formatRelativeTime(monthAgo));
        long yearsAgo = now - 400 * 86400L;
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(yearsAgo * 1000L)),
                DateUtils.formatRelativeTime(yearsAgo));

        // Yesterday and the day before are the days of the phone's time zone, not of UTC.
        TimeZone zone = TimeZone.getDefault();
        // The zone is set before the formatters are made, since a SimpleDateFormat takes the
        // default zone when created; the finally block restores it for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
            String yesterday = day.format(new Date((now - 86400L) * 1000L));
            // Each hour from 47 to 25 hours back is checked: those on the local calendar day
            // before today read as 昨天 with the time, the rest as month, day and time.
            for (long t = now - 47 * 3600L; t <= now - 25 * 3600L; t += 3600L) {
                Date date = new Date(t * 1000L);
                assertEquals(yesterday.equals(day.format(date)) ? "昨天 " + new SimpleDateFormat("HH:mm").format(date)
                        : new SimpleDateFormat("MM月dd日 HH:mm").format(date), DateUtils.formatRelativeTime(t));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void phoneNumbersCountsAndTexts() {
        // Eleven digits starting 13 pass; prefixes 12 and 19, ten or twelve digits, and a letter
        // all fail.
        assertTrue(StringUtils.isPhoneNumber("13800060001"));
        assertFalse(StringUtils.isPhoneNumber("12800060001"));
        assertFalse(StringUtils.isPhoneNumber("19800060001"));
        assertFalse(StringUtils.isPhoneNumber("1380006000"));
        assertFalse(StringUtils.isPhoneNumber("138000600012"));
        assertFalse(StringUtils.isPhoneNumber("1380006000a"));

        // Below ten thousand the count is plain; from there one decimal of w is kept and cut
        // rather than rounded, as 129999 gives 12.9w, while 10000 and 11000 both give 1w.
        assertEquals("9999", StringUtils.formatCount(9999));
        assertEquals("1w", StringUtils.formatCount(10000));
        assertEquals("1w", StringUtils.formatCount(11000));
        assertEquals("1.2w", StringUtils.formatCount(12345));
        assertEquals("12.9w", StringUtils.formatCount(129999));

        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty("  "));
        // The literal text null counts as empty, as does whitespace only, but 0 does not.
        assertTrue(StringUtils.isEmpty("null"));
        assertFalse(StringUtils.isEmpty("0"));
        // Whitespace inside the text is removed too, tabs and newlines included, and null gives an
        // empty string.
        assertEquals("BTC上涨5%", StringUtils.removeWhitespace(" BTC 上涨\t5%\n"));
        assertEquals("", StringUtils.removeWhitespace(null));
    }

    @Test
    public void cacheSizes() throws IOException {
        // The 0.0B check below relies on the cache folder being empty after freshStorage.
        AppTestSupport.freshStorage();
        // Units step by 1024; bytes keep one decimal even when whole, while 3GB shows none.
        assertEquals("512.0B", CacheSizeUtils.formatFileSize(512));
        assertEquals("1.5KB", CacheSizeUtils.formatFileSize(1536));
        assertEquals("2.25MB", CacheSizeUtils.formatFileSize(2.25 * 1024 * 1024));
        assertEquals("3GB", CacheSizeUtils.formatFileSize(3.0 * 1024 * 1024 * 1024));
        assertEquals("1.5TB", CacheSizeUtils.formatFileSize(1.5 * 1024 * 1024 * 1024 * 1024));

        // the Mine tab's figure: the files in the image cache
        Context context = RuntimeEnvironment.getApplication();
        File dir = Glide.getPhotoCacheDir(context);
        assertEquals("0.0B", CacheSizeUtils.getCacheSize(context));
        // 1024 plus 2048 bytes is 3072, shown as 3KB.
        write(new File(dir, "a"), 1024);
        write(new File(dir, "b"), 2048);
        assertEquals("3KB", CacheSizeUtils.getCacheSize(context));
    }

    private static void write(File file, int size) throws IOException {
        // The file holds size zero bytes, since only its length counts.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }
}
