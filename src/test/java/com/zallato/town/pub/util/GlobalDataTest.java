package com.zallato.town.pub.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cynetix.baselib.util.PrefsUtil;
import com.zallato.town.TownTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class GlobalDataTest extends TownTestBase {

    /** A new GlobalData, as after a restart of the app: it reads the session from the stored prefs. */
    private static GlobalData restarted() {
        ReflectionHelpers.setStaticField(GlobalData.class, "instance", null);
        return GlobalData.getInstance();
    }

    @Test
    public void sessionSurvivesARestartAndClearingTheCacheUntilItIsCleared() {
        signIn("1001");
        String token = GlobalData.getInstance().getToken();
        // Clearing the cache wipes the default prefs, not the session.
        PrefsUtil.getDefaultPrefs(RuntimeEnvironment.getApplication()).edit().clear().commit();

        GlobalData data = restarted();
        assertEquals(token, data.getToken());
        assertEquals("1001", data.getMemberId());
        assertEquals("13800000001", data.getUser().getMobile());

        data.clearUser();
        data.clearToken();
        data.clearMemberId();
        data = restarted();
        assertNull(data.getUser());
        assertNull(data.getToken());
        assertNull(data.getMemberId());
    }
}
