package com.zallato.town.pub.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zallato.town.TownTestBase;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.junit.Before;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The push command that asks for a day's log: the app sends that day's log file to the log server. */
public class LogUploadTest extends TownTestBase {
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


    private static void logCommand(String extras) {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("cn.jpush.android.MESSAGE", "upload log");
        intent.putExtra("cn.jpush.android.EXTRA", extras);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLogCommandUploadsTheDaysLogAndADayWithoutOneUploadsNothing() throws Exception {
        startSignedIn("13719000010");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        int before = backend.store().all("logs").size();

        logCommand("{\"cmd\":110,\"date\":\"2020-01-01\"}");
        logCommand("{\"cmd\":110}");
        waitUntil("the day's log on the log server", () -> backend.store().first("logs", "logDate", today) != null);
        assertEquals(before + 1, backend.store().all("logs").size());

        JsonObject log = backend.store().first("logs", "logDate", today);
        try (Response file = new OkHttpClient().newCall(new Request.Builder()
                .url(log.get("logUrl").getAsString().replace("service-test.example", "127.0.0.1:" + backend.port())).build()).execute()) {
            String body = file.body().string();
            assertTrue(body, body.contains("PUSH_RECEIVE"));
        }
    }
}
