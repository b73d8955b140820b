/*
 * Covers the exchange-code screen reached from the mine tab's ticket screen. issueCode writes
 * codes into the backend store under a member, and each test types a code, or picks one from the
 * member's own list. The tests then check the toast, whether the screen finishes, and the records
 * the backend leaves: the code's status, member tickets and, for a card code, a face record. The
 * card code branches to the face-capture screen, using CardFaceJobsTest's helpers before the
 * write-off.
 */
package com.zallato.town.module.mine.ticket.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.home.card.face.CardFaceActivity;
import com.zallato.town.module.home.card.face.CardFaceJobsTest;
import com.zallato.town.module.mine.ticket.TicketActivity;
import com.zallato.town.module.mine.ticket.myexchange.MyExchangeCodeActivity;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Exchange codes typed on the exchange screen or picked from the member's own codes, through the backend. */
public class ExchangeCodeJobsTest extends TownTestBase {

    /**
     * A static counter, never reset, that makes every issued code in a run distinct even for the
     * same member and ticket.
     */
    private static int codes;

    /** An exchange code for the ticket, issued to the member as a seller would (status "0" open, "1" used). */
    static JsonObject issueCode(String memberId, String ticketId, String status) {
        // ticketId must name a ticket held in the store, since its ticketName is copied onto the
        // code.
        JsonObject ticket = backend.store().get("tickets", ticketId);
        JsonObject code = new JsonObject();
        // A code is the prefix, the ticket id, the counter and the member id run together; e.g.
        // ticket 7001, third code, member 55 gives "EX14700135".
        code.addProperty("exchangeCode", "EX14" + ticketId + (++codes) + memberId);
        code.addProperty("exchangeId", ticketId);
        code.addProperty("exchangeName", ticket.get("ticketName").getAsString());
        // Every code here has exchangeType "2". The card test differs only by ticket 7006, so
        // which path a code takes follows from its ticket.
        code.addProperty("exchangeType", "2");
        code.addProperty("rechargeMemberId", memberId);
        code.addProperty("status", status);
        code.addProperty("effectiveBeginDate", "2026-01-01");
        code.addProperty("effectiveEndDate", "2030-12-31");
        // Returns the stored object itself; the tests read its status after the write-off, relying
        // on the backend changing it in place.
        return backend.store().add("exchangeCodes", code);
    }

    static ExchangeCodeActivity openExchangeFromTickets(MainActivity main) {
        click(main, R.id.ll_mine);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_mine");
        // Clears the click time before the ticket entry tap, as the tab click just set it.
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        mine.getView().findViewById(R.id.ll_ticket).performClick();
        TicketActivity tickets = waitForStarted(TicketActivity.class);
        // The toolbar's right-hand link on the ticket screen leads to the exchange screen.
        click(tickets, R.id.common_ll_toolbar_right);
        return waitForStarted(ExchangeCodeActivity.class);
    }

    static String member() {
        return GlobalData.getInstance().getMemberId();
    }

    @Test
    public void ticketCodeIsWrittenOffAndGivesTheTicket() {
        MainActivity main = startSignedIn("13714000008");
        JsonObject code = issueCode(member(), "7001", "0");
        ExchangeCodeActivity exchange = openExchangeFromTickets(main);
        type(exchange, R.id.et_code, code.get("exchangeCode").getAsString());
        click(exchange, R.id.tv_operate);

        // Finishing the exchange screen is the success signal here, and only after it are the
        // toast and store checked.
        waitUntil("the write-off", () -> exchange.isFinishing());
        assertEquals("兑换成功", lastToast());
        assertEquals("1", code.get("status").getAsString());
        // Exactly one member ticket for 7001 means the write-off issued a single ticket.
        assertEquals(1, backend.store().match("memberTickets", "memberId", member(), "ticketId", "7001").size());
    }

