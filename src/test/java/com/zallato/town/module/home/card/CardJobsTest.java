/*
 * Drives the annual card, the day card and the day card's reserve screen from the app's start
 * methods through to the orders stored in the backend. Each test signs in a fresh member, starts a
 * card screen, waits until its title is filled from the backend, and taps the read option before
 * the pay button. The reserve tests then follow the calendar prices and, in the sold-out case, add
 * records to the store that are removed again in a finally block. The helpers nextStarted, today
 * and text serve all three tests.
 */
package com.zallato.town.module.home.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.module.home.card.face.CardFaceActivity;
import com.zallato.town.module.home.card.pay.CardPayActivity;
import com.zallato.town.module.home.card.single.CardSingleReserveActivity;
import com.zallato.town.pub.http.impl.ticket.pojo.TravelCardPoJo;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The annual card, the day card and its reserve screen, from the app's start through the backend. */
public class CardJobsTest extends TownTestBase {

    @Test
    public void annualCardShowsBothCardsAndBuyingOneSavesTheOrderAndOpensTheFaceScreen() {
        MainActivity main = startSignedIn("13714000001");
        CardActivity.start(main, "7");
        CardActivity card = waitForStarted(CardActivity.class);
        // The title stays empty until the card reply arrives; by default the single annual card is
        // shown with a price of 880.
        waitUntil("both cards", () -> !text(card, R.id.tv_title).isEmpty());
        assertEquals("单人游乐年卡", text(card, R.id.tv_title));
        assertEquals("880", text(card, R.id.tv_price));

        click(card, R.id.tv_card_two);
        assertEquals("双人游乐年卡", text(card, R.id.tv_title));
        click(card, R.id.tv_read);
        // The read link starts the web screen with a URL extra; only that the extra is present is
        // checked.
        assertTrue(nextStarted(WebActivity.class).getStringExtra("WebUrl") != null);
        click(card, R.id.iv_read);
        // Because the second card was chosen above, paying stores an order for ticket 7007 and
        // hands card type 8 to the face screen.
        click(card, R.id.cl_pay);

        Intent face = nextStarted(CardFaceActivity.class);
        assertEquals(8, ((TravelCardPoJo) face.getSerializableExtra("travelCardPoJo")).getCardType());
        List<JsonObject> orders = backend.store().match("orders", "memberId", GlobalData.getInstance().getMemberId(), "ticketId", "7007");
        assertEquals(1, orders.size());
    }

    @Test
    public void dayCardReservesADateAndCountAndOpensThePayScreen() {
        MainActivity main = startSignedIn("13714000002");
        CardSingleActivity.start(main, "9");
        CardSingleActivity single = waitForStarted(CardSingleActivity.class);
        waitUntil("the day card", () -> !text(single, R.id.tv_title).isEmpty());
        assertEquals("游乐日卡", text(single, R.id.tv_title));
        click(single, R.id.iv_read);
        click(single, R.id.cl_pay);

        CardSingleReserveActivity reserve = waitForStarted(CardSingleReserveActivity.class);
        RecyclerView days = reserve.findViewById(R.id.common_recycler_view);
        waitUntil("the calendar prices", () -> days.getAdapter().getItemCount() > 0);
        // Four calendar days come back; the first day's price may be either of two values, so it
        // is matched as either one.
        assertEquals(4, days.getAdapter().getItemCount());
        // The time limit's closed rides, shown for today.
        android.view.ViewGroup closed = (android.view.ViewGroup) ((android.view.ViewGroup) reserve.findViewById(R.id.tag_not_use_project)).getChildAt(0);
        assertEquals("星空过山车夜场", ((TextView) closed.getChildAt(0)).getText().toString());
        TextView firstDay = days.getChildAt(0).findViewById(R.id.tv_price);
        assertTrue(firstDay.getText().toString(), firstDay.getText().toString().matches("¥(199|179)"));
        click(reserve, R.id.tv_plus);
        assertEquals("2", text(reserve, R.id.tv_num));
        // Today has closed rides, so the operate tap shows the notice dialog first, and only its
        // OK button lets the booking of two go on to the pay screen.
        click(reserve, R.id.tv_operate);
        // Today some rides are closed (the time limit's list): the notice lets the day card go on.
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) notice.findViewById(R.id.dialog_tip)).getText().toString().contains("暂停开放"));
        notice.findViewById(R.id.ok_btn).performClick();

        nextStarted(CardPayActivity.class);
        JsonObject order = backend.store().first("orders", "memberId", GlobalData.getInstance().getMemberId(), "ticketId", "7008");
        assertEquals(2, order.get("num").getAsInt());
    }

    @Test
    public void reserveWithNoBookableDateKeepsTheOrderBack() {
        MainActivity main = startSignedIn("13714000003");
        // Sold out today: one ticket in the day's stock, and another buyer's order for it.
        JsonObject soldOut = new JsonObject();
        JsonObject other = new JsonObject();
        soldOut.addProperty("ticketId", "7008");
        soldOut.addProperty("date", today());
        soldOut.addProperty("price", 19900);
        soldOut.addProperty("stock", 1);
        backend.store().add("calendarPrices", soldOut);
        other.addProperty("orderSource", "1");
        other.addProperty("ticketId", "7008");
        other.addProperty("beginTime", today());
        other.addProperty("status", "1");
        other.addProperty("num", 1);
        backend.store().add("orders", other);
        try {
            CardSingleActivity.start(main, "9");
            CardSingleActivity single = waitForStarted(CardSingleActivity.class);
            waitUntil("the day card", () -> !text(single, R.id.tv_title).isEmpty());
            click(single, R.id.iv_read);
            click(single, R.id.cl_pay);
            CardSingleReserveActivity reserve = waitForStarted(CardSingleReserveActivity.class);
            RecyclerView days = reserve.findViewById(R.id.common_recycler_view);
            waitUntil("the calendar prices", () -> days.getAdapter().getItemCount() > 0);
            // The sold-out day shows a suspended-sale label in place of a price, so no date can be
            // chosen.
            assertEquals("暂停售票", ((TextView) days.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());

            click(reserve, R.id.tv_operate);
            assertEquals("请先选择游玩日期", lastToast());
            // The toast asks for a date and no order exists for this member, so the tap stopped
            // before any order was made.
            assertTrue(backend.store().match("orders", "memberId", GlobalData.getInstance().getMemberId()).isEmpty());
        } finally {
            // The store lives in a static field and outlasts this test, so both records are
            // removed even when a check fails, or later tests would see today sold out.
            backend.store().remove("calendarPrices", soldOut.get("id").getAsString());
            backend.store().remove("orders", other.get("id").getAsString());
        }
    }

    /**
     * Formats the device's current day as yyyy-MM-dd, which is the format the store's calendar and
     * order dates use.
     */
    static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the app to start an activity of the class; its intent (the screen is not built). */
    static Intent nextStarted(Class<?> cls) {
        // A one-element array holds the match, because the lambda can only assign through an
        // effectively final reference.
        Intent[] found = new Intent[1];
        waitUntil(cls.getSimpleName() + " to start", () -> {
            Intent next;
            // Each pass pulls queued intents until one names the class; any intent before it is
            // consumed and lost, and one with no component is skipped.
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
