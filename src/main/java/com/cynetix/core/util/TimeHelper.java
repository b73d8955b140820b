/*
 * Keeps a clock for building order timestamps in GMT+8. A singleton TimerTask adds one second to
 * serverTime every second from construction, and setTime can overwrite serverTime with a time
 * supplied by the server. Each read compares the device clock with serverTime and uses the device
 * clock while the two differ by less than six seconds, otherwise serverTime. The methods that read
 * or change serverTime are synchronized because the timer thread changes it at the same time.
 */
package com.cynetix.core.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 时间辅助类
 * 用于构建订单时间
 */
public class TimeHelper extends TimerTask {
    /** TAG */
    private static final String tag = "TimeHelper";
    /** 时间计数间隔（毫秒） */
    private static final int tickInterval = 1000;
    /** 本地时间与服务器时间同步阈值（毫秒） */
    private static final int timeSyncThreshold = 6000;
    /** 单例对象 */
    private static TimeHelper instance;
    /** 当前的服务器时间 */
    private long serverTime;
    /** 定时器 */
    private Timer timer;
    /** 时间格式化对象 */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

    private long localTime;


    /**
     * 私有构造函数
     */
    private TimeHelper() {
        // Makes the shared order-time formatter print GMT+8 times whatever the device's time zone
        // is.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        this.localTime = serverTime = System.currentTimeMillis();
        timer = new Timer();
        // Schedules this object itself, so ticks start one second after the instance is first
        // created and repeat every second.
        timer.schedule(this, tickInterval, tickInterval);
    }

    /**
     * 用于模拟系统时间
     */
    private synchronized void tick() {
        serverTime = serverTime + tickInterval;
    }

    private boolean isTimeSynced() {
        // Refreshes localTime as a side effect, and callers then use it. For example, serverTime
        // 10,000 and a device clock of 17,000 differ by 7,000, which is not below 6,000, so
        // serverTime is used.
        localTime =   System.currentTimeMillis();
        return Math.abs(localTime - serverTime) < timeSyncThreshold;
    }

    /**
     * 获取时间类实例
     * @return 时间类单例
     *
     */
    public static synchronized TimeHelper getInstance() {
        if (instance == null) {
            instance = new TimeHelper();
        }
        return instance;
    }

    public String getFormattedTime() {
        return formatTime("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 获取时间字符串
     * @return 当前时间的字符串表示
     *
     */
    public synchronized String getOrderTime() {
        long time = isTimeSynced() ? localTime : serverTime;
        String rst = dateFormat.format(time);
        new StringBuilder().append("order time:").append(rst);
        return rst;
    }

    public synchronized String formatTime(String format) {
        long time = isTimeSynced() ? localTime : serverTime;
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.CHINA);
        df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return df.format(time);
    }

    /**
     * 获取当前日期（不包括时间部分）
     * @return 当前日期
     *
     */

    public String getCurrentDate() {
        // A new formatter is built on each call rather than shared, and it gets its own GMT+8
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(getTimeMillis());
    }

    /**
     * 获取当前的系统时间对应的毫秒数
     * @return 系统时间的毫秒数
     *
     */
    public synchronized long getTimeMillis() {
        return isTimeSynced() ? localTime : serverTime;
    }

    /**
     * 使用服务器时间校准
     * @param date 服务器提供的时间
     *
     */
    public synchronized void setTime(Date date) {
        // A null date leaves the current serverTime unchanged.
        if (date == null) {
            return;
        }
        try {
            serverTime = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        tick();
    }

}
