package com.zallato.town.pub.widget.date;

import android.os.Build;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Works out the solar term, the lunar festival and the solar festival of a date. Dates are taken
 * as China dates (UTC+8), the zone in which the solar terms and the lunar calendar are reckoned.
 */
public class LunarCalendar {

    /**
     * 二十四节气, indexed by the sun's apparent ecliptic longitude divided by 15 degrees: index 0 is
     * 0 degrees (春分), index 18 is 270 degrees (冬至).
     */
    private static final String[] SOLAR_TERMS = {
            "春分", "清明", "谷雨", "立夏", "小满", "芒种",
            "夏至", "小暑", "大暑", "立秋", "处暑", "白露",
            "秋分", "寒露", "霜降", "立冬", "小雪", "大雪",
            "冬至", "小寒", "大寒", "立春", "雨水", "惊蛰"};

    /**
     * Keyed by month * 100 + day of the lunar calendar (non-leap months only).
     */
    private static final Map<Integer, String> LUNAR_FESTIVALS = new HashMap<>();
    /**
     * Keyed by month * 100 + day of the Gregorian calendar.
     */
    private static final Map<Integer, String> SOLAR_FESTIVALS = new HashMap<>();

    private static final TimeZone CHINA_ZONE = TimeZone.getTimeZone("GMT+08:00");
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    static {
        LUNAR_FESTIVALS.put(101, "春节");
        LUNAR_FESTIVALS.put(115, "元宵节");
        LUNAR_FESTIVALS.put(202, "龙抬头");
        LUNAR_FESTIVALS.put(505, "端午节");
        LUNAR_FESTIVALS.put(707, "七夕");
        LUNAR_FESTIVALS.put(715, "中元节");
        LUNAR_FESTIVALS.put(815, "中秋节");
        LUNAR_FESTIVALS.put(909, "重阳节");
        LUNAR_FESTIVALS.put(1208, "腊八节");
        LUNAR_FESTIVALS.put(1223, "小年");

        SOLAR_FESTIVALS.put(101, "元旦");
        SOLAR_FESTIVALS.put(214, "情人节");
        SOLAR_FESTIVALS.put(308, "妇女节");
        SOLAR_FESTIVALS.put(312, "植树节");
        SOLAR_FESTIVALS.put(401, "愚人节");
        SOLAR_FESTIVALS.put(501, "劳动节");
        SOLAR_FESTIVALS.put(504, "青年节");
        SOLAR_FESTIVALS.put(601, "儿童节");
        SOLAR_FESTIVALS.put(701, "建党节");
        SOLAR_FESTIVALS.put(801, "建军节");
        SOLAR_FESTIVALS.put(910, "教师节");
        SOLAR_FESTIVALS.put(1001, "国庆节");
        SOLAR_FESTIVALS.put(1224, "平安夜");
        SOLAR_FESTIVALS.put(1225, "圣诞节");
    }

    /**
     * The details of the calendar's date (its year, month and day fields; the time of day is
     * ignored).
     */
    public static SimpleCalendar.Element getCalendarDetail(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar china = Calendar.getInstance(CHINA_ZONE);
        china.clear();
        china.set(year, month - 1, day, 0, 0, 0);
        long dayStart = china.getTimeInMillis();

        return new SimpleCalendar.Element(getSolarTerm(dayStart),
                getLunarFestival(dayStart), SOLAR_FESTIVALS.get(month * 100 + day));
    }

    /**
     * The term whose longitude the sun reaches between this day's start and the next day's
     * start, or null. The sun moves about one degree a day, so at most one term falls in a day.
     */
    private static String getSolarTerm(long dayStart) {
        double from = sunLongitude(dayStart);
        double to = sunLongitude(dayStart + DAY_MILLIS);
        int fromIndex = (int) Math.floor(from / 15);
        int toIndex = (int) Math.floor(to / 15);
        if (fromIndex == toIndex) {
            return null;
        }
        return SOLAR_TERMS[toIndex % 24];
    }

    /**
     * The sun's apparent ecliptic longitude in degrees [0, 360) at the given time, by the low
     * precision solar formulas (about 0.01 degree, so a term's moment is right to about a quarter
     * of an hour).
     */
    private static double sunLongitude(long millis) {
        double julianDay = millis / (double) DAY_MILLIS + 2440587.5;
        double t = (julianDay - 2451545.0) / 36525;
        double meanLongitude = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double meanAnomaly = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double center = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(meanAnomaly)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * meanAnomaly)
                + 0.000289 * Math.sin(3 * meanAnomaly);
        double node = Math.toRadians(125.04 - 1934.136 * t);
        double longitude = meanLongitude + center - 0.00569 - 0.00478 * Math.sin(node);
        longitude = longitude % 360;
        if (longitude < 0) {
            longitude += 360;
        }
        return longitude;
    }

    /**
     * The lunar festival of the day, or null. 除夕 is the day before 春节. The lunar calendar comes
     * from the platform's Chinese calendar, which Android has from API 24; older systems show no
     * lunar festivals.
     */
    private static String getLunarFestival(long dayStart) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }
        // Noon keeps the day well inside the China date whatever rounding the calendar does.
        long noon = dayStart + DAY_MILLIS / 2;
        Integer key = lunarMonthDay(noon);
        if (key == null) {
            return null;
        }
        String festival = LUNAR_FESTIVALS.get(key);
        if (festival == null) {
            Integer next = lunarMonthDay(noon + DAY_MILLIS);
            if (next != null && next == 101) {
                festival = "除夕";
            }
        }
        return festival;
    }

    /**
     * month * 100 + day of the lunar date at the given time, or null in a leap month.
     */
    private static Integer lunarMonthDay(long millis) {
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar(
                android.icu.util.TimeZone.getTimeZone("GMT+08:00"));
        lunar.setTimeInMillis(millis);
        if (lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1) {
            return null;
        }
        return (lunar.get(android.icu.util.ChineseCalendar.MONTH) + 1) * 100
                + lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
    }
}
