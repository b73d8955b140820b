/*
 * Drives the parking flows from the mine tab with Robolectric against the test backend's store.
 * Querying a plate opens the pay screen for that plate's order. Paying from the purse, or picking
 * WeChat, changes the order, payment and member records in the store, and the parking list shows
 * paid orders with their parking time. Tests seed the store directly (a member's purseTrue,
 * parkingRecords, orders) before opening any screen. The assertions then read the same JsonObject
 * instances fetched earlier, so they rely on the backend updating stored records in place.
 */
package com.zallato.town.module.mine.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.module.mine.MineTestBase;
import com.zallato.town.module.mine.park.list.ParkListActivity;
import com.zallato.town.module.mine.park.pay.ParkPayActivity;
import com.zallato.town.module.mine.park.pay.success.ParkPayResultActivity;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.widget.CarInputView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class ParkJobsTest extends MineTestBase {

    /**
     * Casts the found view to TextView, so the id must name a TextView on the activity's current
     * layout.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reaches the mine tab through the base class, taps its parking entry, and then drains pending
     * replies so that the parking screen's own first requests are answered before a query is
     * typed.
     */
    static ParkActivity parking(MainActivity main) {
        clickIn(mineTab(main).getView(), R.id.fl_park);
        ParkActivity park = waitForStarted(ParkActivity.class);
        waitForReplies();
        return park;
    }

    /**
     * The plate input is a private field, read by reflection so the plate can be typed into its
     * EditText. Callers wait for whatever screen the query leads to.
     */
    static void query(ParkActivity park, String carNo) {
        CarInputView input = ReflectionHelpers.getField(park, "viewCarInput");
        input.getEditText().setText(carNo);
        clickIn(park.getWindow().getDecorView(), R.id.tv_query);
    }

    @Test
    public void aPlatesParkingOrderIsPaidFromTheBalanceAndListed() {
        MainActivity main = startSignedIn("13718000041");
        JsonObject member = backend.store().get("members", GlobalData.getInstance().getMemberId());
        // The purse is set before the parking screen opens, so the amount the pay screen reads
        // already includes the 10000.
        member.addProperty("purseTrue", 10000);
        ParkActivity park = parking(main);
        // This plate gets no parkingRecords entry in this test, so its order and park name come
        // from records the backend store already holds.
        query(park, "浙A12345");
        ParkPayActivity pay = waitForStarted(ParkPayActivity.class);
        waitForReplies();
        assertEquals("浙A12345", text(pay, R.id.tv_name));
        assertEquals("小镇1号停车场", text(pay, R.id.tv_park_place));
        // The order id is taken from the pay screen's private orderInfo field. order(...) then
        // returns the stored order that the later status and amount assertions read.
        String orderId = pay.getIntent() == null ? null : ((com.zallato.town.pub.http.impl.order.pojo.ParkingOrderPoJo)
                ReflectionHelpers.getField(pay, "orderInfo")).getOrderId();
        JsonObject order = order(orderId);
        int fee = order.get("amount").getAsInt();
        // A positive fee is what makes the purse check below prove a deduction, e.g. a fee of 750
        // must leave 9250.
        assertTrue(fee > 0);

        // Selects the balance as the way to pay before the operate button submits, and then only
        // the result screen is awaited before the store is checked.
        clickField(pay, "flBalance");
        clickField(pay, "tvOperate");
        waitForStarted(ParkPayResultActivity.class);
        // Status "3" is what a fully paid order reads here. The WeChat test below keeps status "1"
        // for an order still waiting.
        assertEquals("3", order.get("status").getAsString());
        assertEquals(10000 - fee, member.get("purseTrue").getAsInt());

        // The parking screen is still alive under the pay and result screens, so its list button
        // can be clicked directly.
        clickIn(park.getWindow().getDecorView(), R.id.tv_park_list);
        ParkListActivity list = waitForStarted(ParkListActivity.class);
        RecyclerView orders = list.findViewById(R.id.common_recycler_view);
        waitUntil("the parking order", () -> shows(orders, "浙A12345"));
        // The duration row must show 2 hours 30 minutes, the parking time the backend holds for
        // this plate.
        assertTrue(shows(orders, " 2小时30分"));
    }

    /** A car of the member's own, parked for the minutes at 5 yuan an hour. */
    static void parked(String carNo, int minutes) {
        // Amounts are in hundredths of a yuan, as feePerHour 500 is the 5 yuan of the doc comment;
        // how freeMinutes and maxFee cut the fee is decided by the backend.
        JsonObject record = new JsonObject();
        record.addProperty("carNo", carNo);
        record.addProperty("parkName", "小镇1号停车场");
        record.addProperty("shopId", "2400");
        record.addProperty("status", "0");
        record.addProperty("parkedMinutes", minutes);
        record.addProperty("feePerHour", 500);
        record.addProperty("freeMinutes", 15);
        record.addProperty("maxFee", 5000);
        // The record goes straight into the store, so a later plate query finds it without any app
        // call.
        backend.store().add("parkingRecords", record);
    }

    @Test
    public void weChatPickedOverACoveringBalanceLeavesTheBalanceOutOfThePayment() {
        MainActivity main = startSignedIn("13718000043");
        JsonObject member = backend.store().get("members", GlobalData.getInstance().getMemberId());
        // A purse of 10000 exceeds this record's maxFee of 5000, so the balance alone could always
        // pay the order.
        member.addProperty("purseTrue", 10000);
        parked("浙A20043", 90);
        ParkActivity park = parking(main);
        query(park, "浙A20043");
        ParkPayActivity pay = waitForStarted(ParkPayActivity.class);
        waitForReplies();
        String orderId = ((com.zallato.town.pub.http.impl.order.pojo.ParkingOrderPoJo)
                ReflectionHelpers.getField(pay, "orderInfo")).getOrderId();

        // Only WeChat is selected. No result screen is awaited, because the payment stays pending
        // and the check is made on the store.
        clickField(pay, "flWechat");
        clickField(pay, "tvOperate");
        waitForReplies();
        // WeChat alone was asked for: the backend waits on a WeChat payment and the purse is untouched.
        JsonObject payment = backend.store().first("payments", "orderId", orderId);
        // A missing payment maps to 0, so the case fails as an assertion rather than as a
        // NullPointerException.
        assertEquals(1, payment == null ? 0 : payment.get("payWay").getAsInt());
        assertEquals(10000, member.get("purseTrue").getAsInt());
        assertEquals("1", order(orderId).get("status").getAsString());
    }

    @Test
    public void aParkingTimeJustShortOfAnHourIsListedAsOneHour() {
        MainActivity main = startSignedIn("13718000044");
        // The order is written straight to the store with orderSource "4", the kind the parking
        // list shows, bypassing the query and pay flow.
        JsonObject order = new JsonObject();
        order.addProperty("memberId", GlobalData.getInstance().getMemberId());
        order.addProperty("orderSource", "4");
        order.addProperty("carNo", "浙A20044");
        order.addProperty("status", "3");
        order.addProperty("amount", 500);
        // 3599 is one second short of 3600. The list must round this to 1 hour 0 minutes, not show
        // 59 minutes.
        order.addProperty("parkingTime", 3599);
        backend.store().add("orders", order);
        ParkActivity park = parking(main);
        clickIn(park.getWindow().getDecorView(), R.id.tv_park_list);
        ParkListActivity list = waitForStarted(ParkListActivity.class);
        RecyclerView orders = list.findViewById(R.id.common_recycler_view);
        waitUntil("the parking order", () -> shows(orders, "浙A20044"));
        waitForReplies();
        assertTrue(shows(orders, " 1小时0分"));
    }

    @Test
    public void aPlateWithNoParkingOrderShowsTheBackendsMessage() {
        // No parkingRecords entry exists for this plate, so the query must fail on the backend's
        // side.
        MainActivity main = startSignedIn("13718000042");
        ParkActivity park = parking(main);
        query(park, "浙C00000");
        waitForReplies();
        // The toast is the backend's own message with the plate inserted. The parking screen must
        // stay open, so the user can type another plate.
        assertEquals("未查询到车辆 浙C00000 的在场记录", lastToast());
        assertFalse(park.isFinishing());
    }
}
