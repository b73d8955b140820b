/*
 * Signs a member in, funds the purse, pays a ticket order from it, and then checks two screens.
 * The balance detail list, reached from the mine tab, must show the payment record. The
 * hung-balance detail, started directly with a visit's arrear id, must show that arrear's line.
 * Both screens are read through their common recycler view and polled with waitUntil, because the
 * lists fill from backend replies.
 */
package com.zallato.town.module.mine.balance;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.module.mine.MineTestBase;
import com.zallato.town.module.mine.balance.hunging.HungingBalanceDetailActivity;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;

public class BalanceJobsTest extends MineTestBase {

    @Test
    public void balanceDetailListsThePursesRecordsAndHungBalanceTheArrearsLines() {
        MainActivity main = startSignedIn("13718000031");
        // A top-up gave the member 200.00; an order is paid from it.
        backend.store().get("members", GlobalData.getInstance().getMemberId()).addProperty("purseTrue", 20000);
        String paid = ticketOrder();
        post("/ops/order/terminal/orderPay", "orderId", paid, "pays", "4");
        String code = order(paid).get("orderCode").getAsString();

        clickIn(mineTab(main).getView(), R.id.ll_balance);
        BalanceDetailActivity balance = waitForStarted(BalanceDetailActivity.class);
        RecyclerView records = balance.findViewById(R.id.common_recycler_view);
        waitUntil("the purse's record", () -> shows(records, "消费-支付订单 " + code));
        assertTrue(shows(records, "-120"));

        JsonObject track = visit();
        HungingBalanceDetailActivity.start(main, track.get("arrearId").getAsString());
        HungingBalanceDetailActivity hung = waitForStarted(HungingBalanceDetailActivity.class);
        RecyclerView lines = hung.findViewById(R.id.common_recycler_view);
        waitUntil("the arrear's line", () -> shows(lines, "欠款-溪畔面馆"));
        assertTrue(shows(lines, "15.00"));
    }
}
