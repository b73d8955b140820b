package com.zallato.town.splash;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.zallato.town.TownTestBase;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.junit.Before;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The launcher icon that the start switches to by the day's date. */
public class AppIconTest extends TownTestBase {
    /**
     * The rapid-click guard keeps its time across tests, on a clock that starts again: reset before and after;
     * and the posts left on the main looper (ButterKnife's click debounce is let go by one) are run.
     */
    @Before
    @After
    public void resetTheClickGuard() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(com.zallato.town.pub.util.BusinessUtil.class, "lastClickTime", 0L);
    }

    private static final String[] ALIASES = {".logo2", ".logo3", ".logo4", ".splash.SplashActivity"};

    @Test
    public void theStartEnablesTheAliasOfTheDayAndDisablesTheOthers() {
        startSignedIn("13719000060");
        String day = new SimpleDateFormat("MM-dd", Locale.US).format(new Date());
        // The seasons begin after 03-17, 04-22, 05-27 and 06-12; up to 03-17 nothing is switched.
        int season = day.compareTo("06-12") > 0 ? 3 : day.compareTo("05-27") > 0 ? 2 : day.compareTo("04-22") > 0 ? 1
                : day.compareTo("03-17") > 0 ? 0 : -1;
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (int i = 0; i < ALIASES.length; i++) {
            int expected = season < 0 ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    : i == season ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            assertEquals(ALIASES[i], expected,
                    pm.getComponentEnabledSetting(new ComponentName("com.zallato.town", "com.zallato.town" + ALIASES[i])));
        }
    }
}
