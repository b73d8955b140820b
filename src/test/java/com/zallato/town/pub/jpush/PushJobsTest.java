/*
 * Drives the app's push receiver with the broadcasts JPush would send and checks where each one
 * leads. An opened notification is routed by the templateId in its extras, or to login once the
 * member has signed out. A received message either posts an event or shows the evaluate prompt,
 * which writes to the backend. Each check takes the next started intent off the application's
 * queue, so each test first drains the start its sign-in left. The vendor channel's click screen
 * is driven with the same extras carried in its data.
 */
package com.zallato.town.pub.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.login.LoginActivity;
import com.zallato.town.module.home.assemble.AssembleActivity;
import com.zallato.town.module.home.hotel.order.HotelOrderDetailActivity;
import com.zallato.town.module.mine.balance.BalanceDetailActivity;
import com.zallato.town.module.mine.coupon.CouponActivity;
import com.zallato.town.module.mine.evaluate.EvaluateShopActivity;
import com.zallato.town.module.mine.footprint.hotel.HotelInActivity;
import com.zallato.town.module.mine.order.OrderActivity;
import com.zallato.town.pub.util.GlobalData;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.Before;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.holder.ValueHolder;
import cn.jpush.android.api.JPushInterface;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Push: the broadcasts JPush sends to the app's receiver, and the vendor channel's click screen. */
public class PushJobsTest extends TownTestBase {
    /**
     * The rapid-click guard keeps its time across tests, on a clock that starts again: reset before and after;
     * and the posts left on the main looper (ButterKnife's click debounce is let go by one) are run.
     */
    @Before
    @After
    public void resetTheClickGuard() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Zero makes the next click count as the first one, whatever the restarted clock reads.
        ReflectionHelpers.setStaticField(com.zallato.town.pub.util.BusinessUtil.class, "lastClickTime", 0L);
    }


    /** The broadcast that JPush sends for a notification or message, its extras as the receiver reads them. */
    private static void push(String action, String extras) {
        Intent intent = new Intent(action);
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "小镇通知");
        intent.putExtra("cn.jpush.android.ALERT", "您有一条新通知");
        // The extras travel as one JSON string under the EXTRA key, and the routing checked below
        // depends only on what is in it.
        intent.putExtra("cn.jpush.android.EXTRA", extras);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper delivers the broadcast and runs whatever the receiver posts, so
        // the result can be read as soon as this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void opened(String extras) {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", extras);
    }

    /** The screen the app started next (null when none), its tab index extra beside. */
    private static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call sees the following
        // start and a second call does not repeat the first.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        assertNotNull("nothing opened for " + screen.getSimpleName(), started);
        // The check reads the component's class name, so a routed intent must name its screen
        // explicitly; an implicit intent fails here with a null pointer.
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void anOpenedNotificationRoutesByItsType() {
        startSignedIn("13719000001");
        // Drops the start that the sign-in left queued, so the first check below reads the routing
        // result.
        nextStarted();
        opened("{\"templateId\":\"3\",\"orderId\":\"1\"}");
        assertOpens(OrderActivity.class, nextStarted());
        opened("{\"templateId\":\"4\",\"orderSource\":2}");
        assertOpens(HotelInActivity.class, nextStarted());
        opened("{\"templateId\":\"5\"}");
        Intent main = nextStarted();
        assertOpens(MainActivity.class, main);
        // Template 5 reopens the main screen and marks it with payJump instead of opening a screen
        // of its own.
        assertTrue(main.getBooleanExtra("payJump", false));
        opened("{\"templateId\":\"16\"}");
        assertOpens(CouponActivity.class, nextStarted());
        opened("{\"templateId\":\"17\",\"orderId\":\"9\"}");
        assertOpens(HotelOrderDetailActivity.class, nextStarted());
        opened("{\"templateId\":\"22\"}");
        assertOpens(BalanceDetailActivity.class, nextStarted());
        opened("{\"templateId\":\"12\"}");
        assertOpens(AssembleActivity.class, nextStarted());
        // orderSource is a string here but a number for template 4, so the receiver has to accept
        // either form.
        opened("{\"templateId\":\"21\",\"orderId\":\"9\",\"orderSource\":\"1\"}");
        assertOpens(EvaluateShopActivity.class, nextStarted());
    }

    @Test
    public void aNotificationOfAnUnknownTypeOpensNothing() {
        startSignedIn("13719000002");
        nextStarted();
        // Neither an unknown number nor a non-numeric templateId may open a screen or throw; one
        // null check covers both broadcasts because nothing is read from the queue between them.
        opened("{\"templateId\":\"999\"}");
        opened("{\"templateId\":\"abc\"}");
        assertNull(nextStarted());
    }

    @Test
    public void aSignedOutMembersNotificationGoesToLogin() {
        MainActivity main = startSignedIn("13719000003");
        // The login gave the push service the member's alias; the logout clears it and the tags.
        assertEquals(GlobalData.getInstance().getUser().getId(), ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        click(main, R.id.ll_mine);
        androidx.fragment.app.Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_mine");
        mine.getView().findViewById(R.id.ll_more).performClick();
        com.zallato.town.module.mine.more.MoreActivity more = waitForStarted(com.zallato.town.module.mine.more.MoreActivity.class);
        // A reply still on its way would store the member again after the logout.
        waitForReplies();
        click(more, R.id.tv_login_out);
        waitForStarted(LoginActivity.class);
        assertNull(ReflectionHelpers.getStaticField(JPushInterface.class, "alias"));
        assertTrue(((Set<?>) ReflectionHelpers.getStaticField(JPushInterface.class, "tags")).isEmpty());

        // With no session, template 3 leads to login instead of the order screen it opens for a
        // signed-in member.
        opened("{\"templateId\":\"3\"}");
        assertOpens(LoginActivity.class, nextStarted());
    }

    @Test
    public void theVendorChannelsClickRoutesAsAnOpenedNotification() {
        startSignedIn("13719000004");
        nextStarted();
        String msg = "{\"msg_id\":\"123\",\"rom_type\":2,\"n_title\":\"小镇通知\",\"n_content\":\"订单\","
                + "\"n_extras\":{\"templateId\":\"7\",\"orderSource\":\"2\"}}";
        Intent click = new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class).setData(Uri.parse(msg));
        OpenClickActivity screen = Robolectric.buildActivity(OpenClickActivity.class, click).setup().get();
        assertTrue(screen.isFinishing());
        // The click came with only the click screen on top: the main screen opens and routes it.
        waitForStarted(MainActivity.class);
        // Idling lets the main screen finish routing the click before the next started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(HotelInActivity.class, nextStarted());
    }

    /**
     * Holds the index of each ValueHolder posted on the default bus while this test instance is
     * registered.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ValueHolder<?> holder) {
        events.add(holder.getIndex());
    }

    @Test
    public void aReceivedEvaluateMessageShowsThePromptThatSendsTheEvaluation() throws Exception {
        MainActivity main = startSignedIn("13719000005");
        String orderId = paidTicketOrder();
        // The test registers only around the message-received push and unregisters in finally, so
        // a failed assertion cannot leave this instance subscribed to the shared default bus.
        EventBus.getDefault().register(this);
        try {
            push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"templateId\":\"50\"}");
            // Only the last event is checked: template 50 must post a holder with index 2,
            // whatever was posted before it.
            assertEquals(2, events.get(events.size() - 1));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Template 55 names the paid order, so the evaluation sent from the prompt can be looked
        // up by that orderId at the end.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED",
                "{\"templateId\":\"55\",\"orderId\":\"" + orderId + "\",\"orderSource\":\"1\",\"formatId\":\"2\",\"bussId\":\"2300\"}");
        View decor = main.getWindow().getDecorView();
        waitUntil("the evaluate prompt", () -> decor.findViewById(R.id.cd_notification_info) != null);
        String info = ((TextView) decor.findViewById(R.id.tv_info)).getText().toString();
        assertTrue(info, info.contains("体验"));
        // Choosing the no-praise answer is followed by score titles filling the tag layout, which
        // the test polls for.
        decor.findViewById(R.id.tv_no_praise).performClick();
        TagFlowLayout tags = decor.findViewById(R.id.tag_comment);
        waitUntil("the score titles", () -> tags.getChildCount() > 0);
        // Tapping the first tag sends the evaluation; waitForReplies lets that request finish
        // before the toast and the store are checked.
        tags.getChildAt(0).performClick();
        waitForReplies();
        assertEquals("评价成功", lastToast());
        JsonObject evaluation = backend.store().first("evaluations", "orderId", orderId);
        assertEquals("口味", evaluation.get("isSupport").getAsString());
    }

    /** A ticket order paid from the member's balance, as the app's purchase would leave it. */
    private static String paidTicketOrder() throws Exception {
        // Raises the member's balance field in the backend store so the balance payment below has
        // funds.
        JsonObject member = backend.store().get("members", GlobalData.getInstance().getMemberId());
        member.addProperty("purseTrue", 100000);
        OkHttpClient http = new OkHttpClient();
        // The order requests go straight to the test backend on loopback, not through the app, and
        // carry the member's session token in SNT_TOKEN.
        String base = "http://127.0.0.1:" + backend.port() + "/app";
        Request save = new Request.Builder().url(base + "/ops/order/terminal/saveTickerOrder")
                .header("SNT_TOKEN", GlobalData.getInstance().getToken())
                .post(new FormBody.Builder().add("ticketId", "7001").add("count", "1").build()).build();
        String orderId;
        try (Response r = http.newCall(save).execute()) {
            // The order id is read from data.orderId in the save reply, and try-with-resources
            // closes the response.
            orderId = com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("orderId").getAsString();
        }
        Request pay = new Request.Builder().url(base + "/ops/order/terminal/orderPay")
                .header("SNT_TOKEN", GlobalData.getInstance().getToken())
                .post(new FormBody.Builder().add("orderId", orderId).add("pays", "4").build()).build();
        http.newCall(pay).execute().close();
        return orderId;
    }
}
