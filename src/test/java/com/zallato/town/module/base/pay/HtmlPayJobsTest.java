/*
 * Drives the HTML pay screen through its three start methods and checks what its WebView client
 * does with the bank page's redirects. A Listener registered on the default EventBus records, in
 * order, every PayResultEvent and String posted while the test runs. The finally block unregisters
 * it so later tests post nothing into it. The request helper builds a main-frame redirect GET, so
 * shouldOverrideUrlLoading can be called directly as the WebView would call it.
 */
package com.zallato.town.module.base.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.zallato.town.MainActivity;
import com.zallato.town.R;
import com.zallato.town.TownTestBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HtmlPayJobsTest extends TownTestBase {

    /** What the pay page's screen tells the others when the bank's page comes back paid. */
    public static class Listener {
        /**
         * Holds both event kinds in arrival order: index 0 is the first screen's pay result and
         * index 1 is the tag from the third start.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(PayResultEvent event) {
            events.add(event);
        }

        /**
         * EventBus matches subscribers by the event's class, so this receives any String posted to
         * the default bus while registered, not only the tag.
         */
        @Subscribe
        public void on(String tag) {
            events.add(tag);
        }
    }

    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return true;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void htmlPayShowsItsPageAndClosesPaidWhenTheBankReturnsSuccess() {
        MainActivity main = startSignedIn("13718000051");
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            HtmlPayActivity.startWithContent(main, "<p>建行支付 15.00元</p>");
            HtmlPayActivity page = waitForStarted(HtmlPayActivity.class);
            WebView web = page.findViewById(R.id.web_view);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("建行支付 15.00元"));
            assertEquals("详情", ((TextView) page.findViewById(R.id.common_tv_tool_bar_title)).getText().toString());
            // The bank's page goes on to another of its pages: the screen stays.
            assertTrue(!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://bank.example/pay?step=2")));
            assertTrue(!page.isFinishing());
            // It comes back paid.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://bank.example/back?SUCCESS=Y")));
            assertTrue(page.isFinishing());
            // Exactly one event: the step-2 URL must have posted nothing.
            assertEquals(1, listener.events.size());
            assertTrue(((PayResultEvent) listener.events.get(0)).isSuccess());

            HtmlPayActivity.startWithUrl(main, "https://bank.example/pay", "建行支付");
            HtmlPayActivity byUrl = waitForStarted(HtmlPayActivity.class);
            assertEquals("https://bank.example/pay", shadowOf((WebView) byUrl.findViewById(R.id.web_view)).getLastLoadedUrl());
            HtmlPayActivity.startWithContentAndEvent(main, "<p>续费</p>", "续费支付", "renew_paid");
            HtmlPayActivity withEvent = waitForStarted(HtmlPayActivity.class);
            WebView web3 = withEvent.findViewById(R.id.web_view);
            // When a tag is given, the success redirect posts that String. It arrives as the
            // listener's second event, after the first screen's PayResultEvent.
            shadowOf(web3).getWebViewClient().shouldOverrideUrlLoading(web3, request("https://bank.example/back?SUCCESS=Y"));
            assertEquals("renew_paid", listener.events.get(1));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
