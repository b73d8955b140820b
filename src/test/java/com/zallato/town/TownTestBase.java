package com.zallato.town;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.cynetix.core.constant.Environment;
import com.cynetix.core.widget.ACheckBox;
import com.google.gson.Gson;
import com.zallato.town.pub.http.impl.login.pojo.UserPoJo;
import com.zallato.town.login.LoginActivity;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.splash.RealSplashActivity;
import com.zallato.town.splash.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import backend.AppLauncher;
import butterknife.internal.DebouncingOnClickListener;
import backend.BackendServer;

/**
 * The app under Robolectric against the backend stand-in: one backend for the whole run, the app's
 * debug environment pointed at it, and a member session that starts empty for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TownTestBase {
    protected static BackendServer backend;

    @Before
    public void pointAppAtBackend() {
        if (backend == null) {
            backend = AppLauncher.startAndPointAt();
        }
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        Environment.getInstance().saveEnvironment(Environment.ENV_DEBUG);
        GlobalData.getInstance().clearUser();
        GlobalData.getInstance().clearToken();
        GlobalData.getInstance().clearMemberId();
        // Click guards are static: a test that ends before the guard's post runs leaves it shut.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        // The bus is static too: screens of earlier tests, never destroyed, would still get its events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Requests still open would answer into the next test (a signed-out member's 10001 would sign it out). */
    @After
    public void cancelOpenRequests() {
        OkHttpClient client = HttpManager.getInstance().getClient();
        if (client == null) {
            return;
        }
        // Their callbacks run here, while the app is still this test's.
        Dispatcher calls = client.dispatcher();
        // A call cancelled while it connected can leave its closed connection in the pool, unused; a later
        // call would take it and retry on it without end. The calls their callbacks send meanwhile are
        // cancelled too, and such connections are dropped, while the wait lasts and after it.
        for (int round = 0; round < 3 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; round++) {
            waitUntil("the cancelled requests", () -> {
                calls.cancelAll();
                client.connectionPool().evictAll();
                return calls.runningCallsCount() == 0;
            });
            shadowOf(Looper.getMainLooper()).idle();
        }
        calls.cancelAll();
        client.connectionPool().evictAll();
    }

    /** Signs the member in as login leaves it: a token from the backend, the member id and the member. */
    protected static void signIn(String memberId) {
        GlobalData.getInstance().setToken(backend.issueToken(memberId));
        GlobalData.getInstance().setMemberId(memberId);
        GlobalData.getInstance().setUser(new Gson().fromJson(backend.store().get("members", memberId), UserPoJo.class));
    }

    /**
     * The app's start as a new user goes through it: the launcher screen's privacy consent, the login
     * by an SMS code (which registers the phone with the backend), and the main screen it opens.
     */
    protected static MainActivity startSignedIn(String phone) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_agree) != null) {
                dialog.findViewById(R.id.tv_agree).performClick();
            }
        }
        waitForStarted(RealSplashActivity.class);
        LoginActivity login = waitForStarted(LoginActivity.class);
        ((ACheckBox) login.findViewById(R.id.acbCheckRule)).setChecked(true);
        type(login, R.id.et_code, sendSmsCode(login, phone));
        click(login, R.id.tv_login);
        return waitForStarted(MainActivity.class);
    }

    /** Runs the main looper, with its clock, until the condition holds (replies come back on it). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The looper's clock is the app's; real time is counted in steps, for replies from the backend.
        for (int step = 0; step < 600 && !condition.getAsBoolean(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // The app may interrupt the main thread; the wait goes on.
            }
        }
        assertTrue("timed out waiting for " + what + " (last toast: " + lastToast() + ")", condition.getAsBoolean());
    }

    /** Waits until every request the app has sent is answered and its callback has run. */
    protected static void waitForReplies() {
        Dispatcher calls = HttpManager.getInstance().getClient().dispatcher();
        waitUntil("the replies", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start an activity of the class, and starts it. */
    protected static <T extends Activity> T waitForStarted(Class<T> cls) {
        Intent[] found = new Intent[1];
        waitUntil(cls.getSimpleName() + " to start", () -> {
            if (found[0] != null) {
                return true;
            }
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    /** Whether a shown TextView under the view holds exactly the text. */
    protected static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view to click", view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the phone, taps the screen's send-code button, waits until the screen says it is sent; the code. */
    protected static String sendSmsCode(Activity activity, String phone) {
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.tv_code);
        waitUntil("the SMS code to be sent", () -> "验证码已发送".equals(lastToast()) && backend.smsCode(phone) != null);
        return backend.smsCode(phone);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
