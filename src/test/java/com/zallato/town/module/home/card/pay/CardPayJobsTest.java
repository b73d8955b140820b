/*
 * Runs a day card order from a signed-in start through the reserve screen to its pay screen, then
 * pays it by Alipay or by balance and checks the backend store. reserveDayCard signs in, writes
 * the member's balance and walks the card, reserve and confirm screens. order() then finds the
 * member's order for ticket 7008. Both read the member id from GlobalData, so they only work after
 * startSignedIn. Each test uses its own phone, so each member starts with no orders or tickets.
 */
package com.zallato.town.module.home.card.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.base.pay.PayHelper;
import com.zallato.town.module.home.card.CardSingleActivity;
import com.zallato.town.module.home.card.pay.success.CardPayResultActivity;
import com.zallato.town.module.home.card.single.CardSingleReserveActivity;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Paying a saved card order through the pay base: the pay SDKs answer unpaid, the balance pays when it covers the order. */
public class CardPayJobsTest extends TownTestBase {

    /**
     * Casts the view with this id to TextView and returns its text as a String. The result is
     * empty, not null, when nothing has been set.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void guardedClick(View view) {
        // Zeroes BusinessUtil's static lastClickTime by reflection before every tap, so whatever
        // it is compared with starts from no recorded click. Idling the main looper afterwards
        // runs the work the click posted before the test reads the screen.
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** From the start: the day card reserved for today, one ticket; its pay screen, loaded. */
    static CardPayActivity reserveDayCard(String phone, int balance) {
        // Signing in comes first: the balance write just below and order() both key on the member
        // id that GlobalData holds after this.
        MainActivity main = startSignedIn(phone);
        // A balance, as a top-up would leave it.
        backend.store().get("members", GlobalData.getInstance().getMemberId()).addProperty("purseTrue", balance);
        // Card "9" counts as loaded once its title text is non-empty. Only then are iv_read and
        // cl_pay tapped, in that order.
        CardSingleActivity.start(main, "9");
        CardSingleActivity single = waitForStarted(CardSingleActivity.class);
        waitUntil("the day card", () -> !text(single, R.id.tv_title).isEmpty());
        click(single, R.id.iv_read);
        click(single, R.id.cl_pay);
        CardSingleReserveActivity reserve = waitForStarted(CardSingleReserveActivity.class);
        RecyclerView days = reserve.findViewById(R.id.common_recycler_view);
        // The reserve button is pressed only after the calendar adapter has items. The confirm
        // comes from the latest dialog, so no other dialog may open between these two steps.
        waitUntil("the calendar prices", () -> days.getAdapter().getItemCount() > 0);
        click(reserve, R.id.tv_operate);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        CardPayActivity pay = waitForStarted(CardPayActivity.class);
        // A non-empty price is the sign that the pay screen has fetched its order.
        waitUntil("the order", () -> !text(pay, R.id.tv_pay_price).isEmpty());
        return pay;
    }

    static JsonObject order() {
        // The member's order for ticket 7008. first returns one match, and a fresh member has only
        // the order just made, so this is that order.
        return backend.store().first("orders", "memberId", GlobalData.getInstance().getMemberId(), "ticketId", "7008");
    }

    @Test
    public void alipayAnswersCancelAndTheOrderStaysUnpaid() {
        CardPayActivity pay = reserveDayCard("13714000019", 0);
        JsonObject order = order();
        assertEquals("游乐日卡", text(pay, R.id.tv_name));
        // The expected price is the backend's realAmount passed through formatMoney, so the check
        // holds whatever the seeded price is.
        assertEquals(BusinessUtil.formatMoney(order.get("realAmount").getAsInt()), text(pay, R.id.tv_pay_price));

        guardedClick(pay.findViewById(R.id.fl_ali_pay));
        guardedClick(pay.findViewById(R.id.tv_operate));
        String orderId = order.get("id").getAsString();
        // Three waits in order: a payment row exists for the order, PayHelper.paying has dropped
        // back to false after the pay app answered, and pending replies are drained before the
        // asserts.
        waitUntil("the Alipay payment", () -> !backend.store().match("payments", "orderId", orderId).isEmpty());
        waitUntil("the pay app's answer", () -> !PayHelper.paying);
        waitForReplies();
        // The screen is still open, the order's status still reads "1" and no member ticket was
        // issued.
        assertFalse(pay.isFinishing());
        assertEquals("1", order.get("status").getAsString());
        assertTrue(backend.store().match("memberTickets", "memberId", GlobalData.getInstance().getMemberId()).isEmpty());
    }

    @Test
    public void balancePaysTheOrderAndTheResultShowsItThenLeadsHome() {
        // A balance of 100000 covers the order. The test waits until the screen has selected
        // iv_balance by itself before submitting.
        CardPayActivity pay = reserveDayCard("13714000020", 100000);
        JsonObject order = order();
        int amount = order.get("realAmount").getAsInt();
        waitUntil("the balance chosen", () -> pay.findViewById(R.id.iv_balance).isSelected());
        guardedClick(pay.findViewById(R.id.tv_operate));

        CardPayResultActivity result = waitForStarted(CardPayResultActivity.class);
        assertEquals("2", order.get("status").getAsString());
        // The balance drops by exactly realAmount: an amount of 12800 would leave 87200.
        assertEquals(100000 - amount, backend.store().get("members", GlobalData.getInstance().getMemberId()).get("purseTrue").getAsInt());
        // Exactly one ticket 7008 was issued to this member.
        assertEquals(1, backend.store().match("memberTickets", "memberId", GlobalData.getInstance().getMemberId(), "ticketId", "7008").size());
        assertEquals(BusinessUtil.formatMoney(amount), text(result, R.id.tv_amount));
        assertEquals("游乐日卡", text(result, R.id.tv_name));
        // The duration shown is the reserved day, which is today formatted the way TodayText does
        // it.
        assertEquals(TodayText.today(), text(result, R.id.tv_duration));

        // fl_back on the result screen returns to MainActivity.
        click(result, R.id.fl_back);
        waitForStarted(MainActivity.class);
    }

    static final class TodayText {
        /**
         * Formats the current date when called, as yyyy-MM-dd in the default time zone.
         */
        static String today() {
            return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        }
    }
}
