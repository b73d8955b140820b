package com.zallato.town.module.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The mine tab's jobs: the member's orders made through the backend as a purchase makes them, and view lookups. */
public abstract class MineTestBase extends TownTestBase {

    /** The rapid-click guard and ButterKnife's debouncer keep their state across tests, on a clock that starts again. */
    @Before
    public void resetClickGuards() {
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Posts a form to the backend as the member's app would; the reply's data. */
    protected static JsonElement post(String path, String... keyValues) {
        JsonObject reply = reply(path, keyValues);
        assertTrue(path + ": " + reply, reply.get("success").getAsBoolean());
        return reply.get("data");
    }

    /** Posts a form to the backend as the member's app would; the whole reply. */
    protected static JsonObject reply(String path, String... keyValues) {
        try {
            URL url = new URL("http://127.0.0.1:" + backend.port() + "/app" + path);
            HttpURLConnection http = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.setRequestProperty("SNT_TOKEN", backend.issueToken(GlobalData.getInstance().getMemberId()));
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], StandardCharsets.UTF_8));
            }
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                in.transferTo(body);
            }
            return JsonParser.parseString(body.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** An unpaid order of the signed-in member for the seed's one-day ticket; its id. */
    protected static String ticketOrder() {
        return ticketOrder("7001");
    }

    /** An unpaid order of the signed-in member for one of the seed's tickets; its id. */
    protected static String ticketOrder(String ticketId) {
        return post("/ops/order/terminal/saveTickerOrder", "ticketId", ticketId, "count", "1")
                .getAsJsonObject().get("orderId").getAsString();
    }

    /** A ticket order paid through a channel, as the pay service's notice marks it. */
    protected static String paidTicketOrder() {
        String id = ticketOrder();
        assertTrue(backend.markPaid(id));
        return id;
    }

    protected static JsonObject order(String id) {
        return backend.store().get("orders", id);
    }

    /** Opens the mine tab of the main screen; its fragment. */
    protected static Fragment mineTab(MainActivity main) {
        click(main, R.id.ll_mine);
        return main.getSupportFragmentManager().findFragmentByTag("main_mine");
    }

    /**
     * Clicks a view through the rapid-click guard and ButterKnife's debouncer, whose re-enabling
     * post may have been dropped with an earlier test's looper.
     */
    protected static void clickIn(View root, int id) {
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        View view = root.findViewById(id);
        assertTrue("no view to click", view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the screen's own bound view (by its field): a pay screen's coupon pages, loaded into
     * it later, hold views of the same ids.
     */
    protected static void clickField(android.app.Activity screen, String field) {
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        ((View) ReflectionHelpers.getField(screen, field)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown TextView under the view holding exactly the text, or null. */
    protected static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** Clicks the button of the shown dialog that reads the text. */
    protected static void clickDialogButton(String text) {
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            TextView button = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
            if (button != null) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no shown dialog with " + text);
    }

    /** A visit of the member as the gates record it: in and out, 15.00 owed to a shop, and the visit's orders. */
    protected static JsonObject visit() {
        String memberId = GlobalData.getInstance().getMemberId();
        JsonObject track = backend.store().add("tracks", jsonOf("memberId", memberId, "checkinType", "1",
                "checkinTime", "2026-12-01 09:05:00", "checkoutTime", "2026-12-01 17:40:00", "parkId", "1",
                "amount", 4500, "payAmount", 3000, "shouldPayAmount", 1500, "status", "2", "itemType", 1));
        JsonObject arrear = backend.store().add("arrears", jsonOf("memberId", memberId, "prakRecordId", track.get("id").getAsString(),
                "arrearCode", "AR" + memberId, "arrearAmount", 1500, "status", "0", "shopId", "2001", "shopName", "溪畔面馆"));
        JsonArray lines = new JsonArray();
        lines.add(jsonOf("time", "2026-12-01 12:00:00", "amount", 1500, "shopName", "溪畔面馆"));
        arrear.add("lines", lines);
        track.addProperty("arrearId", arrear.get("id").getAsString());
        return track;
    }

    protected static JsonObject jsonOf(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) {
                o.addProperty((String) kv[i], (Number) kv[i + 1]);
            } else {
                o.addProperty((String) kv[i], (String) kv[i + 1]);
            }
        }
        return o;
    }
}
