// Stand-in for the Logan log store (not served here): w() appends a line (JSON: content, type, time, thread) to the day's file in the configured folder (one file a day, named by the day's local midnight in epoch millis); getAllFilesInfo() lists the days it holds ("yyyy-MM-dd" -> bytes); s(dates, runnable) hands each asked day's file (a copy in the cache folder) to a SendLogRunnable on Logan's sending thread; s(url, date, headers, callback) posts a day's file to a URL with the given headers and reports the HTTP status through SendLogCallback. The one-letter names are Logan's own (w = write, f = flush, s = send).
package com.dianping.logan;

import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Logan {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final long SEND_FINISH_TIMEOUT = 5 * 60 * 1000;
    private static final int CONNECT_TIMEOUT = 15 * 1000;

    private static final Object lock = new Object();
    private static LoganConfig config;
    private static boolean debug;
    private static OnLoganProtocolStatus statusListener;
    private static ExecutorService sender;

    public static void init(LoganConfig loganConfig) {
        synchronized (lock) {
            config = loganConfig;
            boolean ok = loganConfig != null && loganConfig.path != null;
            if (ok) {
                File dir = new File(loganConfig.path);
                ok = dir.isDirectory() || dir.mkdirs();
                if (loganConfig.cachePath != null) {
                    new File(loganConfig.cachePath).mkdirs();
                }
                if (ok) {
                    deleteExpired(dir, loganConfig.keepDays);
                }
            }
            status("logan_init", ok ? 0 : -1);
        }
    }

    public static void setDebug(boolean debugMode) {
        debug = debugMode;
    }

    public static void setOnLoganProtocolStatus(OnLoganProtocolStatus listener) {
        statusListener = listener;
    }

    /** Appends one log line to today's file; does nothing before init. */
    public static void w(String log, int type) {
        // Each line is written at once on the caller's thread while holding lock, as plain JSON
        // that uses neither the key nor the IV. Logan instead queues each line for its own worker
        // thread and stores it compressed and encrypted with the configured key.
        synchronized (lock) {
            if (config == null || config.path == null || log == null) {
                return;
            }
            File dir = new File(config.path);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                status("logan_write", -1);
                return;
            }
            long now = System.currentTimeMillis();
            File file = new File(dir, String.valueOf(dayStart(now)));
            // Coloured text and underline use fixed colours, and XML attributes other than
            // tabItemLayout are not read, unlike the library, which takes colours, sizes and
            // styles from its attributes.
            if (file.length() >= config.maxFile) {
                status("logan_write", -2);
                return;
            }
            JSONObject line = new JSONObject();
            try {
                line.put("c", log);
                line.put("f", type);
                line.put("l", now);
                line.put("n", Thread.currentThread().getName());
                line.put("i", Thread.currentThread().getId());
                line.put("m", Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper());
            } catch (JSONException e) {
                return;
            }
            try (OutputStream out = new FileOutputStream(file, true)) {
                out.write((line.toString() + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                status("logan_write", -1);
            }
        }
    }

    /** Flush: lines are written as they come, so there is nothing left to write out. */
    public static void f() {
    }

    /** The days that have a log file: "yyyy-MM-dd" to its size in bytes. */
    public static Map<String, Long> getAllFilesInfo() {
        Map<String, Long> info = new HashMap<>();
        synchronized (lock) {
            if (config == null || config.path == null) {
                return info;
            }
            File[] files = new File(config.path).listFiles();
            if (files == null) {
                return info;
            }
            for (File file : files) {
                long day = dayOf(file);
                if (day >= 0) {
                    info.put(formatDay(day), file.length());
                }
            }
        }
        return info;
    }

    /**
     * Hands the files of the given days ("yyyy-MM-dd"), one at a time, to the runnable on the sending thread; each is
     * a copy under the cache folder with the day's name, removed once the runnable says it is done. Days without a
     * file are skipped.
     */
    public static void s(String[] dates, final SendLogRunnable runnable) {
        if (dates == null || runnable == null) {
            return;
        }
        for (String date : dates) {
            final File source = fileOf(date);
            if (source == null || !source.isFile()) {
                continue;
            }
            sender().execute(new Runnable() {
                @Override
                public void run() {
                    File copy = copyForSending(source);
                    if (copy == null) {
                        status("logan_send", -1);
                        return;
                    }
                    runnable.prepare(copy);
                    try {
                        runnable.run();
                        runnable.awaitFinish(SEND_FINISH_TIMEOUT);
                    } finally {
                        if (!copy.equals(source)) {
                            copy.delete();
                        }
                    }
                    status("logan_send", 0);
                }
            });
        }
    }

    /** Posts the day's file ("yyyy-MM-dd") to the URL, the map's entries as request headers; reports through callback. */
    public static void s(final String url, final String date, final Map<String, String> headers, final SendLogCallback callback) {
        sender().execute(new Runnable() {
            @Override
            public void run() {
                File source = fileOf(date);
                if (source == null || !source.isFile()) {
                    status("logan_send", -2);
                    if (callback != null) {
                        callback.onLogUpload(-1, null);
                    }
                    return;
                }
                int code = -1;
                byte[] body = null;
                HttpURLConnection connection = null;
                try {
                    byte[] data = readAll(new FileInputStream(source));
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(CONNECT_TIMEOUT);
                    connection.setReadTimeout(CONNECT_TIMEOUT);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            if (header.getKey() != null && header.getValue() != null) {
                                connection.setRequestProperty(header.getKey(), header.getValue());
                            }
                        }
                    }
                    connection.setFixedLengthStreamingMode(data.length);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(data);
                    }
                    code = connection.getResponseCode();
                    InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    body = in != null ? readAll(in) : null;
                } catch (IOException | RuntimeException e) {
                    code = -1;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                status("logan_send", code);
                if (callback != null) {
                    callback.onLogUpload(code, body);
                }
            }
        });
    }

    private static synchronized ExecutorService sender() {
        if (sender == null) {
            sender = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "logan-send");
                thread.setDaemon(true);
                return thread;
            });
        }
        return sender;
    }

    private static File copyForSending(File source) {
        synchronized (lock) {
            if (config == null) {
                return null;
            }
            if (config.cachePath == null) {
                return source;
            }
            File dir = new File(config.cachePath, "logan_send");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            File copy = new File(dir, source.getName());
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                return null;
            }
            return copy;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static File fileOf(String date) {
        LoganConfig current = config;
        if (current == null || current.path == null || date == null) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setLenient(false);
            Date day = format.parse(date);
            return new File(current.path, String.valueOf(dayStart(day.getTime())));
        } catch (ParseException e) {
            return null;
        }
    }

    private static long dayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static long dayOf(File file) {
        if (!file.isFile()) {
            return -1;
        }
        try {
            return Long.parseLong(file.getName());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String formatDay(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    private static void deleteExpired(File dir, long keepDays) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long oldest = dayStart(System.currentTimeMillis()) - (keepDays - 1) * DAY_MILLIS;
        for (File file : files) {
            long day = dayOf(file);
            if (day >= 0 && day < oldest) {
                file.delete();
            }
        }
    }

    private static void status(String cmd, int code) {
        OnLoganProtocolStatus listener = statusListener;
        if (listener != null) {
            listener.loganProtocolStatus(cmd, code);
        }
        if (debug) {
            System.out.println("logan > " + cmd + " : " + code);
        }
    }
}
