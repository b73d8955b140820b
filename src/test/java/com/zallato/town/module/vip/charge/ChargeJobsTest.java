/*
 * Tests balance top-up for members of the 66 level, driving the recharge screen through the pay
 * app and the backend store. memberOf66 makes the member such a member by a paid 7003 order and
 * waits until the app's user shows it; chargeByAlipay opens the recharge screen, agrees the terms
 * and starts payment. PayAnswers collects pay results from the EventBus; awaitBackend waits on the
 * OkHttp dispatcher instead of the looper. The unpaid test checks that nothing changes, and the
 * paid test marks the order paid itself and follows the result screen and the mine tab's recharge
 * entry.
 */
package com.zallato.town.module.vip.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.base.pay.PayResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.zallato.town.module.mine.history.pay.PayActivity;
import com.zallato.town.module.splash.vip.success.ChargePayResultActivity;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import okhttp3.Dispatcher;

public class ChargeJobsTest extends TownTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void guardedClick(Activity activity, int id) {
        // Zeroes BusinessUtil's static lastClickTime before clicking, so the pay click does not
        // depend on when an earlier click was recorded.
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        click(activity, id);
    }

    /** The pay app's answers as the app's bus carries them (on the pay app's thread). */
    public static class PayAnswers {
        /**
         * A copy-on-write list, because answers are added on the thread that posts them while the
         * test thread reads the list.
         */
        final List<PayResultEvent> answers = new CopyOnWriteArrayList<>();

        /**
         * POSTING delivers on the poster's thread, so an answer is recorded even while the main
         * looper is not being run.
         */
        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onAnswer(PayResultEvent answer) {
            answers.add(answer);
        }
    }

    /** Waits, without running the app's looper, until the backend has answered every request sent. */
    private static void awaitBackend() {
        Dispatcher calls = HttpManager.getInstance().getClient().dispatcher();
        // Polls every 25 ms while any call is running or queued, for at most 400 rounds, about ten
        // seconds; on timeout it returns without failing.
        for (int i = 0; i < 400 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; later sleeps then throw at once, so the remaining
                // rounds pass without waiting.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * A member of the 66 level (recharge is for them): signed in, the membership bought and paid,
     * and the VIP tab opened, which reloads the member.
     */
    private static MainActivity memberOf66(String phone) {
        MainActivity main = startSignedIn(phone);
        JsonObject order = new JsonObject();
        order.addProperty("memberId", GlobalData.getInstance().getMemberId());
        order.addProperty("orderSource", "1");
        order.addProperty("ticketId", "7003");
        order.addProperty("num", 1);
        order.addProperty("status", "1");
        // 6600 cents matches the membership price of 66 shown by the pay dialog.
        order.addProperty("realAmount", 6600);
        assertTrue(backend.markPaid(backend.store().add("orders", order).get("id").getAsString()));
        click(main, R.id.ll_vip);
        // Opening the VIP tab reloads the member, and recharge is only for members whose getIs66()
        // is 1.
        waitUntil("the member's level", () -> GlobalData.getInstance().getUser().getIs66() == 1);
        waitForReplies();
        return main;
    }

    /** The recharge screen by its start method, its terms agreed and Alipay picked; then pay. */
    private static ChargeActivity chargeByAlipay(MainActivity main) {
        // The screen is started through its start method with 1 as its argument.
        ChargeActivity.start(main, 1);
        ChargeActivity charge = waitForStarted(ChargeActivity.class);
        waitForReplies();
        assertEquals("余额充值说明", text(charge, R.id.tv_introduce_title));
        click(charge, R.id.ll_read);
        click(charge, R.id.fl_ali_pay);
        // Picks the pay method before paying; the guarded click keeps an earlier click's time from
        // affecting this one.
        guardedClick(charge, R.id.tv_pay);
        return charge;
    }

    @Test
    public void unpaidTopUpLeavesTheBalance() {
        MainActivity main = memberOf66("13716000014");
        JsonObject member = backend.store().get("members", GlobalData.getInstance().getMemberId());
        PayAnswers pay = new PayAnswers();
        EventBus.getDefault().register(pay);
        ChargeActivity charge = chargeByAlipay(main);
        waitUntil("the pay app's answer", () -> !pay.answers.isEmpty());
        EventBus.getDefault().unregister(pay);
        waitForReplies();
        assertFalse(pay.answers.get(0).isSuccess());
        // The stand-in cancelled: the screen stays, the order unpaid, the balance as it was.
        assertFalse(charge.isFinishing());
        // The top-up order is told apart from the membership order by its promotionId field.
        JsonObject order = backend.store().where("orders", o -> member.get("id").getAsString().equals(o.get("memberId").getAsString())
                && o.has("promotionId")).get(0);
        assertEquals("1", order.get("status").getAsString());
        // A member without purseTrue counts as a balance of 0, so both shapes pass.
        assertEquals(0, member.has("purseTrue") ? member.get("purseTrue").getAsInt() : 0);
    }

    @Test
    public void paidTopUpOpensTheResultAndMineTabRechargeOpensPay() {
        MainActivity main = memberOf66("13716000015");
        String memberId = GlobalData.getInstance().getMemberId();
        JsonObject member = backend.store().get("members", memberId);
        // "9000" is set as the pay app's next result before paying, so the payment answer reports
        // success.
        PayTask.setNextResult(Map.of("resultStatus", "9000"));
        ChargeActivity charge = chargeByAlipay(main);
        // Once the screen has asked for the top-up's payment, the pay service tells the backend that the pay app paid.
        waitUntil("the top-up order", () -> ReflectionHelpers.getField(charge, "orderId") != null);
        // Waits for the backend without running the looper, so markPaid follows the answered
        // requests rather than the screen's handling of them.
        awaitBackend();
        assertTrue(backend.markPaid(ReflectionHelpers.getField(charge, "orderId")));
        ChargePayResultActivity result = waitForStarted(ChargePayResultActivity.class);
        waitForReplies();
        // The result shows 110 with 10 of it given as a bonus, while the stored purseTrue is
        // expected to be 10000.
        assertEquals("￥110", text(result, R.id.tv_amount));
        assertEquals("(含赠送￥10)", text(result, R.id.tv_discount_amount));
        assertEquals(10000, member.get("purseTrue").getAsInt());

        // The mine tab's first recharge item opens the pay screen with that recharge.
        click(main, R.id.ll_mine);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_mine");
        View promotion = mine.getView().findViewById(R.id.fl_promotion_1);
        TextView item = mine.getView().findViewById(R.id.tv_origin_price_1);
        // The mine tab's first recharge item is clicked only after its label has loaded, and it is
        // expected to open PayActivity.
        waitUntil("the recharge items", () -> "充值100元送".equals(item.getText().toString()));
        promotion.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitForStarted(PayActivity.class);
    }
}
