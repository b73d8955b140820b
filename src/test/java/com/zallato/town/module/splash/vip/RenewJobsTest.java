/*
 * Follows the membership renewal from the home tab: the renew screen lists membership tickets, and
 * paying saves an order and opens the pay screen. Alipay answers reach the app through EventBus,
 * and PayAnswers records them. A paid order, once the backend marks it paid, adds a level record
 * and opens the result screen. An unpaid one leaves the order due and adds no level. Other tests
 * reach the agreement with term-less tickets, and page the renew records from the mine tab with
 * eleven purchases. The click time in BusinessUtil is cleared before taps that follow closely on
 * others.
 */
package com.zallato.town.module.splash.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Map;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.splash.vip.pay.RenewPayActivity;
import com.zallato.town.module.splash.vip.renew.RenewActivity;
import com.zallato.town.module.splash.vip.renew.record.RenewRecordActivity;
import com.zallato.town.module.base.pay.PayResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.zallato.town.module.mine.ticket.exchange.ExchangeCodeActivity;
import com.zallato.town.module.splash.vip.rule.RuleActivity;
import com.zallato.town.module.splash.vip.success.ChargePayResultActivity;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class RenewJobsTest extends TownTestBase {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The renew screen from the home tab's renew entry, once its membership tickets show. */
    static RenewActivity openRenew(MainActivity main) {
        // The home fragment is found by tag, and its invite view is the renew entry.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_home");
        home.getView().findViewById(R.id.tv_invite).performClick();
        // Idles the main looper so the work that the click posts runs, and the renew screen
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        RenewActivity renew = waitForStarted(RenewActivity.class);
        RecyclerView tickets = renew.findViewById(R.id.common_recycler_view);
        // Returns only once the ticket list has laid out rows, so callers can act on a chosen
        // ticket.
        waitUntil("the membership tickets", () -> tickets.getChildCount() > 0);
        return renew;
    }

    /** From the home tab's renew entry to the pay screen of a saved membership order. */
    static RenewPayActivity renewToPay(MainActivity main) {
        RenewActivity renew = openRenew(main);
        // The agreement box is clicked only when unticked, since clicking a ticked box would
        // untick it.
        if (!renew.findViewById(R.id.iv_read).isSelected()) {
            click(renew, R.id.iv_read);
        }
        click(renew, R.id.tv_operate);
        RenewPayActivity pay = waitForStarted(RenewPayActivity.class);
        waitForReplies();
        return pay;
    }

    private static void guardedClick(android.app.Activity activity, int id) {
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        click(activity, id);
    }

    /** The pay app's answers as the app's bus carries them (on the pay app's thread). */
    public static class PayAnswers {
        final List<PayResultEvent> answers = new CopyOnWriteArrayList<>();

        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onAnswer(PayResultEvent answer) {
            answers.add(answer);
        }
    }

    /** Picks Alipay and pays; waits for the pay app's answer. */
    private static PayResultEvent payByAlipay(RenewPayActivity pay) {
        // The listener is registered before the tap so no answer is missed, and the first answer
        // is the one returned.
        PayAnswers answers = new PayAnswers();
        EventBus.getDefault().register(answers);
        click(pay, R.id.fl_ali_pay);
        guardedClick(pay, R.id.tv_operate);
        waitUntil("the pay app's answer", () -> !answers.answers.isEmpty());
        EventBus.getDefault().unregister(answers);
        waitForReplies();
        return answers.answers.get(0);
    }

    @Test
    public void unpaidRenewLeavesTheLevelUnchanged() {
        MainActivity main = startSignedIn("13716000011");
        String memberId = GlobalData.getInstance().getMemberId();
        RenewPayActivity pay = renewToPay(main);
        assertEquals("66会员卡", text(pay, R.id.tv_name));
        assertEquals("66", text(pay, R.id.tv_pay_price));
        // No PayTask result is set in this test, and it expects the answer to be unsuccessful.
        assertFalse(payByAlipay(pay).isSuccess());
        // The stand-in cancelled: the screen stays on the order, still due, and the backend gives no level.
        assertFalse(pay.isFinishing());
        // The button text shows that the full price is still due.
        assertEquals("还需支付66元", text(pay, R.id.tv_operate));
        JsonObject order = backend.store().first("orders", "memberId", memberId);
        assertEquals("1", order.get("status").getAsString());
        assertTrue(backend.store().match("levelRecords", "memberId", memberId).isEmpty());

        // The exchange-code link opens the exchange screen.
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        click(pay, R.id.common_ll_toolbar_right);
        waitForStarted(ExchangeCodeActivity.class);
    }

    @Test
    public void paidRenewOpensTheResultWithTheOrder() {
        MainActivity main = startSignedIn("13716000013");
        String memberId = GlobalData.getInstance().getMemberId();
        RenewPayActivity pay = renewToPay(main);
        JsonObject order = backend.store().first("orders", "memberId", memberId);
        // The pay app pays, and the pay service tells the backend once the payment is asked for.
        PayTask.setNextResult(Map.of("resultStatus", "9000"));
        String orderId = order.get("id").getAsString();
        click(pay, R.id.fl_ali_pay);
        guardedClick(pay, R.id.tv_operate);
        // Waits until the app has asked the backend for a payment, as the order cannot be marked
        // paid before that.
        waitUntil("the payment", () -> !backend.store().match("payments", "orderId", orderId).isEmpty());
        assertTrue(backend.markPaid(orderId));
        ChargePayResultActivity result = waitForStarted(ChargePayResultActivity.class);
        waitForReplies();
        // The result screen must show the stored order's code and the 66 price.
        assertEquals(order.get("orderCode").getAsString(), text(result, R.id.tv_order_no));
        assertEquals("¥66", text(result, R.id.tv_value_4));
        // Exactly one level record: one paid order gives one level.
        assertEquals(1, backend.store().match("levelRecords", "memberId", memberId).size());
        // Nothing in the app links the rules screen: by its start method.
        RuleActivity.startWithTitle(result, "会员规则");
        assertEquals("会员规则", text(waitForStarted(RuleActivity.class), R.id.common_tv_tool_bar_title));
        click(result, R.id.tv_ok);
        waitForStarted(MainActivity.class);
    }

    @Test
    public void renewTicketsWithoutATermStillOpenAndShowTheAgreement() {
        MainActivity main = startSignedIn("13716000017");
        // Every membership ticket on sale comes without a term, so none is picked as the cheapest per day.
        List<JsonObject> memberships = backend.store().where("tickets",
                t -> t.has("memberLevel") && t.get("memberLevel").getAsInt() > 0);
        List<JsonObject> terms = new java.util.ArrayList<>();
        for (JsonObject t : memberships) {
            // Deep copies keep the original term values for the restore in the finally block.
            terms.add(t.deepCopy());
            t.addProperty("termValidity", 0);
        }
        // The finally block restores each ticket's term even when an assertion fails, so the
        // tickets end as they began.
        try {
            RenewActivity renew = openRenew(main);
            waitForReplies();
            // The agreement text opens a WebActivity while the renew screen stays open.
            click(renew, R.id.tv_read);
            assertFalse(renew.isFinishing());
            waitForStarted(com.zallato.town.module.base.web.WebActivity.class);
        } finally {
            for (int i = 0; i < memberships.size(); i++) {
                memberships.get(i).add("termValidity", terms.get(i).get("termValidity"));
            }
        }
    }

    /** The member buys the membership: a ticket order that the pay service then marks paid. */
    static void buyMembership(String memberId) {
        JsonObject order = new JsonObject();
        order.addProperty("memberId", memberId);
        order.addProperty("orderSource", "1");
        order.addProperty("ticketId", "7003");
        order.addProperty("num", 1);
        order.addProperty("status", "1");
        // 6600 is 66 yuan in hundredths, the same price the renew screen shows.
        order.addProperty("realAmount", 6600);
        assertTrue(backend.markPaid(backend.store().add("orders", order).get("id").getAsString()));
    }

    @Test
    public void renewRecordsOpenFromTheMineTabAndPage() {
        String phone = "13716000012";
        MainActivity main = startSignedIn(phone);
        String memberId = GlobalData.getInstance().getMemberId();
        // Eleven purchases make one full page of 10 plus a second page holding 1.
        for (int i = 0; i < 11; i++) {
            buyMembership(memberId);
        }
        click(main, R.id.ll_mine);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_mine");
        waitForReplies();
        // The level-record entry opens a dialog, and its first detail item starts the records
        // screen.
        mine.getView().findViewById(R.id.tv_member_level_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_0).performClick();
        RenewRecordActivity records = waitForStarted(RenewRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.common_recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil("the first page", () -> adapter.getData().size() >= 10);
        // Loads more only when exactly 10 rows are in, since the first wait also accepts a list
        // already at 11.
        if (adapter.getData().size() == 10) {
            adapter.getLoadMoreModule().loadMoreToLoading();
        }
        waitUntil("the second page", () -> adapter.getData().size() == 11);
        TextView name = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("66会员", name.getText().toString());

        // The deep link of jumpType 11 opens the same records.
        BusinessUtil.handleDeepLink(main, "sstown://link?jumpType=11");
        waitForStarted(RenewRecordActivity.class);
    }
}
