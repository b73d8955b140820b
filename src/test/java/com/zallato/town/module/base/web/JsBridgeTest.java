/*
 * Calls each method of the JsBridge that the web screen registers under the name app, directly as
 * page script would. Each test checks the screen the call starts, the dialog it shows or the
 * script it loads back into the WebView. openWebPage reaches the web screen by the taps a member
 * makes and stores the screen and bridge in fields the tests share. next and lastScript idle the
 * main looper first, because the bridge's effects are posted there. The click guard is reset
 * before and after each test, so one test's tap time cannot block the next test's taps.
 */
package com.zallato.town.module.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.base.PreviewActivity2;
import com.zallato.town.module.home.card.face.CardFaceActivity;
import com.zallato.town.module.home.card.single.CardSingleReserveActivity;
import com.zallato.town.module.mine.history.pay.PayActivity;
import com.zallato.town.module.mine.order.OrderActivity;
import com.zallato.town.module.splash.vip.pay.RenewPayActivity;
import com.zallato.town.pub.dialog.MapChooseDialog;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.GlobalData;
import com.zallato.town.pub.util.JsBridge;
import com.cynetix.core.widget.TipDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The web page's bridge: each method called as the page calls it, on the object the WebView of the web screen holds. */
public class JsBridgeTest extends TownTestBase {
    /**
     * The rapid-click guard keeps its time across tests, on a clock that starts again: reset before and after;
     * and the posts left on the main looper (ButterKnife's click debounce is let go by one) are run.
     */
    @Before
    @After
    public void resetTheClickGuard() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(com.zallato.town.pub.util.BusinessUtil.class, "lastClickTime", 0L);
    }

    private WebActivity web;
    private JsBridge bridge;

    /** Signs in, opens the invoice page from the mine tab, and takes the bridge its WebView holds as "app". */
    private void openWebPage(String phone) {
        MainActivity main = startSignedIn(phone);
        // The main screen's replies (its upgrade and popup dialogs among them) are in before the member acts.
        waitForReplies();
        click(main, R.id.ll_mine);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_mine");
        // The guard is cleared again after the tab click, so the ticket row tap is not taken for a
        // rapid second click.
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        mine.getView().findViewById(R.id.ll_get_ticket).performClick();
        web = waitForStarted(WebActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        assertEquals("http://web-daily.app.example/#/DoInvoice?v=2", shadowOf(view).getLastLoadedUrl());
        // getJavascriptInterface returns whatever object was added under that name, so the cast
        // fails if something other than a JsBridge holds it.
        bridge = (JsBridge) shadowOf(view).getJavascriptInterface("app");
        assertNotNull(bridge);
    }

    private static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the oldest intent not yet taken off the application's
        // queue, or null. Each call therefore checks one start, in the order the starts happened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        assertNotNull("nothing opened for " + screen.getSimpleName(), started);
        // Only the target class is checked; callers read extras themselves where they need them.
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    private String lastScript() {
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge answers the page by loading a javascript: URL, so the last loaded URL is the
        // script it ran.
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void phoneUserAndToken() {
        openWebPage("13719000030");
        bridge.callPhone("4008001234");
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        JsonObject user = JsonParser.parseString(bridge.getUserInfo()).getAsJsonObject();
        assertEquals("13719000030", user.get("mobile").getAsString());
        assertEquals(GlobalData.getInstance().getMemberId(), user.get("id").getAsString());
        assertEquals(GlobalData.getInstance().getToken(), bridge.getUserToken());
        // The returned id must also name a member record in the test backend, not only match the
        // app's global data.
        assertNotNull(backend.store().get("members", user.get("id").getAsString()));
    }

    @Test
    public void locationGoesBackToThePage() {
        openWebPage("13719000031");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        here.setTime(1000L);
        // simulateLocation makes this fix the one the shadow manager reports, so getLocation has a
        // position to send back.
        shadowOf(locations).simulateLocation(here);
        bridge.getLocation();
        String script = lastScript();
        // Only the start and the end are fixed. The script passes latitude and longitude as
        // strings, then further arguments, the last of which must be "1"; the middle stays
        // unchecked.
        assertTrue(script, script.startsWith("javascript:handleLocation(\"30.25\",\"120.16\""));
        assertTrue(script, script.endsWith(",\"1\")"));
    }

    @Test
    public void goPageAndMapRouteAsTheirLinksSay() {
        openWebPage("13719000032");
        // A town link is routed by its jumpType to a native screen. An http(s) link opens the web
        // screen with the URL under the WebUrl extra.
        bridge.goPage("sstown://link?jumpType=12");
        assertOpens(com.zallato.town.module.mine.coupon.CouponActivity.class, next());
        bridge.goPage("https://h5.example/activity.html");
        Intent page = next();
        assertOpens(WebActivity.class, page);
        assertEquals("https://h5.example/activity.html", page.getStringExtra("WebUrl"));

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // With this map package installed, jumpToMap must show the map choice dialog rather than
        // start anything.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        bridge.jumpToMap("{\"name\":\"小镇游客中心\",\"latitude\":\"30.25\",\"longitude\":\"120.16\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MapChooseDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void payMethodsOpenTheirPayScreens() {
        openWebPage("13719000033");
        String ticket = "{\"id\":\"7001\",\"ticketName\":\"小镇一日门票\"}";
        String order = "{\"orderId\":\"1\"}";
        // The ticket and order JSON is the same for the first three methods, yet each must start a
        // different screen; they are checked in call order. rechargePay takes a single JSON
        // holding the amount.
        bridge.memberPay(ticket, order);
        assertOpens(RenewPayActivity.class, next());
        bridge.oncePay(ticket, order);
        assertOpens(CardSingleReserveActivity.class, next());
        bridge.yearPay(ticket, order);
        assertOpens(CardFaceActivity.class, next());
        bridge.rechargePay("{\"id\":\"1\",\"rechargeAmount\":10000}");
        assertOpens(PayActivity.class, next());
    }

    @Test
    public void videoOpensThePreview() {
        openWebPage("13719000034");
        bridge.playVideo("{\"picPath\":\"https://img.town-test.example/v/1.jpg\",\"url\":\"https://video.town-test.example/v/1.mp4\"}");
        Intent preview = next();
        assertOpens(PreviewActivity2.class, preview);
        assertEquals("https://video.town-test.example/v/1.mp4",
                preview.<com.zallato.town.pub.bean.PreviewBean>getParcelableArrayListExtra(PreviewActivity2.EXTRA_LIST).get(0).getVideoPath());
    }

    @Test
    public void alertTitleAndReturn() {
        openWebPage("13719000035");
        bridge.popAlert("{\"title\":\"提示\",\"content\":\"确定离开吗？\",\"action\":\"onAlert($1)\",\"buttons\":[\"好的\",\"再想想\"]}");
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert instanceof TipDialog && alert.isShowing());
        assertEquals("确定离开吗？", ((TextView) alert.findViewById(com.cynetix.core.R.id.dialog_tip)).getText().toString());
        // Pressing ok loads the action as a script, with $1 replaced by the first button's label
        // in quotes.
        alert.findViewById(com.cynetix.core.R.id.ok_btn).performClick();
        assertEquals("javascript:onAlert(\"好的\")", lastScript());

        bridge.setToolBarTitle("开发票");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开发票", ((TextView) web.findViewById(R.id.common_tv_tool_bar_title)).getText().toString());
        bridge.returnPressed();
        assertTrue(web.isFinishing());
    }
}
