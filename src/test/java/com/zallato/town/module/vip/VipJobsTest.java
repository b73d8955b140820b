/*
 * Exercises the VIP tab of MainActivity, VipFragment2, against records seeded into the in-test
 * backend store. vipTab switches to the tab and finds the fragment by its tag, and the
 * fragment-level click runs the main looper so the started screen or refreshed view can be checked
 * at once. obj builds store records from field/value pairs; tests add or change those records and
 * then wait for the tab's views to show them. Amounts are stored in cents and shown in yuan, so
 * 5000 shows as "50", 2500 as "25" and 3000 as "¥30".
 */
package com.zallato.town.module.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.module.mine.balance.BalanceDetailActivity;
import com.zallato.town.module.mine.footprint.order.ArrarOrderListActivity;
import com.zallato.town.module.mine.more.info.MineInfoActivity;
import com.zallato.town.module.vip.card.TicketCardListActivity;
import com.zallato.town.module.vip.pay.success.VipPayResultActivity;
import com.zallato.town.pub.util.GlobalData;

import org.junit.Test;

public class VipJobsTest extends TownTestBase {

    private static VipFragment2 vipTab(MainActivity main) {
        click(main, R.id.ll_vip);
        // The tab's fragment is looked up by the "main_vip" tag, so the click must have switched
        // tabs before this lookup.
        return (VipFragment2) main.getSupportFragmentManager().findFragmentByTag("main_vip");
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // Idles the main looper so the click's posted work, such as starting an activity, runs
        // before the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A backend record from field/value pairs. */
    static JsonObject obj(Object... fieldValues) {
        JsonObject o = new JsonObject();
        // Reads the arguments as name, value pairs; an odd count throws on the missing value, and
        // a non-String name fails the cast.
        for (int i = 0; i < fieldValues.length; i += 2) {
            Object v = fieldValues[i + 1];
            // Numbers keep their numeric JSON type; every other value, including null and
            // booleans, is stored as its String.valueOf text.
            if (v instanceof Number) {
                o.addProperty((String) fieldValues[i], (Number) v);
            } else {
                o.addProperty((String) fieldValues[i], String.valueOf(v));
            }
        }
        return o;
    }

    @Test
    public void vipTabShowsTheMemberCodePurseAndOpensItsEntries() {
        MainActivity main = startSignedIn("13716000001");
        String memberId = GlobalData.getInstance().getMemberId();
        JsonObject member = backend.store().get("members", memberId);
        // purseTrue 5000 is in cents, which the tab shows as a balance of "50".
        member.addProperty("purseTrue", 5000);
        // A pay-later sale at a shop leaves the member an arrear, as the backend's till records it.
        String arrearId = backend.store().add("arrears", obj("memberId", memberId, "arrearCode", "AR1371600001",
                "arrearAmount", 1800, "status", "0", "shopId", "2001", "shopName", "溪畔面馆")).get("id").getAsString();
        VipFragment2 vip = vipTab(main);
        ImageView code = vip.getView().findViewById(R.id.iv_code);
        // The first drawable is kept so the wait below can tell when the loaded member code
        // replaces it, compared by identity.
        Object placeholder = code.getDrawable();
        waitUntil("the member code", () -> code.getDrawable() != placeholder);
        waitUntil("the balance", () -> "50".equals(text(vip, R.id.tv_balance)));
        waitForReplies();
        // The arrear's pay panel shows in the container.
        View panel = vip.getView().findViewById(R.id.fl_container);
        // Both the arrear code and shop name must appear before the pay entry is clicked.
        waitUntil("the arrear's pay panel", () -> shows(panel, "AR1371600001") && shows(panel, "溪畔面馆"));
        click(vip, R.id.cl_pay);
        // The arrear list is expected to receive the arrear's id as the "arrearId" extra.
        assertEquals(arrearId, waitForStarted(ArrarOrderListActivity.class).getIntent().getStringExtra("arrearId"));
        click(vip, R.id.cl_balance);
        waitForStarted(BalanceDetailActivity.class);
        click(vip, R.id.ll_ticket_card);
        waitForStarted(TicketCardListActivity.class);
        click(vip, R.id.iv_header);
        waitForStarted(MineInfoActivity.class);
        click(vip, R.id.fl_charge);
        // The charge entry opens a web page whose "WebUrl" extra is the recharge address.
        assertEquals("https://www.town-test.example/recharge", waitForStarted(WebActivity.class).getIntent().getStringExtra("WebUrl"));
    }

    @Test
    public void healthCodeShowsEachOfItsFourStates() {
        MainActivity main = startSignedIn("13716000002");
        String idCardNo = "110101199001010022";
        // The health code is found by the member's id-card number, so the same number is set on
        // the member and on the code record.
        backend.store().get("members", GlobalData.getInstance().getMemberId()).addProperty("memberIdnumber", idCardNo);
        JsonObject code = backend.store().add("healthCodes", obj("idCardNo", idCardNo, "name", "王五", "codeColour", "1"));
        VipFragment2 vip = vipTab(main);
        // Each row is codeColour, expected label, expected text colour; "9" is the case expected
        // to show the abnormal state in grey.
        String[][] states = {{"1", "绿色", "#008000"}, {"2", "黄色", "#CC9900"}, {"3", "红色", "#FF0000"}, {"9", "状态异常", "#999999"}};
        for (String[] state : states) {
            // Changes the live backend record, then the toolbar's right button asks the tab to
            // load the code again.
            code.addProperty("codeColour", state[0]);
            waitForReplies();
            click(vip, R.id.common_ll_toolbar_right);
            TextView text = vip.getView().findViewById(R.id.tv_health_code);
            waitUntil("the health code " + state[1], () -> text.getText().toString().contains(state[1]));
            // The colour is compared as an int, so "#008000" must match the view's text colour
            // exactly.
            assertEquals(Color.parseColor(state[2]), text.getCurrentTextColor());
        }
    }

    @Test
    public void refreshShowsTheMembersOfflinePaymentOnThePayResult() {
        MainActivity main = startSignedIn("13716000003");
        // A shop's till records a payment from the member's balance, as the backend's pay service does.
        backend.store().add("orders", obj("memberId", GlobalData.getInstance().getMemberId(), "orderSource", "3",
                "orderCode", "OF1371600000301", "shopName", "溪畔面馆", "amount", 3000, "payAmount", 2500, "payType", 4,
                "status", "2", "payTime", "2026-12-16 10:00:00"));
        VipFragment2 vip = vipTab(main);
        waitForReplies();
        // Refresh is expected to find the paid offline order and open its pay result.
        click(vip, R.id.ll_refresh);
        VipPayResultActivity result = waitForStarted(VipPayResultActivity.class);
        // payAmount 2500 shows as "25", amount 3000 as "订单金额 ¥30", and payType 4 shows as balance
        // ("余额").
        assertEquals("25", ((TextView) result.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("溪畔面馆", ((TextView) result.findViewById(R.id.tv_receiver)).getText().toString());
        assertEquals("余额", ((TextView) result.findViewById(R.id.tv_pay_type)).getText().toString());
        assertEquals("2026-12-16 10:00:00", ((TextView) result.findViewById(R.id.tv_pay_time)).getText().toString());
        assertEquals("订单金额 ¥30", ((TextView) result.findViewById(R.id.tv_order_amount)).getText().toString());
    }
}
