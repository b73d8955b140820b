/*
 * Checks the launcher screen's privacy consent dialog. Agreeing stores a permanent flag, starts
 * the map and Mob SDKs with the application context, and moves on through the real splash screen
 * to login. Refusing finishes the screen and stores nothing. Once the flag is stored, the
 * application's onCreate also starts the SDKs.
 */
package com.zallato.town.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import com.baidu.mapapi.SDKInitializer;
import com.cynetix.baselib.util.PrefsUtil;
import com.mob.MobSDK;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PrivacyConsentTest extends TownTestBase {
    /**
     * The permanent preference key where the consent is kept; the tests read and write it
     * directly.
     */
    private static final String CONSENT = "sstown_showPrivateDialog";

    /** Starts the launcher screen and returns the consent dialog it shows. */
    private static Dialog startAndGetConsent() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The latest dialog is taken to be the consent dialog, and the presence of the agree
        // button confirms it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no consent dialog", dialog != null && dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tv_agree));
        return dialog;
    }

    @Test
    public void agreeingStoresTheConsentStartsTheSdksAndGoesOnToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        Dialog consent = startAndGetConsent();
        consent.findViewById(R.id.tv_agree).performClick();

        assertFalse(consent.isShowing());
        assertTrue(PrefsUtil.getPermanentBoolean(app, CONSENT));
        assertSame(app, SDKInitializer.getContext());
        assertSame(app, MobSDK.getContext());
        waitForStarted(RealSplashActivity.class);
        assertNotNull(waitForStarted(LoginActivity.class));
    }

    @Test
    public void onlyAStoredConsentStartsTheSdks() {
        Application app = RuntimeEnvironment.getApplication();
        // Makes sure nothing earlier started the SDKs, so the later identity checks prove that the
        // consent did it.
        assertNotSame("SDKs started before any consent", app, SDKInitializer.getContext());

        // Refusing closes the screen, stores nothing, and the next start asks again.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_refuse).performClick();
        assertTrue(first.isFinishing());
        assertFalse(consent.isShowing());
        assertFalse(PrefsUtil.getPermanentBoolean(app, CONSENT));
        assertNotSame(app, SDKInitializer.getContext());
        // A new dialog object on the second start shows that the refusal was not remembered.
        assertNotSame(consent, startAndGetConsent());

        // A start of the app with the consent stored starts the SDKs in onCreate.
        PrefsUtil.putPermanentBoolean(app, CONSENT, true);
        // Calls onCreate again on the running application, acting as a fresh process start with
        // the flag stored.
        app.onCreate();
        assertSame(app, SDKInitializer.getContext());
    }
}
