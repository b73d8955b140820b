/*
 * Robolectric tests of the settings screen that the mine tab's more entry opens: logout, the
 * version check, cache clearing, the about pages and account withdrawal, both accepted and
 * refused. Each test signs a member in through TownTestBase and drives the screens with clicks. It
 * then waits on a started activity, a shown dialog or toast, or a change in the fake backend's
 * store. The session is checked through GlobalData, and the backend through its store and token
 * map. readyToClick comes before every click and again after every test.
 */
package com.zallato.town.module.mine.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static com.zallato.town.module.mine.MineJobsTest.openMine;
import static com.zallato.town.module.mine.MineJobsTest.opens;
import static com.zallato.town.module.mine.MineJobsTest.readyToClick;
import static com.zallato.town.module.mine.MineJobsTest.tap;
import static com.zallato.town.module.mine.MineJobsTest.text;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.login.LoginActivity;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.module.mine.more.info.MineInfoActivity;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.updatelib.widget.UpgradeDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class MoreActivityTest extends TownTestBase {

    /**
     * Runs readyToClick after each test, even one whose assertion failed, so the next test starts
     * from the same state.
     */
    @After
    public void leaveClicksReady() {
        readyToClick();
    }

    /** The settings screen as the mine tab's "more" entry opens it. */
    private static MoreActivity openSettings(String phone) {
        // Signs a new member in with the phone and starts the main screen, then takes the same
        // route as the overload below.
        return openSettings(startSignedIn(phone));
    }

    /**
     * Goes through the mine tab rather than building MoreActivity directly, so the screen starts
     * the way a user reaches it; returns once MoreActivity has started.
     */
    private static MoreActivity openSettings(MainActivity main) {
        openMine(main);
        readyToClick();
        click(main, R.id.ll_more);
        return waitForStarted(MoreActivity.class);
    }

    private static Dialog shownDialog() {
        // The latest dialog may already be dismissed, so the isShowing check turns a closed dialog
        // into null and callers do not act on it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        signIn("1002");
        // Unlike the other tests, the screen is built straight from its class after signIn, with
        // no main screen behind it.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        readyToClick();
        click(more, R.id.tv_login_out);

        // Logout must both open login and clear the user, the token and the member id that
        // GlobalData holds.
        waitForStarted(LoginActivity.class);
        assertNull(GlobalData.getInstance().getUser());
        assertNull(GlobalData.getInstance().getToken());
        assertNull(GlobalData.getInstance().getMemberId());
    }

    @Test
    public void settingsCheckTheVersionClearTheCacheAndShowAbout() throws Exception {
        MainActivity main = startSignedIn("13717000011");
        // Pictures the app has cached.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "images.bin"))) {
            // 300 * 1024 zero bytes, that is 300 KB, so the cache size the screen shows is
            // expected to end in KB.
            out.write(new byte[300 * 1024]);
        }
        MoreActivity more = openSettings(main);
        // The backend's version record; its newVersionNum is kept so the finally block can put it
        // back even when an assertion fails, leaving the record unchanged.
        JsonObject version = backend.store().get("versions", "20001");
        int newest = version.get("newVersionNum").getAsInt();
        try {
            readyToClick();
            click(more, R.id.fl_version);
            // The login and main screens' own checks have shown upgrade dialogs too: this screen's reply is waited for.
            waitForReplies();
            waitUntil("the upgrade dialog", () -> shownDialog() instanceof UpgradeDialog);
            // The upgrade dialog's title carries the new version's name.
            assertEquals("新版本：1.1.0", ((TextView) shownDialog().findViewById(R.id.tv_title)).getText().toString());
            // Dismissed so that the next shownDialog call does not return it.
            shownDialog().dismiss();

            // With the newest version number lowered to 1, the same tap must end in the
            // newest-version toast instead of a dialog.
            version.addProperty("newVersionNum", 1);
            readyToClick();
            click(more, R.id.fl_version);
            waitUntil("the newest-version toast", () -> "已经是最新版本".equals(lastToast()));
        } finally {
            version.addProperty("newVersionNum", newest);
        }

        // Read before clearing: the 300 KB file makes the size end in KB.
        String before = ((TextView) more.findViewById(R.id.tv_cache)).getText().toString();
        assertTrue(before, before.endsWith("KB"));
        readyToClick();
        click(more, R.id.fl_cache);
        Dialog confirm = shownDialog();
        // Confirming in the dialog clears the cache, and the end of the clearing is awaited
        // through its toast.
        confirm.findViewById(R.id.ok_btn).performClick();
        waitUntil("the cache to be cleared", () -> "清除缓存成功".equals(lastToast()));
        String after = ((TextView) more.findViewById(R.id.tv_cache)).getText().toString();
        // After clearing, the size shows in neither KB nor MB and the dialog is closed; the token
        // is still present, so clearing the cache does not sign the member out.
        assertFalse(after.endsWith("KB") || after.endsWith("MB"));
        assertFalse(confirm.isShowing());
        assertNotNull(GlobalData.getInstance().getToken());

        // opens reports the class name of the activity that tapping the view starts.
        assertEquals(MineInfoActivity.class.getName(), opens(more.findViewById(R.id.fl_mine_info)));
        readyToClick();
        click(more, R.id.fl_about);
        AboutTownActivity about = waitForStarted(AboutTownActivity.class);
        // tap returns the Intent that the tap starts, so its target and its WebUrl extra can be
        // checked.
        Intent page = tap(about.findViewById(R.id.fl_protocol_private));
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The privacy row passes the agreement's page to WebActivity in the WebUrl extra.
        assertEquals("https://h5.maple-park.example/h5/Protocol/PrivateProtocolAgreement_V2.0.html", page.getStringExtra("WebUrl"));
        assertEquals(WebActivity.class.getName(), opens(about.findViewById(R.id.fl_wallet_agreement)));
    }

    /** Ticks the agreement, taps withdraw and confirms in the dialog. */
    private static void confirmWithdraw(WithdrawActivity withdraw) {
        readyToClick();
        // The agreement is ticked first; only then is withdraw tapped, and the dialog that opens
        // must ask to confirm the withdrawal.
        click(withdraw, R.id.fl_agree);
        readyToClick();
        click(withdraw, R.id.tv_withdraw);
        Dialog confirm = shownDialog();
        assertEquals("确认注销此账号？", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        confirm.findViewById(R.id.cancel_btn).performClick();
    }

    @Test
    public void withdrawEndsTheMembershipAndOpensLogin() {
        MoreActivity more = openSettings("13717000012");
        // Kept before withdrawing, because afterwards GlobalData holds no member id or token, yet
        // the backend must still be asked about them.
        String memberId = GlobalData.getInstance().getMemberId();
        String token = GlobalData.getInstance().getToken();
        readyToClick();
        click(more, R.id.fl_draw_down);
        WithdrawActivity withdraw = waitForStarted(WithdrawActivity.class);
        // Lets the withdraw screen's own requests finish before the dialog is used.
        waitForReplies();
        confirmWithdraw(withdraw);

        // Login opens on the withdrawal's reply, or first on another open request's 10001 (signed out),
        // which closes this screen before its toast: the membership's end is what is waited for.
        waitUntil("the membership to end", () -> "0".equals(backend.store().get("members", memberId).get("status").getAsString()));
        waitForStarted(LoginActivity.class);
        // Both sides end the session: GlobalData's token and member id are gone, and the backend
        // maps the old token to no member.
        assertNull(GlobalData.getInstance().getToken());
        assertNull(GlobalData.getInstance().getMemberId());
        assertNull(backend.memberIdOf(token));
    }

    @Test
    public void withdrawRefusedByTheBackendKeepsTheSession() {
        MoreActivity more = openSettings("13717000013");
        String memberId = GlobalData.getInstance().getMemberId();
        // A balance left in the purse, as a top-up leaves it.
        backend.store().get("members", memberId).addProperty("purseTrue", 500);
        readyToClick();
        click(more, R.id.fl_draw_down);
        WithdrawActivity withdraw = waitForStarted(WithdrawActivity.class);
        confirmWithdraw(withdraw);

        // The backend refuses while the purse holds a balance, and the app shows its message as a
        // toast.
        waitUntil("the backend's refusal", () -> "账户余额未用完，暂不能注销".equals(lastToast()));
        // A refusal changes nothing: the withdraw screen stays, the session and the backend's
        // token mapping are kept, and the member's status stays "1".
        assertFalse(withdraw.isFinishing());
        assertEquals(memberId, GlobalData.getInstance().getMemberId());
        assertEquals(memberId, backend.memberIdOf(GlobalData.getInstance().getToken()));
        assertEquals("1", backend.store().get("members", memberId).get("status").getAsString());
    }
}
