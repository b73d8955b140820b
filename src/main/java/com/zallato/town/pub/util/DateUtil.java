/*
 * Static helpers that parse date-time strings with SimpleDateFormat patterns, format Dates,
 * Calendars and epoch milliseconds, and compare or measure spans between them. Parsing mostly goes
 * through parseDate, which turns any failure into a null result, so callers that check for null
 * return a fallback instead of throwing. formatRelativeDay chains parseDate, daysBetweenCalendars,
 * week-of-year checks and formatTimeOfDay to turn a timestamp into a label relative to now. No
 * formatter or Calendar is kept in a field; each method builds its own, reading values in the
 * default locale and time zone unless one is named.
 */
package com.zallato.town.pub.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.zallato.town.pub.constant.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 日期转换工具类
 */
public class DateUtil {

    private static long lastTimestamp;



    /**
     * Same output as formatDateWith(date, dateFormat), using the device's default time zone.
     */
    public static String formatDate(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
    /**
     * Pattern strings for SimpleDateFormat; dateTimeFormat is the layout that isWithinTenMinutes,
     * addOneYear, daysBetween, reformatDateTime and formatRelativeDay expect for their string
     * input.
     */
    public static final String timeHourMinuteFormat = "HH:mm";
    public static final String timeWithSecondsFormat = "HH:mm:ss";
    public static final String yearMonthFormat = "yyyy-MM";
    public static final String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
    public static final String monthDayTimeFormat = "MM-dd HH:mm:ss";
    public static final String dateFormat = "yyyy-MM-dd";
    public static final String dateHourMinuteFormat = "yyyy-MM-dd HH:mm";
    public static final String monthDayFormat = "MM-dd";
    public static final String compactDateFormat = "yyyyMMdd";

    //判断结束时间与开始时间之差是否不超过十分钟
    public static boolean isWithinTenMinutes(String beginTime, String endTime) {
        // Both strings must match yyyy-MM-dd HH:mm:ss; if either fails to parse, parseDate gives
        // null and the method returns false.
        Date s_date = parseDate(beginTime, DateUtil.dateTimeFormat);
        Date e_date = parseDate(endTime, DateUtil.dateTimeFormat);
        if (s_date != null && e_date != null) {
            // The difference is in milliseconds, so the limit is 600000: 10:00:00 to 10:10:00
            // gives exactly 600000 and returns true, 10:10:01 returns false. An end before the
            // begin gives a negative value, which also returns true.
            long diffMinutes = (e_date.getTime() - s_date.getTime());
            return diffMinutes <= 1000 * 60 * 10;
        } else {
            return false;
        }
    }
    //判断时间类型
    public static boolean isValidDate(String str, String formatStr) {
        // Success only means parse did not throw: SimpleDateFormat is lenient by default and reads
        // just a leading match, so a month of 13 rolls into the next year and trailing text is
        // ignored.
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        try {
            sdf.parse(str); // 尝试解析日期
            return true; // 如果解析成功，日期有效
        } catch (ParseException e) {
            e.printStackTrace();
            return false; // 解析失败，日期无效
        }
    }

    //计算 两个时间内 相差月份
    public static int monthsBetween(Calendar start, Calendar end) {
        // Swapping when start is earlier keeps the result non-negative. Only year and month fields
        // count: the 31st of one month to the 1st of the next gives 1, and two days in the same
        // month give 0.
        if (start.getTimeInMillis() < end.getTimeInMillis()) {
            return monthsBetween(end, start);
        }
        int retYear = start.get(Calendar.YEAR) - end.get(Calendar.YEAR);
        int retMon = start.get(Calendar.MONTH) - end.get(Calendar.MONTH);
        return (retYear * 12 + retMon);
    }

    //截取时间字符串中的日期部分
    public static String getDatePart(String dateTime) {
        // Returns everything before the first space, so a yyyy-MM-dd HH:mm:ss value yields its
        // yyyy-MM-dd part; text without a space comes back unchanged.
        if (dateTime.contains(" ")) {
            String[] parts = dateTime.split(" ");
            return parts[0];
        } else {
            return dateTime;
        }
    }

    // 将字符串转换为 Date 对象
    public static Date parseDate(String dateStr, String formatStr) {
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        Date date = null;
        try {
            // Any exception from parse, not only ParseException, is printed and leaves date null,
            // so callers must check the result.
            date = format.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    //在指定时间上加上指定天数
    public static Date addDays(Date originalDate, int daysToAdd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(originalDate); // 设置开始时间
        // Adding to DAY_OF_YEAR lets Calendar carry into later months and years: 3 days after the
        // 30th of a 31-day month lands on the 2nd of the next. Negative counts go back, and the
        // time of day is kept.
        calendar.add(Calendar.DAY_OF_YEAR, daysToAdd); // 添加天数

        return calendar.getTime();
    }

    //指定时间 加一年
    public static String addOneYear(String date) {
        Calendar calendar = Calendar.getInstance();
        Date tDate = parseDate(date, DateUtil.dateTimeFormat);
        // Input that does not parse as yyyy-MM-dd HH:mm:ss gives an empty string instead of an
        // exception.
        if (tDate == null) {
            return "";
        }
        calendar.setTime(tDate); // 设置开始时间
        // Calendar keeps the day valid, so a 29 February moves to 28 February when the following
        // year has no leap day.
        calendar.add(Calendar.YEAR, +1); // 加一年
        //格式化为string并返回
        return formatDateWith(calendar.getTime(), DateUtil.dateTimeFormat);
    }


    //比较开始、结束时间：-1 开始时间在前，1 开始时间在后，0 两个时间相等

    public static int compareDateTime(Date startT, Date endT) {
        int returnResult = 0;
        // Compares to the millisecond, not by day, and each branch also prints a line to standard
        // output.
        if (startT.before(endT)) {
            returnResult = -1;
            System.out.println(startT + "在" + endT + "前面");
        } else if (startT.after(endT)) {
            returnResult = 1;
            System.out.println(startT + "在" + endT + "后面");
        } else {
            returnResult = 0;
            System.out.println("是同一天的同一时间");
        }
        return returnResult;
    }

    /**
     * Returns true when date1 is the same day as or later than date2, both read as yyyy-MM-dd.
     * Because parsing stops after the day part, a full timestamp also parses and its time is
     * ignored.
     */
    @SuppressLint("LogNotTimber")
    public static boolean isNotEarlierDate(String date1, String date2) {
        // 定义日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // TextUtils.isEmpty covers both null and the empty string, so neither reaches the parser.
        if (TextUtils.isEmpty(date1) || TextUtils.isEmpty(date2)) {
            Log.e("DateUtil", "compareDate: date1或者date2为空");
            return false;
        }
        // 解析输入的日期字符串
        Date startT = null;
        Date endT = null;
        try {
            startT = sdf.parse(date1);
            endT = sdf.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached with a null after a ParseException, because the catch above only prints.
        if (startT == null || endT == null) {
            return false;
        }
        // 比较日期
        int res = compareDateTime(startT, endT);
        // 1 means date1 is later and 0 means equal, so this is date1 >= date2.
        return res == 1 || res == 0;
    }


    //按天比较两个日期：1 startT较晚，-1 startT较早，0 同一天

    public static int compareDay(Calendar startT, Calendar endT) {
        // Compares year, then month, then day of month, ignoring the time of day: 23:00 and 01:00
        // on the same date give 0. Each Calendar is read in its own time zone.
        if (startT.get(Calendar.YEAR) > endT.get(Calendar.YEAR)) {
            return 1;
        } else if (startT.get(Calendar.YEAR) < endT.get(Calendar.YEAR)) {
            return -1;
        } else {
            if (startT.get(Calendar.MONTH) > endT.get(Calendar.MONTH)) {
                return 1;
            } else if (startT.get(Calendar.MONTH) < endT.get(Calendar.MONTH)) {
                return -1;
            } else {
                return Integer.compare(startT.get(Calendar.DAY_OF_MONTH), endT.get(Calendar.DAY_OF_MONTH));
            }
        }
    }

    //按月比较两个日期：1 startT较晚，-1 startT较早，0 同一月
    public static int compareMonth(Calendar startT, Calendar endT) {
        // Same cascade as compareDay but stops at the month, so any two days of the same month and
        // year give 0.
        if (startT.get(Calendar.YEAR) > endT.get(Calendar.YEAR)) {
            return 1;
        } else if (startT.get(Calendar.YEAR) < endT.get(Calendar.YEAR)) {
            return -1;
        } else {
            return Integer.compare(startT.get(Calendar.MONTH), endT.get(Calendar.MONTH));
        }
    }

    //字符串日期转换为calendar 返回两个日期之间的日子数
    public static int daysBetween(String beginTime, String endTime) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Both strings are parsed as yyyy-MM-dd HH:mm:ss and handed on, so daysBetweenCalendars'
        // sign rule applies: a begin earlier than the end gives a negative count.
        startDate.setTime(DateUtil.parseDate(beginTime, DateUtil.dateTimeFormat)); // 初始化起始时间
        endDate.setTime(DateUtil.parseDate(endTime, DateUtil.dateTimeFormat));
        return daysBetweenCalendars(startDate, endDate);
    }

    //返回两个日期之间的日子数，startDate较早时为负数
    public static int daysBetweenCalendars(Calendar startDate, Calendar endDate) {
        //判断谁大
        long endTime = endDate.getTimeInMillis();
        long startTime = startDate.getTimeInMillis();
        Calendar start_d;
        Calendar end_d;
        boolean negativeN = false;
        // Equal instants take the else branch and give 0. Whichever input is later always goes
        // into end_d, so diffTime stays positive.
        if (startTime < endTime) {
            //start 早
            start_d = Calendar.getInstance();
            // Only year, month and day are copied into fresh Calendars, so the times of the inputs
            // drop out. Example: the 3rd at 23:50 and the 5th at 00:10 become the 3rd at 00:00 and
            // the 5th at 01:00.
            start_d.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE), 0, 0);
            end_d = Calendar.getInstance();
            // The later day is set to 01:00 and the earlier to 00:00, so the gap is whole days
            // plus about an hour. toDays truncates that hour away, along with the seconds that
            // set() leaves from the current time. The example above gives 49 hours and 2 days.
            end_d.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE), 1, 0);
            negativeN = true;
        } else {
            start_d = Calendar.getInstance();
            start_d.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE), 0, 0);
            end_d = Calendar.getInstance();
            end_d.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE), 1, 0);
        }
        //计算两个时间的差值
        long diffTime = end_d.getTimeInMillis() - start_d.getTimeInMillis();
        //天数转化
        int betweenDays = (int) TimeUnit.MILLISECONDS.toDays(diffTime);
        // negativeN is set when startDate was the earlier input, so the example above returns -2.
        if (negativeN) {
            return -betweenDays;
        }
        return betweenDays;
    }

    // 将毫秒值按指定格式转换为时间字符串
    public static String formatMillis(long timestamp, String format) {
        // The milliseconds are read as an instant and shown in the device's default time zone.
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    // 将“yyyy-MM-dd HH:mm:ss”格式的时间字符串转换为新的格式
    public static String reformatDateTime(String originalTimeString, String newFormat) {
        // Null or empty input gives an empty string. Input that does not match yyyy-MM-dd HH:mm:ss
        // is returned unchanged; otherwise, for example, a 14:05:30 timestamp with HH:mm yields
        // 14:05.
        if (TextUtils.isEmpty(originalTimeString)) {
            return "";
        }
        SimpleDateFormat originalFormat = new SimpleDateFormat(DateUtil.dateTimeFormat);
        try {
            Date date = originalFormat.parse(originalTimeString);
            SimpleDateFormat newFormatter = new SimpleDateFormat(newFormat);
            return newFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return originalTimeString; // 如果解析失败，返回原始字符串
        }
    }

    // 将输入的时间字符串从旧格式直接转换为新格式
    public static String reformatDate(String inputDate, String oldFormat, String newFormat) {
        // Same fallback rules as reformatDateTime, but the caller names the source pattern, for
        // example yyyyMMdd to yyyy-MM-dd.
        if (TextUtils.isEmpty(inputDate)) {
            return "";
        }
        // 创建旧格式的 SimpleDateFormat 解析输入的日期字符串
        SimpleDateFormat oldFormatter = new SimpleDateFormat(oldFormat);
        try {
            Date date = oldFormatter.parse(inputDate);
            // 创建新格式的 SimpleDateFormat 格式化日期对象
            SimpleDateFormat newFormatter = new SimpleDateFormat(newFormat);
            return newFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return inputDate; // 如果解析失败，返回原始字符串
        }
    }

    //将时间格式化成指定样式
    public static String formatDateWith(Date date, String dateFormat) {
        SimpleDateFormat f = new SimpleDateFormat(dateFormat);
        return f.format(date);
    }

    /**
     * 将“yyyy-MM-dd HH:mm:ss”  格式化为 “昨天” “周×”“MM月dd日 HH:mm:ss” “yyyy年MM月dd日 HH:mm:ss”
     *
     * @param lastDate 指定时间样式
     */
    public static String formatRelativeDay(String lastDate, boolean includeTime) {
        // Labels are tried in order: today gives only the time, then yesterday, then a weekday
        // name for the last six days of the same week, then month and day within the same year,
        // then the full date. Unparseable input returns the empty string.
        String returnTime = "";
        Date date = parseDate(lastDate, DateUtil.dateTimeFormat);
        if (date != null) {
            // Only the text before the first space is compared with today's yyyy-MM-dd, so the
            // input must use that exact zero-padded layout.
            String datePart = lastDate.split(" ")[0];
            Date currentDate = new Date();
            long time = currentDate.getTime();
            //校验是不是今天
            String currentDatePart = DateUtil.formatMillis(time, DateUtil.dateFormat);
            if (TextUtils.equals(datePart, currentDatePart)) {
                //同一天 返回 时分/上午
                returnTime = formatTimeOfDay(date);
                return returnTime;
            } else {//不是同一天
                Calendar dateCalendar = Calendar.getInstance();
                dateCalendar.setTime(date);
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTime(currentDate);
                //时间差为1天 昨天
                int daysAGo = daysBetweenCalendars(dateCalendar, currentCalendar);
                if (daysAGo == -1) {
                    if (includeTime) {
                        return String.format("昨天 %s", formatTimeOfDay(date));
                    } else {
                        return "昨天";
                    }
                }
                // 拿到日期的 是一年的第几周
                int lastWeek = dateCalendar.get(Calendar.WEEK_OF_YEAR);
                // 拿到现在日期的是一年的第几周
                int curWeek = currentCalendar.get(Calendar.WEEK_OF_YEAR);
                //星期天是上一周的最后一天，所以要减一
                if (dateCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    lastWeek = lastWeek - 1;
                }
                if (currentCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    curWeek = curWeek - 1;
                }
                // 同一周
                if (lastWeek == curWeek && daysAGo > -7) {
                    int cD = dateCalendar.get(Calendar.DAY_OF_WEEK);
                    // Maps DAY_OF_WEEK to a Monday-based index: Monday (2) becomes 0, Saturday (7)
                    // becomes 5 and Sunday (1) becomes 6. WEEKDAY_NAMES is read with that index.
                    int weekIndex = cD == Calendar.SUNDAY ? 6 : cD - 2;
                    if (includeTime) {
                        return String.format(Constants.WEEKDAY_NAMES[weekIndex] + " %s", formatTimeOfDay(date));
                    } else {
                        return Constants.WEEKDAY_NAMES[weekIndex];
                    }
                }
                if (dateCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)) {
                    //同一年 返回 MM月dd日 xx:xx
                    if (includeTime) {
                        // The date text becomes part of the format string itself; %s receives the
                        // period-prefixed time from formatTimeOfDay.
                        return String.format(DateUtil.formatMillis(date.getTime(), "MM月dd日") + " %s", formatTimeOfDay(date));
                    } else {
                        return DateUtil.formatMillis(date.getTime(), "MM月dd日");
                    }
                } else {//不同一年  返回 yyyy年MM月dd日 xx:xx
                    if (includeTime) {
                        return String.format(DateUtil.formatMillis(date.getTime(), "yyyy年MM月dd日") + " %s", formatTimeOfDay(date));
                    } else {
                        return DateUtil.formatMillis(date.getTime(), "yyyy年MM月dd日");
                    }
                }
            }
        }
        // Still empty here only when lastDate did not parse.
        return returnTime;
    }

    //计算两个时间差值 返回小时和分钟，不足一分钟的秒数向上取整
    @SuppressLint("DefaultLocale")
    public static String formatDurationBetween(Date d1, Date d2) {
        // d1 is taken as the later time. A zero or negative difference, or one under a second,
        // gives diffSeconds 0 and returns an empty string.
        long diff = d1.getTime() - d2.getTime();
        long diffSeconds = diff / 1000;
        if (diffSeconds <= 0) {
            return "";
        }
        int hour = (int) (diffSeconds / (3600));
        int minutes = (int) (diffSeconds / 60 - hour * 60);
        int second = (int) (diffSeconds - hour * 3600 - minutes * 60);
        // Any leftover second rounds the minutes up and can roll into the hour: 7261 s gives 2 h 1
        // min 1 s, shown as " 2小时2分"; 3599 s gives 59 min 59 s, which becomes " 1小时0分".
        if (second > 0) {
            minutes = minutes + 1; //向上取整
            if (minutes == 60) {
                minutes = 0;
                hour = hour + 1;
            }
        }
        if (hour > 0) {
            // Both outputs begin with a space.
            return String.format(" %s小时%s分", hour, minutes);
        } else {
            return String.format(" %s分钟", minutes);
        }
    }

    //将秒数格式化为小时和分钟 不足一分钟的秒数向上取整
    public static String formatDurationSeconds(long diffSeconds) {
        // Same rounding as formatDurationBetween but takes the seconds directly: 61 gives " 2分钟"
        // and 60 gives " 1分钟".
        if (diffSeconds <= 0) {
            return "";
        }
        int hour = (int) (diffSeconds / (3600));
        int minutes = (int) (diffSeconds / 60 - hour * 60);
        int second = (int) (diffSeconds - hour * 3600 - minutes * 60);
        if (second > 0) {
            minutes = minutes + 1; //向上取整
            if (minutes == 60) {
                minutes = 0;
                hour = hour + 1;
            }
        }
        if (hour > 0) {
            return String.format(" %s小时%s分", hour, minutes);
        } else {
            return String.format(" %s分钟", minutes);
        }
    }

    // 获取时间段
    private static String getPeriodOfDay(Date date) {
        // Buckets the 24-hour hour: 0–6 凌晨, 7–12 上午, 13–18 下午, 19–23 晚上, so noon counts as
        // morning.
        int hournow = Integer.parseInt(new SimpleDateFormat("HH").format(date));
        if (hournow >= 0 && hournow <= 6) {
            return "凌晨";
        }
        if (hournow > 6 && hournow <= 12) {
            return "上午";
        }
        if (hournow > 12 && hournow <= 18) {
            return "下午";
        }
        if (hournow > 18 && hournow <= 24) {
            return "晚上";
        }
        return "";
    }

    // 获取时间 时分
    private static String formatTimeOfDay(Date date) {
        // 获取当前小时
        Calendar calendar = Calendar.getInstance();
        // Only the Calendar copy is shifted, so the caller's Date is left as it was.
        calendar.setTime(date);
        int hournow = Integer.parseInt(new SimpleDateFormat("HH").format(date));
        // 12点以后转换为12小时制
        boolean modifyHour = hournow <= 12 || hournow > 24;
        if (!modifyHour) {
            calendar.add(Calendar.HOUR_OF_DAY, -12);
        }
        String periodOfDay = getPeriodOfDay(date);
        return String.format("%s%s", periodOfDay, DateUtil.formatDateWith(calendar.getTime(), DateUtil.timeHourMinuteFormat));
    }

    //计算相差的时和分
    @SuppressLint("DefaultLocale")
    public static String formatElapsedMinutes(Date target, Date date) {
        // Leftover seconds are dropped and values under 10 get a leading zero: 3725 s gives
        // "01时02分" and 125 s gives "02分". A difference under one second, or negative, gives an
        // unpadded "0分".
        long diff = target.getTime() - date.getTime();
        long diffSeconds = diff / 1000;
        if (diffSeconds <= 0) {
            return "0分";
        }
        int hour = (int) (diffSeconds / (3600));
        int minutes = (int) (diffSeconds / 60 - hour * 60);
        if (hour == 0) {
            return String.format("%s分", minutes < 10 ? "0" + minutes : minutes);
        }
        return String.format("%s时%s分", hour < 10 ? "0" + hour : hour, minutes < 10 ? "0" + minutes : minutes);
    }

    @SuppressLint("DefaultLocale")
    public static String formatElapsedClock(Date finishTime, Date target) {
        // A null finishTime, or a difference under one second, returns this fixed zero string; it
        // has no leading space, unlike the formatted result.
        if (finishTime == null) {
            return "00: 00: 00";
        }
        long diff = finishTime.getTime() - target.getTime();
        long diffSeconds = diff / 1000;
        if (diffSeconds <= 0) {
            return "00: 00: 00";
        }
        int hour = (int) (diffSeconds / (3600));
        int minutes = (int) (diffSeconds / 60 - hour * 60);
        int second = (int) (diffSeconds - hour * 3600 - minutes * 60);
        // Example: 3725 s gives hour 1, minutes 2 and seconds 5, printed as " 01: 02: 05". Hours
        // of 100 or more print all their digits.
        return String.format(" %s: %s: %s", hour < 10 ? "0" + hour : hour, minutes < 10 ? "0" + minutes : minutes,
                second < 10 ? "0" + second : second);
    }


    // 获取当前周的第一天（周一）
    public static Calendar getWeekStart() {
        // DAY_OF_WEEK is turned into Monday=1…Sunday=7, then the date steps back dayOfWeek-1 days.
        // A Sunday therefore goes back 6 days, and the move can cross into the previous month. The
        // time of day stays the current time, not midnight.
        Calendar calendar = Calendar.getInstance();
        // Calendar.SUNDAY 的值为 1
        // 获取今天是本周的第几天:
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // 星期日为第一天，所以需要减一
        dayOfWeek = dayOfWeek == 1 ? 7 : dayOfWeek - 1;
        // 回退到本周周一
        calendar.add(Calendar.DAY_OF_MONTH, -dayOfWeek + 1);
        return calendar;
    }

    // 获取当前周的最后一天
    public static Calendar getWeekEnd() {
        // Steps forward 7-dayOfWeek days: a Monday moves +6 and a Sunday stays put. The time of
        // day is again the current time.
        Calendar calendar = Calendar.getInstance();
        // 获取今天是本周的第几天:
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // 星期日为第一天，所以需要减一
        dayOfWeek = dayOfWeek == 1 ? 7 : dayOfWeek - 1;
        // 前进到本周周日（周日是最后一天）
        calendar.add(Calendar.DAY_OF_MONTH, -dayOfWeek + 7);
        return calendar;
    }


    /**
     * Months under 10 get a leading zero, so March shows as 第03月.
     */
    public static String formatYearMonth(Calendar calendar) {
        int[] yearMonth = getYearMonth(calendar);
        return String.format("%s年 第%s月",
                yearMonth[0],
                yearMonth[1] < 10 ? "0" + yearMonth[1] : yearMonth[1]
                );
    }


    public static int[] getYearMonth(Calendar calendar) {
        // 获取年份
        int year = calendar.get(Calendar.YEAR);
        // 获取月份
        int month = calendar.get(Calendar.MONTH) + 1; // 月份从0开始，所以要加1
        // Two-element array: index 0 is the year and index 1 is the month in 1–12.
        return new int[] {year, month};
    }
    // 格式化 年-第几周 格式
    public static String formatYearWeek(Calendar calendar) {
        // Week numbers under 10 are zero-padded, so week 5 shows as 第05周.
        int[] yearWeek = getYearWeek(calendar);
        return String.format("%s年 第%s周",
                yearWeek[0],
                yearWeek[1] < 10 ? "0" + yearWeek[1] : yearWeek[1]
                );
    }

    // 获取 年份和当年的第几周
    public static int[] getYearWeek(Calendar calendar) {
        // 当年的第一天
        Calendar startOfWeek = Calendar.getInstance(Locale.CHINA);
        // The copy keeps calendar's time of day while moving to January 1, so diffDays is a whole
        // number of days from the start of the year.
        startOfWeek.setTime(calendar.getTime());
        startOfWeek.set(Calendar.MONTH, Calendar.JANUARY);
        startOfWeek.set(Calendar.DAY_OF_YEAR, 1);
        long endTime = calendar.getTimeInMillis();
        long startTime = startOfWeek.getTimeInMillis();
        long diffDays = endTime - startTime;
        // (DAY_OF_WEEK + 6) % 7 maps Monday (2) to 1 through Saturday (7) to 6 and Sunday (1) to
        // 0, which then becomes 7.
        int dayOfWeek = (startOfWeek.get(Calendar.DAY_OF_WEEK) + 6) % 7;
        // 周从周一开 ，Calendar.DAY_OF_WEEK(周一：2)
        // 转换为周一：1
        dayOfWeek = dayOfWeek == 0 ? 7 : dayOfWeek;
        // 选中日期是周几
        int endWeek = (calendar.get(Calendar.DAY_OF_WEEK) + 6) % 7;
        endWeek = endWeek == 0 ? 7 : endWeek;
        int week = 0;
        // 判断 第一天到选中天的时间 是否为周的倍数
        if (diffDays % (7 * 24 * 60 * 60 * 1000L) == 0) {
            // 第几周
            week =(int) (diffDays / (7 * 24 * 60 * 60 * 1000)) + 1;
        } else {
            // Weeks run Monday to Sunday, and week 1 is the possibly partial week holding January
            // 1. Example: if January 1 is a Wednesday (3), January 6 is a Monday (1) with 5 days
            // and 0 full weeks; 3 > 1 adds 2, giving week 2. January 3, a Friday (5), gets week 1.
            week =(int) (diffDays / (7 * 24 * 60 * 60 * 1000));
            // 选中的天数在第一周之后
            if (dayOfWeek > endWeek) {
                week += 2;
            } else{
                week+=1;
            }
        }
        // 获取年份
        int year = startOfWeek.get(Calendar.YEAR);
        return new int[] {year,week};
    }
}
