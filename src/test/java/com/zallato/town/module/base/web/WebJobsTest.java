/*
 * Checks how BusinessUtil.handleDeepLink routes links from the main screen. An http(s) URL opens
 * the web screen with a JsBridge under the name app. A jumpType 13 link opens the web screen on
 * its decoded href. Town links with the other jumpType or formatId values in the table start their
 * native screens. The customer service button is checked on the way, with its URL taken from the
 * backend's type 3 app config. HomeJobsTest's helpers read and drain the started-activity queue,
 * so each route is matched to the intent it started.
 */
package com.zallato.town.module.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;
import com.zallato.town.module.base.WebViewActivity;
import com.zallato.town.module.home.HomeJobsTest;
import com.zallato.town.pub.util.BusinessUtil;
import com.zallato.town.pub.util.JsBridge;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class WebJobsTest extends TownTestBase {

    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.common_tv_tool_bar_title)).getText().toString();
    }

    @Test
    public void webLinksLoadTheirPageWithTheBridgeAndTownLinksRouteToTheirScreens() {
        MainActivity main = startSignedIn("13712000081");
        waitForReplies();
        // Drains the starts left by sign-in, so the queue holds only what this test opens.
        HomeJobsTest.clearStarted();

        // A http(s) link opens the web screen: the page is loaded with the app's bridge, and titled once loaded.
        String url = "https://www.town-test.example/notice";
        BusinessUtil.handleDeepLink(main, url);
        WebActivity web = waitForStarted(WebActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        assertTrue(view instanceof ProgressWebView);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getJavascriptInterface("app") instanceof JsBridge);
        assertEquals("加载中...", title(web));
        // The shadow WebView does not run the page load, so the client's onPageFinished is called
        // by hand. Only then does the toolbar title change from its loading text.
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        assertEquals("详情", title(web));

        // A page without the title bar (jumpType 13), and the customer service page from the home tab.
        BusinessUtil.handleDeepLink(main, "sstown://link?jumpType=13&href=https%3A%2F%2Fpay.town-test.example%2Fcash");
        WebActivity bare = waitForStarted(WebActivity.class);
        // The percent-encoded href parameter must arrive decoded as the loaded URL.
        assertEquals("https://pay.town-test.example/cash", shadowOf((WebView) bare.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Cleared so the fab tap is not dropped as a repeat of an earlier click.
        ReflectionHelpers.setStaticField(BusinessUtil.class, "lastClickTime", 0L);
        click(main, R.id.fab);
        WebViewActivity service = waitForStarted(WebViewActivity.class);
        assertEquals(backend.store().match("appConfigs", "type", "3").get(0).get("configValueOne").getAsString(),
                shadowOf((WebView) service.findViewById(R.id.common_web_view)).getLastLoadedUrl());
        assertEquals("示例乐园客服", title(service));

        // The town's own links route as the switch says.
        String[][] routes = {
                {"sstown://link?formatId=6&shopId=2201", "com.zallato.town.module.home.play.PlayActivity"},
                {"sstown://link?jumpType=7", "com.zallato.town.module.mine.more.help.HelpActivity"},
                {"sstown://link?jumpType=9", "com.zallato.town.module.mine.park.ParkActivity"},
                {"sstown://link?jumpType=10", "com.zallato.town.module.mine.ticket.exchange.ExchangeCodeActivity"},
                {"sstown://link?jumpType=11", "com.zallato.town.module.splash.vip.renew.record.RenewRecordActivity"},
                {"sstown://link?jumpType=12", "com.zallato.town.module.mine.coupon.CouponActivity"},
                {"sstown://link?jumpType=6", "com.zallato.town.module.map.MapActivity"},
                {"sstown://link?jumpType=8&articleId=8001", "com.zallato.town.module.home.article.ArticleActivity"},
        };
        HomeJobsTest.clearStarted();
        for (String[] route : routes) {
            BusinessUtil.handleDeepLink(main, route[0]);
            // The link is the failure message, so a wrong route names the link that caused it.
            // nextStarted idles the looper first and gives null when nothing started.
            assertEquals(route[0], route[1], HomeJobsTest.nextStarted());
        }
    }
}
