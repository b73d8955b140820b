/*
 * Drives the membership-opening screen through its exchange-code and purchase paths against the
 * in-test backend store. issueMembershipCode seeds a code record, openScreen starts the screen
 * from MainActivity and lets its first requests settle, and sendCode pushes a code through the
 * dialog. Each test then checks toasts, dialog hints, whether the screen finishes, and the store's
 * exchangeCodes, orders and levelRecords collections. The record issueMembershipCode returns is
 * the one the tests read back afterwards, so its status and useMemberId show what the backend did
 * with the code.
 */
package com.zallato.town.module.splash.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.login.LoginActivity;
import com.zallato.town.pub.dialog.VipOpenDialog;
import com.zallato.town.pub.dialog.VipPayDialog;
import com.zallato.town.pub.util.GlobalData;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VipOpenJobsTest extends TownTestBase {

    /** An exchange code for the membership card, as a seller issues one. */
    private static JsonObject issueMembershipCode(String text) {
        JsonObject code = new JsonObject();
        code.addProperty("exchangeCode", text);
        // 7003 is the same ticket id that memberOf66 in ChargeJobsTest orders as the 66
        // membership.
        code.addProperty("exchangeId", "7003");
        code.addProperty("exchangeName", "66会员卡");
        code.addProperty("exchangeType", "1");
        // Status "0" is an unused code; the refusal test sets "1" plus a useMemberId to make it
        // already used, and a successful exchange is expected to leave "1" here.
        code.addProperty("status", "0");
        code.addProperty("effectiveBeginDate", "2026-01-01");
        code.addProperty("effectiveEndDate", "2030-12-31");
        return backend.store().add("exchangeCodes", code);
    }

    private static VipOpenActivity openScreen(MainActivity main) {
        VipOpenActivity.start(main, 0);
        VipOpenActivity open = waitForStarted(VipOpenActivity.class);
        // Lets the screen's loading requests be answered before the caller clicks anything on it.
        waitForReplies();
        return open;
    }

    /** Agrees to the member service terms, opens the code dialog, types the code and sends it. */
    private static VipOpenDialog sendCode(VipOpenActivity open, String text) {
        // The terms box toggles on each click, so it is clicked only while unselected; this lets
        // sendCode run several times on one screen without unticking the terms.
        if (!open.findViewById(R.id.iv_read).isSelected()) {
            click(open, R.id.iv_read);
        }
        click(open, R.id.tv_code);
        // Assumes the code dialog is the most recent one shown; any other dialog type here fails
        // the cast.
        VipOpenDialog dialog = (VipOpenDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getCodeEdit().setText(text);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Lets the exchange request be answered so toasts, hints and store changes can be asserted
        // right after the call returns.
        waitForReplies();
        return dialog;
    }

    @Test
    public void exchangeCodeOpensTheMembership() {
        MainActivity main = startSignedIn("13716000004");
        String memberId = GlobalData.getInstance().getMemberId();
        JsonObject code = issueMembershipCode("VIP137160000004");
        VipOpenActivity open = openScreen(main);
        assertFalse(open.isFinishing());

        sendCode(open, "VIP137160000004");
        assertEquals("兑换成功", lastToast());
        // A successful exchange is expected to start MainActivity and finish the open screen.
        waitForStarted(MainActivity.class);
        assertTrue(open.isFinishing());
        // The backend marks the exchanged code used and adds exactly one level record for this
        // member.
        assertEquals("1", code.get("status").getAsString());
        assertEquals(1, backend.store().match("levelRecords", "memberId", memberId).size());
    }

    @Test
    public void emptyWrongAndUsedCodesAreRefused() {
        MainActivity main = startSignedIn("13716000005");
        String memberId = GlobalData.getInstance().getMemberId();
        // A code that another member has already exchanged.
        JsonObject used = issueMembershipCode("VIP137160000005");
        // Marked used by member 1001 after seeding, so the third attempt below hits the used-code
        // branch rather than the not-found one.
        used.addProperty("status", "1");
        used.addProperty("useMemberId", "1001");
        VipOpenActivity open = openScreen(main);

        // The empty code is refused before any lookup; the hint checks below read the dialog
        // returned by this first call.
        VipOpenDialog dialog = sendCode(open, "");
        assertEquals("兑换码不能为空", lastToast());
        sendCode(open, "NOSUCHCODE");
        assertEquals("主人，兑换码不存在哟", dialog.getHintView().getText().toString());
        assertEquals("兑换码不存在", lastToast());
        sendCode(open, "VIP137160000005");
        assertEquals("主人，兑换码已被使用了", dialog.getHintView().getText().toString());
        assertEquals("兑换码已使用或已失效", lastToast());

        assertFalse(open.isFinishing());
        // The refused attempt must not reassign the used code or grant this member a level.
        assertEquals("1001", used.get("useMemberId").getAsString());
        assertTrue(backend.store().match("levelRecords", "memberId", memberId).isEmpty());
    }

    @Test
    public void signedOutMemberIsSentToLogin() {
        MainActivity main = startSignedIn("13716000006");
        // The session ends (as logout leaves it) while the app runs.
        GlobalData.getInstance().clearUser();
        GlobalData.getInstance().clearToken();
        GlobalData.getInstance().clearMemberId();
        VipOpenActivity open = openScreen(main);
        waitForStarted(LoginActivity.class);
        assertTrue(open.isFinishing());
    }

    @Test
    public void buyingTheMembershipUnpaidOpensNothing() {
        MainActivity main = startSignedIn("13716000016");
        String memberId = GlobalData.getInstance().getMemberId();
        VipOpenActivity open = openScreen(main);
        click(open, R.id.iv_read);
        // Buying needs the terms ticked first; tv_open then shows the pay dialog with the
        // membership name and its price of 66.
        click(open, R.id.tv_open);
        waitForReplies();
        VipPayDialog buy = (VipPayDialog) ShadowDialog.getLatestDialog();
        assertEquals("开通小镇会员", buy.getNameView().getText().toString());
        assertEquals("66", buy.getPriceView().getText().toString());

        RenewJobsTest.PayAnswers answers = new RenewJobsTest.PayAnswers();
        // The listener is registered before the pay click so the answer posted during payment is
        // not missed, and unregistered once one answer has arrived.
        EventBus.getDefault().register(answers);
        buy.findViewById(R.id.fl_ali_pay).performClick();
        waitUntil("the pay app's answer", () -> !answers.answers.isEmpty());
        EventBus.getDefault().unregister(answers);
        waitForReplies();
        // The stand-in cancelled: the screen and its dialog stay, the order unpaid, no level.
        assertFalse(answers.answers.get(0).isSuccess());
        assertFalse(open.isFinishing());
        assertTrue(buy.isShowing());
        // Status "1" is the order's state before it is marked paid, so the order stays unpaid.
        assertEquals("1", backend.store().first("orders", "memberId", memberId).get("status").getAsString());
        assertTrue(backend.store().match("levelRecords", "memberId", memberId).isEmpty());
    }
}
