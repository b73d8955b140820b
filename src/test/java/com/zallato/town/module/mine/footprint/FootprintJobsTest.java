/*
 * Tests the footprint and history screens and the paying of a visit's arrear. historyOf is shared
 * by all three tests: it opens the footprint list, expects the single seeded visit, taps it, and
 * checks that the history screen received that visit's track id. Ticket orders are tied to the
 * visit through prakRecordId. The tests check the history's date, price and order rows, the
 * display of a play start time, and a payment flow in which an Alipay attempt is cancelled and a
 * balance payment then settles the arrear.
 */
package com.zallato.town.module.mine.footprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.module.mine.MineTestBase;
import com.zallato.town.module.mine.evaluate.EvaluateShopActivity;
import com.zallato.town.module.mine.footprint.order.ArrarOrderListActivity;
import com.zallato.town.module.mine.history.HistoryActivity;
import com.zallato.town.module.mine.history.pay.PayActivity;
import com.zallato.town.module.mine.history.pay.success.PayResultActivity;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;

public class FootprintJobsTest extends MineTestBase {

    /**
     * Reads a TextView by id from the activity's own views; the id must exist there and be a
     * TextView.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The history screen of the visit, opened from the footprint list. */
    static HistoryActivity historyOf(MainActivity main, JsonObject track) {
        // Opened with 0, the list must show exactly one visit, so each caller creates a single
        // visit.
        FootprintActivity.start(main, 0);
        FootprintActivity footprint = waitForStarted(FootprintActivity.class);
        RecyclerView tracks = footprint.findViewById(R.id.common_recycler_view);
        waitUntil("the visit", () -> tracks.getChildCount() == 1);
        tracks.getChildAt(0).performClick();
        HistoryActivity history = waitForStarted(HistoryActivity.class);
        assertEquals(track.get("id").getAsString(), history.getIntent().getStringExtra("trackId"));
        return history;
    }

    @Test
    public void footprintOpensTheVisitsHistoryWithItsOrdersAndEvaluation() {
        MainActivity main = startSignedIn("13718000021");
        JsonObject track = visit();
        String ride = ticketOrder("7005");
        backend.markPaid(ride);
        order(ride).addProperty("status", "3");
        // prakRecordId ties the order to the visit's track, and that link is what makes the order
        // show on this visit's history.
        order(ride).addProperty("prakRecordId", track.get("id").getAsString());

        HistoryActivity history = historyOf(main, track);
        RecyclerView orders = history.findViewById(R.id.common_recycler_view);
        waitUntil("the visit's order", () -> orders.getChildCount() == 1);
        assertEquals("12.01日", text(history, R.id.tv_date));
        assertEquals("出镇", text(history, R.id.tv_out));
        // The visit's price is read from the activity's tvPrice field by reflection.
        assertEquals("15", ((TextView) ReflectionHelpers.getField(history, "tvPrice")).getText().toString());
        assertTrue(shows(orders, "星空过山车单次票"));
        // Each order row carries its own evaluate link, which opens the evaluation screen for that
        // order.
        orders.getChildAt(0).findViewById(R.id.tv_evaluate).performClick();
        assertEquals(ride, waitForStarted(EvaluateShopActivity.class).getIntent().getStringExtra("orderId"));
        clickIn(history.getWindow().getDecorView(), R.id.fl_pay);
        assertEquals(track.get("arrearId").getAsString(),
                waitForStarted(ArrarOrderListActivity.class).getIntent().getStringExtra("arrearId"));
    }

    @Test
    public void aTicketOrderOfTheVisitShowsWhenItsPlayBegan() throws Exception {
        MainActivity main = startSignedIn("13718000029");
        JsonObject track = visit();
        String ride = ticketOrder("7005");
        backend.markPaid(ride);
        order(ride).addProperty("prakRecordId", track.get("id").getAsString());
        // The gates recorded the play's start, in epoch milliseconds, and no end yet.
        long began = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-01 10:20").getTime();
        // The millis are stored as a string and no end time is set, so only the start appears.
        order(ride).addProperty("playBeginMillis", String.valueOf(began));

        HistoryActivity history = historyOf(main, track);
        RecyclerView orders = history.findViewById(R.id.common_recycler_view);
        waitUntil("the visit's order", () -> orders.getChildCount() == 1);
        TextView times = orders.getChildAt(0).findViewById(R.id.tv_content_2);
        assertEquals(View.VISIBLE, times.getVisibility());
        assertEquals("开始10:20", times.getText().toString());
    }

    @Test
    public void arrearsPaidByAlipayCancelStayOwedAndArePaidFromTheBalance() {
        MainActivity main = startSignedIn("13718000022");
        JsonObject track = visit();
        String arrearId = track.get("arrearId").getAsString();
        JsonObject arrear = backend.store().get("arrears", arrearId);

        HistoryActivity history = historyOf(main, track);
        waitUntil("the visit's details", () -> "12.01日".equals(text(history, R.id.tv_date)));
        clickIn(history.getWindow().getDecorView(), R.id.fl_pay);
        ArrarOrderListActivity arrears = waitForStarted(ArrarOrderListActivity.class);
        waitUntil("the arrear", () -> "立即支付15元".equals(text(arrears, R.id.tv_pay)));
        clickIn(arrears.getWindow().getDecorView(), R.id.tv_pay);
        PayActivity pay = waitForStarted(PayActivity.class);
        // The pay screen fetches the arrear itself, so the test waits for the arrearInfo field
        // before tapping anything.
        waitUntil("the arrear", () -> ReflectionHelpers.getField(pay, "arrearInfo") != null);
        waitForReplies();
        // These views are reached by their field names rather than by id.
        clickField(pay, "flAliPay");
        clickField(pay, "tvOperate");
        waitForReplies();
        // Alipay answers cancelled: the arrear stays owed and the screen stays for another try.
        assertFalse(pay.isFinishing());
        assertEquals("0", arrear.get("status").getAsString());
        // The cancelled attempt still leaves one payment record for the arrear, in status 0 like
        // the arrear itself.
        assertEquals("0", backend.store().match("payments", "orderId", arrearId).get(0).get("status").getAsString());

        // A top-up gave the member 20.00: the arrear is paid from the balance.
        backend.store().get("members", GlobalData.getInstance().getMemberId()).addProperty("purseTrue", 2000);
        // A fresh pay screen is started by arrear id, while the first one stays open from the
        // cancelled try.
        PayActivity.startArrearPaymentById(main, arrearId);
        PayActivity again = waitForStarted(PayActivity.class);
        waitUntil("the arrear with the balance", () -> ReflectionHelpers.getField(again, "arrearInfo") != null);
        waitForReplies();
        clickField(again, "flBalance");
        clickField(again, "tvOperate");
        PayResultActivity result = waitForStarted(PayResultActivity.class);
        assertEquals("1", arrear.get("status").getAsString());
        assertEquals(500, backend.store().get("members", GlobalData.getInstance().getMemberId()).get("purseTrue").getAsInt());
        // The result screen fills its order number after it starts, and the paid arrear's number
        // contains AR.
        waitUntil("the paid arrear", () -> text(result, R.id.tv_order_no).contains("AR"));
        assertEquals("余额", text(result, R.id.tv_pay_type));
        clickIn(result.getWindow().getDecorView(), R.id.tv_back);
        waitForStarted(MainActivity.class);

    }
}
