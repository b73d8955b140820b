/*
 * Supplies an Executor that posts each Runnable to the Android main thread through a Handler bound
 * to the main Looper. getInstance lazily creates one shared copy; the public constructor still
 * builds separate ones.
 */
package com.zallato.town.pub.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class AppExecutors {

    private final Executor executor;

    /**
     * Volatile makes the double-checked locking in getInstance work, so other threads never see a
     * half-built instance.
     */
    private static volatile AppExecutors instance;

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    private AppExecutors(Executor executor) {
        this.executor = executor;
    }

    public AppExecutors() {
        this(new MainThreadExecutor());
    }

    public Executor getExecutor() {
        return executor;
    }

    private static class MainThreadExecutor implements Executor {
        /**
         * The handler is bound to the main looper at construction, so execute may be called from
         * any thread; each runnable is queued and runs later on the main thread, never inline.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        @Override
        public void execute(@NonNull Runnable runnable) {
            handler.post(runnable);
        }
    }
}
