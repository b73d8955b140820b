/*
 * Drives MainActivity under Robolectric against a test backend. A member is signed in, the
 * activity is set up, and each test clicks tabs or entries and waits for the asynchronous replies
 * to reach the views. The helpers find tab fragments by tag, read text views, collect the shown
 * PopupImageDialogs and decode the QR code drawn in an ImageView.
 */
package com.zallato.town;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zallato.town.login.LoginActivity;
import com.zallato.town.module.home.HomeFragment3;
import com.zallato.town.module.home.punch.PunchActivity;
import com.zallato.town.module.map.MapActivity;
import com.zallato.town.module.mine.MineFragment2;
import com.zallato.town.module.vip.VipFragment2;
import com.zallato.town.pub.dialog.PopupImageDialog;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivityTest extends TownTestBase {

    /**
     * The member is signed in before the activity exists, so its first requests already carry that
     * member; setup runs the activity through create, start and resume.
     */
    private static ActivityController<MainActivity> openMain(String memberId) {
        signIn(memberId);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * MainActivity keeps one fragment per tab under tags such as main_home. Switching tabs hides
     * and shows these fragments, so a fragment found once stays valid.
     */
    private static Fragment tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static List<PopupImageDialog> popups() {
        List<PopupImageDialog> popups = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PopupImageDialog) {
                popups.add((PopupImageDialog) dialog);
            }
        }
        return popups;
    }

    /**
     * Copies the bitmap's pixels into an ARGB array for ZXing. PURE_BARCODE tells the reader that
     * the image holds only the code; decode throws when it finds no code.
     */
    private static String qrText(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void tabsShowTheirFragmentsWithTheMembersDataFromTheBackend() throws Exception {
        MainActivity main = openMain("1001").get();
        Fragment home = tab(main, "main_home");
        assertTrue(home instanceof HomeFragment3);
        waitUntil("home's menus and report", () -> shows(home.getView(), "门票")
                && shows(home.getView(), "2026年第三季度游客服务报告"));

        click(main, R.id.ll_vip);
        Fragment vip = tab(main, "main_vip");
        assertTrue(vip instanceof VipFragment2);
        assertTrue(home.isHidden() && !vip.isHidden());
        ImageView code = vip.getView().findViewById(R.id.iv_code);
        // This is the drawable in place before the reply; the wait ends once the view holds a
        // different one, the generated code.
        Object placeholder = code.getDrawable();
        waitUntil("the member code", () -> code.getDrawable() != placeholder);
        assertTrue(qrText(code).startsWith("SN00001001"));

        click(main, R.id.ll_mine);
        Fragment mine = tab(main, "main_mine");
        assertTrue(mine instanceof MineFragment2);
        assertTrue(vip.isHidden() && !mine.isHidden());
        // The expected value is the number of marks records for member 1001 in the backend's
        // store, written as text.
        String punches = String.valueOf(backend.store().match("marks", "memberId", "1001").size());
        waitUntil("the member's punch count", () -> punches.equals(text(mine, R.id.tv_punch_num)));
        // The VIP tab's requests answered with other errors than 10001 left the member signed in.
        assertEquals("1001", GlobalData.getInstance().getMemberId());
    }

    @Test
    public void aNewMembersVipAndMineTabsShowNoError() {
        MainActivity main = startSignedIn("13920000001");
        waitForReplies();
        // Toasts are counted before the click. Any error toast from the VIP tab's replies would
        // raise the count, and lastToast names it in the failure message.
        int toasts = ShadowToast.shownToastCount();
        click(main, R.id.ll_vip);
        waitForReplies();
        // No current track or arrear for a new member: the backend answers none, not an error.
        assertEquals(lastToast(), toasts, ShadowToast.shownToastCount());

        click(main, R.id.ll_mine);
        Fragment mine = tab(main, "main_mine");
        // The member's data comes in a chain of requests; the last hides the empty evaluate section.
        waitUntil("the evaluate section hidden", () -> mine.getView().findViewById(R.id.ll_evaluate).getVisibility() == View.GONE);
        assertFalse(shows(mine.getView(), "网络出错，请检查网络，点击按钮重新加载！"));
    }

    @Test
    public void mapAndPunchEntriesOpenTheirScreens() {
        MainActivity main = openMain("1001").get();
        // The rapid-click guard keeps its last time across tests, on a clock that starts again.
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        click(main, R.id.ll_map);
        assertFalse(waitForStarted(MapActivity.class).isFinishing());
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        click(main, R.id.ll_punch);
        assertFalse(waitForStarted(PunchActivity.class).isFinishing());
    }

    @Test
    public void homePopupIsShownOnceAndThePurseIsReloadedOnResume() {
        // A copy of member 1001 without its id, so the store gives it a new id, with its own
        // mobile number and purse values.
        JsonObject member = backend.store().get("members", "1001").deepCopy();
        member.remove("id");
        member.addProperty("mobile", "13900300001");
        member.addProperty("purseTrue", 12345);
        member.addProperty("purseFalse", 655);
        String memberId = backend.store().add("members", member).get("id").getAsString();

        ActivityController<MainActivity> controller = openMain(memberId);
        MainActivity main = controller.get();
        waitUntil("the home popup", () -> popups().size() == 1);
        PopupImageDialog popup = popups().get(0);
        assertTrue(popup.isShowing());
        assertEquals("11001", popup.getPopup().getId());
        popup.dismiss();

        click(main, R.id.ll_mine);
        Fragment mine = tab(main, "main_mine");
        // The balance shown is (purseTrue + purseFalse) / 100: 12345 + 655 = 13000 gives 130, and
        // after the change 20000 + 655 = 20655 gives 206.55.
        waitUntil("the balance", () -> "130".equals(text(mine, R.id.tv_balance)));
        // Lets the first load's replies arrive before the change, so the new balance can only come
        // from the reload on resume.
        waitForReplies();
        member.addProperty("purseTrue", 20000);
        controller.pause().resume();
        waitUntil("the new balance", () -> "206.55".equals(text(mine, R.id.tv_balance)));

        // A second MainActivity, waited on until its home report shows, must not add another
        // popup.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("home's report", () -> shows(tab(again, "main_home").getView(), "2026年第三季度游客服务报告"));
        assertEquals(1, popups().size());
    }

    @Test
    public void memberRequestAnsweredLoginExpiredEndsTheSessionAndOpensLogin() {
        signIn("1001");
        // A token that the backend no longer knows, as after it was revoked.
        GlobalData.getInstance().setToken("revoked-token");
        Robolectric.buildActivity(MainActivity.class).setup();

        waitForStarted(LoginActivity.class);
        // A login-expired reply must clear the user, the token and the member id, as well as
        // opening the login screen.
        assertNull(GlobalData.getInstance().getUser());
        assertNull(GlobalData.getInstance().getToken());
        assertNull(GlobalData.getInstance().getMemberId());
    }
}
