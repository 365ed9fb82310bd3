/*
 * Static string helpers for compact counts, phone-number checks, emptiness tests and whitespace
 * removal.
 */
package com.zalbenix.app.util;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static String formatCount(int count) {
        if (count>=10000){
            // One decimal is shown only past 1000 over a whole ten-thousand. For example, 12345
            // exceeds 11000 and 1.2345 floors to "1.2w", while 10500 does not and gives "1w".
            if (count>(count/10000*10000+1000)){
                BigDecimal b = BigDecimal.valueOf(count/10000.0);
                return b.setScale(1,BigDecimal.ROUND_FLOOR)+"w";
            }else {
                return (count/10000)+"w";
            }
        }else
            return count+"";
    }


    /**
     * 验证手机格式
     */
    public static boolean isPhoneNumber(String phone) {
        // Matches eleven digits that start with 1 and have 3 to 8 as the second digit, e.g.
        // "13812345678".
        String telRegex = "^[1][3-8]\\d{9}$";
        return phone.matches(telRegex);
    }
    public static boolean isEmpty(String str) {

        // Blank strings and the literal text "null" both count as empty.
        if (null == str || "".equals(str.trim()) || "null".equals(str)) {
            return true;
        } else
            return false;
    }

    public static String removeWhitespace(String str) {
        if(str != null){
        // \s* also matches empty spans, which are replaced with nothing. The net effect is that
        // all whitespace is removed, so "a b\n" becomes "ab".
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(str);
        return m.replaceAll("");
        }else {
            return "";
        }
    }
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

}