    @Test
    public void cardCodeBindsTheHoldersFaceThenIsWrittenOffAndGoesBackToMain() {
        MainActivity main = startSignedIn("13714000009");
        JsonObject code = issueCode(member(), "7006", "0");
        ExchangeCodeActivity exchange = openExchangeFromTickets(main);
        type(exchange, R.id.et_code, code.get("exchangeCode").getAsString());
        click(exchange, R.id.tv_operate);

        // A card code does not finish the exchange screen; it leads to face capture first.
        CardFaceActivity face = waitForStarted(CardFaceActivity.class);
        CardFaceJobsTest.capture(face, R.id.iv_take_face_1, CardFaceJobsTest.FACE);
        waitForReplies();
        // The holder's name, phone and ID number are entered before the exchange button is tapped.
        CardFaceJobsTest.fillHolder(face, "林小溪", "13714000009", "110101199001011234");
        click(face, R.id.tv_operate_exchange);

        // Success here returns to MainActivity instead of merely finishing the exchange screen.
        waitForStarted(MainActivity.class);
        assertEquals("兑换成功", lastToast());
        assertEquals("1", code.get("status").getAsString());
        assertEquals(1, backend.store().match("memberTickets", "memberId", member(), "ticketId", "7006").size());
        // The face record is found by the code's store id, which ties the captured face to this
        // code.
        assertEquals(1, backend.store().match("memberTicketFaces", "exchangeCodeId", code.get("id").getAsString()).size());
    }

    @Test
    public void unknownCodeShowsTheBackendsMessage() {
        MainActivity main = startSignedIn("13714000010");
        ExchangeCodeActivity exchange = openExchangeFromTickets(main);
        type(exchange, R.id.et_code, "NOSUCHCODE14");
        click(exchange, R.id.tv_operate);
        // Waits for the reply, because the message comes from the backend.
        waitForReplies();
        assertEquals("兑换码不存在", lastToast());
        // The screen must stay open after a failed code.
        assertTrue(!exchange.isFinishing());
    }

    @Test
    public void codeAlreadyUsedIsRefused() {
        MainActivity main = startSignedIn("13714000011");
        JsonObject code = issueCode(member(), "7001", "1");
        ExchangeCodeActivity exchange = openExchangeFromTickets(main);
        type(exchange, R.id.et_code, code.get("exchangeCode").getAsString());
        click(exchange, R.id.tv_operate);
        waitForReplies();
        assertEquals("兑换码已使用或已失效", lastToast());
        // No member tickets at all for this member: the used code issued nothing.
        assertTrue(backend.store().match("memberTickets", "memberId", member()).isEmpty());
    }

    @Test
    public void emptyCodeIsCheckedByTheScreen() {
        MainActivity main = startSignedIn("13714000012");
        ExchangeCodeActivity exchange = openExchangeFromTickets(main);
        // Whitespace alone counts as empty. The toast is asserted right after the click with no
        // wait for replies, so the check happens before any request.
        type(exchange, R.id.et_code, "  ");
        click(exchange, R.id.tv_operate);
        assertEquals("主人,请先填写兑换码", lastToast());
    }

    @Test
    public void myExchangeCodesListTheOpenCodesAndUseOne() {
        MainActivity main = startSignedIn("13714000013");
        JsonObject open = issueCode(member(), "7001", "0");
        // A used code is issued beside the open one; the first page must list only the open code,
        // hence a size of 1.
        issueCode(member(), "7005", "1");
        ExchangeCodeActivity exchange = openExchangeFromTickets(main);
        click(exchange, R.id.common_ll_toolbar_right);
        MyExchangeCodeActivity mine = waitForStarted(MyExchangeCodeActivity.class);
        List<Fragment> pages = ReflectionHelpers.getField(mine, "fragments");
        RecyclerView rows = pages.get(0).getView().findViewById(R.id.common_recycler_view);
        waitUntil("the open code", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        // The row shows the code after a fixed label prefix.
        assertEquals("兑换码:" + open.get("exchangeCode").getAsString(),
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_exchange_code)).getText().toString());

        // The row's exchange button opens a confirm dialog, and its OK button starts the
        // write-off.
        rows.getChildAt(0).findViewById(R.id.tv_exchange).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        // Waits on the code's status in the store, then drains replies so the success toast is
        // shown before it is read.
        waitUntil("the write-off", () -> "1".equals(open.get("status").getAsString()));
        waitForReplies();
        assertEquals("兑换成功", lastToast());
        assertEquals(1, backend.store().match("memberTickets", "memberId", member(), "ticketId", "7001").size());
    }
}
