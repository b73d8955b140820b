package com.cynetix.core;

import com.cynetix.core.base.BaseApplication;

/**
 * The core layer's application for tests that run before the app's own application is built:
 * it counts the global session resets that IBaseRequest asks for.
 */
public class CoreTestApplication extends BaseApplication {
    public int sessionResets;

    @Override
    public void initDatabase() {
    }

    @Override
    public void initNetwork() {
    }

    @Override
    public void initThirdParty() {
        sessionResets++;
    }

    @Override
    public void initLogger() {
    }

    @Override
    public void initApp() {
    }
}
