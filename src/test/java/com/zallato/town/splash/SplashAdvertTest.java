/*
 * Checks the splash advert. A signed-in start fetches the backend's splash advert and caches it in
 * permanent prefs, and the next start shows the banner screen before main. A signed-out start
 * keeps a cached advert but does not show it and goes to login. A backend advert without any image
 * clears the cache, so later starts skip the banner.
 */
package com.zallato.town.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.cynetix.baselib.util.PrefsUtil;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.login.LoginActivity;
import com.zallato.town.pub.http.impl.common.pojo.FilePoJo;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.pub.http.impl.member66.pojo.AdvertPoJo;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

public class SplashAdvertTest extends TownTestBase {
    private static final String ADVERT = "SP_SPLASH_ADVERT";

    private Application app;

    @Before
    public void consentGiven() {
        app = RuntimeEnvironment.getApplication();
        // Stores the consent so the splash screen skips its dialog and goes on to the real splash
        // screen.
        PrefsUtil.putPermanentBoolean(app, "sstown_showPrivateDialog", true);
    }

    private AdvertPoJo cachedAdvert() {
        // Null until a signed-in start has cached an advert, and null again after the cache is
        // cleared.
        return PrefsUtil.getPermanentObject(app, ADVERT, AdvertPoJo.class);
    }

    @Test
    public void signedInStartCachesTheAdvertAndTheNextStartShowsItBeforeMain() {
        signIn("1001");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStarted(RealSplashActivity.class);
        assertNotNull(waitForStarted(MainActivity.class));
        // The advert may be cached from a reply that arrives after main has started, hence the
        // poll.
        waitUntil("the advert cached", () -> cachedAdvert() != null);
        assertEquals("冬季灯会开幕", cachedAdvert().getAdvertTitle());

        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStarted(RealSplashActivity.class);
        BannerActivity banner = waitForStarted(BannerActivity.class);
        // The banner's skip countdown starts at three seconds.
        assertEquals("3s后跳过", ((TextView) banner.findViewById(R.id.tv_skip)).getText().toString());
        assertNotNull(waitForStarted(MainActivity.class));
    }

    /** The screen that the RealSplashActivity of the next start goes to. */
    private static String afterRealSplash() {
        RealSplashActivity real = waitForStarted(RealSplashActivity.class);
        // If nothing was queued, this fails with a null pointer rather than an assertion message.
        return shadowOf(real).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theAdvertIsShownOnlyToASignedInMemberAndOnlyWithAnImage() {
        // A cached advert is dropped for a start that nobody is signed in on.
        FilePoJo image = new FilePoJo();
        image.setUrl("https://img.town-test.example/advert/old.jpg");
        AdvertPoJo old = new AdvertPoJo();
        old.setAdvertTitle("old");
        old.setFiles(new ArrayList<>(Collections.singletonList(image)));
        PrefsUtil.putPermanentObject(app, ADVERT, old);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), afterRealSplash());
        // The signed-out start leaves the cached advert as it was.
        assertEquals("old", cachedAdvert().getAdvertTitle());
        // The signed-out start's member request is answered 10001, which would end the session below.
        waitForReplies();

        // Signed in, the cached advert is shown; the backend's splash advert without an image clears
        // the cache, and the next start goes straight to main.
        JsonObject advert = backend.store().get("adverts", "11101");
        // The advert record is edited in the shared backend store, and finally puts the original
        // files back so later tests still get an advert with an image.
        JsonElement files = advert.remove("files");
        try {
            advert.add("files", new JsonArray());
            signIn("1002");
            Robolectric.buildActivity(SplashActivity.class).setup();
            // This start still shows the advert cached before the edit; the new reply with no
            // image only clears the cache.
            assertEquals(BannerActivity.class.getName(), afterRealSplash());
            // Polled because the cache is cleared when the backend's reply comes in, not during
            // setup.
            waitUntil("the advert cache cleared", () -> cachedAdvert() == null);
            Robolectric.buildActivity(SplashActivity.class).setup();
            assertEquals(MainActivity.class.getName(), afterRealSplash());
        } finally {
            advert.add("files", files);
        }
    }
}
