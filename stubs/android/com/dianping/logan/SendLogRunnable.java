// Stand-in for Logan's sending task (not served here): Logan hands it one day's log file (sendLog) on Logan's sending thread and waits until it says it is done (finish) before the next day's file.
package com.dianping.logan;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class SendLogRunnable implements Runnable {
    private File file;
    private CountDownLatch finished = new CountDownLatch(0);

    /** Sends the file where the subclass says. */
    public abstract void sendLog(File file);

    /** Says the current file is done. */
    public void finish() {
        finished.countDown();
    }

    void prepare(File file) {
        this.file = file;
        this.finished = new CountDownLatch(1);
    }

    boolean awaitFinish(long timeoutMillis) {
        try {
            return finished.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    @Override
    public void run() {
        if (file != null) {
            sendLog(file);
        }
    }
}
