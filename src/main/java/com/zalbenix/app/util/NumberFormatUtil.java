/*
 * Formats numbers for display through one private helper that builds a DecimalFormat for each
 * pattern, always with US symbols.
 */
package com.zalbenix.app.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number texts for prices and amounts. The decimal point is always ".", so the plain forms can be
 * parsed back with Double.valueOf.
 */
public class NumberFormatUtil {
    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.US);

    private static String format(String pattern, double value) {
        // A new DecimalFormat on each call, since DecimalFormat instances must not be shared
        // between threads.
        return new DecimalFormat(pattern, SYMBOLS).format(value);
    }

    /**
     * Plain number with two to four decimals and no grouping, for example "6543.21".
     */
    public static String formatDecimal(double value) {
        // 1.5 gives "1.50" and 1.23456 gives "1.2346".
        return format("0.00##", value);
    }

    /**
     * Dollar amount with grouping, for example "6,543.21". The caller adds the "$".
     */
    public static String formatUsd(double value) {
        // The same decimals as formatDecimal, but with thousands separators, so Double.valueOf
        // cannot parse the result back.
        return format("#,##0.00##", value);
    }

    /**
     * Yuan amount. With the symbol it reads "¥6,543.21"; without it, it is a plain number like
     * formatDecimal.
     */
    public static String formatYuan(double value, boolean withSymbol) {
        if (withSymbol) {
            return "¥" + format("#,##0.00##", value);
        }
        return formatDecimal(value);
    }

    /**
     * Large counts in 万 (10^4) and 亿 (10^8), for example 123456789 gives "1.23亿".
     */
    public static String formatWan(double value) {
        double abs = Math.abs(value);
        // The unit is chosen by absolute value, so -20000 gives "-2.00万".
        if (abs >= 100000000d) {
            return format("0.00", value / 100000000d) + "亿";
        } else if (abs >= 10000d) {
            return format("0.00", value / 10000d) + "万";
        }
        // Below 10000 there are at most two decimals, and none for whole numbers: 12 gives "12",
        // and 9999.5 gives "9999.5".
        return format("0.##", value);
    }
}
