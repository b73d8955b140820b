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

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static ParkActivity parking(MainActivity main) {
        clickIn(mineTab(main).getView(), R.id.fl_park);
        ParkActivity park = waitForStarted(ParkActivity.class);
        waitForReplies();
        return park;
    }

    static void query(ParkActivity park, String carNo) {
        CarInputView input = ReflectionHelpers.getField(park, "viewCarInput");
        input.getEditText().setText(carNo);
        clickIn(park.getWindow().getDecorView(), R.id.tv_query);
    }

    @Test
    public void aPlatesParkingOrderIsPaidFromTheBalanceAndListed() {
        MainActivity main = startSignedIn("13718000041");
        JsonObject member = backend.store().get("members", GlobalData.getInstance().getMemberId());
        member.addProperty("purseTrue", 10000);
        ParkActivity park = parking(main);
        query(park, "浙A12345");
        ParkPayActivity pay = waitForStarted(ParkPayActivity.class);
        waitForReplies();
        assertEquals("浙A12345", text(pay, R.id.tv_name));
        assertEquals("小镇1号停车场", text(pay, R.id.tv_park_place));
        String orderId = pay.getIntent() == null ? null : ((com.zallato.town.pub.http.impl.order.pojo.ParkingOrderPoJo)
                ReflectionHelpers.getField(pay, "orderInfo")).getOrderId();
        JsonObject order = order(orderId);
        int fee = order.get("amount").getAsInt();
        assertTrue(fee > 0);

        clickField(pay, "flBalance");
        clickField(pay, "tvOperate");
        waitForStarted(ParkPayResultActivity.class);
        assertEquals("3", order.get("status").getAsString());
        assertEquals(10000 - fee, member.get("purseTrue").getAsInt());

        clickIn(park.getWindow().getDecorView(), R.id.tv_park_list);
        ParkListActivity list = waitForStarted(ParkListActivity.class);
        RecyclerView orders = list.findViewById(R.id.common_recycler_view);
        waitUntil("the parking order", () -> shows(orders, "浙A12345"));
        assertTrue(shows(orders, " 2小时30分"));
    }

    @Test
    public void aPlateWithNoParkingOrderShowsTheBackendsMessage() {
        MainActivity main = startSignedIn("13718000042");
        ParkActivity park = parking(main);
        query(park, "浙C00000");
        waitForReplies();
        assertEquals("未查询到车辆 浙C00000 的在场记录", lastToast());
        assertFalse(park.isFinishing());
    }
}
