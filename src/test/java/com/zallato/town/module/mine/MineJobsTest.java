package com.zallato.town.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.login.LoginActivity;
import com.zallato.town.module.base.web.WebActivity;
import com.zallato.town.module.mine.balance.BalanceDetailActivity;
import com.zallato.town.module.mine.coupon.CouponActivity;
import com.zallato.town.module.mine.evaluate.EvaluateShopActivity;
import com.zallato.town.module.mine.evaluate.order.OrderListActivity;
import com.zallato.town.module.mine.footprint.hotel.HotelInActivity;
import com.zallato.town.module.mine.hotel.HotelListActivity;
import com.zallato.town.module.mine.info.InfoActivity;
import com.zallato.town.module.mine.more.MoreActivity;
import com.zallato.town.module.mine.more.help.HelpActivity;
import com.zallato.town.module.mine.more.info.MineInfoActivity;
import com.zallato.town.module.mine.more.info.park.ParkBindActivity;
import com.zallato.town.module.mine.order.OrderActivity;
import com.zallato.town.module.mine.park.ParkActivity;
import com.zallato.town.module.mine.punch.PunchListActivity;
import com.zallato.town.module.mine.ticket.TicketActivity;
import com.zallato.town.module.vip.card.TicketCardListActivity;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class MineJobsTest extends TownTestBase {

    /** A test that ends on a click leaves ButterKnife's guard closed for the tests after it: it is opened again. */
    @After
    public void leaveClicksReady() {
        readyToClick();
    }

    /**
     * Readies the app's two click guards for a tap: the rapid-click time, and ButterKnife's flag, which is
     * re-enabled by a post to the main looper of the first test that ran (later tests have another).
     */
    public static void readyToClick() {
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    public static Fragment openMine(MainActivity main) {
        readyToClick();
        click(main, R.id.ll_mine);
        return main.getSupportFragmentManager().findFragmentByTag("main_mine");
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the class name of the activity that the app started. */
    public static String opens(View view) {
        return tap(view).getComponent().getClassName();
    }

    /** Clicks the view and returns the intent of the activity that the app started. */
    public static Intent tap(View view) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Drops what was started before.
        }
        readyToClick();
        view.performClick();
        Intent[] started = new Intent[1];
        waitUntil("a screen to start", () -> {
            Intent next = started[0] != null ? null : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                started[0] = next;
            }
            return started[0] != null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        return started[0];
    }

    @Test
    public void mineTabShowsTheMemberFromTheBackendAndOpensEveryEntry() {
        MainActivity main = startSignedIn("13717000001");
        String memberId = GlobalData.getInstance().getMemberId();
        // An order of the member, paid as the pay service's notice would mark it, waits for an evaluation.
        JsonObject order = backend.store().add("orders", new com.google.gson.Gson().fromJson("{\"memberId\":\"" + memberId
                + "\",\"orderSource\":\"2\",\"orderSecondSource\":\"美食\",\"status\":\"1\",\"evaluateStatus\":\"0\","
                + "\"shopId\":\"2001\",\"shopName\":\"溪畔面馆\",\"orderCode\":\"T1371700000101\",\"amount\":3000,"
                + "\"payAmount\":3000,\"orderTime\":\"2026-12-16 10:00:00\"}", JsonObject.class));
        assertTrue(backend.markPaid(order.get("id").getAsString()));
        // And used at the shop, as the shop's till would close it.
        order.addProperty("status", "3");

        Fragment mine = openMine(main);
        View root = mine.getView();
        waitUntil("the member's name", () -> "游客0001".equals(text(root, R.id.tv_name)));
        // Unread: the notices to everyone and to the member.
        String unread = String.valueOf(backend.store().where("systemMessages",
                m -> m.get("memberId").getAsString().isEmpty() || memberId.equals(m.get("memberId").getAsString())).size());
        waitUntil("the unread count", () -> unread.equals(text(root, R.id.tv_msg_num)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_msg_num).getVisibility());
        RecyclerView evaluate = root.findViewById(R.id.recycler_view_evaluate);
        waitUntil("the order to evaluate", () -> evaluate.getChildCount() == 1
                && evaluate.getChildAt(0).findViewById(R.id.tv_name) != null
                && "溪畔面馆".equals(text(evaluate.getChildAt(0), R.id.tv_name)));
        assertEquals("0", text(root, R.id.tv_punch_num));
        assertEquals(View.VISIBLE, root.findViewById(R.id.cl_banner2).getVisibility());

        assertEquals(InfoActivity.class.getName(), opens(root.findViewById(R.id.fl_info)));
        assertEquals(ParkActivity.class.getName(), opens(root.findViewById(R.id.fl_park)));
        assertEquals(HotelListActivity.class.getName(), opens(root.findViewById(R.id.fl_hotel)));
        assertEquals(MineInfoActivity.class.getName(), opens(root.findViewById(R.id.iv_header)));
        assertEquals(BalanceDetailActivity.class.getName(), opens(root.findViewById(R.id.ll_balance)));
        assertEquals(TicketActivity.class.getName(), opens(root.findViewById(R.id.ll_ticket)));
        assertEquals(TicketCardListActivity.class.getName(), opens(root.findViewById(R.id.ll_card_ticket)));
        assertEquals(CouponActivity.class.getName(), opens(root.findViewById(R.id.ll_coupon)));
        assertEquals(WebActivity.class.getName(), opens(root.findViewById(R.id.ll_get_ticket)));
        assertEquals(HotelInActivity.class.getName(), opens(root.findViewById(R.id.ll_hotel_order)));
        assertEquals(PunchListActivity.class.getName(), opens(root.findViewById(R.id.ll_punch)));
        assertEquals(HelpActivity.class.getName(), opens(root.findViewById(R.id.ll_help)));
        assertEquals(MoreActivity.class.getName(), opens(root.findViewById(R.id.ll_more)));
        assertEquals(OrderActivity.class.getName(), opens(root.findViewById(R.id.ll_history)));
        // Recharge is for 66 members only.
        readyToClick();
        root.findViewById(R.id.fl_promotion_1).performClick();
        assertEquals("非66会员不能进行充值", lastToast());
        // No car bound yet: the park menu asks for one.
        assertEquals(ParkBindActivity.class.getName(), opens(root.findViewById(R.id.ll_menu_park)));
        // The evaluate prompt: the backend lets the paid order be evaluated.
        assertEquals(EvaluateShopActivity.class.getName(), opens(evaluate.getChildAt(0)));
    }

    @Test
    public void memberSignedOutElsewhereGoesFromTheMineTabToLogin() {
        MainActivity main = startSignedIn("13717000002");
        waitForReplies();
        // Signed in on another device: the backend no longer knows this session's token.
        GlobalData.getInstance().setToken("signed-out-elsewhere");
        openMine(main);
        waitForStarted(LoginActivity.class);
        assertNull(GlobalData.getInstance().getToken());
        assertNull(GlobalData.getInstance().getMemberId());
    }
}
