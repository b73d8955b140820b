/*
 * Application base class that tracks every live activity in one static list and offers static
 * helpers to look up and finish them. onCreate stores the singleton and registers lifecycle
 * callbacks. These callbacks append each activity when it is created and drop it when it is
 * destroyed. onCreate then calls the subclass's initApp. The list order is therefore creation
 * order. The finish helpers also remove entries themselves, so the destroy callback only removes
 * what is still present. The class also caches the uid of the process named after the package, and
 * can write a throwable's stack traces to a timestamped file under the app's external files
 * directory.
 */
package com.cynetix.core.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.cynetix.baselib.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Application 基类
 */
public abstract class BaseApplication extends Application {
    /**
     * Set in onCreate and read by getInstance and getUid.
     */
    private static BaseApplication instance;
    /**
     * 同步activity容器、在任何线程中操作都是安全的
     */
    private static final List<Activity> activities = Collections.synchronizedList(new LinkedList<>());
    private static final String TAG = BaseApplication.class.getSimpleName();

    /**
     * 退出应用
     */
    public static void exitApp() {
        // Any exception from finishing the activities is printed and swallowed, so callers get no
        // sign of failure.
        try {
            Log.e("appExit", "app exit");
            finishAllActivities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zero means not yet looked up. getUid fills it on first use. A lookup that finds no process
     * leaves it zero, so the next call looks again.
     */
    private int processUid;
    /**
     * 获取栈顶的activity
     */
    public static Activity getTopActivity() {
        // Entries are appended in onActivityCreated, so the last one is the most recently created
        // live activity, which is not necessarily the one in front. An empty list gives null.
        if (activities == null || activities.isEmpty())
            return null;
        return activities.get(activities.size() - 1);
    }

    /**
     * 查询指定类名的activity
     *
     * @param cl class
     */
    public static Activity findActivity(Class<?> cl) {
        // Matches the exact runtime class, so a subclass of cl is not found. Returns the earliest
        // created match, or null.
        if (activities != null)
            for (Activity activity : activities)
                if (activity.getClass().equals(cl))
                    return activity;
        return null;
    }
    /**
     * 关闭指定的activity
     */
    public static void finishActivity(Activity activity) {
        // The entry is removed at once rather than in onActivityDestroyed, so lookups made right
        // after no longer return this activity. A null activity or an empty list makes this do
        // nothing.
        if (activities != null && !activities.isEmpty() && activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 移除并结束指定类名的Activity
     *
     * @param cl class
     */
    public static void finishActivitiesOfClass(Class<?> cl) {
        if (activities != null && !activities.isEmpty()) {
            // Removing through the iterator keeps the walk valid while entries are dropped;
            // list.remove inside a for-each loop would throw ConcurrentModificationException. Only
            // exact class matches are finished.
            for (Iterator<Activity> iterator = activities.iterator(); iterator.hasNext(); ) {
                Activity activity = iterator.next();
                if (activity.getClass().equals(cl)) {
                    iterator.remove();
                    activity.finish();
                }
            }
        }
    }

    /**
     * 关闭所有的activity
     */
    public static void finishAllActivities() {
        if (activities == null) {
            return;
        }
        // Each activity is asked to finish before the list is emptied. When their destroy
        // callbacks arrive later, they find nothing to remove.
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 关闭顶部的Activity
     */
    public static void finishTopActivity() {
        if (activities != null && !activities.isEmpty()) {
            // Goes through finishActivity so the top entry is removed from the list as well as
            // finished.
            finishActivity(activities.get(activities.size() - 1));
        }
    }

    /**
     * 结束指定类名以外的activity
     *
     * @param cl class
     */
    public static void finishAllExcept(Class<?> cl) {
        if (activities != null && !activities.isEmpty()) {
            // Every instance of exactly cl is kept, including several if more than one was opened.
            // All others are removed and finished.
            for (Iterator<Activity> iterator = activities.iterator(); iterator.hasNext(); ) {
                Activity activity = iterator.next();
                if (!activity.getClass().equals(cl)) {
                    iterator.remove();
                    activity.finish();
                }
            }
        }
    }

    /**
     * Finds the running process whose name equals the package name and returns its uid, or 0 when
     * no such process is listed.
     */
    private int getProcessUid(Context context) {
      ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
      List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
      String appProcessName = context.getPackageName();
      for (ActivityManager.RunningAppProcessInfo process : processes) {
        if (process.processName.equals(appProcessName)) {
          return process.uid;
        }
      }
      return 0;
    }

    /**
     * 获取应用实例，实例为空时结束当前进程
     */
    public static BaseApplication getInstance() {
        // Before onCreate has stored the instance, this logs and kills the current process rather
        // than handing back null.
        if (instance == null) {
            LogUtil.logErrorWithTag(TAG, 3, "app is null, app will be restarted");
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return instance;
    }
    @SuppressLint("ObsoleteSdkInt")
    private void registerLifecycleCallbacks() {
        // Lifecycle callback registration exists from API level 14 on; below that, no activities
        // are tracked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    addActivity(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Activities already removed by the finish helpers are skipped here.
                    if (activities != null && !activities.isEmpty() && activities.contains(activity)) {
                        removeActivity(activity);
                    }
                }
            });
        }
    }
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes from secondary dex files load by the time
        // onCreate and initApp run.
        MultiDex.install(base); //方法数超过65535时MultiDex分包方法
    }

    /**
     * Of the init hooks, this class calls only initApp, from onCreate. The others run wherever a
     * subclass calls them.
     */
    public abstract void initDatabase();

    public abstract void initNetwork();

    public abstract void initThirdParty();

    public abstract void initLogger();

    public abstract void initApp();

    public int getUid() {
        // The uid is cached after the first non-zero lookup. The lookup uses the stored
        // application instance rather than this.
        if (processUid == 0) {
            processUid = getProcessUid(instance);
        }
        return processUid;
    }

    public Activity getCurrentActivity() {
        // Locking the list makes the size read and the get one step, so no other thread can shrink
        // the list between them.
        synchronized (activities) {
            int top = activities.size() - 1;
            if (top < 0) {
                return null;
            }
            return activities.get(top);
        }
    }

    public String getTopActivityName() {
        synchronized (activities) {
            int top = activities.size() - 1;
            if (top < 0) {
                return null;
            }
            // Gives the fully qualified class name of the most recently created tracked activity,
            // or null when none is tracked.
            return activities.get(top).getClass().getName();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored first so that code run by the callbacks or by initApp can call
        // getInstance without ending the process.
        instance = this;
        registerLifecycleCallbacks();
        initApp();
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Prints ex and then each cause in its chain into one string, and writes it to
     * crash-<time>.log in an ERROR folder under the external files directory. Returns the file
     * name, or null when external storage is not mounted or writing fails.
     */
    protected String saveCrashLog(Throwable ex) {
        String time;
        StringBuffer stringBuffer = new StringBuffer();
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = stringWriter.toString();
        stringBuffer.append(result);
        String crashLogName;
        FileOutputStream fos = null;
        try {
            // With the yyyy-MM-dd-HH:mm:ss pattern, two crashes in the same second get the same
            // file name, and the later write replaces the earlier one.
            time = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date());
            crashLogName = "crash-" + time + ".log";
            // 判断是否存在sd卡
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // getExternalFilesDir with an empty type gives the app's base external files
                // folder; mkdirs creates ERROR and any missing parents.
                String dirPath = this.getExternalFilesDir("") + File.separator + "ERROR" + File.separator;
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                fos = new FileOutputStream(dirPath + crashLogName);
                fos.write(stringBuffer.toString().getBytes());
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing file...", e);
            return null;
        } finally {
            // Closing in finally releases the stream on both the success and the failure path; a
            // close error is only logged.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e(TAG, "an error occured while fos.close...", e);
                }
            }
        }
        // The name is returned only after the log was written.
        return crashLogName;
    }
}
