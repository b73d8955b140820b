/*
 * Formats strings for display: compact date strings become slash-separated ones, amounts convert
 * between yuan and fen through BigDecimal, and a percent sign can be appended. Each date helper
 * builds new SimpleDateFormat objects on every call, so no state is shared between calls.
 */
package com.zallato.town.pub.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tools {

    /**
     * 格式化时间字符串将"yyyyMMdd"转成"yyyy/MM/dd"
     */
    public static String formatDayToSlash(String inputDate) throws ParseException {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
        // instead of failing; parse throws ParseException only when no date can be read from the
        // start of the text.
        Date inputDate2 = inputFormat.parse(inputDate);
        return format.format(inputDate2);

    }

    /**
     * 格式化时间字符串将 pattern 格式转成"yyyy/MM/dd"
     */
    public static String formatDateWithPattern(String inputDate, String pattern) throws ParseException {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        final SimpleDateFormat inputFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        Date inputDate2 = inputFormat.parse(inputDate);
        return format.format(inputDate2);

    }

    /**
     * @function 元与分转换
     * @param yuan 元（eg:"1000.00"）
     * @return 单位：分（eg:"100000"）
     */
    public static long yuanToFen(String yuan) {
        // new BigDecimal throws NumberFormatException on text that is not a number; longValue
        // drops any fraction of a fen, e.g. "12.345" gives 1234.500 and returns 1234.
        BigDecimal b1 = new BigDecimal(yuan);
        BigDecimal b2 = new BigDecimal(100);
        return b1.multiply(b2).longValue();
    }

    /**
     * 分转为元（固定两位小数）
     * 严格金额展示（金额标签、明细）
     */
    public static String fenToYuanFixed(long percent) {
        // Divides by 100 to two places with half-up rounding, e.g. 12345 gives "123.45" and 5
        // gives "0.05".
        BigDecimal tmp = new BigDecimal(percent).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
        return new DecimalFormat("0.00").format(tmp);
    }

    /**
     * 分转为元
     * 宽泛的小数展示
     */
    public static String fenToYuanTrimmed(long percent) {
        BigDecimal tmp = new BigDecimal(percent).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
        // Same division, but the 0.## pattern drops trailing zeros: 12300 gives "123" and 12340
        // gives "123.4".
        return new DecimalFormat("0.##").format(tmp);
    }


    /**
     * 格式化时间字符串将"yyyyMM"转成"yyyy/MM"
     */
    public static String formatYearMonth(String inputDate) throws ParseException {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM", Locale.CHINA);
        final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMM", Locale.CHINA);
        Date inputDate2 = inputFormat.parse(inputDate);
        return format.format(inputDate2);

    }

    /**
     * @function 在原有后面拼接百分号
     */
    public static String appendPercent(String origin) {
        // Null and empty input both give ""; any other text gets "%" appended, e.g. "12" becomes
        // "12%".
        if (TextUtils.isEmpty(origin)) {
            return "";
        }
        return origin + "%";
    }
}
