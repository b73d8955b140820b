// Stand-in for the short-video SDK's thread helper (not served here): runs work on a background pool.
package com.aliyun.svideo.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "svideo-sub");
        thread.setDaemon(true);
        return thread;
    });

    public static void runOnSubThread(Runnable runnable) {
        POOL.execute(runnable);
    }
}
