// Stand-in for the short-video SDK's HTTP setup (not served here): nothing to set up; it remembers it was asked.
package com.aliyun.common.httpfinal;

public class QupaiHttpFinal {
    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();

    private boolean initialized;

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public void initOkHttpFinal() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
