/*
 * Checks that saving an environment switches the server base URLs, keeps the choice in permanent
 * preferences and sets its index. Also checks that an unknown name is refused and leaves the
 * current choice as it was.
 */
package com.cynetix.core.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.cynetix.baselib.util.PrefsUtil;
import com.cynetix.core.CoreTestApplication;
import com.cynetix.core.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApplication.class)
public class EnvironmentTest {

    @Test
    public void savedEnvironmentChoosesTheServersAndIsKept() {
        // Environment is one shared instance, so each test saves an environment of its own first
        // instead of relying on what another test left.
        Environment env = Environment.getInstance();
        env.saveEnvironment(Environment.ENV_DEBUG);
        assertEquals("http://service-test.example/app", env.getApiBaseUrl());
        assertEquals("http://auth-test.example", env.getUicBaseUrl());
        assertEquals(Environment.ENV_DEBUG,
                PrefsUtil.getPermanentString(BaseApplication.getInstance(), Environment.ENV_PREF_KEY));

        env.saveEnvironment(Environment.ENV_RELEASE);
        assertEquals("https://service.example/app", env.getApiBaseUrl());
        assertEquals(2, env.getEnvironmentIndex());
    }

    @Test
    public void unknownEnvironmentIsRefused() {
        Environment env = Environment.getInstance();
        env.saveEnvironment(Environment.ENV_BETA);
        // The refused name must leave in place the environment saved just before it.
        assertThrows(RuntimeException.class, () -> env.saveEnvironment("staging"));
        assertEquals(Environment.ENV_BETA, env.getEnvironment());
    }
}
